/*
 * Binds a tree of TreeNode rows into a course list. ChapterListInfo rows get the expandable layout
 * and every other row gets the adapter's default item layout. convert first sets the title colour
 * and divider for either layout, then indents the content by node level and fills in the chapter
 * or lesson fields. Two flags shared by all rows, isVideoPop and needSetSelect, change the colours
 * and the title's selection. isOpenCourse, when non-null, overrides each lesson's own isOpenCourse
 * when the adapter chooses that lesson's tag.
 */
package com.quamemex.fq.learn.ui.videopage.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quamemex.fq.main.R
import com.quamemex.fq.main.widget.MusicPlayingIcon
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.bean.learn.ChapterListInfo
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.ext.rotate
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.utils.TimeUtil
import com.welvoria.ll.git.mvvm.extras.getRColor
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import com.ruffian.library.widget.RTextView
import com.welvoria.ll.git.base_logic.R as LogicR
import com.welvoria.ll.git.core.R as CoreR

class CourseListAdapter : QuickAdapter<TreeNode>(R.layout.item_course_list) {

    /**
     * Display settings for one live state: the label text, whether the status view is selected,
     * and whether it is disabled.
     */
    inner class LiveStatusBean(val tip: String, val selected: Boolean, val unable: Boolean)

    // indexed by live state
    private val liveStatusArr = listOf(
        LiveStatusBean(
            "\u672A\u5F00\u59CB", false, true
        ),
        LiveStatusBean(
            "\u76F4\u64AD\u4E2D", true, false
        ),
        LiveStatusBean(
            "\u5DF2\u7ED3\u675F", false, true
        ),
        LiveStatusBean(
            "\u56DE\u653E", false, false
        ),
        LiveStatusBean(
            "\u5DF2\u7ED3\u675F", false, true
        ),
        LiveStatusBean(
            "\u5DF2\u5B8C\u7ED3", false, true
        )
    )

    // 是否设置选中状态
    var needSetSelect = true

    // 录播直播公用， 如果传，统一都用，不传就录播和直播各用各的
    var isOpenCourse: Boolean? = null

    /**
     * Chapters use their layout id as the view type, and any other node falls back to the base
     * type. convert compares the result with R.layout.item_course_list to choose the title colour.
     */
    override fun getItemViewType(position: Int): Int {
        if (getItem(position) is ChapterListInfo) {
            return R.layout.item_course_list_expand
        }
        return super.getItemViewType(position)
    }

    private var isVideoPop = false

