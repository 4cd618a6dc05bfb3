/*
 * Shows one text as a page. start puts a title and HTML content into the intent; initViews reads
 * them back, and a missing extra becomes an empty string.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.text.Html
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityArticleDetailBinding
import helper.ViewHelper
import launcher.ActivityLauncher

class ArticleDetailActivity : AdActivity<ActivityArticleDetailBinding>() {

    companion object {
        fun start(mContext: Context, title: String, content: String) {
            ActivityLauncher.launch(mContext, ArticleDetailActivity::class.java, "title" to title, "content" to content)
        }
    }

    override fun initViews() {
        ViewHelper.setupTopBar(mBinding.topBar, intent.getStringExtra("title") ?: "") {
            finish()
        }
        // FROM_HTML_MODE_LEGACY is mode 0, which ReadingTest also uses to build its expected text.
        mBinding.tvContent.text = Html.fromHtml(intent.getStringExtra("content") ?: "", Html.FROM_HTML_MODE_LEGACY)
    }
}
