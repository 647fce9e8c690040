/*
 * Module-wide mutable holder for the TV play popup, the device picker popup and the
 * screen-projection device list, all initially null.
 */
package com.quamemex.fq.learn.ext

import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectDev
import com.quamemex.fq.learn.pop.TvDevChosePop
import com.quamemex.fq.learn.pop.TvPlayPop

internal object RHJPlayViewExt {

    var tvPlayPop: TvPlayPop? = null
    var devChosePop: TvDevChosePop? = null
    var devList: List<AliPlayerScreenProjectDev>? = null

}
