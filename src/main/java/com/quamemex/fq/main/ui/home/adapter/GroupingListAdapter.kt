/*
 * Renders grouping entries with avatar, name, how many more people are needed and a time-left
 * label, and drops any entry whose count is filled or whose time has run out. Drops go through
 * removeAfterLayout, which deletes the item from the adapter data on a later main-thread pass and
 * then notifies the optional RemoveListener.
 */
package com.quamemex.fq.main.ui.home.adapter

import android.widget.ImageView
import com.quamemex.fq.main.R
import com.welvoria.git.imgload.glide.displayAvatar
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.store.GroupingList.GroupingBean
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import kotlin.math.max

open class GroupingListAdapter(val removeListener: RemoveListener?) : QuickAdapter<GroupingBean>(
    R.layout.item_grouping
) {
    override fun convert(holder: BaseViewHolder, item: GroupingBean?, position: Int) {
        if (null == item) return

        // Null counts count as 0, so groupNumber 5 and joinNumber 3 leave 2 missing, shown as
        // "2人".
        val diffNum = (item.groupNumber ?: 0) - (item.joinNumber ?: 0)
        if (diffNum <= 0) {
            // The removal runs after the current layout pass and looks the item up in the real
            // data, since the infinite subclass passes positions far beyond the real data size.
            removeAfterLayout(holder, item)
            return
        }
        item.displayAvatar(holder.getView<ImageView>(R.id.rivAvatar), item.headUrl)
        holder.setText(R.id.tvName, item.nickName ?: "***")
        holder.setText(R.id.tvDiffPersonNum, "${diffNum}人")
        // expireTime is in seconds and curTime in milliseconds, corrected by MApp.timeDiff; e.g.
        // expireTime 1000 and curTime 940000 with timeDiff 0 give 1000000 - 940000 = 60000 ms,
        // shown as 00:01:00, and negative results clamp to 0.
        val leftTimeLong =
            max(
                0L,
                (item.expireTime ?: 0L) * 1000L - ((item.curTime ?: System.currentTimeMillis()) - MApp.timeDiff)
            )

        if (leftTimeLong <= 0) {
            removeAfterLayout(holder, item)
        } else {
            holder.setText(R.id.tvLeftTime, "剩余" + getTimeStr(leftTimeLong))
        }
    }

    /**
     * 剩余时间
     */
    fun getTimeStr(time: Long): String {
        val DAY_MILLS = 1 * 24 * 60 * 60 * 1000L
        val HOUR_MILLS = 1 * 60 * 60 * 1000L
        val MIN_MILLS = 1 * 60 * 1000L
        val SEC_MILLS = 1 * 1000L
        // Splits time into whole days, hours, minutes and seconds; e.g. 90061000 ms gives 1 day, 1
        // hour, 1 minute and 1 second, returned as "1天01:01:01".
        val n_day = time / DAY_MILLS  //天数
        val n_hour = (time - n_day * DAY_MILLS) / HOUR_MILLS  //小时数
        val n_min = (time - n_day * DAY_MILLS - n_hour * HOUR_MILLS) / MIN_MILLS  //分钟数
        val n_sec = (time - n_day * DAY_MILLS - n_hour * HOUR_MILLS - n_min * MIN_MILLS) / SEC_MILLS  //秒数

        var hour = n_hour.toString()
        if (hour.length == 1) hour = "0$hour"
        var min = n_min.toString()
        if (min.length == 1) min = "0$min"
        var sec = n_sec.toString()
        if (sec.length == 1) sec = "0$sec"
        return if (n_day > 0) {
            "$n_day" + "天" + "$hour:$min:$sec"
        } else {
            "$hour:$min:$sec"
        }

    }

    private fun removeAfterLayout(holder: BaseViewHolder, item: GroupingBean) {
        holder.itemView.post {
            // Matches by identity, so an item already removed or replaced since the post finds no
            // index and nothing happens.
            val index = data.indexOfFirst { it === item }
            if (index >= 0) {
                remove(index)
                removeListener?.onRemove()
            }
        }
    }

    interface RemoveListener {
        fun onRemove()
    }
}
