// Stand-in for LitePal: a small ORM on Android's SQLite. A class is a table of its name, its fields
// the columns, and "id" the row id.
package org.litepal

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import org.litepal.crud.LitePalSupport

object LitePal {
    private lateinit var context: Context
    private var db: SQLiteDatabase? = null
    private val tables = HashSet<Class<*>>()

    fun initialize(context: Context) {
        this.context = context.applicationContext
        db?.close()
        db = null
        tables.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> find(cls: Class<T>, id: Long): T = where("id = ?", "$id").find(cls).firstOrNull() as T

    fun <T> findAll(cls: Class<T>) = FluentQuery().find(cls)

    fun where(vararg conditions: String) = FluentQuery().where(*conditions)

    fun offset(value: Int) = FluentQuery().offset(value)

    internal fun columns(cls: Class<*>): List<Field> =
        cls.declaredFields.filter { !Modifier.isStatic(it.modifiers) && it.name != "id" }.onEach { it.isAccessible = true }

    internal fun database(cls: Class<*>): SQLiteDatabase {
        val database = db ?: context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null).also { db = it }
        if (tables.add(cls)) {
            val columns = columns(cls).joinToString("") { ", ${it.name}" }
            // LitePal creates its tables from the mapping in litepal.xml, with typed columns; this
            // stub makes a table on a class's first use, with untyped columns, and reads every
            // value back as text.
            database.execSQL("CREATE TABLE IF NOT EXISTS ${cls.simpleName} (id INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
        }
        return database
    }

    internal fun <T> read(cls: Class<T>, cursor: Cursor): T {
        // The entities' constructors take their text columns, and every column is read as text.
        val constructor = cls.declaredConstructors.minBy { it.parameterCount }
        val row = constructor.newInstance(*Array(constructor.parameterCount) { "" })
        for (field in columns(cls)) field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.name)))
        (row as LitePalSupport).assignId(cursor.getLong(cursor.getColumnIndexOrThrow("id")))
        @Suppress("UNCHECKED_CAST")
        return row as T
    }
}

class FluentQuery {
    private var conditions: Array<out String> = emptyArray()
    private var offset = 0
    private var limit = Int.MAX_VALUE

    fun where(vararg conditions: String) = apply { this.conditions = conditions }

    fun offset(value: Int) = apply { offset = value }

    fun limit(value: Int) = apply { limit = value }

    fun <T> find(cls: Class<T>): List<T> = LitePal.database(cls).query(
        cls.simpleName, null, conditions.firstOrNull(), conditions.drop(1).toTypedArray(), null, null, null, "$offset,$limit"
    ).use { cursor -> List(cursor.count) { cursor.moveToPosition(it); LitePal.read(cls, cursor) } }
}
