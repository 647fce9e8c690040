/*
 * Shows each goods category as a clickable cell and acts as its own click listener. A click on
 * "头条" or "全部" opens a fixed screen; any other name builds a list from allData, sorted by sort
 * ascending, with the clicked name marked selected, and passes it to the second-level classify
 * screen. allData must be assigned before such a click, since it is lateinit.
 */
package com.quamemex.fq.main.ui.home.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.GoodsCategories
import com.quamemex.fq.main.bean.IntentClassify2LevelActivity
import com.quamemex.fq.main.databinding.HomeItemGoodsCategoriesBinding
import com.quamemex.fq.main.listener.OnAdapterItemClickListener
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.GeTuiEventManager
import java.util.ArrayList

class HomeGoodsCategoriesAdapter(list: List<GoodsCategories>) : BaseQuickAdapter<GoodsCategories, BaseViewHolder>(
    R.layout.home_item_goods_categories, list as MutableList<GoodsCategories>
), OnAdapterItemClickListener<GoodsCategories> {

    /**
     * Full category list for the second-level screen; it is replaced by its sorted copy on each
     * click, and a null entry would throw in the comparator and the loop.
     */
    lateinit var allData: List<GoodsCategories?>

    override fun convert(helper: BaseViewHolder?, item: GoodsCategories?) {
        var viewBinding = DataBindingUtil.bind<HomeItemGoodsCategoriesBinding>(helper!!.itemView)
        viewBinding?.item = item
        viewBinding?.clickListener = this
    }

    override fun onItemClick(view: View, t: GoodsCategories) {
        // Records the click with the category name before any navigation.
        GeTuiEventManager.gsManagerEnentAttribute(
            "发现-分类按钮",
            "分类名称", t!!.categoryName
        )
        if (t.categoryName.equals("头条")) {
            ARouterUtils.gotoHeadLineActivity()
            return
        }
        if (t!!.categoryName == "全部") {
            ARouterUtils.gotoClassify1LevelActivity()
        } else {
            val intentClassifyData: ArrayList<IntentClassify2LevelActivity> = ArrayList()
            allData =
                allData.sortedWith(object : Comparator<GoodsCategories?> {
                    override fun compare(a: GoodsCategories?, b: GoodsCategories?): Int =
                        a!!.sort.compareTo(b!!.sort)
                })
            for (category in allData) {
                var item = IntentClassify2LevelActivity()
                item!!.categoryId = category!!.categoryId
                item!!.title = category!!.categoryName
                // Names are matched by value, so every category sharing the clicked name is marked
                // selected.
                if (category.categoryName == t.categoryName) {
                    item!!.isSelected = true
                }
                if (category!!.categoryName == "热销") {
                    item!!.title = "热销"
                }
                intentClassifyData.add(item)
            }
            ARouterUtils.gotoClassify2LevelActivity(intentClassifyData)
        }
    }
}
