// Stand-in for LitePal's LitePalSupport: save() inserts a new row or updates the one it was read from.
package org.litepal.crud

import android.content.ContentValues
import org.litepal.LitePal

abstract class LitePalSupport {
    private var baseObjId = 0L

    internal fun assignId(id: Long) {
        baseObjId = id
        javaClass.declaredFields.find { it.name == "id" }?.run {
            isAccessible = true
            set(this@LitePalSupport, id)
        }
    }

    fun save(): Boolean {
        val db = LitePal.database(javaClass)
        val values = ContentValues()
        // Every field is stored as its toString text, or null, whereas LitePal stores each value
        // with its own type.
        LitePal.columns(javaClass).forEach { values.put(it.name, it.get(this)?.toString()) }
        if (baseObjId > 0) return db.update(javaClass.simpleName, values, "id = ?", arrayOf("$baseObjId")) > 0
        assignId(db.insert(javaClass.simpleName, null, values))
        return baseObjId > 0
    }

    fun delete(): Int {
        val rows = LitePal.database(javaClass).delete(javaClass.simpleName, "id = ?", arrayOf("$baseObjId"))
        baseObjId = 0
        return rows
    }
}
