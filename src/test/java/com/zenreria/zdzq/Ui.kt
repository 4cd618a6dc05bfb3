/*
 * Robolectric test helpers: mainEntry() clicks a labelled button on MainActivity and opened()
 * builds the activity that click started, idle() runs queued main-looper work, and the view
 * extensions search the view tree and read its texts.
 */
package com.zenreria.zdzq

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qsbkgjofkos.omliiq.zpmi.R
import com.zenreria.zdzq.activty.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Advances the paused main looper's clock by millis and runs the tasks due by then; with 0 it runs
 * only the tasks already due.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

@Suppress("UNCHECKED_CAST")
fun <T : Activity> opened(from: Activity): T {
    val intent = shadowOf(from).nextStartedActivity
    // nextStartedActivity removes the oldest started intent from the queue, and that intent must
    // name a component.
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get().also { idle() }
}

fun <T : Activity> mainEntry(label: String): T {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.window.decorView.find<Button> { it.text == label }.performClick()
    return opened(main)
}

inline fun <reified T : View> View.find(match: (T) -> Boolean): T = all<T>().first(match)

inline fun <reified T : View> View.all(): List<T> = descendants().filterIsInstance<T>()

/**
 * Pre-order walk: the view itself, then each child's subtree in index order, so find() returns the
 * first match in that order.
 */
fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

fun View.allTexts() = all<TextView>().map { it.text.toString() }

fun RecyclerView.texts(id: Int = R.id.tv_title) = (0 until childCount).map { getChildAt(it).requireViewById<TextView>(id).text.toString() }

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView
