/*
 * Builds the home screen from three parts: a three-column grid of six stored travels, a
 * five-column grid of categories from Tab2Entity, and a column of buttons created in code that
 * each open another screen. Tapping a travel opens its text in ArticleDetailActivity. Tapping a
 * category opens ArticleActivity for that category's type.
 */
package com.zenreria.zdzq.activty

import android.widget.Button
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.Tab2Adapter
import com.zenreria.zdzq.adapter.TravelAdapter
import com.zenreria.zdzq.databinding.ActivityMainBinding
import com.zenreria.zdzq.entity.Tab2Entity
import com.zenreria.zdzq.entity.Travel
import helper.ViewHelper
import launcher.ActivityLauncher
import org.litepal.LitePal

class MainActivity : AdActivity<ActivityMainBinding>() {

    override fun initViews() {
        val travelAdapter = TravelAdapter()
        mBinding.rvTravel.adapter = travelAdapter
        ViewHelper.setupGrid(mBinding.rvTravel, 3)
        // Takes only the first six rows of findAll, in its order; MainActivityTest expects the
        // same take(6).
        travelAdapter.K(LitePal.findAll(Travel::class.java).take(6))
        travelAdapter.M { _, _, position ->
            val travel = travelAdapter.getItem(position)
            ArticleDetailActivity.start(this, travel.title, travel.content)
        }

        val tab2Adapter = Tab2Adapter()
        mBinding.rvTab2.adapter = tab2Adapter
        ViewHelper.setupGrid(mBinding.rvTab2, 5)
        tab2Adapter.K(Tab2Entity.getData())
        tab2Adapter.M { _, _, position ->
            val type = tab2Adapter.getItem(position).type
            // The category's type is passed twice, as the first and last string arguments, with 5
            // between them.
            ArticleActivity.start(this, type, 5, type)
        }

        // The explicit type makes each lambda a () -> Unit. The list order is the button order,
        // and these labels are the strings the tests pass to mainEntry.
        listOf<Pair<String, () -> Unit>>(
            "旅游笔记" to { NoteActivity.start(this) },
            "添加笔记" to { AddNoteActivity.start(this, "笔记") },
            "水印相机" to { ActivityLauncher.start(this, CameraActivity::class.java) },
            "精选文章" to { ArticleActivity.start(this, "精选文章", 1) },
            "自然景观" to { ArticleActivity.start(this, "自然景观", 2) },
            "书籍优选" to { ArticleActivity.start(this, "书籍优选", 3) },
            "更多书籍" to { ArticleActivity.start(this, "更多书籍", 4) },
            "更多游记" to { ActivityLauncher.launch(this, Article1Activity::class.java, "title" to "更多游记") },
        ).forEach { (label, open) ->
            mBinding.entries.addView(Button(this).apply {
                text = label
                setOnClickListener { open() }
            })
        }
    }
}
