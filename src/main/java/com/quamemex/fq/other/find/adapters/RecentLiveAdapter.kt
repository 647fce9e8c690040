/*
 * Binds recent-live rows. When liveState is 1 a row shows a playing indicator and a formatted
 * start time; otherwise it shows a countdown to the start. When a countdown reaches zero,
 * updateCall from the owner is invoked. A tap logs the course name and opens the video detail
 * screen, subject to the isOpen and login check.
 */
package com.quamemex.fq.other.find.adapters

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.git.ry.third.countdownview.CountdownView
import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.GeTuiEventManager
import com.quamemex.fq.main.widget.MusicPlayingIcon
import com.welvoria.git.imgload.glide.display
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.app.LiveCouse
import com.welvoria.ll.git.base_logic.utils.TimeUtil
import com.welvoria.ll.git.core.act
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import kotlin.math.max

/**
 * 最近直播
 */
class RecentLiveAdapter(val updateCall: () -> Unit) :
    QuickAdapter<LiveCouse>(R.layout.item_home_recent_live) {

    /**
     * Keeps at most maxShowCount rows. Five courses with the default of 2 become the first two,
     * and shorter lists pass through unchanged.
     */
    fun setList(list: List<LiveCouse>, maxShowCount: Int = 2) {
        setNewData(if (list.size > maxShowCount) list.subList(0, maxShowCount) else list)
    }


    /**
     * Every row except the last gets a dp_19 bottom gap. The margin is set on each bind because
     * rows are recycled.
     */
    override fun convert(holder: BaseViewHolder, item: LiveCouse?, position: Int) {
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0,
            0,
            0,
            if (position == itemCount - 1) 0 else getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_19)
        )
        item?.apply {
            item.display(holder.getView(R.id.iv_img), item.coverUrl)
            holder.setGone(R.id.ll_playing_tip, item.liveState != 1)
            // The icon is started or stopped on each bind, so a recycled row stops animating once
            // its course is not live.
            holder.getView<MusicPlayingIcon>(R.id.iv_gif).apply {
                if (item.liveState == 1) {
                    start()
                } else {
                    stop()
                }
            }
            holder.getView<TextView>(R.id.tv_timer_suffix).apply {
                // 文字在一行放不下时改用较短的文案
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    // Runs once the view has a real size and then removes itself. It compares the
                    // drawn width of the current text with the view width and switches to the
                    // shorter label if the text overflows.
                    override fun onGlobalLayout() {
                        if (measuredWidth > 0 && measuredHeight > 0) {
                            this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            if (paint.measureText(text.toString())
                                    .toInt() > width
                            ) {
                                // 超过
                                text = "开始"
                            } else {
                                text = "后开始"
                            }
                        }
                    }
                })
            }

            holder.setText(R.id.tv_title, item.courseName)
            holder.setText(R.id.tv_sub_title, item.desp)
            holder.setGone(R.id.tv_time, item.liveState != 1)
            holder.setGone(R.id.ll_timer, item.liveState == 1)

            if (item.liveState == 1) {
                holder.setText(R.id.tv_time, TimeUtil.get().formatLiveCouseTime(item.liveStartTime))
            } else {
                // liveStartTime is in seconds and is scaled to ms, and MApp.timeDiff is subtracted
                // from the device clock. For example, a start of 1000 s with an adjusted now of
                // 990000 ms gives 10000 ms. A start already passed clamps to 0.
                val countdown =
                    max(0L, item.liveStartTime.toLong() * 1000L - (System.currentTimeMillis() - MApp.timeDiff))
                holder.getView<CountdownView>(R.id.countdownView).apply {
                    setOnCountdownEndListener {
                        updateCall.invoke()
                    }
                    start(countdown)
                }
            }

            holder.itemView.setOnClickListener {
                // Navigation happens only when isOpen is not 1 or checkLogin() returns false. An
                // open course tapped by a logged-in user does nothing here.
                if (item.isOpen != 1 || !AppUtils.checkLogin()) {
                    GeTuiEventManager.gsManagerEnentAttribute(
                        "发现-近期直播课-", "课程名称", item.courseName
                    )
                    ARouterUtils.goVideoDetailActivity(
                        item.act(),
                        item.courseId,
                        null,
                        2019
                    )
                }
            }
        }
    }

}
