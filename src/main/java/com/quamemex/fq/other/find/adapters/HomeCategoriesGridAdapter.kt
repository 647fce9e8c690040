/*
 * Builds the home category list and renders it as a grid of five cells per row.
 * parseGoodsCategories flattens each group's items into two lists: one for the home grid, and one
 * with every item. convert binds each cell's icon and name. A tap opens the headline screen, the
 * level-1 classify screen, or the level-2 classify screen. The level-2 screen gets a list built
 * from allCategories with the tapped name marked as selected, so that list is empty until
 * allCategories is assigned.
 */
package com.quamemex.fq.other.find.adapters

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.IntentClassify2LevelActivity
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.GeTuiEventManager
import com.welvoria.git.imgload.glide.display
import com.welvoria.ll.git.base_logic.bean.home.GoodsCategoriesKt
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

/**
 * Described:首页分类
 */
class HomeCategoriesGridAdapter : BaseDelegateAdapter<GoodsCategoriesKt>(
    GridLayoutHelper(5).apply {
        /**
         * With auto-expand off, a short last row keeps five-column cell widths.
         */
        setAutoExpand(false)
    }, R.layout.item_home_categories_grid
) {

    companion object {
        /**
         * Returns a pair of lists: the home list first, then the full list. The home list is
         * sorted by sort_2 and cut to 7 items. "热销" is then inserted at index 0 and "头条" at index
         * 1, and "全部" is appended only if the cut happened. For example, 10 shown items give 7 + 3
         * = 10 cells, and 5 give 5 + 2 = 7 cells. An empty home list gets none of these extras,
         * and the full list then gets no "热销" either.
         */
        fun parseGoodsCategories(categories: List<GoodsCategoriesKt>): Pair<List<GoodsCategoriesKt>, List<GoodsCategoriesKt>> {
            //首页显示的分类列表
            var firstShowList = mutableListOf<GoodsCategoriesKt>()
            //详情中点击进入的分类列表，需要二级分类
            val detailShowList = mutableListOf<GoodsCategoriesKt>()
            categories.forEach {
                it.items?.forEach {
                    // Only items whose needShow() is true reach the home grid. Every item, shown
                    // or not, goes into the full list.
                    if (it.needShow()) {
                        firstShowList.add(it)
                    }
                    detailShowList.add(it)
                }
            }

            if (!firstShowList.isEmpty()) {
                firstShowList.sortWith { o1, o2 ->
                    if (o1.sort_2 != o2.sort_2) return@sortWith o1.sort_2 - o2.sort_2
                    return@sortWith 0;
                }
                var showAll = false
                if (firstShowList.size > 7) {
                    firstShowList = firstShowList.subList(0, 7)
                    showAll = true
                }

                //添加热销
                val item = GoodsCategoriesKt("热销", R.mipmap.ic_hot)
                firstShowList.add(0, item)
                // "热销" is the only extra entry that is also put at the front of the full list.
                detailShowList.add(0, item)
                firstShowList.add(1, GoodsCategoriesKt("头条", R.mipmap.ic_new))
                //添加全部
                if (showAll) {
                    firstShowList.add(GoodsCategoriesKt("全部", R.mipmap.ic_all))
                }
            }
            return  firstShowList to  detailShowList
        }
    }

    // Source for the level-2 screen's tab list. It is replaced with a sort_2-sorted copy on each
    // qualifying tap.
    var allCategories: List<GoodsCategoriesKt> = emptyList()

    override fun convert(holder: BaseViewHolder, item: GoodsCategoriesKt?, position: Int) {
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
            if (position % 5 == 0) getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_5) else 0
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Taps that isFastClick reports are dropped before anything is logged.
                if (ClickUtils.isFastClick()) return

                item?.let {
                    GeTuiEventManager.gsManagerEnentAttribute(
                        "发现-分类按钮","分类名称",item.categoryName)
                    // "头条" and "全部" are matched by name and never reach the level-2 screen.
                    if (item.categoryName.equals("头条")) {
                        ARouterUtils.gotoHeadLineActivity()
                    } else if (item.categoryName == "全部") {
                        ARouterUtils.gotoClassify1LevelActivity()
                    } else {
                        val lists = arrayListOf<IntentClassify2LevelActivity>()
                        //根据顺序对二级分类进行排序操作
                        this@HomeCategoriesGridAdapter.allCategories =
                            this@HomeCategoriesGridAdapter.allCategories.sortedWith(CategorySort2Comparator)
                        this@HomeCategoriesGridAdapter.allCategories.forEach {
                            val intent = IntentClassify2LevelActivity()
                            intent.categoryId = it.categoryId
                            intent.title = it.categoryName
                            //是否选中二级分类
                            if (it.categoryName == item.categoryName) {
                                intent.isSelected = true
                            }

                            if (it.categoryName == "热销") {
                                intent.title =
                                    "热销"
                            }
                            lists.add(intent)
                        }
                        ARouterUtils.gotoClassify2LevelActivity(lists)
                    }
                }
            }
        })
        item?.run {
            // A null item skips binding the icon and name.
            display(holder.getView(R.id.ivTop), iconAndroidXxhdpi)
            holder.setText(R.id.tvCategoryName, categoryName.nullSafe())
        }
    }
}
