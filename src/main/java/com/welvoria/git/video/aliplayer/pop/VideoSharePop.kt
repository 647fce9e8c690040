/*
 * Drawer popup with two share buttons; each closes the popup first, then calls the listener's
 * shareWx or shareWxCircle, which do nothing by default. With a null listener a tap only
 * dismisses.
 */
package com.welvoria.git.video.aliplayer.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.DrawerPopupView
import com.welvoria.git.video.aliplayer.R
import com.welvoria.git.video.aliplayer.listeners.RPlayClickListener

class VideoSharePop(
    context: Context,
    val listener: RPlayClickListener?
) : DrawerPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_video_share
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tvWx).setOnClickListener {
            dismiss()
            listener?.shareWx()
        }

        findViewById<TextView>(R.id.tvWxCircle).setOnClickListener {
            dismiss()
            listener?.shareWxCircle()
        }
    }
}
