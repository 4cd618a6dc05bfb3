/*
 * Opens each reading list from the main screen, checks its titles against the database and that
 * its last row opens in full, then tests the summary helper on its own.
 */
package com.zenreria.zdzq

import android.text.Html
import androidx.recyclerview.widget.GridLayoutManager
import com.qsbkgjofkos.omliiq.zpmi.R
import com.zenreria.zdzq.activty.ArticleDetailActivity
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.ArticleAdapter.Companion.summarize
import com.zenreria.zdzq.databinding.ActivityArticleBinding
import com.zenreria.zdzq.entity.Article
import com.zenreria.zdzq.entity.Travel
import com.zenreria.zdzq.entity.XSModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingTest {

    /** Checks the titles of this entry's list, and the tapped last row shown whole. */
    private fun list(entry: String, rows: List<Pair<String, String>>): AdActivity<ActivityArticleBinding> {
        // All these screens share ActivityArticleBinding, so one type serves for every entry.
        val list = mainEntry<AdActivity<ActivityArticleBinding>>(entry)
        assertEquals(rows.map { it.first }, list.mBinding.rv1.texts())
        list.mBinding.rv1.row(rows.size - 1).performClick()
        val detail = opened<ArticleDetailActivity>(list)
        assertTrue(rows.last().first in detail.mBinding.topBar.allTexts())
        // Rendered with mode 0, the same legacy mode the detail screen uses, and compared as plain
        // text.
        assertEquals(Html.fromHtml(rows.last().second, 0).toString(), detail.mBinding.tvContent.text.toString())
        return list
    }

    private fun books(type: String) = LitePal.where("type = ?", type).find(XSModel::class.java).map { it.name to it.content }

    @Test
    fun articlesSkipSixAndShowSummaries() {
        // The 精选文章 list leaves out the first six articles and shows a summary of at most 50
        // characters for each.
        val articles = LitePal.findAll(Article::class.java).drop(6).map { it.title to it.content }
        val shown = list("精选文章", articles).mBinding.rv1.texts(R.id.tv_content)
        assertEquals(articles.map { summarize(it.second, 50) }, shown)
    }

    @Test
    fun travelsByTagAndMoreTravelsAfterSix() {
        val travels = LitePal.findAll(Travel::class.java)
        list("自然景观", travels.filter { it.tag == "自然景观" }.map { it.title to it.content })
        list("更多游记", travels.drop(6).map { it.title to it.content })
    }

    @Test
    fun bookListsShowTheirType() {
        // The stored book types end in a 2 that the entry label lacks, and this list is a
        // three-column grid.
        val grid = list("书籍优选", books("书籍优选2")).mBinding.rv1
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        list("更多书籍", books("更多书籍2"))
    }

    @Test
    fun summaryStripsHtmlAndCutsAtTheLimit() {
        // Tags are removed, separate blocks are joined with one space, the text is cut to the
        // limit, and blank input gives an empty string.
        assertEquals("山 水", summarize("<p>山</p><p><b>水</b></p>", 50))
        assertEquals("一二三", summarize("<div>一二三四五</div>", 3))
        assertEquals("", summarize("  ", 50))
    }
}
