/*
 * Loads a course's notes page by page and saves or deletes single notes through the repository's
 * api. loadData builds each request from courseId and the page counter, posts non-empty results to
 * liveResult and reports the load state. The save and delete methods report their outcome through
 * a toast and a Boolean callback. courseId and courseName are sent as text, so they should be set
 * before any call.
 */
package com.quamemex.fq.question.ui.notelist

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.question.CourseNote
import com.welvoria.ll.git.base_logic.bean.question.UserNote
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class NoteListViewModel(val repo: NoteListRepository) : MViewModel() {
    val liveResult = MutableLiveData<List<UserNote>>()

    var courseId: String? = null
    var courseName: String? = null

    /**
     * Next page to request when loading more; it is set again after each load.
     */
    private var page = 1

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)

        launch(
            exceptionProcess()
        ) {
            // A refresh always restarts at page 1, whatever page holds.
            val requestPage = if (refresh) 1 else page
            val request = repo.api.getCourseNote(hashMapOf(
                "courseId" to courseId.toString(),
                "type" to "2",
                "page" to requestPage.toString(),
                "size" to "20"
            ))

            val data = request.process<CourseNote>()?.results
            // For example, a refresh loads page 1 and sets page to 2, so the next load-more asks
            // for page 2. This happens even when the page came back empty.
            this@NoteListViewModel.page = requestPage + 1
            // A page with fewer than 20 notes (the size sent) marks the end, and null counts as 0.
            // A full page of exactly 20 still allows another load.
            val isEnd = (data?.size ?: 0) < 20
            val empty = data.isEmpty()

            // 259: empty state, 260: loaded state
            setLoadState(
                if (empty) STATE_EMPTY else STATE_CONTENT,
                isEnd, refresh
            )
            // An empty result posts nothing, so observers keep the list they last received.
            if (!empty) {
                liveResult.postValue(data)
            }
        }
    }

    fun saveSelfNoteCategory(note: UserNote?, noteContent: String, call: (Boolean) -> Unit) {
        launch(exceptionProcess(otherHandle = {
            toast("保存笔记失败")
            call(false)
        })) {
            val request = repo.api.saveSelfNoteCategory(
                map = hashMapOf(
                    "courseId" to courseId.toString(),
                    "courseName" to courseName.toString(),
                    "chapterId" to note?.chapterId.toString(),
                    "chapterName" to note?.chapterName.toString(),
                    "coursewareId" to note?.coursewareId.toString(),
                    "noteContent" to noteContent,
                    "title" to note?.title.toString(),
                    "openState" to "1",
                    "id" to note?.id.toString(),
                    "type" to "2",
                    "deviceType" to "1",
                )
            )
            // The success toast and call(true) run only if process() returns without throwing.
            request.process()
            toast("保存笔记成功")
            call(true)
        }
    }

    /**
     * Uses the same toast and callback reporting as saveSelfNoteCategory, but sends only the note
     * id.
     */
    fun deleteNoteCustom(id: String, call: (Boolean) -> Unit) {
        launch(exceptionProcess(otherHandle = {
            toast("删除笔记失败")
            call(false)
        })) {
            val request = repo.api.deleteNoteCustom(
                map = hashMapOf("id" to id)
            )
            request.process()
            toast("删除笔记成功")
            call(true)
        }
    }
}
