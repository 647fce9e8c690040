/*
 * Binds recent live course cards. Items with liveState 1 show the playing tip, an animated icon
 * and a formatted start time; all others hide those and run a countdown to liveStartTime, calling
 * updateCall when it ends so the owner can reload. The timer suffix text is chosen after layout to
 * fit its width, and a tap opens the video detail screen under the condition below.
 */
package com.quamemex.fq.main.ui.home.adapter

import android.view.View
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
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import kotlin.math.max

class HomeLiveCourseAdapter(dataArr: ArrayList<LiveCouse>, val updateCall: () -> Unit) :
    QuickAdapter<LiveCouse>(R.layout.item_home_live_course, dataArr) {

    override fun convert(holder: BaseViewHolder, item: LiveCouse?, position: Int) {
        if (null == item) return
        item.display(holder.getView(R.id.iv_img), item.coverUrl)
        holder.setGone(R.id.ll_playing_tip, item.liveState != 1)
        val playingIcon = holder.getView<MusicPlayingIcon>(R.id.iv_gif)
        if (item.liveState == 1) {
            playingIcon.start()
        } else {
            playingIcon.stop()
        }
        val timerSuffix = holder.getView<View>(R.id.tv_timer_suffix)
        // A listener is added on each bind; it removes itself on the first pass where the suffix
        // has a non-zero size, then uses the shorter "开始" if the full text is wider than the view.
        timerSuffix.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (timerSuffix.measuredWidth > 0 && timerSuffix.measuredHeight > 0) {
                    timerSuffix.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val tvTimerSuffix = timerSuffix as TextView
                    val width = tvTimerSuffix.width
                    val measureText = tvTimerSuffix.paint.measureText(tvTimerSuffix.text.toString())
                    tvTimerSuffix.text = if (measureText.toInt() > width) {
                        "开始"
                    } else {
                        "后开始"
                    }
                }
            }
        })
        holder.setText(R.id.tv_title, item.courseName)
        holder.setText(R.id.tv_sub_title, item.desp)
        holder.setGone(R.id.tv_time, item.liveState != 1)
        holder.setGone(R.id.ll_timer, item.liveState == 1)
        if (item.liveState == 1) {
            holder.setText(R.id.tv_time, TimeUtil.get().formatLiveCouseTime(item.liveStartTime));
        } else {
            // liveStartTime is in seconds; e.g. 10000 gives 10000000 ms, and with a corrected now
            // of 9400000 ms the countdown starts at 600000 ms, ten minutes, while past start times
            // clamp to 0.
            val liveLeftTimeLong =
                max(0L, (item.liveStartTime.toLong() * 1000L) - (System.currentTimeMillis() - MApp.timeDiff))
            val countdownView = holder.getView<CountdownView>(R.id.countdownView)
            countdownView.setOnCountdownEndListener {
                updateCall()
            }
            countdownView.start(liveLeftTimeLong)
        }
        holder.itemView.setOnClickListener {
            // The event record and navigation happen only when isOpen is not 1 or the user is not
            // logged in; otherwise the tap does nothing here.
            if (item.isOpen != 1 || !AppUtils.checkLogin()) {
                // 埋点
                GeTuiEventManager.gsManagerEnentAttribute("发现-近期直播课-", "课程名称", item.courseName)
                ARouterUtils.goVideoDetailActivity(item.act(), item.courseId, null, 2019)
            }
        }
    }
}
