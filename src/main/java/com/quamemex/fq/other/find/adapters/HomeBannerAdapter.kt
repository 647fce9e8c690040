/*
 * Renders one banner carousel row in a vlayout list from bannerData and handles banner taps.
 * convert fills the Banner with each bean's image and sets itself as the click listener. It then
 * starts auto-play. OnBannerClick looks up the tapped position in bannerData as it stands at tap
 * time, so positions match the banner only while that list is the one that was bound.
 */
package com.quamemex.fq.other.find.adapters

import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.WebViewBean
import com.quamemex.fq.main.helper.HomePageImageHelper
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.GeTuiEventManager
import com.quamemex.fq.main.utils.RouterMap
import com.welvoria.ll.git.base_logic.bean.home.HomeBannerBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.utils.DisplayUtil
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

/**
 * Described: 首页-滚动条
 */
class HomeBannerAdapter(private val owner: LifecycleOwner, var bannerData: List<HomeBannerBean>? = null) :
    BaseDelegateAdapter<Any>(SingleLayoutHelper(), R.layout.layout_home_banner, 1), OnBannerListener<String> {
    /**
     * Nothing is configured or started when bannerData is null or empty, so the banner view stays
     * as the layout left it.
     */
    override fun convert(holder: BaseViewHolder, item: Any?, position: Int) {
        holder.getView<Banner<String, HomePageImageHelper>>(R.id.banner).apply {
            if (!bannerData.isEmpty()) {
                val data = arrayListOf<String>()
                bannerData?.forEach {
                    // A null img becomes an empty string, so the image list keeps one entry per
                    // bean and index i matches bannerData[i].
                    data.add(it.img.orEmpty())
                }
                // Ties the carousel's auto-play to the owner's lifecycle.
                addBannerLifecycleObserver(owner)
                setAdapter(HomePageImageHelper(data))
                setIndicator(CircleIndicator(holder.itemView.context))
                setIndicatorSpace(DisplayUtil.px2dp(30f))
                val indicatorWidth = 15
                setIndicatorWidth(indicatorWidth,indicatorWidth)
                setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                setOnBannerListener(this@HomeBannerAdapter)
                start()
            }
        }
    }

    override fun OnBannerClick(data: String?, position: Int) {

        // Ignores the tap when there is no data or the position is out of range, e.g. position 3
        // on a three-item list.
        if (bannerData == null || bannerData?.size!! <= position) return
        val bean = bannerData!![position]
        // Types 3 and 4 open an in-app route only when the URL contains "hj", and other URLs are
        // dropped. Type 2 opens a web page. Any other type does nothing.
        if (bean.type == 3 || bean.type == 4) {
            if (bean.url.contains("hj")) {
                RouterMap.goToRouterActivity(bean.url)
                GeTuiEventManager.gsManagerEnentAttribute("发现-banner-","标题",bean.name)
            }
        }
        else if (bean.type == 2) {
            // The bean's name is used as the web page title.
            val webViewBean = WebViewBean()
            webViewBean.url = bean.url
            webViewBean.title = bean.name
            ARouterUtils.gotoWebViewActivity(webViewBean)
        }
    }
}
