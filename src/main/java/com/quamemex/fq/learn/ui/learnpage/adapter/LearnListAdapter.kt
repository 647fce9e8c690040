/*
 * Binds a mixed list of TreeNode items in which GroupLearnBean rows act as expandable category
 * headers and LearnListBean rows are courses. getItemViewType separates the two kinds so headers
 * get their own view type, and convert dispatches on the runtime type of each item. A header shows
 * its category name, turns its expand icon to 180° and hides its divider while expanded. A course
 * row applies the same binding as LearnGroupAdapter: progress and button text, title width, then a
 * courseType and liveState decision that sets every live panel's visibility on each path. TreeNode
 * items of any other type are left unbound.
 */
package com.quamemex.fq.learn.ui.learnpage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.quamemex.fq.main.R
import com.quamemex.fq.main.utils.StringUtil
import com.quamemex.fq.main.widget.MusicPlayingIcon
import com.welvoria.git.imgload.glide.display
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean
import com.welvoria.ll.git.base_logic.ext.getProgress
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.rotate
import com.welvoria.ll.git.base_logic.utils.TimeUtil
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

/**
 * The default layout passed to QuickAdapter is the course row layout; only group headers are given
 * a different view type.
 */
class LearnListAdapter : QuickAdapter<TreeNode>(R.layout.item_fragment_learn_layout) {
    /**
     * A GroupLearnBean reports the item_learn_list_expand layout id as its view type, so
     * RecyclerView never recycles a header holder into a course row or the reverse. Every other
     * item, including a null one, keeps the base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item != null && item is GroupLearnBean) {
            return R.layout.item_learn_list_expand
        }
        return super.getItemViewType(position)
    }

    /**
     * Child click ids for the row root and the learn button are registered on every bind, before
     * the null check, exactly as in LearnGroupAdapter.
     */
    override fun convert(holder: BaseViewHolder, item: TreeNode?, position: Int) {
        addChildClickViewIds(R.id.cons_root, R.id.flLearnBtn)
        item?.apply {
            when (this) {
                is GroupLearnBean -> {
                    // Header row: the category name goes into tv_parent_content.
                    holder.setText(R.id.tv_parent_content, categoryName.nullSafe())
                    // The expand icon is turned to 180° when isExpand is true and 0° when it is
                    // false, and view_line is hidden while expanded. A collapsed header therefore
                    // shows an unrotated icon with its divider visible.
                    holder.getView<ImageView>(R.id.view_expand_icon)
                        .rotate(if (isExpand) 180F else 0F)
                    holder.setGone(R.id.view_line, isExpand)
                }
                is LearnListBean -> {
                    // bean is the same object as this; the apply block only gives the bean's
                    // fields unqualified access for the course-row binding that follows.
                    val bean = this
                    bean.apply {
                        bean.display(holder.getView<ImageView>(R.id.img_content), coverUrl)

                        // One converted value feeds both the bar and the "%" label; a getProgress
                        // result of 0 also selects "start learning" below.
                        val progress = progressPercent.getProgress()
                        holder.getView<ProgressBar>(R.id.down_progress).progress = progress
                        holder.setText(R.id.tv_progress, "${progress}%")
                        // isLearning is checked before progress, and the liveState 1 case later
                        // replaces this text with "enter live", so the order of these two setText
                        // calls decides what the button finally shows.
                        holder.setText(
                            R.id.tvLearnBtn,
                            when {
                                isLearning -> "正在学习"
                                progress > 0 -> "继续学习"
                                else -> "开始学习"
                            }
                        )
                        // re_live_icon_bg shows only for courseType 3, and in that case the title
                        // below is capped at 6 ems instead of 9.
                        holder.setGone(R.id.re_live_icon_bg, courseType != 3)

                        val tvContent = holder.getView<TextView>(R.id.tv_content)
                        tvContent.maxEms = if (courseType == 3) 6 else 9
                        tvContent.text = courseName.nullSafe("")

                        //直播相关模块
                        val tvNoLive = holder.getView<TextView>(R.id.tv_no_live)
                        val tvTime = holder.getView<TextView>(R.id.tv_time)
                        val linLiving = holder.getView<LinearLayout>(R.id.lin_living)
                        val linLived = holder.getView<LinearLayout>(R.id.lin_lived)
                        val linLivePlayBack = holder.getView<LinearLayout>(R.id.lin_live_play_back)
                        val linNoLive = holder.getView<LinearLayout>(R.id.lin_no_live)
                        val musicPlay = holder.getView<MusicPlayingIcon>(R.id.music_play)
                        val viewLabel = holder.getView<View>(R.id.view_label)

                        // 直播相关模块是否显示
                        if (courseType == 3) {
                            // Each liveState case sets all four panels, view_label and the
                            // MusicPlayingIcon, so a reused holder cannot carry over another
                            // course's live state.
                            when (liveState) {
                                // Everything is hidden first, then exactly one panel is shown:
                                // lin_lived for isNewVideo 1, else lin_no_live with desp. The
                                // badge is set to the icon_live_end drawable.
                                5 -> {
                                    musicPlay.stop()
                                    linLiving.visibility = View.GONE
                                    linLivePlayBack.visibility = View.GONE
                                    linNoLive.visibility = View.GONE
                                    linLived.visibility = View.GONE

                                    if (isNewVideo == 1) {
                                        linLived.visibility = View.VISIBLE
                                    } else {
                                        tvNoLive.text = StringUtil.showStringContentOrEmpty(desp)
                                        linNoLive.visibility = View.VISIBLE
                                    }
                                    viewLabel.setBackgroundResource(R.drawable.icon_live_end)
                                    viewLabel.visibility = View.VISIBLE
                                }
                                // The only path that starts the icon animation and shows
                                // lin_living; it also overwrites the button text set earlier.
                                1 -> {
                                    viewLabel.setBackgroundResource(R.drawable.icon_living)
                                    musicPlay.start()
                                    linLiving.visibility = View.VISIBLE
                                    linLived.visibility = View.GONE
                                    linLivePlayBack.visibility = View.GONE
                                    linNoLive.visibility = View.GONE

                                    viewLabel.visibility = View.VISIBLE
                                    holder.setText(R.id.tvLearnBtn, "进入直播")
                                }

                                0 -> {
                                    // isNewVideo 1 shows lin_lived regardless of the start time.
                                    // Otherwise a positive liveStartTime shows the formatted start
                                    // time, and anything else shows desp in lin_no_live.
                                    if (isNewVideo == 1) {
                                        linLived.visibility = View.VISIBLE
                                        linLivePlayBack.visibility = View.GONE
                                        linNoLive.visibility = View.GONE
                                    } else {
                                        if (liveStartTime > 0) {
                                            tvTime.text = TimeUtil.get().format(
                                                liveStartTime * 1000,
                                                "yyyy-MM-dd HH:mm"
                                            )
                                            linLived.visibility = View.GONE
                                            linLivePlayBack.visibility = View.VISIBLE
                                            linNoLive.visibility = View.GONE
                                        } else {
                                            tvNoLive.text = StringUtil.showStringContentOrEmpty(desp)
                                            linLived.visibility = View.GONE
                                            linLivePlayBack.visibility = View.GONE
                                            linNoLive.visibility = View.VISIBLE
                                        }
                                    }

                                    // These lines run after the inner branch on every path of case
                                    // 0, always leaving the animation stopped and the badge
                                    // hidden.
                                    musicPlay.stop()
                                    linLiving.visibility = View.GONE
                                    viewLabel.visibility = View.GONE
                                }

                                else -> {
                                    // Unlisted liveState values reuse case 0's choice among
                                    // lin_lived, lin_live_play_back and lin_no_live; here the
                                    // common hides come before that choice.
                                    musicPlay.stop()
                                    linLiving.visibility = View.GONE
                                    viewLabel.visibility = View.GONE
                                    linNoLive.visibility = View.GONE
                                    if (isNewVideo == 1) {
                                        linLived.visibility = View.VISIBLE
                                        linLivePlayBack.visibility = View.GONE
                                    } else {
                                        if (liveStartTime * 1000 > 0) {
                                            tvTime.text = TimeUtil.get().format(
                                                liveStartTime * 1000,
                                                "yyyy-MM-dd HH:mm"
                                            )
                                            linLived.visibility = View.GONE
                                            linLivePlayBack.visibility = View.VISIBLE
                                        } else {
                                            tvNoLive.text = StringUtil.showStringContentOrEmpty(desp)
                                            linLived.visibility = View.GONE
                                            linLivePlayBack.visibility = View.GONE
                                            linNoLive.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        } else {
                            // A course with any courseType other than 3 shows only lin_no_live
                            // with desp, and every live panel, the badge and the animation are
                            // switched off.
                            tvNoLive.text = StringUtil.showStringContentOrEmpty(desp)

                            musicPlay.stop()
                            linLiving.visibility = View.GONE
                            linLived.visibility = View.GONE
                            linLivePlayBack.visibility = View.GONE
                            linNoLive.visibility = View.VISIBLE
                            viewLabel.visibility = View.GONE
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
