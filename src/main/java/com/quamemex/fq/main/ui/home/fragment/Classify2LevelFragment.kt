/*
 * Builds one paged list for each entry held by the hosting Classify2LevelActivity and links the
 * pager to a Classify2LevelTabLayout, so tab i and page i come from the same entry. All setup
 * happens in initView. Every HomeContract.IHomeView callback has an empty body, and nothing here
 * sends a request through the presenter, so any results that reach this fragment are ignored.
 */
package com.quamemex.fq.main.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.quamemex.fq.main.Contract.HomeContract
import com.quamemex.fq.main.R
import com.quamemex.fq.main.adapter.ViewPagerFragmentAdapter
import com.quamemex.fq.main.base.BasePresenterFragment
import com.quamemex.fq.main.bean.ActivityBean
import com.quamemex.fq.main.bean.CourseInfoBean
import com.quamemex.fq.main.bean.HomeCourseBean
import com.quamemex.fq.main.bean.HomeNewCouseData
import com.quamemex.fq.main.bean.InformationBean
import com.quamemex.fq.main.bean.IntentClassify2LevelActivity
import com.quamemex.fq.main.bean.SystemBean
import com.quamemex.fq.main.bean.VisitorBean
import com.quamemex.fq.main.presenter.HomePresenter
import com.quamemex.fq.main.ui.home.activity.Classify2LevelActivity
import com.quamemex.fq.main.widget.Classify2LevelTabLayout
import com.quamemex.fq.main.widget.TitleView
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean
import com.welvoria.ll.git.base_logic.bean.home.HomeBannerBean

class Classify2LevelFragment :BasePresenterFragment<HomePresenter,HomeContract.IHomeView>(),HomeContract.IHomeView {
    private lateinit var list:ArrayList<IntentClassify2LevelActivity>
    private lateinit var tabLayout: Classify2LevelTabLayout

    override fun getLayoutId() = R.layout.fragment_classify2level_group
    override fun isLazyLoading()=false
    override fun initView(view: View) {
        // Casting the host means this fragment can only sit in Classify2LevelActivity; any other
        // host throws ClassCastException.
        list = (activity as Classify2LevelActivity).list

        tabLayout = view.findViewById(R.id.classify2TabLayout)
        val viewPager:ViewPager = view.findViewById(R.id.viewPager)
        val fragments = ArrayList<Fragment>()
        list.forEach {
            // Entries without a categoryId, such as the header entry that Classify1LevelFragment
            // puts at index 0, get a page with an empty id, so pages and tabs keep the same count
            // and order.
            if (it.categoryId.isNullOrEmpty()){
                fragments.add(Classify2LevelListFragment.crateInstance("",false))
            }else{
                // The check above ensures categoryId is non-empty here, so the assertion cannot
                // fail.
                fragments.add(Classify2LevelListFragment.crateInstance(it.categoryId!!,false))
            }
         }
        val pagerFragmentAdapter = ViewPagerFragmentAdapter(childFragmentManager, fragments)
        // A limit equal to the page count keeps every page created and retained; with 6 entries,
        // all 6 pages exist whichever tab is selected.
        viewPager.offscreenPageLimit = list.size
        viewPager.adapter = pagerFragmentAdapter
        // The same list is passed so the tab layout builds its tabs from the entries the pages
        // were made from.
        tabLayout.setViewPager(viewPager,list)
    }

    override fun getBundle(bundle: Bundle?) {

    }

    override fun getTitle(): TitleView? {
        return null
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun findView(view: View?) {

    }

    override fun createPresenter() = HomePresenter()

    /**
     * This callback and all those after it are empty, so data delivered to them is dropped.
     */
    override fun getDataFailAndFinishRefresh() {

    }

    override fun getHomeBannerSuccess(data: MutableList<HomeBannerBean>?) {

    }

    override fun getMessageSuccess(data: InformationBean?) {

    }

    override fun getHomeActivitySuccess(activityBean: ActivityBean?) {

    }

    override fun getHomeNewCourseSuccess(data: HomeNewCouseData?) {
    }

    override fun loadComplete() {

    }

    override fun showCourseInfoSuccess(data: CourseInfoBean?) {

    }

    override fun showTeacherInfoSuccess(data: MutableList<TeacherIntroduceBean>?) {

    }

    override fun showHomeSystemMessageSuccess(data: SystemBean?) {

    }

    override fun getOpenCoursesSuccess(data: List<HomeCourseBean>?) {

    }

    override fun saveVisiorSuccess(visitorBean: VisitorBean?) {

    }

    override fun saveVisiorFailed(failedMessage: String?) {

    }

    override fun openOpenCourseSuccess(data: String?) {

    }

    override fun getHomRecommedNewCourseSuccess(data: HomeNewCouseData?) {

    }
}
