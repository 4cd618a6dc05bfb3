/*
 * Lists notes in Android's two-line item layout, with the title in text1 and the content in text2;
 * NotesTest reads the titles from text1.
 */
package com.zenreria.zdzq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.entity.NoteEntity

class NoteAdapter : BaseQuickAdapter<NoteEntity, BaseViewHolder>(android.R.layout.simple_list_item_2) {
    override fun convert(holder: BaseViewHolder, item: NoteEntity) {
        holder.setText(android.R.id.text1, item.title)
        holder.setText(android.R.id.text2, item.content)
    }
}
