/*
 * Shows a two-page screen, one OutDateCourseFragment per page built with index 0 or 1, under a
 * MagicIndicator tab strip. initView first gives the fragments to a TabStatePagerAdapter on the
 * binding's viewPager. It then builds a CommonNavigator whose adapter draws one ScaleTitleView per
 * tabTitles entry plus a dot-shaped line indicator. Tab clicks set the pager's current item, and
 * ViewPagerHelper.bind sends pager scrolling and selection back to the indicator. Title index i
 * selects page i, so tabTitles and the fragment list must stay in the same order and length.
 */
package com.quamemex.fq.other.ui.outdatecourse

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment

import com.quamemex.fq.other.R
import com.quamemex.fq.other.databinding.ActivityOutDateCourseBinding
import com.quamemex.fq.other.ui.outdatecourse.sub.outdatecourse.OutDateCourseFragment
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.adapter.TabStatePagerAdapter
import com.welvoria.ll.git.base_logic.widget.ScaleTitleView
import com.welvoria.ll.git.mvvm.extras.getRColor

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

/**
 * Registered under this path so ARouter can open the screen by
 * RConfig.FtOther.OutDateCourseActivity.
 */
@Route(path = RConfig.FtOther.OutDateCourseActivity)
class OutDateCourseActivity : MActivity<ActivityOutDateCourseBinding>(){

    override val layoutId = R.layout.activity_out_date_course


    /**
     * getTitleView reads these titles by index and getCount uses their size, so the list must have
     * exactly as many entries as there are fragments.
     */
    private val tabTitles = listOf("课程", "题库")//指示器数据

    override fun initView() {
        // Arguments 0 and 1 pair with the first and second entries of tabTitles.
        val fragments: List<Fragment> = listOf(
            OutDateCourseFragment.newInstance(0),
            OutDateCourseFragment.newInstance(1)
        )
        val pagerAdapter = TabStatePagerAdapter(supportFragmentManager, fragments)
        // With two pages, a limit equal to the fragment count keeps both pages retained while the
        // user switches between them.
        with(binding) { viewPager.offscreenPageLimit = fragments.size } // 关联ViewPager
        with(binding) { viewPager.adapter = pagerAdapter }
        with(binding) { // 配置指示器
            // 配置导航
            val navigator = CommonNavigator(this@OutDateCourseActivity)
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = tabTitles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    ScaleTitleView(context).apply {
                        normalColor = getRColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999)
                        selectedColor = getRColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333)
                        textSize = 17f
                        text = tabTitles[index]
                        // A tap only moves the pager; the indicator then follows through the
                        // ViewPagerHelper binding.
                        setOnClickListener { binding.viewPager.currentItem = index }
                    }

                override fun getIndicator(context: Context): IPagerIndicator =
                    LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws lineWidth instead of the title width, so 6dp by 6dp
                        // with a 3dp corner radius gives a round dot.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = UIUtil.dip2px(context, 6.0).toFloat()
                        lineWidth = UIUtil.dip2px(context, 6.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                        // The two interpolators move the dot's two edges at different rates while
                        // the pager scrolls.
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f);
                        setColors(Color.parseColor("#EA425A"));// 指示器颜色
                    }
            }

            // 将navigator与magicIndicator建立关联
            magicIndicator.navigator = navigator
        }

        // Runs after the navigator is set on magicIndicator, so pager events reach a configured
        // indicator.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

}
