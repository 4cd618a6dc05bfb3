/*
 * Binds each layout's views to typed fields. A binding is built from an inflated root and looks up
 * every view at once, so a layout that lacks an id fails when the screen is created, not when the
 * view is first used. AdActivity finds each binding through its static inflate.
 */
package com.zenreria.zdzq.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qsbkgjofkos.omliiq.zpmi.R
import com.zenreria.zdzq.widget.FocusView

// View bindings of the layouts, written as the Android build would generate them.

class ActivityAddNoteBinding(override val root: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when no view under root has this id.
     */
    val topBar: QMUITopBarLayout = root.requireViewById(R.id.top_bar)
    val et1: EditText = root.requireViewById(R.id.et1)
    val et2: EditText = root.requireViewById(R.id.et2)
    val btnSave: Button = root.requireViewById(R.id.btn_save)

    companion object {
        // @JvmStatic puts inflate on the binding class itself, where AdActivity's reflective
        // lookup finds it; on the companion alone it would not be found. With no parent, the
        // root's layout_ attributes are not applied, and setContentView sizes the root to the
        // window.
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityAddNoteBinding(inflater.inflate(R.layout.activity_add_note, null, false))
    }
}

/**
 * Several list screens share this binding; ReadingTest opens all of them as
 * AdActivity<ActivityArticleBinding>.
 */
class ActivityArticleBinding(override val root: View) : ViewBinding {
    val topBar: QMUITopBarLayout = root.requireViewById(R.id.top_bar)
    val rv1: RecyclerView = root.requireViewById(R.id.rv1)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityArticleBinding(inflater.inflate(R.layout.activity_article, null, false))
    }
}

class ActivityArticleDetailBinding(override val root: View) : ViewBinding {
    val topBar: QMUITopBarLayout = root.requireViewById(R.id.top_bar)
    val tvContent: TextView = root.requireViewById(R.id.tv_content)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityArticleDetailBinding(inflater.inflate(R.layout.activity_article_detail, null, false))
    }
}

class ActivityCameraBinding(override val root: View) : ViewBinding {
    /**
     * CameraTest touches cameraContainer and expects the captured photo to have exactly its width
     * and height.
     */
    val cameraRoot: FrameLayout = root.requireViewById(R.id.camera_root)
    val cameraContainer: FrameLayout = root.requireViewById(R.id.camera_container)
    val focusView: FocusView = root.requireViewById(R.id.focus_view)
    val watermarkView: LinearLayout = root.requireViewById(R.id.watermark_view)
    val tvTime: TextView = root.requireViewById(R.id.tv_time)
    val tvLocation: TextView = root.requireViewById(R.id.tv_location)
    val btnBack: Button = root.requireViewById(R.id.btn_back)
    val btnTakePhoto: Button = root.requireViewById(R.id.btn_take_photo)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityCameraBinding(inflater.inflate(R.layout.activity_camera, null, false))
    }
}

class ActivityMainBinding(override val root: View) : ViewBinding {
    val rvTravel: RecyclerView = root.requireViewById(R.id.rv_travel)
    val rvTab2: RecyclerView = root.requireViewById(R.id.rv_tab2)
    val entries: LinearLayout = root.requireViewById(R.id.entries)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}

class ActivityPsSaveBinding(override val root: View) : ViewBinding {
    /**
     * Built from the included title bar view, so its ids are looked up only under that view, and
     * its btn_back cannot be confused with another.
     */
    val titleBar = TitleBarBinding(root.requireViewById(R.id.title_bar))
    val ivPreview: ImageView = root.requireViewById(R.id.iv_preview)
    val btnSave: Button = root.requireViewById(R.id.btn_save)
    val bannerView: FrameLayout = root.requireViewById(R.id.banner_view)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityPsSaveBinding(inflater.inflate(R.layout.activity_ps_save, null, false))
    }
}

/**
 * Has no inflate, so it serves only inside another binding and cannot be an AdActivity type
 * argument.
 */
class TitleBarBinding(override val root: View) : ViewBinding {
    val tvTitle: TextView = root.requireViewById(R.id.tv_title)
    val btnRight: Button = root.requireViewById(R.id.btn_right)
    val btnBack: Button = root.requireViewById(R.id.btn_back)
}
