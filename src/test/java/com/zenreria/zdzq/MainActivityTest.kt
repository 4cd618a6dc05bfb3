/*
 * Opens the home screen and checks its two grids against the seeded database and the category
 * list. It then checks that tapping a travel or a category opens the matching screen.
 */
package com.zenreria.zdzq

import com.zenreria.zdzq.activty.ArticleActivity
import com.zenreria.zdzq.activty.ArticleDetailActivity
import com.zenreria.zdzq.activty.MainActivity
import com.zenreria.zdzq.entity.Tab2Entity
import com.zenreria.zdzq.entity.Travel
import com.zenreria.zdzq.entity.XSModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startShowsSixTravelsAndTheCategoriesAndTapsOpenThem() {
        val travels = LitePal.findAll(Travel::class.java)
        assertEquals(travels.take(6).map { it.title }, main.mBinding.rvTravel.texts())
        assertEquals(Tab2Entity.getData().map { it.type }, main.mBinding.rvTab2.texts())

        main.mBinding.rvTravel.row(1).performClick()
        // Compares the raw stored content with the rendered text, so this holds only while that
        // travel's content has no markup.
        assertEquals(travels[1].content, opened<ArticleDetailActivity>(main).mBinding.tvContent.text.toString())
        main.mBinding.rvTab2.row(2).performClick()
        // The third category's type is 科幻类; its list shows every XSModel of that type, by name.
        val books = LitePal.where("type = ?", "科幻类").find(XSModel::class.java)
        assertEquals(books.map { it.name }, opened<ArticleActivity>(main).mBinding.rv1.texts())
    }

}
