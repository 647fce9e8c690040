/*
 * Shows live courses in a list, backed by a view model that comes from a child DI container built
 * from moreLiveCourseDIModule. initView wires up the adapter, observes liveResult and starts a
 * refresh load, and each list that arrives goes to setData.
 */
package com.quamemex.fq.main.ui.home.activity.morelivecourse

import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.ActivityMoreLiveCourseBinding
import com.quamemex.fq.main.ui.home.adapter.HomeLiveCourseAdapter
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.bean.app.LiveCouse
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.Copy
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.FtMain.MoreLiveCourseActivity)
class MoreLiveCourseActivity : MActivity<ActivityMoreLiveCourseBinding>() {

    override val di: LazyDI by subDI(closestDI(), copy = Copy.NonCached) {
        import(moreLiveCourseDIModule)
    }

    override val viewModel: MoreLiveCourseViewModel by instance()

    override val layoutId: Int = R.layout.activity_more_live_course


    private lateinit var adapter: HomeLiveCourseAdapter

    override fun initView() {
        // The adapter's callback asks the view model for the same refresh load that initView
        // starts.
        adapter = HomeLiveCourseAdapter(ArrayList()) {
            this.viewModel.loadData(true)
        }
        binding.rv.adapter = adapter
        observe(viewModel.liveResult, ::setData)
        viewModel.loadData(true)
    }

    /**
     * The list is cast to ArrayList for addDatas, which also receives the view model's isRefresh
     * flag.
     */
    fun setData(data: List<LiveCouse>) = adapter.addDatas(data as ArrayList<LiveCouse>, viewModel.isRefresh)

}
