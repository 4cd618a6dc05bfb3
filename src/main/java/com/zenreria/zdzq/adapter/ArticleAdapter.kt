/*
 * Shows list rows through a binder lambda the caller supplies, with one of two layouts fixed at
 * construction, and offers a helper that turns HTML into a short plain-text preview.
 */
package com.zenreria.zdzq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qsbkgjofkos.omliiq.zpmi.R
import org.jsoup.Jsoup

/**
 * viewType 2 picks item_article_1 and any other value picks item_article; getItemViewType then
 * reports that same value for every row.
 */
class ArticleAdapter<T>(private val viewType: Int, private val binder: (BaseViewHolder, T) -> Unit) : BaseQuickAdapter<T, BaseViewHolder>(if (viewType == 2)R.layout.item_article_1 else R.layout.item_article) {
    override fun convert(holder: BaseViewHolder, item: T) {
        binder(holder, item)
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }
    companion object {
        /**
         * Blank input returns "" without parsing; otherwise text longer than maxLength is cut, so
         * 80 characters with maxLength 50 keep the first 50.
         */
        fun summarize(str: String,maxLength:Int): String {
            if (str.isBlank()) return ""
            var text: String = Jsoup.parse(str).text()
            if(text.length>maxLength){
                text=text.substring(0,maxLength)
            }
            return text
        }
    }
}
