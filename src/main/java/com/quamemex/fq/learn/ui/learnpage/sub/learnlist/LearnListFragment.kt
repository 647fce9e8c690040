/*
 * Shows the learning categories as an expandable list and passes item taps to an ILearnClick found
 * among the fragment's parents. Updates to LearnPageFragment.recordsLiveData trigger
 * viewModel.loadCategoryList, and lists arriving through the shared liveLearnCategoryList go to
 * setUIByRecordsData. That method reorders each new list to match the category order already on
 * screen before handing it to the adapter. A top bar follows latestCourseLiveData and reopens that
 * course when tapped.
 */
package com.quamemex.fq.learn.ui.learnpage.sub.learnlist

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.learn.ui.learnpage.ILearnClick
import com.quamemex.fq.learn.ui.learnpage.LearnPageFragment
import com.quamemex.fq.learn.ui.learnpage.LearnPageViewModel
import com.quamemex.fq.learn.ui.learnpage.adapter.LearnListAdapter
import com.quamemex.fq.learn.ui.learnpage.learnPageDIModule
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.FragmentLearnListBinding
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean
import com.welvoria.ll.git.base_logic.bean.learn.LearnCategoryData
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean
import com.welvoria.ll.git.base_logic.ext.findParentUntil
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.mvvm.extras.getRColor
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.instance

class LearnListFragment : MFragment<FragmentLearnListBinding>() {

    /**
     * Cache behind learnClick, filled on the first successful parent lookup.
     */
    private var clickDelegate: ILearnClick? = null
    /**
     * Becomes true on the first category delivery, even an empty one. After that, record updates
     * are ignored while this fragment is not visible.
     */
    private var initData = false
    /**
     * The list last shown. Its category order is the reference for reordering later lists.
     */
    private var lastData: List<GroupLearnBean>? = null
    private lateinit var mAdapter: LearnListAdapter

    override val layoutId: Int
        get() = R.layout.fragment_learn_list

    /**
     * Extends the parent container, so viewModel resolves through learnPageDIModule together with
     * the parent's bindings.
     */
    override val di: LazyDI by DI.lazy(false) {
        extend(parentDI)
        import(learnPageDIModule)//导入依赖模块
    }

    override val viewModel: LearnPageViewModel by instance()

    private val learnClick: ILearnClick?
        get() {
            // While no parent implements ILearnClick, the lookup is repeated on every access, and
            // taps do nothing.
            if (clickDelegate == null) clickDelegate = findParentUntil<ILearnClick>()
            return clickDelegate
        }

    override fun initView() {
        mAdapter = LearnListAdapter()
        binding.layoutList.run {
            rv.run {
                setBackgroundColor( getRColor(com.welvoria.ll.git.base_logic.R.color.color_bg_main))
                adapter = mAdapter
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            if(adapter.getItemViewType(i) == R.layout.item_learn_list_expand) {
                mAdapter.data.get(i).run {
                    // onClickNode toggles the tapped node. The callback reports positions whose
                    // arrow must redraw and count rows inserted or removed directly below position
                    // i.
                    onClickNode(mAdapter.data, i, false) { clickNode, count, isInsert, changePosArr ->
                        changePosArr.forEach {
                            //通知需要展开或者关闭箭头的部分
                            adapter.notifyItemChanged(it)
                        }
                        if (count > 0) {
                            if (isInsert) {
                                adapter.onNotifyItemRangeInserted(i + 1, count)
                            } else {
                                adapter.onNotifyItemRangeRemoved(i + 1, count)
                            }
                        }
                    } }
            } else if(adapter.getItemViewType(i) == R.layout.item_fragment_learn_layout) {
                mAdapter.data.get(i).run {
                    if (this is LearnListBean) {
                        // The second argument is true only when the tapped child is flLearnBtn.
                        learnClick?.clickLearn(this, view.id == R.id.flLearnBtn)
                    }
                }
            }
        }
        //该列表只用来更新观看记录，数据从 LearnPageFragment 分发
        observe(LearnPageFragment.recordsLiveData) {
            //已加载过且当前列表不可见时，不刷新
            if (isEmpty(it) || (initData && !isVisibleToMe())) return@observe
            // Reloads the categories. The result comes back through liveLearnCategoryList into
            // setUIByRecordsData.
            viewModel.loadCategoryList()
        }

        observe(liveLearnCategoryList, ::setUIByRecordsData)
        observe(LearnPageFragment.latestCourseLiveData) {
            // The bar is hidden when there is no latest course.
            binding.layoutList.appBar.setVisible(it!=null)
            if(it!=null) {
                binding.layoutList.tvLearnLast.text = it.coursewareName.nullSafe()
            }
        }

        binding.layoutList.appBar.loginClick {
            //检查登录，跳转学习界面
            learnClick?.clickLearn( LearnPageFragment.latestCourseLiveData.value, true, true)
        }
    }

    //缓存数据，并按上次数据的顺序重排序
    internal fun setUIByRecordsData(data: List<GroupLearnBean>?) {
        initData = true
        if (!isEmpty(data)) {
            //缓存第一次数据
            if (lastData == null) lastData = data
            else lastData = data!!.run {
                var resultData = this
                // The new list is copied, and each group is written at the index its categoryId
                // had last time. For example, if the last order was [C,A,B] and new data arrives
                // as [A,B,C], A goes to 1, B to 2 and C to 0, giving [C,A,B].
                val list = ArrayList(this)
                try {
                    forEach {
                        // A missing id, an unknown category, or an old index beyond the new size
                        // each abandon the reorder.
                        if(isEmpty(it.categoryId))  throw Exception("数据异常，进入catch逻辑")
                        //在上次数据中查找相同分类
                        val lastGroup = lastData!!.find { group ->  group.categoryId == it.categoryId}
                        //防止数据改变较大，索引溢出
                        if(lastGroup ==null) throw Exception("数据变化较大，进入catch逻辑")
                        val index = lastData!!.indexOf(lastGroup)
                        if (index>=size) {
                            throw Exception("数据变化较大，进入catch逻辑")
                        } else {
                            //重排序
                            list[index] = it
                        }
                    }
                    //重排序成功，
                    resultData = list
                } catch (e: Exception) {
                    // On failure the new data is kept in its own order and becomes the reference
                    // for the next call.
                    LogUtils.e("重排序出错：" + e.message.nullSafe())
                }
                resultData
            }

            //刷新列表
            mAdapter.setNewData(LearnCategoryData(lastData.orEmpty()).allList)

        }
    }

    override fun lazyLoad() {

    }

    companion object {
        @JvmStatic
        fun newInstance(): LearnListFragment {
            return LearnListFragment()
        }
        /**
         * Lives in the companion, so every instance of this fragment observes the same list.
         */
        val liveLearnCategoryList = MutableLiveData<List<GroupLearnBean>?>()
    }
}
