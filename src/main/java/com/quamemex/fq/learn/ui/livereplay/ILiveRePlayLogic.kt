/*
 * Declares live-replay logic: an observable list of parts, a mutable selected index, and a click
 * handler per part.
 */
package com.quamemex.fq.learn.ui.livereplay

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean

interface ILiveRePlayLogic {
    fun clickCourse(part: VideoBean.Parts)
    val liveParts: MutableLiveData<List<VideoBean.Parts>>
    var selectIndex: Int
}
