/*
 * Renders each replay part as a list row whose background, title color and divider switch between
 * two palettes depending on a pop-mode flag, and adds a status tag derived from the shared
 * LiveRePlaySingle state. setVideoPop changes the flag and redraws every row, and convert reads
 * the flag again on each bind.
 */
package com.quamemex.fq.learn.ui.livereplay.adapter

import android.widget.TextView
import com.quamemex.fq.main.R
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.video.live.LiveRePlaySingle
import com.welvoria.ll.git.mvvm.extras.getRColor
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import com.ruffian.library.widget.RTextView

class RePlayListAdapter : QuickAdapter<VideoBean.Parts>(R.layout.item_replay_list) {

    private var isVideoPop = false

    fun setVideoPop(isVideoPop: Boolean) {
        // Returning early on an unchanged value avoids a full redraw, since notifyDataSetChanged
        // rebinds every visible row.
        if (this.isVideoPop == isVideoPop) {
            return
        }
        this.isVideoPop = isVideoPop
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: VideoBean.Parts?, position: Int) {
        holder.itemView.setBackgroundResource(if (isVideoPop) com.welvoria.ll.git.base_logic.R.color.transparent else com.welvoria.ll.git.base_logic.R.color.color_bg_module_floor)
        (holder.getView(R.id.tvTitle) as RTextView).helper.setTextColorNormal(
            getRColor(
                if (isVideoPop) com.welvoria.ll.git.base_logic.R.color.color_e0f else com.welvoria.ll.git.base_logic.R.color.text_color_333333, context
            )
        )
        holder.setBackgroundResource(R.id.vLine,if(isVideoPop)com.welvoria.ll.git.base_logic.R.color.color_12f else com.welvoria.ll.git.base_logic.R.color.color_split_F1F1F1)
        item?.run {
            holder.setText(R.id.tvTitle, partName.toString())
            (holder.getView(R.id.tvTitle) as TextView).isSelected = isSelect
            // This depends on no field of the item, so when the course is not open and try-listen
            // is on, every row shows the tag.
            val showTryListen = !LiveRePlaySingle.isOpenCourse && LiveRePlaySingle.isTryListen //试听中课程
            val showLocalVideo = LiveRePlaySingle.isOpenCourse && isDownloaded//本地已下载的回放
            val tvStatus = (holder.getView(R.id.tvStatus) as TextView)
            tvStatus.setVisible(showTryListen || showLocalVideo)
            // The two flags never hold together because they need opposite isOpenCourse values, so
            // at most one label applies; e.g. an open course with isDownloaded true shows the
            // second label with isSelected false.
            if (showTryListen || showLocalVideo) {
               tvStatus.text =if (showTryListen) "试听" else "本地"
               tvStatus.isSelected =showTryListen
            }
        }
    }

}
