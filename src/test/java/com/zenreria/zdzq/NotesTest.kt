/*
 * Covers adding, validating, editing and deleting notes through the add and list screens, checking
 * the LitePal table after each step.
 */
package com.zenreria.zdzq

import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.zenreria.zdzq.activty.AddNoteActivity
import com.zenreria.zdzq.activty.NoteActivity
import com.zenreria.zdzq.entity.NoteEntity
import helper.AccountManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private fun notes() = LitePal.findAll(NoteEntity::class.java)

    private fun AddNoteActivity.save(title: String, content: String) {
        mBinding.et1.setText(title)
        mBinding.et2.setText(content)
        mBinding.btnSave.performClick()
    }

    @Test
    fun addSavesTheNoteUnderTheUserId() {
        val add = mainEntry<AddNoteActivity>("添加笔记")
        add.save("西湖", "晨跑")
        // Equality ignores the stored id, so a freshly built NoteEntity matches the saved row.
        assertEquals(listOf(NoteEntity("西湖", "晨跑", AccountManager.getUserId())), notes())
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast())
        assertTrue(add.isFinishing)
    }

    @Test
    fun emptyTitleOrContentSavesNothing() {
        val add = mainEntry<AddNoteActivity>("添加笔记")
        // The title is checked first; each refusal shows its own toast and saves nothing.
        add.save("", "晨跑")
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        add.save("西湖", "")
        assertEquals("请输入笔记", ShadowToast.getTextOfLatestToast())
        assertTrue(notes().isEmpty())
        assertFalse(add.isFinishing)
    }

    @Test
    fun tapEditsThatRowAndLongPressDeletes() {
        // Stored under "u" rather than AccountManager's id, yet both notes are expected in the
        // list.
        NoteEntity("西湖", "晨跑", "u").save()
        NoteEntity("黄山", "日出", "u").save()
        val notes = mainEntry<NoteActivity>("旅游笔记")
        val list = notes.mBinding.rv1
        idle(500)
        assertEquals(listOf("西湖", "黄山"), list.texts(android.R.id.text1))

        // Tapping row 1 opens the edit screen with that note's fields.
        list.row(1).performClick()
        idle()
        val edit = opened<AddNoteActivity>(notes)
        assertEquals("日出", edit.mBinding.et2.text.toString())
        edit.save("黄山顶", "日出")
        // The list reloads on resume, so the edit appears only after onResume. The count staying
        // at 2 shows the edit updated the row rather than adding one.
        getInstrumentation().callActivityOnResume(notes)
        idle(500)
        assertEquals(listOf("西湖", "黄山顶"), list.texts(android.R.id.text1))
        assertEquals(2, notes().size)

        // A long press deletes at once, with nothing to confirm.
        list.row(0).performLongClick()
        idle()
        assertEquals(listOf("黄山顶"), list.texts(android.R.id.text1))
        list.row(0).performLongClick()
        idle()
        assertTrue(notes().isEmpty())
        // With no notes left, the list shows a single 还没有笔记 row.
        assertEquals(listOf("还没有笔记"), list.getChildAt(0).allTexts())
    }
}
