/*
 * Event channel carrying VideoProgress values, built to reject null values.
 */
package com.welvoria.ll.git.base_logic.event

import com.welvoria.ll.git.base_logic.bean.learn.VideoProgress

class EventVideoProgressLiveData : IEventLiveData<VideoProgress>() {
    override val nullAble: Boolean
        get() = false
}
