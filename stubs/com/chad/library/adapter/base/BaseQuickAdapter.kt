// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter, under the names the app calls: K sets
// the list, M and O the click and long-click listeners, I the empty view; j gives the list.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(private val layoutResId: Int) : RecyclerView.Adapter<VH>() {
    private var data: MutableList<T> = ArrayList()
    private var emptyLayoutResId = 0
    private var onItemClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null
    private var onItemLongClick: ((BaseQuickAdapter<*, *>, View, Int) -> Boolean)? = null
    lateinit var context: Context
        private set

    protected abstract fun convert(holder: VH, item: T)

    fun K(list: Collection<T>?) {
        data = list?.toMutableList() ?: ArrayList()
        notifyDataSetChanged()
    }

    fun M(listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit) {
        onItemClick = listener
    }

    fun O(listener: (BaseQuickAdapter<*, *>, View, Int) -> Boolean) {
        onItemLongClick = listener
    }

    fun I(layoutResId: Int) {
        emptyLayoutResId = layoutResId
        notifyDataSetChanged()
    }

    fun j(): MutableList<T> = data

    fun getItem(position: Int): T = data[position]

    private fun showsEmptyView() = data.isEmpty() && emptyLayoutResId != 0

    override fun getItemCount() = if (showsEmptyView()) 1 else data.size

    override fun getItemViewType(position: Int) = if (showsEmptyView()) EMPTY_VIEW else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        context = parent.context
        val layout = if (viewType == EMPTY_VIEW) emptyLayoutResId else layoutResId
        // This always builds a plain BaseViewHolder and casts it, whereas the library instantiates
        // the adapter's own holder subclass.
        @Suppress("UNCHECKED_CAST")
        return BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == EMPTY_VIEW) return
        // Unlike the library, which skips a click at NO_POSITION, this passes the raw
        // adapterPosition on, even -1.
        holder.itemView.setOnClickListener { onItemClick?.invoke(this, it, holder.adapterPosition) }
        holder.itemView.setOnLongClickListener { onItemLongClick?.invoke(this, it, holder.adapterPosition) ?: false }
        convert(holder, data[position])
    }

    companion object {
        const val EMPTY_VIEW = 0x10000555
    }
}
