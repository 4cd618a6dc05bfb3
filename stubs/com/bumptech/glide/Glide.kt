// Stand-in for Glide: decodes an asset or a URL off the main thread; the view shows it if it still
// wants that image.
package com.bumptech.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

class Glide private constructor(private val context: Context) {
    fun load(model: String?) = RequestBuilder(context, model)

    companion object {
        @JvmStatic
        fun with(context: Context) = Glide(context.applicationContext)
    }
}

class RequestBuilder(private val context: Context, private val model: String?) {
    /**
     * Unlike Glide, which caches and downsamples images, this decodes the full image anew on each
     * call.
     */
    fun into(view: ImageView) {
        view.tag = model
        thread {
            val bitmap = runCatching { open()?.use(BitmapFactory::decodeStream) }.getOrNull()
            view.post { if (view.tag == model) view.setImageBitmap(bitmap) }
        }
    }

    private fun open() = when {
        model == null -> null
        model.startsWith(ASSETS) -> context.assets.open(model.removePrefix(ASSETS))
        else -> URL(model).openStream()
    }

    private companion object {
        const val ASSETS = "file:///android_asset/"
    }
}
