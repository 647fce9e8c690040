/*
 * Shows a course's chapters as tabs over a view pager, with one FindBottomFragment per chapter in
 * the view model's result. initView checks the routed courseId, registers a login listener and
 * observes liveResult, then passes courseId to the view model and starts loading, so the observer
 * is in place before any data arrives. When user info is fetched after login, the listener asks
 * for a forced refresh, and onDestroy unregisters it.
 */
package com.quamemex.fq.question.ui.findbottomtest

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityFindBottomTestBinding
import com.quamemex.fq.question.ui.findbottomtest.findbottom.FindBottomFragment
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.adapter.TabPagerAdapter
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.listener.LoginGetUserListener
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.FtQuestion.FindBottomTestActivity)
class FindBottomTestActivity : MActivity<ActivityFindBottomTestBinding>() {
    /**
     * Read in initView, which closes the screen when this is null.
     */
    @Autowired(name = "courseId")
    @JvmField
    var courseId: String? = null

    /**
     * Selected again on every result, but this class only reads it, so it stays 0 and each rebuild
     * selects the first tab.
     */
    private var viewpagerIndex = 0

    private val loginGetUserListener = object : LoginGetUserListener {
        override fun getUserInfoSuc() {
            viewModel.refreshData(true)
        }
    }

    /**
     * This child DI container imports FindBottomTestDIModule, and viewModel below is resolved from
     * it.
     */
    override val di: LazyDI by subDI(closestDI()) {
        import(FindBottomTestDIModule)
    }

    override val viewModel: FindBottomTestViewModel by instance<FindBottomTestViewModel>()

    override val layoutId: Int = R.layout.activity_find_bottom_test

    override fun isTransStatusBar(): Boolean {
        return true
    }

    override fun initView() {
        // With no courseId the user sees a toast and the activity finishes before the listener is
        // registered or any data is requested.
        if (courseId==null) {
            toast("参数传递出错")
            finish()
            return
        }

        // Refreshes the data after a login that fetches user info. The listener is added to a
        // shared list here and removed from it in onDestroy.
        MApp.loginGetUserListeners.add(loginGetUserListener)

        // Each emission builds a new adapter, so a refresh replaces all tabs, and a chapter with a
        // null name gets the fallback title.
        observe(viewModel.liveResult) { findBottomList ->
            val findBottomFragments = ArrayList<Fragment>()
            val findBottomTitles = ArrayList<String>()
            findBottomList.forEach { findBottom ->
                findBottomTitles.add(findBottom.chapterName.nullSafe("未知"))
                findBottomFragments.add(FindBottomFragment.newInstance(findBottom))
            }

            val adapter = TabPagerAdapter(supportFragmentManager, findBottomFragments, findBottomTitles)
            binding.vpChapter.adapter = adapter
            // The offscreen limit equals the page count, so every chapter fragment is kept alive
            // instead of being recreated when the user swipes away and back.
            binding.vpChapter.offscreenPageLimit = findBottomFragments.size
            binding.stl.setViewPager(binding.vpChapter)
            binding.stl.currentTab = viewpagerIndex
            binding.stl.onPageSelected(viewpagerIndex)
        }

        // courseId is set on the view model before loadData(true) runs.
        viewModel.courseId = courseId
        viewModel.loadData(true)
    }

    override fun onDestroy() {
        // Removal keeps the shared listener list from holding this destroyed activity and
        // triggering refreshes for it.
        MApp.loginGetUserListeners.remove(loginGetUserListener)
        super.onDestroy()
    }

}
