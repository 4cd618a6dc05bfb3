/*
 * Serves as one list screen for several kinds of locally stored content, picking a loader by the
 * "type" extra. Each loader attaches its own adapter to rv1, sets a list or three-column grid
 * layout, and queries LitePal with a fixed or caller-given filter. It then registers a click
 * handler that reads the tapped item back from that same adapter and opens ArticleDetailActivity
 * with its title or name and its full content.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.ArticleAdapter
import com.zenreria.zdzq.adapter.XSAdapter
import com.zenreria.zdzq.databinding.ActivityArticleBinding
import com.zenreria.zdzq.entity.Article
import com.zenreria.zdzq.entity.Travel
import com.zenreria.zdzq.entity.XSModel
import com.zenreria.zdzq.util.decoration.GridSpaceItemDecoration
import com.qsbkgjofkos.omliiq.zpmi.R
import density.DensityUtils
import helper.ViewHelper
import launcher.ActivityLauncher
import org.litepal.LitePal

class ArticleActivity : AdActivity<ActivityArticleBinding>() {
    private lateinit var articleAdapter: ArticleAdapter<Article>
    private lateinit var travelAdapter: ArticleAdapter<Travel>
    /**
     * Only the adapter set up by the chosen loader is initialised, and each click handler reads
     * only the field its own loader set.
     */
    private lateinit var xsTypeAdapter: XSAdapter
    private lateinit var xsBooksAdapter: XSAdapter

    companion object {
        /**
         * articleType is read only when type is 5, and its empty default then matches rows whose
         * type column is empty.
         */
        fun start(
            mContext: Context,
            title: String,
            type: Int?,
            articleType: String = ""
        ) {
            ActivityLauncher.launch(
                mContext, ArticleActivity::class.java, "title" to title, "type" to type,
                "article_type" to articleType
            )
        }
    }

    override fun initViews() {
        val title = intent.getStringExtra("title") ?: ""
        ViewHelper.setupTopBar(mBinding.topBar, title) {
            finish()
        }

        // A missing type reads as 0, and 0 or any value outside 1 to 5 matches no branch, leaving
        // only the top bar.
        val type = intent.getIntExtra("type", 0)
        when (type) {
            1 -> loadArticles()
            2 -> loadTravelByTag()
            3 -> loadXsRecommended()
            4 -> loadXsBooks()
            5 -> {
                val articleType = intent.getStringExtra("article_type") ?: ""
                loadXsByType(articleType)
            }
        }
    }

    private fun loadArticles() {

        // Rows show the image, the title and ArticleAdapter.summarize of the content with 50,
        // while a tap still passes the full content on.
        articleAdapter = ArticleAdapter<Article>(2) { holder, item ->
            Glide.with(this).load(item.image).into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_content, ArticleAdapter.summarize(item.content, 50))
        }

        mBinding.rv1.adapter = articleAdapter
        ViewHelper.setupRecyclerView(mBinding.rv1)

        // Skips the first six rows and takes at most twenty, the same window as Article1Activity.
        val dataList = LitePal.offset(6).limit(20).find(Article::class.java)
        articleAdapter.K(dataList)

        articleAdapter.M { adapter, view, position ->
            onArticleClick(adapter, view, position)
        }
    }

    /**
     * Ignores adapter and view and looks the item up by position in articleAdapter, the adapter
     * attached to rv1 in this mode.
     */
    private fun onArticleClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        ArticleDetailActivity.start(
            this,
            articleAdapter.getItem(position).title,
            articleAdapter.getItem(position).content
        )
    }

    private fun loadXsByType(type: String) {
        // Shares the xsTypeAdapter field with loadXsRecommended, and only one of them runs per
        // screen, so each click handler reads the adapter on screen.
        xsTypeAdapter = XSAdapter(1)
        mBinding.rv1.adapter = xsTypeAdapter
        ViewHelper.setupGrid(mBinding.rv1, 3)
        // Converts 5 dp to pixels for both spacing arguments, so the gaps of the three-column grid
        // scale with screen density.
        mBinding.rv1.addItemDecoration(GridSpaceItemDecoration(3 , DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 5)))

        // Shows only XSModel rows whose type equals the caller's article_type.
        val xsData = LitePal.where("type = ?", type).find(XSModel::class.java)
        xsTypeAdapter.K(xsData)
        xsTypeAdapter.M { adapter, view, position -> onXsTypeClick(adapter, view, position) }
    }

    private fun onXsTypeClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // XSModel items pass their name as the detail title.
        ArticleDetailActivity.start(
            this,
            xsTypeAdapter.getItem(position).name,
            xsTypeAdapter.getItem(position).content
        )
    }

    private fun loadXsBooks() {
        xsBooksAdapter = XSAdapter(2)
        mBinding.rv1.adapter = xsBooksAdapter
        ViewHelper.setupRecyclerView(mBinding.rv1)

        // Books are filtered by a fixed type value and laid out with setupRecyclerView instead of
        // the three-column grid.
        val books = LitePal.where("type = ?", "更多书籍2").find(XSModel::class.java)
        xsBooksAdapter.K(books)
        xsBooksAdapter.M { adapter, view, position -> onXsBooksClick(adapter, view, position) }
    }

    private fun onXsBooksClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        ArticleDetailActivity.start(
            this, xsBooksAdapter.getItem(position).name,
            xsBooksAdapter.getItem(position).content
        )
    }

    private fun loadTravelByTag() {
        travelAdapter = ArticleAdapter<Travel>(2) { holder, item ->
            Glide.with(this).load(item.image).into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_content, ArticleAdapter.summarize(item.content, 50))
        }

        mBinding.rv1.adapter = travelAdapter
        ViewHelper.setupRecyclerView(mBinding.rv1)

        // Travel rows are picked by a fixed tag with no offset or limit, unlike loadArticles.
        val dataList =
            LitePal.where("tag = ?", "自然景观").find(Travel::class.java)
        travelAdapter.K(dataList)
        travelAdapter.M { adapter, view, position -> onTravelClick(adapter, view, position) }
    }

    private fun onTravelClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        ArticleDetailActivity.start(
            this, travelAdapter.getItem(position).title,
            travelAdapter.getItem(position).content
        )
    }

    /**
     * Uses the same grid setup as loadXsByType, but with a fixed type filter instead of the
     * intent's value.
     */
    private fun loadXsRecommended() {
        xsTypeAdapter = XSAdapter(1)
        mBinding.rv1.adapter = xsTypeAdapter
        ViewHelper.setupGrid(mBinding.rv1, 3)
        mBinding.rv1.addItemDecoration(GridSpaceItemDecoration(3 , DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 5)))

        val recommendedData =
            LitePal.where("type = ?", "书籍优选2").find(XSModel::class.java)
        xsTypeAdapter.K(recommendedData)
        xsTypeAdapter.M { adapter, view, position -> onXsRecommendedClick(adapter, view, position) }
    }

    private fun onXsRecommendedClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        ArticleDetailActivity.start(
            this, xsTypeAdapter.getItem(position).name,
            xsTypeAdapter.getItem(position).content
        )
    }
}
