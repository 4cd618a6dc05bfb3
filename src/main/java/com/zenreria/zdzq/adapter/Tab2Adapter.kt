/*
 * Fills each item_tab2 row from a Tab2Entity: Glide loads its imageUrl into img and its type
 * becomes the title, using the context BaseQuickAdapter provides.
 */
package com.zenreria.zdzq.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.entity.Tab2Entity
import com.qsbkgjofkos.omliiq.zpmi.R

class Tab2Adapter :BaseQuickAdapter<Tab2Entity,BaseViewHolder>(R.layout.item_tab2){
    override fun convert(holder: BaseViewHolder, item: Tab2Entity) {
       Glide.with(context).load(item.imageUrl).into(holder.getView<ImageView>(R.id.img))
        holder.setText(R.id.tv_title,item.type)
    }
}
