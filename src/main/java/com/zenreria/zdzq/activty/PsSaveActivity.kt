/*
 * Previews the picture held in CaptureHolder.bitmap and saves it to the app's save folder. A tap
 * asks for storage permission; once it is granted, savedView is set and showAd is called.
 * onAdClosed posts saveBitmap, which writes the file on a worker thread and reports back on the UI
 * thread. On success it closes with RESULT_OK, and a later tap just returns RESULT_OK because a
 * path is already known.
 */
package com.zenreria.zdzq.activty

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.Toast

import com.app.travel.note.R
import com.zenreria.zdzq.App
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityPsSaveBinding

import kotlin.concurrent.thread

import util.BitmapSaver
import util.CaptureHolder
import util.PermissionHelper

class PsSaveActivity : AdActivity<ActivityPsSaveBinding>() {
    // Set to the save button when the user asked to save, so the screen closes once saving is done
    private var savedView: View? = null
    /**
     * Stays null until a save succeeds, and a non-empty path turns the save button into a plain
     * close.
     */
    private var savedPath: String? = null


    override fun initViews() {
        mBinding.titleBar.tvTitle.text = "保存"
        mBinding.titleBar.btnRight.visibility = View.GONE
        mBinding.titleBar.btnBack.setOnClickListener { finish() }

        // With no captured picture there is nothing to preview or save, so the screen closes at
        // once.
        if (CaptureHolder.bitmap == null) {
            finish()
            return
        }
        mBinding.ivPreview.setImageBitmap(CaptureHolder.bitmap)
        mBinding.btnSave.setOnClickListener {
            if (savedPath.isNullOrEmpty()) {
                PermissionHelper.requestPermission(
                    this,
                    "请求存储权限：用于文件保存",
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            savedView = mBinding.btnSave
                            showAd()
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        loadBanner(mBinding.bannerView, findViewById(R.id.bannerView2))
    }


    override fun onAdClosed() {
        super.onAdClosed()
        // Every onAdClosed starts a save, but toasts and closing depend on savedView.
        mBinding.titleBar.tvTitle.post {
            saveBitmap()
        }
    }

    private fun saveBitmap() {
        showLoading("")
        // The file is written off the main thread, and savedPath is set there before the UI-thread
        // block reads it.
        thread {
            savedPath = BitmapSaver.saveBitmap(
                this,
                CaptureHolder.bitmap, App.getInstance().getSaveDir()
            )
            this.runOnUiThread {
                hideLoading()
                // A null path means the save failed; outcomes are reported only when the save
                // button asked for the save.
                if (savedView == mBinding.btnSave && savedPath == null) {
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show()
                } else if (savedView == mBinding.btnSave) {
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // Cleared so a later onAdClosed saves without toasts or closing the screen.
                savedView = null
            }
        }
    }


}
