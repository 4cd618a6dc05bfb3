/*
 * Fills each item_travel row from a Travel entry: Glide loads its image into the img view and its
 * title is set as the row's title text.
 */
package com.zenreria.zdzq.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.entity.Travel
import com.qsbkgjofkos.omliiq.zpmi.R

class TravelAdapter: BaseQuickAdapter<Travel,BaseViewHolder>(R.layout.item_travel) {
    override fun convert(holder: BaseViewHolder, item: Travel) {
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.img))
        holder.setText(R.id.tv_title,item.title)
    }
}
