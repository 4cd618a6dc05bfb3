/*
 * Shows a camera preview with tap-to-focus, a time stamp and a user-entered location, and turns a
 * shot into a watermarked picture. onResume rebuilds the camera view each time, after layout, so
 * the preview ratio matches the container. The capture button is disabled in takePhoto and only
 * re-enabled in the photo listener. That listener merges the photo with a snapshot of the
 * watermark view, stores the result in CaptureHolder.bitmap and then opens PsSaveActivity, which
 * reads it.
 */
package com.zenreria.zdzq.activty

import android.annotation.SuppressLint
import android.text.InputType
import android.view.MotionEvent
import android.widget.Toast

import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityCameraBinding
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zero.magicshow.core.widget.MagicCameraView2

import java.text.SimpleDateFormat
import java.util.Date

import launcher.ActivityLauncher

import util.BitmapSaver
import util.CaptureHolder
import util.ViewBitmapCapture

class CameraActivity : AdActivity<ActivityCameraBinding>() {

    private var cameraView: MagicCameraView2? = null


    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        mBinding.cameraContainer.setOnTouchListener { v, event ->
            when (event.action) {
                // Only the first touch of a gesture starts focusing, and only once a camera view
                // exists.
                MotionEvent.ACTION_DOWN -> {
                    cameraView?.let {
                        mBinding.focusView.startFocus(event.x, event.y)
                        // The focus view's size and the touch point are passed together, and the
                        // callback marks the focus ring as successful when the engine reports
                        // back.
                        it.cameraEngine2?.focusOnPoint(mBinding.focusView.width, mBinding.focusView.height, event.x, event.y) {
                            mBinding.focusView.focusSuccess()
                        }
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so the container's own touch handling
            // still runs.
            false
        }
    }


    private fun initCameraView() {
        // Posting waits until the views are laid out, so the container's measured height and width
        // are real; a 1920 by 1080 container gives a ratio of about 1.78.
        mBinding.cameraRoot.post {
            // Clears the camera view from an earlier onResume, since a fresh one is added on every
            // resume.
            mBinding.cameraContainer.removeAllViews()
            cameraView = MagicCameraView2(this)
            cameraView?.let {
                it.setZOrderOnTop(false)
                it.setRatio(mBinding.cameraContainer.height.toFloat() / mBinding.cameraContainer.width)
                it.setTakePhotoListener { bm ->
                    this.runOnUiThread {
                        // Undoes the disabling done in takePhoto, so another shot can be taken.
                        mBinding.btnTakePhoto.isClickable = true
                        // Combine the photo with the time and location overlay
                        CaptureHolder.bitmap = BitmapSaver.mergeBitmap(
                            bm,
                            ViewBitmapCapture.capture(mBinding.watermarkView)
                        )
                        // CaptureHolder.bitmap must be set before this start, because
                        // PsSaveActivity reads it when it sets up.
                        ActivityLauncher.start(this, PsSaveActivity::class.java)
                    }
                }
            }
            mBinding.cameraContainer.addView(cameraView)
        }
    }


    private fun takePhoto() {
        // Blocks repeated taps while a capture is in progress.
        mBinding.btnTakePhoto.isClickable = false
        cameraView?.cameraEngine2?.takePicture()
    }


    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun setupTimeAndLocation() {
        // The time is read once, when the views are set up, so the label shows that moment and
        // does not tick.
        val now = Date()
        val formatter = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        mBinding.tvTime.text = formatter.format(now)
        mBinding.tvLocation.setOnClickListener {
            val builder = QMUIDialog.EditTextDialogBuilder(this)
            builder
                .setTitle("地点")
                .setPlaceholder("在此输入您的地点")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消") { s, i -> s.dismiss() }
                .addAction(
                    "确定"
                ) { s, i ->
                    val content = builder.editText.text
                    // An empty entry keeps the dialog open and shows a toast instead.
                    if (content != null && content.isNotEmpty()) {
                        mBinding.tvLocation.text = content
                        s.dismiss()
                    } else {
                        Toast.makeText(
                            this.applicationContext, "请填入地点", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                .show()
        }
    }

    override fun initViews() {
        setupTouchListener()
        mBinding.btnTakePhoto.setOnClickListener {
            takePhoto()
        }

        mBinding.btnBack.setOnClickListener {
            // The camera is released before finishing, but only on this button.
            cameraView?.cameraEngine2?.releaseCamera()
            finish()
        }

        setupTimeAndLocation()
    }


    override fun onResume() {
        super.onResume()
        initCameraView()
    }
}
