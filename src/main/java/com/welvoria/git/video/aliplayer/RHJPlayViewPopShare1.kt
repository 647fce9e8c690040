/*
 * Declares a popup callback type that adds nothing to XPopAliCallback.
 */
package com.welvoria.git.video.aliplayer

import com.welvoria.git.video.aliplayer.pop.base.XPopAliCallback

class RHJPlayViewPopShare1 : XPopAliCallback
