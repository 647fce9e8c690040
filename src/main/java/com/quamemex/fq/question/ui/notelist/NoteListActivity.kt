package com.quamemex.fq.question.ui.notelist

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig
import com.lxj.xpopup.XPopup
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityNoteListBinding
import com.quamemex.fq.question.pop.NotePop
import com.quamemex.fq.question.ui.notelist.adapter.NoteListAdapter
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.mvvm.extras.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance

/**
 * 我的笔记: the question notes of a course ("courseId", "courseName"), newest first, 20 a page;
 * each can be edited in a [NotePop] or deleted.
 */
@Route(path = RConfig.FtQuestion.NoteListActivity)
class NoteListActivity : MActivity<ActivityNoteListBinding>() {

    override val di by subDI(closestDI()) { import(NoteListDIModule) }
    override val layoutId: Int = R.layout.activity_note_list
    override val viewModel: NoteListViewModel by instance()

    private val adapter = NoteListAdapter()

    override fun initView() {
        viewModel.courseId = intent.getStringExtra("courseId")
        viewModel.courseName = intent.getStringExtra("courseName")
        binding.root.findViewById<TextView>(R.id.tv_list_title).setText(R.string.question_note_list)
        binding.root.findViewById<RecyclerView>(R.id.rv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // Clicks on a row's edit and delete buttons; a position with no item is ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            val note = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tvEdit -> {
                    // pop is read inside its own callback, so it is declared before it is built.
                    var pop: NotePop? = null
                    pop = NotePop(this, note.noteContent) { submit ->
                        if (submit) viewModel.saveSelfNoteCategory(note, pop!!.noteContent) { if (it) viewModel.loadData(true) }
                    }
                    XPopup.Builder(this).asCustom(pop).show()
                }
                // Deletes at once by the note's id as a string, with no confirmation; the list
                // reloads only on success.
                R.id.tvDelete -> viewModel.deleteNoteCustom(note.id.toString()) { if (it) viewModel.loadData(true) }
            }
        }
        // Observed before the first load so its page is not missed.
        observe(viewModel.liveResult) { adapter.addDatas(it, viewModel.isRefresh) }
        viewModel.loadData(true)
    }
}
