/*
 * Lists the sleep-timer choices and highlights the row equal to curTimer, except that the closed
 * option is never highlighted.
 */
package com.welvoria.git.video.aliplayer.pop

import com.welvoria.git.video.aliplayer.R
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodTimer
import com.welvoria.git.video.aliplayer.widget.recycler.BVAdapter
import com.welvoria.git.video.aliplayer.widget.recycler.BVViewHolder
import com.ruffian.library.widget.RTextView

class VideoTimerAdapter(
    curTimer: EAliVodTimer
) : BVAdapter<EAliVodTimer>(R.layout.item_pop_video_timer) {

    /**
     * Assigning only stores the value, so the caller must call notifyDataSetChanged before the
     * rows redraw.
     */
    var curTimer: EAliVodTimer = curTimer
        set(value) {
            field = value
        }

    override fun convert(holder: BVViewHolder, item: EAliVodTimer?, position: Int) {
        item?.let {
            holder.setText(R.id.tvOpt, it.desc)
            (holder.getView<RTextView>(R.id.tvOpt)).isSelected =
                it != EAliVodTimer.TIMER_CLOSE && curTimer == it
        }
    }

}
