/*
 * Drives the watermark camera screen and the save screen it opens. It covers the time format,
 * touch focus, the location dialog's check, the captured photo with its overlay, and saving
 * through the storage permission, first with a failed write and then a successful one.
 */
package com.zenreria.zdzq

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.zenreria.zdzq.activty.CameraActivity
import com.zenreria.zdzq.activty.PsSaveActivity
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import util.CaptureHolder

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    /**
     * JUnit creates a new instance for every test, so each test opens a fresh camera screen
     * through the main entry with this label.
     */
    private val camera = mainEntry<CameraActivity>("水印相机")

    @Test
    fun showsTimeFocusesOnTouchAndTakesTheLocationFromTheDialog() = with(camera.mBinding) {
        // Expects a four-digit year, a two-digit month and day, then hh:mm:ss, separated by 年, 月
        // and 日.
        assertTrue(tvTime.text.matches(Regex("\\d{4}年\\d\\d月\\d\\d日 \\d\\d:\\d\\d:\\d\\d")))
        cameraContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 50f, 0))
        assertEquals(View.VISIBLE, focusView.visibility)

        tvLocation.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val ok = dialog.window!!.decorView.find<Button> { it.text == "确定" }
        ok.performClick()
        // An empty place is refused with a toast, and the dialog stays open.
        assertEquals("请填入地点", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.window!!.decorView.find<EditText> { true }.setText("黄山")
        ok.performClick()
        assertEquals("黄山", tvLocation.text.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun photoWithItsOverlayIsSavedOnceStorageIsGranted() {
        camera.mBinding.btnTakePhoto.performClick()
        val photo = CaptureHolder.bitmap!!
        val size = camera.mBinding.cameraContainer.run { width to height }
        assertEquals(size, photo.width to photo.height)
        val overlay = IntArray(photo.width * 40) // the bottom rows, where the time and place are drawn
        photo.getPixels(overlay, 0, photo.width, 0, photo.height - 40, photo.width, 40)
        // At least one pixel in that band differs from DKGRAY, so something was drawn over the
        // bottom of the photo.
        assertTrue(overlay.any { it != Color.DKGRAY })

        val save = opened<PsSaveActivity>(camera)
        val saveDir = File(App.getInstance().getSaveDir())
        save.mBinding.btnSave.performClick()
        // Without the permission, the first tap writes nothing and only requests it.
        assertTrue(saveDir.list()!!.isEmpty())
        val request = shadowOf(save).lastRequestedPermission
        saveDir.run { delete(); createNewFile() } // not a folder: the write fails
        save.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Polls for up to about two seconds while the newest toast still starts with 请求, because
        // the save reports later than this call returns.
        repeat(200) { if (ShadowToast.getTextOfLatestToast().startsWith("请求")) { Thread.sleep(10); idle() } }
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast())
        // A failed write shows 保存失败 and keeps the screen open.
        assertFalse(save.isFinishing)

        saveDir.run { delete(); mkdir() }
        // Granted at the app level, so the next tap passes the check at once with no request.
        shadowOf(save.application).grantPermissions(*request.requestedPermissions)
        save.mBinding.btnSave.performClick()
        repeat(200) { if (!save.isFinishing) { Thread.sleep(10); idle() } }

        // single() also asserts that exactly one file was written.
        val saved = saveDir.listFiles()!!.single().inputStream().use(BitmapFactory::decodeStream)
        assertEquals(size, saved.width to saved.height)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(save).resultCode)
    }

    @Test
    fun saveScreenClosesAtOnceWithoutAPhoto() {
        CaptureHolder.bitmap = null
        // With no photo in CaptureHolder, the save screen finishes during setup.
        assertTrue(Robolectric.buildActivity(PsSaveActivity::class.java).setup().get().isFinishing)
    }
}
