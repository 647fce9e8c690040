/*
 * Hosts the headline screen: a tab strip of news categories above a view pager with one list page
 * per category. The view model publishes the category list. Each emission makes initParentTab
 * build the pager first, then the navigator, and bind the two so swipes and tab taps stay in sync.
 * Tabs and pages come from the same list, so tab index i always opens page i. The back icon closes
 * the hosting activity and the search icon opens search through ARouterUtils.
 */
package com.quamemex.fq.main.ui.headline.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quamemex.fq.main.adapter.ViewPagerFragmentAdapter
import com.quamemex.fq.main.base.BaseBindingLoadingViewModelFragment
import com.quamemex.fq.main.bean.NewsCategory
import com.quamemex.fq.main.databinding.FragmentHeadlineBinding
import com.quamemex.fq.main.ui.headline.viewmodel.HeadLineViewModle
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.widget.SizeTitleView
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.ext.fixBugs
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HeadlineFragment : BaseBindingLoadingViewModelFragment<HeadLineViewModle, FragmentHeadlineBinding>() {

   companion object {
       /**
        * The arguments bundle is empty; the screen needs no input.
        */
       fun newInstance(): HeadlineFragment {
           val args = Bundle()
           val fragment = HeadlineFragment()
           fragment.arguments = args
           return fragment
       }
   }

    override fun createViewModel(): HeadLineViewModle {
        return ViewModelProvider(this).get(HeadLineViewModle::class.java)
    }

    override fun getContentLayoutId(): Int {
       return com.quamemex.fq.main.R.layout.fragment_headline
    }

   override fun obserData() {
       super.obserData()
       // Every emission rebuilds both the pager and the tab strip from the new list.
       viewModel.categorys.observe(this, Observer {
           initParentTab(it)
       })
   }
    override fun initListener() {
        super.initListener()
        mbinding.leftIconClick.setOnClickListener {
            // This closes the whole activity, not just this fragment.
            requireActivity().finish()
        }
        mbinding.search.setOnClickListener {
            ARouterUtils.gotoSearchActivity()
        }
    }
 

    /**
     * 设置一级tab
     */

    private fun initParentTab(titles:List<NewsCategory>) {
        // The pager adapter is set first, so the pager already has its pages when ViewPagerHelper
        // binds it.
        initViewPager(titles)
        val navigator = CommonNavigator(activity)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from the same list that built the pager's fragments, so both
                // always have the same length.
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Normal and selected colours come from base_logic resources, with 16f text size
                // and the category title as text.
                val titleView = SizeTitleView(context, false)
                titleView.normalColor = this@HeadlineFragment.resources.getColor(R.color.text_color_666666)
                titleView.selectedColor = this@HeadlineFragment.resources.getColor(R.color.text_color_333333)
                titleView.textSize=16f
                titleView.text = titles[index].title
                // Tapping tab index switches the pager to the page at that same index.
                titleView.setOnClickListener { mbinding.viewpager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth: 14dp wide, 3dp high, with
                // 1.5dp corner radius, each converted to pixels by dip2px.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 14.0).toFloat()
                linePagerIndicator.roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
                // The line's start moves with acceleration and its end with deceleration (factor
                // 2.0) as it moves between tabs.
                linePagerIndicator.startInterpolator = AccelerateInterpolator()
                linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                linePagerIndicator.setColors(Color.parseColor("#EA425A"))
                return linePagerIndicator
            }
        }
        mbinding.categoryLevel1.navigator = navigator
        // Binding passes the pager's scroll and selection events to the tab strip, so the
        // indicator follows swipes.
        ViewPagerHelper.bind(mbinding.categoryLevel1, mbinding.viewpager)
        navigator.fixBugs()
    }

    private fun initViewPager(titles: List<NewsCategory>) {
        val fragments = ArrayList<Fragment>()
       for(category in titles){
           fragments.add(HeadLinelistFragment.newInstance(category))
       }
        // childFragmentManager makes the list pages children of this fragment, so they share its
        // lifecycle.
        val pagerAdapter = ViewPagerFragmentAdapter(childFragmentManager, fragments)
         // Up to three pages on each side of the current one are kept alive, so nearby categories
         // don't reload when revisited.
         mbinding.viewpager.offscreenPageLimit = 3
         mbinding.viewpager.adapter = pagerAdapter
    }
}
