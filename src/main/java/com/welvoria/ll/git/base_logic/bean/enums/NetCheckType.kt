/*
 * Network check names; ALL holds the three single constants' values in ping, tracert, web order.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface NetCheckType {
    companion object {
        val ALL = listOf("ping", "tracert", "web")
        const val PING = "ping"
        const val TRACERT = "tracert"
        const val WEB = "web"
    }
}
