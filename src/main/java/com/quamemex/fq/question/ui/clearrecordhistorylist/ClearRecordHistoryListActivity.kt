/*
 * Screen that lists clear-record history entries. It builds its own DI container on top of the
 * closest parent container and takes its ViewModel from it. The routed type is handed to the
 * ViewModel before the first load. Results from both the tiku and the learn streams fill the same
 * adapter. Tapping a row opens the details route with the type and that row's id, course id and
 * clear time.
 */
package com.quamemex.fq.question.ui.clearrecordhistorylist

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityClearRecordHistoryListBinding
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.mvvm.extras.observe

import com.welvoria.ll.git.base_logic.config.RConfig
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

@Route(path = RConfig.FtQuestion.ClearRecordHistoryListActivity)
class ClearRecordHistoryListActivity(
) : MActivity<ActivityClearRecordHistoryListBinding>() {

    private val parentDI by closestDI()

    override val di: LazyDI by DI.lazy {
        // Copy.NonCached copies the parent's non-cached bindings into this container before the
        // module's own bindings are added. The viewModel below resolves from this combined
        // container.
        extend(parentDI, copy = Copy.NonCached)
        import(ClearRecordHistoryListDIModule)
    }

    override val viewModel: ClearRecordHistoryListViewModel by instance()

    override val layoutId: Int = R.layout.activity_clear_record_history_list

    /**
     * Defaults to 1 when the launching intent carries no type extra. The same value goes to the
     * ViewModel and to the details route.
     */
    @Autowired
    @JvmField
    var type: Int = 1

    private val mAdapter by lazy { ClearRecordHistoryListAdapter() }

    override fun initView() {
        mAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            mAdapter.getItem(i)?.let { item ->
                Router.jumpQuestionClearRecordHistoryDetailsActivity(
                    type, item.id(), item.courseId(), item.clearTime()
                )
            }
        }
        binding.rv.adapter = mAdapter
        // Both streams pass the ViewModel's current isRefresh flag with each batch.
        observe(viewModel.liveResultTiku) {
            mAdapter.addDatas(it, viewModel.isRefresh)
        }
        observe(viewModel.liveResultLearn) {
            mAdapter.addDatas(it, viewModel.isRefresh)
        }
        // Set before loadData(true), so the first load already sees the routed value.
        viewModel.type = type
        viewModel.loadData(true)
    }
}
