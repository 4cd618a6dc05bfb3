/*
 * Keeps the application instance for code that has no Context and starts LitePal. On first launch
 * it copies seed rows for three tables from the data.json asset. The three fill calls share one
 * lazy JSON value, so the asset is parsed at most once, and not at all when every table already
 * has rows.
 */
package com.zenreria.zdzq

import android.app.Application
import android.os.Environment
import com.zenreria.zdzq.entity.Article
import com.zenreria.zdzq.entity.Travel
import com.zenreria.zdzq.entity.XSModel
import org.json.JSONArray
import org.json.JSONObject
import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

class App : Application() {

    companion object {
        private const val IMAGE = "file:///android_asset/placeholder.png"
        /**
         * Set in onCreate; calling getInstance before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: App

        fun getInstance() = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Must come before the fill calls, because they query through LitePal.
        LitePal.initialize(this)
        // Fills the tables that the app only reads, on first start; the data file is read only then.
        val data = lazy { JSONObject(assets.open("data.json").bufferedReader().readText()) }
        fill(data, Article::class.java) { Article(IMAGE, it.getString(0), it.getString(1)) }
        fill(data, Travel::class.java) { Travel(IMAGE, it.getString(0), it.getString(1), it.getString(2)) }
        fill(data, XSModel::class.java) { XSModel(IMAGE, it.getString(0), it.getString(1), it.getString(2)) }
    }

    fun getSaveDir(): String = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path

    private fun <T : LitePalSupport> fill(data: Lazy<JSONObject>, cls: Class<T>, row: (JSONArray) -> T) {
        if (LitePal.findAll(cls).isNotEmpty()) return
        // The JSON key is the entity's simple class name, such as "Travel". Each row is an array
        // of strings read by position, so ["a","b","c"] becomes Travel(IMAGE, "a", "b", "c").
        val rows = data.value.getJSONArray(cls.simpleName)
        for (i in 0 until rows.length()) row(rows.getJSONArray(i)).save()
    }
}
