/*
 * Holds setup calls shared by screens: a top bar with a title and a back action, and a linear or
 * grid layout manager for a list.
 */
package helper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout

object ViewHelper {
    fun setupTopBar(topBar: QMUITopBarLayout, title: String, onBack: (QMUITopBarLayout) -> Unit) {
        topBar.m(title)
        // onBack receives the top bar itself, not the view that was clicked.
        topBar.e().setOnClickListener { onBack(topBar) }
    }

    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    fun setupGrid(recyclerView: RecyclerView, spanCount: Int) {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
    }
}
