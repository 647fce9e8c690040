/*
 * Shows a centered popup that lists course update logs and, on confirm, closes itself and passes
 * the highest update version to the caller. The logs fill the adapter once in onCreate. The width
 * comes from PopUtils and the height is capped by a fixed dimension resource.
 */
package com.welvoria.ll.git.base_logic.pop

import android.content.Context
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog
import com.welvoria.ll.git.base_logic.databinding.PopCourseUpdateBinding
import com.welvoria.ll.git.base_logic.pop.adapter.CourseUpdateAdapter
import com.welvoria.ll.git.base_logic.pop.base.CenterPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.getRDimenPx

class CourseUpdatePop(
    context: Context,
    val logs:List<CourseUpdateLog>? = null,
    val call: (Int) -> Unit = {}) : CenterPopView<PopCourseUpdateBinding>(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_course_update
    }

    override fun onCreate() {
        binding.rv.adapter = CourseUpdateAdapter().apply {
            setNewData(logs)
        }
        binding.tvConfirm.setOnClickListener {
            // Returns early when ClickUtils flags a fast click, before any dismiss or callback
            // runs.
            if (ClickUtils.isFastClick())return@setOnClickListener
            // highest update version among the logs, never below 0
            val version = logs?.map { it.updateVersion ?: 0 }?.fold(0) { acc, v -> maxOf(acc, v) }?:0
            dismiss()
            call(version)
        }
    }

    override fun getMaxWidth(): Int {
        return PopUtils.getMaxWidth(context)
    }

    override fun getMaxHeight(): Int {
        return getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_490)
    }
}
