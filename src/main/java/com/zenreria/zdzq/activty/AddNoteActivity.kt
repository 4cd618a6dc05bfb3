/*
 * Lets the user add a new note or edit a stored one, with the mode set by whether the launching
 * intent carries an "id" extra. initViews fills both text fields from the stored NoteEntity in
 * edit mode. onSaveClick checks the fields, writes through LitePal and closes the screen. Both
 * methods test the extra themselves, so the mode holds for the screen's whole life.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.view.View
import android.widget.Toast
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityAddNoteBinding
import com.zenreria.zdzq.entity.NoteEntity
import helper.AccountManager
import launcher.ActivityLauncher
import org.litepal.LitePal
import text.ViewTextUtils

class AddNoteActivity : AdActivity<ActivityAddNoteBinding>() {

    companion object {
        fun start(mContext: Context, title: String) {
            ActivityLauncher
                .launch(
                    mContext,
                    AddNoteActivity::class.java,
                    "title" to title
                )
        }

        /**
         * Passing the id opens the screen in edit mode; start leaves it out, so the screen adds a
         * new note.
         */
        fun startWithId(mContext: Context, title: String, id: Long?) {
            ActivityLauncher
                .launch(
                    mContext,
                    AddNoteActivity::class.java,
                    "title" to title,
                    "id" to id
                )
        }
    }

    override fun initViews() {
        val titleBar = mBinding.topBar
        if (intent.hasExtra("id")) {
            val note =
                LitePal.find(NoteEntity::class.java, intent.getLongExtra("id", 0))
            titleBar.m("编辑" + intent.getStringExtra("title"))
            mBinding.et1.setText(note.title)
            mBinding.et2.setText(note.content)
        } else {
            titleBar.m("添加" + intent.getStringExtra("title"))

        }

        titleBar.e().setOnClickListener(this::onBackClick)
        mBinding.btnSave.setOnClickListener(this::onSaveClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        val title = ViewTextUtils.getText(mBinding.et1)
        val content = ViewTextUtils.getText(mBinding.et2)

        // The title is checked before the content, so with both empty only the title prompt shows
        // and nothing is saved.
        if (title.isEmpty()) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show()
            return
        }

        if (content.isEmpty()) {
            Toast.makeText(this, "请输入笔记", Toast.LENGTH_SHORT).show()
            return
        }

        val note: NoteEntity
        if (intent.hasExtra("id")) {
            // Reloads the record by id rather than reusing the one shown, and overwrites only its
            // title and content, so its other fields keep their stored values.
            note =
                LitePal.find(NoteEntity::class.java, intent.getLongExtra("id", 0))
            note.title = title
            note.content = content
        } else {
            // A new note is tied to the current account's user id.
            note = NoteEntity(title, content, AccountManager.getUserId())

        }

        // LitePal's save updates the row of a record loaded from the database and inserts a row
        // for a new object.
        note.save()
        Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
        finish()
    }
}
