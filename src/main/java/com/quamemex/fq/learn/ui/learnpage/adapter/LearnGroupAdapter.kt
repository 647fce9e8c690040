/*
 * Binds one course row of the learn page from a LearnListBean: cover image, progress bar and
 * percent label, action-button text, course title, and a block of live-related panels. The panels
 * are lin_living, lin_lived, lin_live_play_back and lin_no_live, plus the view_label badge and the
 * MusicPlayingIcon animation. They are chosen first by courseType and then, when courseType is 3,
 * by liveState, isNewVideo and liveStartTime. Each path sets the visibility of every panel and
 * either starts or stops the icon, so a recycled row never keeps another item's state.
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
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean
import com.welvoria.ll.git.base_logic.ext.getProgress
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.utils.TimeUtil
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

/**
 * Flat adapter in which every row uses item_fragment_learn_layout; LearnListAdapter binds course
 * rows the same way and adds group header rows.
 */
class LearnGroupAdapter : QuickAdapter<LearnListBean>(R.layout.item_fragment_learn_layout) {
    /**
     * Called for each bound position; a null item leaves the row as it was, apart from the child
     * click ids registered on every call for the row root and the learn button.
     */
    override fun convert(holder: BaseViewHolder, item: LearnListBean?, position: Int) {
        addChildClickViewIds(R.id.cons_root, R.id.flLearnBtn)
        item?.apply {
            this.display(holder.getView<ImageView>(R.id.img_content), coverUrl)
            // The same converted value drives both the bar and the label, so they always agree; if
            // getProgress returns 40, the bar is set to 40 and the label reads "40%".
            val progress = progressPercent.getProgress()
            holder.getView<ProgressBar>(R.id.down_progress).progress = progress
            holder.setText(R.id.tv_progress, "$progress%")
            // isLearning wins over progress, so a course at 40% that is being learned reads
            // "learning now" rather than "continue learning"; 0 reads "start learning". The
            // liveState 1 branch below overwrites this text afterwards.
            holder.setText(
                R.id.tvLearnBtn,
                when {
                    isLearning -> "正在学习"
                    progress > 0 -> "继续学习"
                    else -> "开始学习"
                }
            )
            // The re_live_icon_bg view is shown only for courseType 3 and hidden for every other
            // value.
            holder.setGone(R.id.re_live_icon_bg, courseType != 3)
            val tvContent = holder.getView<TextView>(R.id.tv_content)
            // The title gets 6 ems when re_live_icon_bg is shown and 9 otherwise, so the two cases
            // share the row width differently.
            tvContent.maxEms = if (courseType == 3) 6 else 9
            tvContent.text = courseName.nullSafe("")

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
                // Rows are reused, so every case below sets all four panels, the badge and the
                // icon, even when a value looks unchanged.
                when (liveState) {
                    // Hides all four panels first, then reveals exactly one: lin_lived when
                    // isNewVideo is 1, otherwise lin_no_live filled with desp. The badge shows the
                    // icon_live_end drawable.
                    5 -> {
                        musicPlay.stop()
                        linLiving.visibility = View.GONE
                        linLivePlayBack.visibility = View.GONE
                        linNoLive.visibility = View.GONE
                        linLived.visibility = View.GONE

                        if (isNewVideo == 1) {
                            linLived.visibility =
                                View.VISIBLE
                        } else {
                            tvNoLive.text = StringUtil.showStringContentOrEmpty(desp)
                            linNoLive.visibility =
                                View.VISIBLE
                        }
                        viewLabel.setBackgroundResource(R.drawable.icon_live_end)
                        viewLabel.visibility = View.VISIBLE
                    }
                    // This is the only case that starts the icon animation and shows lin_living.
                    // It replaces the button text chosen above with "enter live", whatever the
                    // progress.
                    1 -> {
                        viewLabel.setBackgroundResource(R.drawable.icon_living)
                        musicPlay.start()
                        linLiving.visibility = View.VISIBLE
                        linLived.visibility =
                            View.GONE
                        linLivePlayBack.visibility = View.GONE
                        linNoLive.visibility =
                            View.GONE

                        viewLabel.visibility = View.VISIBLE
                        holder.setText(R.id.tvLearnBtn, "进入直播")
                    }

                    0 -> {
                        // isNewVideo 1 takes priority over the start time. Otherwise a positive
                        // liveStartTime shows the formatted time in lin_live_play_back, and 0 or a
                        // negative value falls back to desp in lin_no_live.
                        if (isNewVideo == 1) {
                            linLived.visibility =
                                View.VISIBLE
                            linLivePlayBack.visibility =
                                View.GONE
                            linNoLive.visibility =
                                View.GONE
                        } else {
                            if (liveStartTime > 0) {
                                tvTime.text = TimeUtil.get().format(
                                    liveStartTime * 1000,
                                    "yyyy-MM-dd HH:mm"
                                )
                                linLived.visibility =
                                    View.GONE
                                linLivePlayBack.visibility =
                                    View.VISIBLE
                                linNoLive.visibility =
                                    View.GONE
                            } else {
                                tvNoLive.text = StringUtil.showStringContentOrEmpty(desp)
                                linLived.visibility =
                                    View.GONE
                                linLivePlayBack.visibility =
                                    View.GONE
                                linNoLive.visibility =
                                    View.VISIBLE
                            }
                        }

                        // These three lines run after the inner branch on every path of this case,
                        // so the icon is stopped and the badge hidden no matter which panel was
                        // chosen.
                        musicPlay.stop()
                        linLiving.visibility = View.GONE
                        viewLabel.visibility = View.GONE
                    }

                    else -> {
                        // Any liveState other than 5, 1 or 0 gets the same panel choice as case 0,
                        // with the common hides done first instead of last.
                        musicPlay.stop()
                        linLiving.visibility = View.GONE
                        viewLabel.visibility = View.GONE
                        linNoLive.visibility = View.GONE
                        if (isNewVideo == 1) {
                            linLived.visibility = View.VISIBLE
                            linLivePlayBack.visibility = View.GONE
                        } else {
                            // The time passed to TimeUtil is liveStartTime multiplied by 1000, the
                            // same value that is formatted on the next lines.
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
                // For courseType other than 3, only lin_no_live with desp is shown, and the live
                // panels, badge and animation are all switched off.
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
}
