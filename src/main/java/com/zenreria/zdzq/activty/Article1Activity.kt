/*
 * Lists Travel records from the local LitePal database under a top bar titled from the "title"
 * extra, and opens ArticleDetailActivity with the tapped item's title and content. The top bar's
 * back action closes the screen.
 */
package com.zenreria.zdzq.activty

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.ArticleAdapter
import com.zenreria.zdzq.databinding.ActivityArticleBinding
import com.zenreria.zdzq.entity.Travel
import com.qsbkgjofkos.omliiq.zpmi.R
import helper.ViewHelper
import org.litepal.LitePal

class Article1Activity : AdActivity<ActivityArticleBinding>() {
    private lateinit var articleAdapter: ArticleAdapter<Travel>

    override fun initViews() {
        ViewHelper.setupTopBar(mBinding.topBar, intent.getStringExtra("title").toString()) {
            finish()
        }

        // Unlike the lists in ArticleActivity, each row here binds the full content, not a
        // summary.
        articleAdapter = ArticleAdapter<Travel>(2) { holder, item ->
            Glide.with(activity).load(item.image).into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_content, item.content)
        }

        mBinding.rv1.adapter = articleAdapter
        ViewHelper.setupRecyclerView(mBinding.rv1)

        // Skips the first six rows and takes at most twenty, so with ten rows stored only rows
        // seven to ten appear.
        val dataList = LitePal.offset(6).limit(20).find(Travel::class.java)
        articleAdapter.K(dataList)

        articleAdapter.M { _, _, position ->
            ArticleDetailActivity.start(
                activity,
                articleAdapter.getItem(position).title,
                articleAdapter.getItem(position).content,
            )
        }
    }
}
