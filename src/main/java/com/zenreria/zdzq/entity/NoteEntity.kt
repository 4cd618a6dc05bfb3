/*
 * A LitePal note stored with its author's user id.
 */
package com.zenreria.zdzq.entity

import org.litepal.crud.LitePalSupport

data class NoteEntity(var title: String, var content: String, var userId: String) : LitePalSupport() {
    /**
     * Kept out of the constructor so data class equality ignores it, which NotesTest relies on.
     */
    var id: Long = 0
}