    /**
     * Returning early when the value is unchanged avoids rebinding the whole list.
     */
    fun setVideoPop(isVideoPop: Boolean) {
        if (this.isVideoPop == isVideoPop) {
            return
        }
        this.isVideoPop = isVideoPop
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TreeNode?, position: Int) {
        val type = getItemViewType(position)
        val isCourseList = type == R.layout.item_course_list
        (holder.getView(R.id.tvTitle) as RTextView).helper.run {
            // The video-pop colour takes priority over both layouts. Otherwise, rows whose type
            // equals item_course_list get the 666666 title colour and all other rows get 333333.
            textColorNormal = this@CourseListAdapter.getRColor(
                if (isVideoPop) LogicR.color.color_e0f
                else if (isCourseList) LogicR.color.text_color_666666 else LogicR.color.text_color_333333,
                this@CourseListAdapter.context
            )
        }
        holder.setBackgroundResource(
            R.id.vLine,
            if (isVideoPop) LogicR.color.color_12f else LogicR.color.color_split_F1F1F1
        )
        // The title colour and divider are set before the null check, so a null item still matches
        // the current pop mode; binding of the row's content stops here.
        item ?: return
        val flContentLayoutParams = holder.getView<View>(R.id.llContent).layoutParams
        (flContentLayoutParams as ViewGroup.MarginLayoutParams).apply {
            // The indent grows by 5dp for each level below the top: level 1 gets 0, and level 3
            // gets twice the dp_5 pixel size.
            marginStart = item.getRDimenPx(CoreR.dimen.dp_5) * (item.level - 1)
        }
        when (item) {
            is ChapterListInfo -> {
                holder.setText(R.id.tvTitle, "${item.chapterName}")
                (holder.getView(R.id.ivArrow) as ImageView).apply {
                    if (item.isExpand) {
                        // rotate is called only when the arrow is not already facing the target
                        // way, so a rebind leaves it alone; expanded means 180 and collapsed means
                        // 0.
                        if (rotation <= 0f) {
                            rotate(180f)
                        }
                    } else {
                        if (rotation > 0f) {
                            rotate(0f)
                        }
                    }
                }
            }

            is WatListInfo -> {
                // index is zero-based, so the first lesson shows 1.
                holder.setText(R.id.tvIndex, "${item.index + 1}")
                holder.setTextColorRes(
                    R.id.tvIndex,
                    if (isVideoPop) LogicR.color.color_47f else LogicR.color.text_color_CCCCCC
                )
                holder.setText(R.id.tvTitle, "${item.title}")
                // 录播直播公用， 如果传，统一都用，不传就录播和直播各用各的
                var isOpenCourseSelf = isOpenCourse ?: item.isOpenCourse
                // 标签：试听/本地
                val showTryListen = !isOpenCourseSelf && item.isTryListen
                // Only open-course rows with downStatus 3 can show the local tag, and only
                // non-open rows can show the try-listen tag, so at most one tag applies to a row.
                val showLocal = isOpenCourseSelf && item.downStatus == 3
                holder.getView<TextView>(R.id.tvStatus).apply {
                    setVisible(showTryListen || showLocal)
                    if (showTryListen || showLocal) {
                        text = if (showTryListen) "试听" else "本地"
                        // The selected state separates the try-listen tag from the local tag for
                        // styling.
                        isSelected = showTryListen
                    }
                }

                holder.setText(
                    R.id.tvTime,
                    TimeUtil.secToTime(item.duration)
                )

                // 已播tip
                val isGenreChannelAndDuration =
                    item.typeId != "2" && item.duration > 0 && item.progressPercent > 0
                // live state 3: replay
                val isGenreLive =
                    item.isLive && item.state == 3 && item.progressPercent > 0
                // Progress shows for rows whose typeId is not "2" and that have a positive
                // duration and progress, or for live replays with some progress. A value of 100 or
                // more uses the finished text, while 42 shows the 42% form.
                val showPlayProgress = isGenreChannelAndDuration || isGenreLive
                holder.getView<TextView>(R.id.tvPlayProgress).apply {
                    setVisible(showPlayProgress)
                    if (showPlayProgress) {
                        text = if (item.progressPercent >= 100) "【已播完】" else "【已播${item.progressPercent}%】"
                    }
                }

                // Document rows hide the whole time block.
                holder.setGone(R.id.llTimeWrapper, item.isDoc)
                val musicPlay = holder.getView<MusicPlayingIcon>(R.id.musicPlay)
                // The live status view is shown only for typeId "5", and its content is filled in
                // only when isLive is true.
                holder.setGone(R.id.tvLiveStatus, item.typeId != "5")
                // Live rows show the playing icon only while state is 1; all other rows follow
                // isSelect.
                val showPlaying: Boolean = if (item.isLive) {
                    // The modulo keeps a state past the end inside the six entries; for example,
                    // state 7 wraps to index 1.
                    val liveData = liveStatusArr[item.state % liveStatusArr.size]
                    holder.getView<TextView>(R.id.tvLiveStatus).apply {
                        this.text = liveData.tip
                        this.isSelected = liveData.selected
                        this.setEnabled(!liveData.unable)
                    }
                    // live state 1: playing
                    item.state == 1
                } else {
                    item.isSelect
                }
                musicPlay.setVisible(showPlaying)
                // The animation is started or stopped on every bind, so a recycled view does not
                // keep the previous row's animation state.
                if (showPlaying) musicPlay.start()
                else musicPlay.stop()
                // When needSetSelect is false, the title is never selected, even for the selected
                // lesson.
                holder.getView<TextView>(R.id.tvTitle).isSelected = if(needSetSelect) item.isSelect else false
            }
        }
    }
}
