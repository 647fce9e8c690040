/*
 * Fetches goods categories from the home API, flattens their nested items, and shows the items
 * flagged as visible in a five-column grid inflated into `group`. The whole group is hidden when
 * no item is visible or the request fails. The constructor inflates the layout and finds the grid.
 * `loadGoodsCategories` runs the request on the IO scheduler and handles the result on the main
 * thread. It then passes the result to `initRecyclerView`, which builds the adapter on the first
 * load and only swaps the adapter's data on later loads.
 */
package com.quamemex.fq.main.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamemex.fq.main.R
import com.quamemex.fq.main.api.HomeApi
import com.quamemex.fq.main.bean.GoodsCategories
import com.quamemex.fq.main.database.repository.MsgRepositry
import com.quamemex.fq.main.http.RetrofitServiceManager
import com.quamemex.fq.main.ui.home.adapter.HomeGoodsCategoriesAdapter
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class HomeGoodsCategoriesHolder(group: ViewGroup, context: Context){
    /**
     * Set only when the first adapter is built; later refreshes leave it unchanged.
     */
    private var list: List<GoodsCategories>? = null
    private val recyclerView: RecyclerView
    val group: ViewGroup
    val context: Context
    private lateinit var msgRepositry: MsgRepositry

    init {
        this.group = group
        this.context = context
        // Attaching to `group` adds the layout as its child, so the `findViewById` call on `group`
        // can reach the grid inside it.
        LayoutInflater.from(context).inflate(R.layout.home_goods_categories, group, true)
        recyclerView = group.findViewById(R.id.goodsCateGories)
        // Fetched in the constructor so it is ready before any response reaches
        // `initRecyclerView`.
        msgRepositry=MsgRepositry.getInstance();
    }

    fun loadGoodsCategories() {
        // Empty map, so the request carries no parameters.
        val params = HashMap<String, String>()
        RetrofitServiceManager.instance.create(HomeApi::class.java).getHomeGoodsCategory(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<List<GoodsCategories>?>?> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: BaseResponse<List<GoodsCategories>?>) {
                    val dataList = ArrayList<GoodsCategories>()
                    val allData = ArrayList<GoodsCategories>()
                    // Only the nested `items` are collected, never the top-level entries;
                    // `dataList` gets items whose `view` is 1, while `allData` gets every item
                    // regardless of that flag.
                    val data = t.data
                    if (data != null) {
                        for (goodsCategories in data) {
                            if (null != goodsCategories) {
                                val items = goodsCategories.items
                                for (item in items) {
                                    if (item.view == 1) {
                                        dataList.add(item)
                                    }
                                    allData.add(item)
                                }
                            }
                        }
                    }
                    if (dataList.isNotEmpty()) {
                        group.visibility = View.VISIBLE
                        // Ascending by `sort`, so an item with sort 2 comes before one with sort
                        // 5.
                        dataList.sortWith(Comparator { o1, o2 -> o1.sort - o2.sort })
                        val trueData = ArrayList<GoodsCategories>()
                        //超过8个时取前7个，并加上热销、头条和全部
                        if (dataList.size > 8) {
                            // For 10 visible items, indices 0 to 6 are copied; the two entries
                            // inserted at 0 and 1 and the one appended make 10 cells, filling two
                            // rows of five.
                            for (i in 0..6) {
                                trueData.add(dataList[i])
                            }
                            val hot = GoodsCategories()
                            hot.categoryName = "热销"
                            hot.resouresId = R.mipmap.ic_hot
                            trueData.add(0, hot)
                            val new = GoodsCategories()
                            new.categoryName = "头条"
                            new.resouresId = R.mipmap.ic_new
                            trueData.add(1, new)
                            val all = GoodsCategories()
                            all.categoryName = "全部"
                            all.resouresId = R.mipmap.ic_all
                            trueData.add(all)
                            // Only the first added entry is prepended to the full list; the other
                            // two added entries stay out of it.
                            allData.add(0, hot)
                            initRecyclerView(trueData, allData)
                        } else {
                            // Eight or fewer visible items are shown as they are, with no extra
                            // entries.
                            initRecyclerView(dataList, allData)
                        }
                    } else {
                        // Also covers a null `data` field, which leaves `dataList` empty.
                        group.visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    group.visibility = View.GONE
                }

                override fun onComplete() {}
            })
    }


    private fun initRecyclerView(list: List<GoodsCategories>, allData: List<GoodsCategories>) {
        // Only the first load creates the layout manager, divider and adapter.
        if (recyclerView.adapter == null) {
            this.list = list
            val gridLayoutManager = GridLayoutManager(context, 5)
            val dividerItemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
            dividerItemDecoration.setDrawable(context.resources.getDrawable(R.drawable.goods_category_vertical))
            val adapter = HomeGoodsCategoriesAdapter(list)
            adapter.allData = allData
            //将数据全部传给需要使用的地方
            msgRepositry.setGoodsCategories(allData)
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = adapter
        } else {
            // Later loads replace only the grid's rows; the adapter's `allData` and the repository
            // keep the first load's values.
            val goodsCategoriesAdapter = recyclerView.adapter as HomeGoodsCategoriesAdapter?
            goodsCategoriesAdapter!!.data.clear()
            goodsCategoriesAdapter.data.addAll(list)
            goodsCategoriesAdapter.notifyDataSetChanged()
        }
    }

}
