// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder.
package com.chad.library.adapter.base.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Finds the view again on every call, while BaseRecyclerViewAdapterHelper caches each view it
     * finds by id.
     */
    fun <T : View> getView(id: Int): T = itemView.requireViewById(id)

    fun setText(id: Int, value: CharSequence?) = apply { getView<TextView>(id).text = value }
}
