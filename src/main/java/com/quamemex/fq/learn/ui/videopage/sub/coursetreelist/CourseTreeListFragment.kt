/*
 * Shows a course tree in a RecyclerView and keeps it in step with the hosting activity's video
 * logic. A click on a node goes to onClickNode, which reports the changed rows and how many
 * children were inserted or removed. The adapter is refreshed from that report, and leaf clicks
 * are forwarded to clickCourse. Tree data arrives from the activity's liveCourseList through
 * setTreeData, which sets adapter flags and then scrolls to the selected row. The host's update
 * methods change nodes in the adapter's data list, or in the full tree reached through its first
 * node's root, and then notify the adapter.
 */
package com.quamemex.fq.learn.ui.videopage.sub.coursetreelist

import androidx.recyclerview.widget.LinearLayoutManager
import com.quamemex.fq.learn.ui.videopage.IVideoLogic
import com.quamemex.fq.learn.ui.videopage.adapter.CourseListAdapter
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.FragmentCourseTreeListBinding
import com.quamemex.fq.main.dialog.VideoVersionSelectDialog
import com.quamemex.fq.main.utils.AudioPlayerUtils
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.bean.app.CourseVersionsBean
import com.welvoria.ll.git.base_logic.bean.learn.VideoProgress
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.offsetCenter
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.observe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CourseTreeListFragment : MFragment<FragmentCourseTreeListBinding>() {
    override val layoutId: Int =R.layout.fragment_course_tree_list

    /**
     * Returns the host only while it implements IVideoLogic and is not destroyed, otherwise null,
     * so every caller goes through safe calls.
     */
    private fun videoLogic() = if (activity !=null && (activity is IVideoLogic)&& !activity!!.isDestroyed) activity as IVideoLogic else null

    var mCourseListAdapter = CourseListAdapter()

    companion object {
        @JvmStatic
        fun newInstance() = CourseTreeListFragment()
    }

    override fun lazyLoad() {

    }

    override fun initView() {
        binding.rv.adapter =mCourseListAdapter
        mCourseListAdapter.setOnItemClickListener { adapter, _, position ->
            if (ClickUtils.isFastClick()) return@setOnItemClickListener
            val node = mCourseListAdapter.data[position]
            // show30min is false for nodes that are not WatListInfo and for public courses not yet
            // opened; otherwise it is true for video or audio nodes.
            val show30min = if (node !is WatListInfo || (videoLogic()?.isPublicCourse()==true && videoLogic()?.isOpenCourses()==false)){
                false
            }else{
                node.isVideo||node.isAudio
            }
            //方法 会有一个回调 当你操作你的节点 会告诉你那些发生了变化 用于刷新
            node.onClickNode(
                mCourseListAdapter.data,
                position,
                show30min
            ) { clickNode, count, expand, changePos ->
                changePos.forEach {
                    mCourseListAdapter.notifyItemChanged(it)
                }
                // A positive count means the node toggled its children, so the count rows right
                // after position are inserted or removed. For example, expanding position 3 with
                // count 4 inserts rows 4 to 7. A count of zero means a leaf was clicked.
                if (count > 0) {
                    if (expand) {
                        mCourseListAdapter.onNotifyItemRangeInserted(position + 1, count)
                    } else {
                        mCourseListAdapter.onNotifyItemRangeRemoved(position + 1, count)
                    }
                } else {
                    if (clickNode is WatListInfo) {
                        LogUtils.e("clickNode->${clickNode.state}" + "   ${clickNode.typeId}")
                        videoLogic()?.clickCourse(clickNode, true)
                    }
                }
            }
        }
        // Each emission of the host's course list replaces the adapter data through setTreeData.
        observe(videoLogic()?.liveCourseList,::setTreeData)
    }

    private fun setTreeData(treeData: List<TreeNode>) {
        //视频 音频需要高亮处理
        mCourseListAdapter.needSetSelect = (videoLogic()!=null &&(videoLogic()!!.isVideo()||videoLogic()!!.isAudio()))
        //更新全局课程图标状态显示
        mCourseListAdapter.isOpenCourse=videoLogic()?.isOpenCourses()
        mCourseListAdapter.addDatas(treeData, true)
        // Scrolling runs after the new data is in the adapter, so the found index matches the
        // shown rows.
        scroll2Select(treeData)
    }

    fun openPublicCourseSuc(watListInfo: WatListInfo?) {
        mCourseListAdapter.isOpenCourse=true
        if (watListInfo != null && (watListInfo.isVideo || watListInfo.isAudio)) {
            // Selects the opened media node within the current list and the node's root, then
            // redraws every row. Any other node just redraws the list so the new opened-course
            // state shows.
            watListInfo.onSelectNode(getCurList(), watListInfo.root) {
                mCourseListAdapter.notifyDataSetChanged()
            }
        } else {
            mCourseListAdapter.notifyDataSetChanged()
        }
    }

    fun scroll2Select(treeData: List<TreeNode> = getCurList()) {
        // Walks backwards, so the last selected row wins. With rows 2 and 7 selected, index
        // becomes 7, because nextIndex after previous() is that element's own index.
        val reverseIterator = treeData.listIterator(treeData.size)
        var index=-1
        while (reverseIterator.hasPrevious()) {
            val preValue = reverseIterator.previous()
            val preIndex = reverseIterator.nextIndex()
            if (preValue.isSelect) {
                index = preIndex
                break
            }
        }
        if (index >= 0) {
            // Waits 50 ms before scrolling, then runs the scroll on the main thread, centred by
            // offsetCenter. The job is passed to lifeRecycle together with this fragment.
            GlobalScope.launch {
                delay(50L)
                withContext(Dispatchers.Main) {
                    (binding.rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        index,
                        binding.rv.offsetCenter()
                    )
                }
            }.lifeRecycle(null, this)
        }
    }


    //notify vp
    fun notifyItemChanged(vp:VideoProgress){
        val percent = vp.progressPercent
        // Stops when the list is empty or the id or percent is missing.
        if(mCourseListAdapter.data.isNullOrEmpty() || vp.coursewareId==null || percent==null) return
        // Searches the whole tree, so a collapsed node also stores its progress. Only a node that
        // is a visible row gets a row refresh, and the search ends at the first matching id either
        // way.
        val childNodeList = mCourseListAdapter.data[0].root.allList
        childNodeList.forEach {
            if (it is WatListInfo){
                val coursewareId = it.coursewareId
                if(coursewareId == vp.coursewareId) {
                    //设置播放百分比
                    it.progressPercent = percent
                    mCourseListAdapter.data.forEachIndexed { index, value ->
                        if(value == it) {
                            mCourseListAdapter.notifyItemChanged(index)
                            return
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * 描述：刷新列表
     */
    fun notifyDataSetChanged(){
        mCourseListAdapter.notifyDataSetChanged()
        // Re-scrolls so the selected row stays in view after a full refresh.
        scroll2Select()
    }

    //notify Download
    fun setDownLoadState(coursewareId: String?, downStatus: Int) {
        // Only visible rows are searched, and only the first row with a matching id is updated.
        if(coursewareId==null) return
        val dataList = mCourseListAdapter.data
        dataList.forEachIndexed { index, value ->
            if (value is WatListInfo ){
                if(value.coursewareId == coursewareId) {
                    value.downStatus = downStatus
                    mCourseListAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    fun getCurList(): MutableList<TreeNode>  = mCourseListAdapter.data

    fun getAdapter():CourseListAdapter = mCourseListAdapter

    fun showNewVersionLayout(datas: List<CourseVersionsBean>, currentVersion: Int) {
        execFun {
            // The version switcher appears only when more than one version exists.
            binding.clVersionLayout.setVisible(datas.size >1)
            // Shows the name of the version matching currentVersion; if none matches, the text is
            // left unchanged.
            datas.firstOrNull {
                 it.version ==currentVersion
            }?.run {
                binding.tvDesp.text=this.versionName
            }
            binding.tvSwitchVersion.loginClick {
                VideoVersionSelectDialog(requireContext(),datas, currentVersion)
                    .setCallBack {
                        // The version picked in the dialog is passed to the host's switchVersion.
                        videoLogic()?.switchVersion(it.version)
                    }.show()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        //如果是音频 更新音频当前播放位置
        val isAudio = (videoLogic()?.isAudio()==true)
        // Re-syncs the highlight only for audio that is still playing, since playback may have
        // moved on while the fragment was away.
        if(isAudio && AudioPlayerUtils.getInstance().audioIsPlaying()){
            val videoProgress = AudioPlayerUtils.getInstance().getVideoProgressBean()
            // Returns when the player has no progress bean or courseware id.
            val currentCoursewareId = videoProgress?.coursewareId ?: return

                val childNodeList = getCurList()
                if (childNodeList.size>0){
                    val rootNode = childNodeList[0].root
                    var needSetNode:TreeNode?=null
                    rootNode.allList.forEach {
                        if (it is WatListInfo){
                            // Every WatListInfo in the tree is reset, and only the one whose id
                            // matches the playing courseware stays selected. The last match
                            // becomes needSetNode, and its callback redraws and re-scrolls the
                            // list.
                            val isLight = it.coursewareId == currentCoursewareId
                            it.isSelect = isLight
                            if(it.isSelect)needSetNode=it
                        }
                    }
                    needSetNode?.onSelectNode(getCurList(),rootNode){
                        notifyDataSetChanged()
                    }
                }

        }
    }
}
