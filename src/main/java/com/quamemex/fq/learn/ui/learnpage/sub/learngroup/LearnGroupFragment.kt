/*
 * Hosts four tabbed pages (all, live, video and audio) in a view pager with a tab indicator, and
 * splits one shared record list into per-type lists. initView first builds the pages in a fixed
 * order, then binds the pager and the indicator, then starts observing
 * LearnPageFragment.recordsLiveData. Each emission is sorted by courseType and published to the
 * three companion LiveData objects. Those objects are static, so every instance of this fragment
 * writes to the same three holders.
 */
package com.quamemex.fq.learn.ui.learnpage.sub.learngroup

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.learn.ui.learnpage.LearnPageFragment
import com.quamemex.fq.learn.ui.learnpage.sub.learngroup.sub.LearnGroupSubFragment
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.FragmentLearnGroupBinding
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.adapter.TabStatePagerAdapter
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean
import com.welvoria.ll.git.base_logic.widget.ScaleTitleView
import com.welvoria.ll.git.mvvm.extras.getRColor
import com.welvoria.ll.git.mvvm.extras.observe
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.quamemex.fq.learn.bean.enums.LearnGroupIndex

/**
 * Description：学习小组
 */
class LearnGroupFragment: MFragment<FragmentLearnGroupBinding>() {
    override val layoutId: Int = R.layout.fragment_learn_group
    /**
     * getCount reads the size of this list, so the titles must stay in the same order and count as
     * the pages built in initView.
     */
    private val tabTitles = listOf("全部", "直播", "视频", "音频")

    companion object {
        // These live in the companion object, so they outlive any single fragment instance and
        // keep the last posted lists.
        val liveRecord = MutableLiveData<List<LearnListBean>>()
        val videoRecord = MutableLiveData<List<LearnListBean>>()
        val audioRecord = MutableLiveData<List<LearnListBean>>()

        @JvmStatic
        fun newInstance() = LearnGroupFragment()
    }

    override fun initView() {
        // ArrayList.add(index, element) throws if index is greater than the current size. These
        // inserts only succeed when each constant, taken in this order, is no larger than the
        // number of pages already added. The final position decides which tab title each page
        // lines up with.
        val fragments = ArrayList<Fragment>(4).apply {
            add(LearnGroupIndex.ALL, LearnGroupSubFragment.newInstance(LearnGroupIndex.ALL))
            add(LearnGroupIndex.LIVE, LearnGroupSubFragment.newInstance(LearnGroupIndex.LIVE))
            add(LearnGroupIndex.VIDEO, LearnGroupSubFragment.newInstance(LearnGroupIndex.VIDEO))
            add(LearnGroupIndex.AUDIO, LearnGroupSubFragment.newInstance(LearnGroupIndex.AUDIO))
        }
        initViewPager(fragments)
        observe(LearnPageFragment.recordsLiveData, ::setUIByRecordsData)
    }

    override fun lazyLoad() {

    }

    private fun initViewPager(fragments: ArrayList<Fragment>) {
        val adapter = TabStatePagerAdapter(childFragmentManager, fragments)
        // With the limit equal to the page count (4), every page stays attached instead of being
        // rebuilt on swipe.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = adapter

        val magicIndicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTitleView(context)
                simplePagerTitleView.setNormalColor(simplePagerTitleView.getRColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999))
                simplePagerTitleView.setSelectedColor(simplePagerTitleView.getRColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333))
                simplePagerTitleView.textSize = 17f
                simplePagerTitleView.text = tabTitles[index]
                // A tap selects the matching page, while ViewPagerHelper.bind below keeps the
                // indicator following swipes.
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws lineWidth instead of the title width, so 6dp by 6dp with a
                // 3dp radius gives a round dot.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#EA425A"))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    /**
     * A null list still posts three empty lists, and any courseType other than 1, 2 or 3 is
     * dropped. For example, types [1, 3, 3, 5] give one video record, two live records, no audio
     * records, and the 5 is discarded. postValue hands the values to the main thread later, so
     * rapid repeated calls may deliver only the latest lists.
     */
    private fun setUIByRecordsData(records: List<LearnListBean>?) {
        val liveData = ArrayList<LearnListBean>()
        val videoData = ArrayList<LearnListBean>()
        val audioData = ArrayList<LearnListBean>()
        records?.forEach {
            when (it.courseType) {
                1 -> {
                    videoData.add(it)
                }
                2 -> {
                    audioData.add(it)
                }
                3 -> {
                    liveData.add(it)
                }
            }
        }
        liveRecord.postValue(liveData)
        videoRecord.postValue(videoData)
        audioRecord.postValue(audioData)
    }
}
