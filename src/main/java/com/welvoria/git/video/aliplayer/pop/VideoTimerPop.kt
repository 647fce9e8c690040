/*
 * Drawer popup that lets the user pick a sleep-timer option, keeps the choice in enumTimer and
 * calls timerChange only when the choice changes.
 */
package com.welvoria.git.video.aliplayer.pop

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.DrawerPopupView
import com.welvoria.git.video.aliplayer.R
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodTimer

class VideoTimerPop(
    context: Context,
    val timerChange: () -> Unit
) : DrawerPopupView(context) {

    private var timerAdapter: VideoTimerAdapter? = null

    var enumTimer: EAliVodTimer = EAliVodTimer.TIMER_CLOSE

    override fun getImplLayoutId() = R.layout.pop_video_timer

    override fun onCreate() {
        // The adapter is seeded from enumTimer only here, so later direct writes to enumTimer
        // don't reach the list; reset keeps both in step.
        timerAdapter = VideoTimerAdapter(enumTimer).apply {
            setNewData(EAliVodTimer.values().toList())
            setOnItemClickListener { _, _, pos ->
                dismiss()
                var pickedTimer = getItem(pos) ?: EAliVodTimer.getIndex(pos)
                // Picking the option that is already active just closes the popup, without calling
                // timerChange.
                if (curTimer == pickedTimer) {
                    return@setOnItemClickListener
                }
                curTimer = pickedTimer
                enumTimer = curTimer
                notifyDataSetChanged()
                timerChange.invoke()
            }
        }

        findViewById<RecyclerView>(R.id.rv).adapter = timerAdapter
    }

    /**
     * Before onCreate the adapter is null, so only enumTimer is cleared.
     */
    fun reset() {
        enumTimer = EAliVodTimer.TIMER_CLOSE
        timerAdapter?.apply {
            curTimer = enumTimer
            notifyDataSetChanged()
        }
    }
}
