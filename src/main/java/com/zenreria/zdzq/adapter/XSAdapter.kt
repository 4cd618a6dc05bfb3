/*
 * Shows XSModel entries in one of two layouts chosen at construction; both bind image and name,
 * and layout 2 also shows a plain-text summary of the content.
 */
package com.zenreria.zdzq.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.entity.XSModel
import com.qsbkgjofkos.omliiq.zpmi.R

class XSAdapter(private val viewType: Int): BaseQuickAdapter<XSModel,BaseViewHolder>(if (viewType == 2)R.layout.item_xs_1 else R.layout.item_xs) {
    override fun convert(holder: BaseViewHolder, item: XSModel) {
        // Only 1 and 2 are handled, so any other viewType uses item_xs but binds nothing into the
        // row.
        when(viewType){
            1->{
                Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.img))
                holder.setText(R.id.tv_title,item.name)
            }
            2->{
                Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.img))
                holder.setText(R.id.tv_title,item.name)
                // The content is stripped of HTML and cut to at most 50 characters before display.
                holder.setText(R.id.tv_content, ArticleAdapter.summarize(item.content,50))
            }
        }

    }
}
