/*
 * Shows top-level goods categories in a two-column grid under a header, and opens the second-level
 * screen with a list of tab entries. When the presenter returns categories, onViewSuccess first
 * builds intentList from the itemType 1 categories and then inserts the header's entry at index 0,
 * so entry indexes follow that order. A click on the header or a category clears every isSelected
 * flag, sets one, and passes the whole intentList to ARouterUtils.
 */
package com.quamemex.fq.main.ui.home.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamemex.fq.main.Contract.Classify1LevelContract
import com.quamemex.fq.main.R
import com.quamemex.fq.main.base.BasePresenterFragment
import com.quamemex.fq.main.bean.GoodsCategories
import com.quamemex.fq.main.bean.IntentClassify2LevelActivity
import com.quamemex.fq.main.bean.VisitorBean
import com.quamemex.fq.main.listener.OnAdapterItemClickListener
import com.quamemex.fq.main.presenter.Classify1LevelPresenter
import com.quamemex.fq.main.ui.home.adapter.Classify1level
import com.quamemex.fq.main.utils.ARouterUtils

class Classify1LevelFragment : BasePresenterFragment<
        Classify1LevelPresenter, Classify1LevelContract.ClassifyView>(),
    OnAdapterItemClickListener<GoodsCategories>,
    Classify1LevelContract.ClassifyView {

    private lateinit var recyclerView:RecyclerView
    /**
     * Read by the click handlers; index 0 is the header entry, which has a title but no
     * categoryId.
     */
    private val intentList = ArrayList<IntentClassify2LevelActivity>()

    override fun initData() {
        mPresenter.loadAllGoodsCategoryItem()
    }

    override fun getLayoutId() = R.layout.home_fragment_classify1level
    override fun createPresenter() = Classify1LevelPresenter()
    override fun isLazyLoading()=false
    override fun findView(view: View) {
        recyclerView = view.findViewById(R.id.classify1LevelRecyclerView)
    }
    override fun initListener() {

    }

    override fun onViewSuccess(list: List<GoodsCategories>) {
        initIntentList(list)
        val manager = GridLayoutManager(context,2)
        val classify1Level = Classify1level(requireContext(), list, this)
        val headerView  = addHeaderView()
        classify1Level.addHeaderView(headerView)
        recyclerView.adapter = classify1Level
        // The header at position 0 spans both columns, and every other position maps to
        // list[position - 1]. itemType 1 takes one column and any other type takes the full row,
        // so types [0,1,1] give one full row followed by two cells side by side.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int):Int {
                if (position == 0){
                    return 2
                }
                return if (list[position-1].itemType ==1) {
                    1
                } else {
                    2
                }

            }
        }
        recyclerView.layoutManager = manager
    }

    /**
     * Only itemType 1 categories become entries, kept in list order.
     */
    private fun initIntentList(list: List<GoodsCategories>){
        list.forEach {
            if (it.itemType == 1){
                val intent = IntentClassify2LevelActivity()
                intent.title = it.categoryName
                intent.categoryId = it.categoryId
                intentList.add(intent)
            }
        }
    }


    private fun addHeaderView():View{
        val headerView = LayoutInflater.from(context).inflate(R.layout.classify1evel_header,null,false)
        val intent = IntentClassify2LevelActivity()
        intent.title = "热销"
        // Inserted at the front, so this must run after initIntentList.
        intentList.add(0,intent)
        headerView.setOnClickListener{
            intentList.forEach {
                it.isSelected = false
            }
            intentList[0].isSelected=true
            gotoLeve2Activity()
        }
        return headerView
    }

    override fun onItemClick(view: View, t: GoodsCategories) {
        //点击某一个分类，将这一个分类赋值为true,其余的分类赋值为false
        var index = 0
        intentList.forEachIndexed { i, intentClassify2LevelActivity ->
            intentClassify2LevelActivity.isSelected=false
            if(t.categoryName==intentClassify2LevelActivity.title) index = i
        }
        intentList[index].isSelected=true

        gotoLeve2Activity()
    }

    private fun gotoLeve2Activity(){
        ARouterUtils.gotoClassify2LevelActivity(intentList)
    }

    override fun saveVisiorSuccess(visitorBean: VisitorBean?) {

    }

    override fun saveVisiorFailed(failedMessage: String?) {

    }
}
