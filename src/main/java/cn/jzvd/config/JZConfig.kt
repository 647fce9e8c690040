/*
 * Holds process-wide playback settings as mutable companion fields, with fixed animation timings
 * nested in ControlAnim. changeListener is only stored here, and nothing in this class calls it.
 */
package cn.jzvd.config

import cn.jzvd.listeners.JZConfigListener

class JZConfig {
    companion object {
        @JvmField
        var changeListener: JZConfigListener? = null

        /**
         * 是否显示标题栏
         */
        var TOOL_BAR_EXIST = true

        /**
         * 是否保存进度
         */
        var SAVE_PROGRESS = true

        /**
         * 是否保存倍速
         */
        var SAVE_SPEED = true

        /**
         * 是否显示wifi弹窗提示
         */
        var WIFI_TIP = true

        /**
         * 滑动关闭阈值(dp)
         */
        var THRESHOLD = 80

        /**
         * mini模式 是否可以左右拖动进度条
         */
        var MINI_CAN_DRAG_SEEK = true
    }

    class ControlAnim {
        companion object {
            /** 动画持续时间 */
            const val animTime: Long = 500
            /** 隐藏的时间延迟 */
            const val delay: Long = 3500
        }
    }
}
