/*
 * Loads the home Tiku list, then fetches in one batch any lecturer details missing from the shared
 * teacherInfoMap. It attaches those details to each item, sets the load state, and finally
 * publishes the list.
 */
package com.quamemex.fq.other.hometikutest

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.other.find.FindViewModel
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean
import com.welvoria.ll.git.base_logic.bean.home.TikuListBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.list2Str
import com.welvoria.ll.git.base_logic.ext.splitArr
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class HomeTikuTestViewModel(val repo: HomeTikuTestRepository) : MViewModel() {
    /**
     * Only a non-null list is posted, from the coroutine.
     */
    val liveResult = MutableLiveData<List<TikuListBean>>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()) {
            val list = repo.api.getHomeTikuList().process()

            // 获取讲师信息
            val needRequestTeacher = hashSetOf<String>()
            // The set makes an id that several items share requested once.
            list?.forEach { tikuListBean ->
                tikuListBean.lecturerId?.splitArr()?.forEach {
                    if (!FindViewModel.teacherInfoMap.containsKey(it)) {
                        needRequestTeacher.add(it)
                    }
                }
            }
            if (needRequestTeacher.isNotEmpty()) {
                val teacherIds = needRequestTeacher.toList().list2Str()
                // If this returns null, nothing is cached, and items below get only lecturers
                // already known.
                tryTask {
                    repo.api.getTeacherInfo(teacherIds).process()
                }?.forEach {
                    // The key is userId as a string, to match the split lecturerId values looked
                    // up below.
                    FindViewModel.teacherInfoMap[it.userId.toString()] = it
                }
            }

            list?.forEach { tikuListBean ->
                tikuListBean.lecturerId?.splitArr()?.apply ids@{
                    // Unknown ids are skipped, so teachers can be shorter than the id list. Items
                    // with no ids keep their existing teachers value.
                    if (isNotEmpty()) {
                        tikuListBean.teachers = ArrayList<TeacherIntroduceBean>().apply {
                            this@ids.forEach { lecturerId ->
                                if (FindViewModel.teacherInfoMap.containsKey(lecturerId)) {
                                    this@apply.add(FindViewModel.teacherInfoMap[lecturerId]!!)
                                }
                            }
                        }
                    }
                }
            }

            setLoadState(if (list.isEmpty()) STATE_EMPTY else STATE_CONTENT, true, refresh)
            list?.apply {
                liveResult.postValue(this)
            }
        }
    }
}
