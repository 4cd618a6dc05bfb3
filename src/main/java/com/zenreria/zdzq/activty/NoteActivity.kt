/*
 * Lists the notes stored with LitePal and sends edit and delete taps through an ad. Each tap
 * callback records an action code and the row position, then calls showAd. onAdClosed reads those
 * two fields and does the work: 2 opens AddNoteActivity for that note's id, and 3 deletes the note
 * and reloads the list. onResume reloads every note after a short delay.
 */
package com.zenreria.zdzq.activty

import android.content.Context

import com.app.travel.note.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.NoteAdapter
import com.zenreria.zdzq.databinding.ActivityArticleBinding
import com.zenreria.zdzq.entity.NoteEntity

import launcher.ActivityLauncher
import org.litepal.LitePal

import helper.ViewHelper

class NoteActivity : AdActivity<ActivityArticleBinding>() {
    private lateinit var adapter: NoteAdapter
    /**
     * -1 means no row has been chosen yet.
     */
    private var selectedPosition = -1
    /**
     * -1 means no action is pending; 2 is edit and 3 is delete.
     */
    private var pendingAction = -1

    companion object {
        fun start(mContext: Context) {
            ActivityLauncher.start(mContext, NoteActivity::class.java)
        }
    }

    override fun initViews() {
        ViewHelper.setupTopBar(mBinding.topBar, "旅游笔记") {
            finish()
        }

        adapter = NoteAdapter()
        mBinding.rv1.adapter = adapter
        ViewHelper.setupRecyclerView(mBinding.rv1)
        adapter.M { _, _, position ->
            pendingAction = 2
            selectedPosition = position
            showAd()
        }

        adapter.O { _, _, position ->
            pendingAction = 3
            selectedPosition = position
            showAd()
            true
        }
        adapter.I(R.layout.empty_ui)
    }


    override fun onAdClosed() {
        super.onAdClosed()
        // Posting runs the chosen action after the current UI work has finished.
        mBinding.rv1.post {
            if (pendingAction == 2) {
                //编辑
                AddNoteActivity.startWithId(mContext,
                    "笔记",
                    adapter.j()[selectedPosition].id
                )
            } else if (pendingAction == 3) {
                //删除
                adapter.getItem(selectedPosition).delete()
                // The whole table is read again so the list matches the database after the delete.
                val list =
                    LitePal.findAll(NoteEntity::class.java)
                adapter.K(list)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The 500 ms delay also covers returning from the edit screen, so changed notes show up.
        mBinding.rv1.postDelayed({
            val list = LitePal.findAll(
                NoteEntity::class.java
            )
            adapter.K(list)
        }, 500)
    }
}
