/*
 * Starts the launcher activity named in the manifest, as a real start would, then prints the
 * visible non-empty texts and saves a PNG of the window.
 */
package com.zenreria.zdzq

import android.app.Activity
import android.graphics.Bitmap
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.ViewBitmapCapture

/** The README's start command: the host's part of a start, left out of the test run. */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Throws NullPointerException if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val window = Robolectric.buildActivity(cls, launch).setup().get().window.decorView
        Thread.sleep(500) // images decode off the main thread
        idle()
        window.all<TextView>().filter { it.isShown && it.text.isNotEmpty() }.forEach { println(it.text) }
        // The path is relative to the working directory, and the target folder must already exist.
        File("target/start-screen.png").outputStream().use {
            ViewBitmapCapture.capture(window).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
