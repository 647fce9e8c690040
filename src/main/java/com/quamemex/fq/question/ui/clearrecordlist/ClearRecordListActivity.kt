/*
 * Lists the courses that have clearable records for one record type, which arrives as the "type"
 * route argument. It lets the user open a confirm screen for a course that can be cleared.
 * initView copies type into the view model, wires the click handlers, observes liveResult and then
 * starts the first load. When a refresh returns a non-empty list, the first item's interval
 * updates the shared cleanTimeLimit and the tip is redrawn. A RESULT_OK from the confirm screen
 * triggers another refresh.
 */
package com.quamemex.fq.question.ui.clearrecordlist

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.binaryfork.spanny.Spanny
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityClearRecordListBinding
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.bean.enums.ClearRecordType
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.widget.ImageAlignSpan
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class ClearRecordListActivity : MActivity<ActivityClearRecordListBinding>() {
    override val viewModel by instance<ClearRecordListViewModel>()
    override val layoutId: Int = R.layout.activity_clear_record_list


    /**
     * Filled from the "type" extra and defaulting to 1; it is read in initView, so it must hold
     * its final value by then.
     */
    @JvmField
    @Autowired(name = "type")
    var type = 1

    override fun initView() {
        // Must be set before the loadData call at the end of initView.
        viewModel.type = type
        // Draws the tip with whatever cleanTimeLimit holds now, which is 30 or a value left by an
        // earlier screen, until fresh data arrives.
        setTip()

        binding.tvClearHistory.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                Router.jumpQuestionClearRecordHistoryListActivity(type)
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.apply {
                // Items that cannot be cleared show a toast naming the interval and type instead
                // of navigating.
                if (canClean()) {
                    Router.jumpQuestionClearRecordConfirmActivity(this@ClearRecordListActivity.type, courseId(), this@ClearRecordListActivity) { code, _ ->
                        if (code == Activity.RESULT_OK) {
                            // Reloads as a refresh so both the list and the tip's interval are
                            // recomputed after a clear.
                            viewModel.loadData(true)
                        }
                    }
                } else {
                    toast("${cleanTimeLimit}天内只能清除一次${ClearRecordType.getTypeName(this@ClearRecordListActivity.type)}记录")
                }

            }
        }

        binding.rv.adapter = mAdapter


        observe(viewModel.liveResult) { list ->
            if (viewModel.isRefresh) {
                // Only the first item's interval is used; for example, a first item with interval
                // 7 makes the tip read 7.
                if (!list.isNullOrEmpty()) {
                    cleanTimeLimit = list.first().cleanInterval()
                    setTip()
                }
            }
            mAdapter.addDatas(list, viewModel.isRefresh)
        }

        viewModel.loadData(true)
    }

    private fun setTip() {
        binding.tvTip.text = Spanny().apply {
            append(" ", ImageAlignSpan(this@ClearRecordListActivity, com.welvoria.ll.git.base_logic.R.mipmap.ic_info_notice, -(2f)))
            append("${cleanTimeLimit}天内只能清除一次${ClearRecordType.getTypeName(type)}记录，清空后无法恢复，请谨慎操作")
        }
    }

    private val mAdapter by lazy { ClearRecordListAdapter() }

    /**
     * Extends the parent container without cached copies and adds the module that supplies the
     * view model.
     */
    override val di: LazyDI by DI.lazy {
        extend(parentDI, copy = Copy.NonCached)
        import(ClearRecordListDIModule)
    }

    private val parentDI by closestDI()

    companion object {
        // Held in the companion, so the value survives across activity instances and is shared by
        // both record types.
        var cleanTimeLimit = 30
    }


}
