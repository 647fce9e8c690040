/*
 * A stateless singleton action that calls startMeiQia on the shared FlutterApi instance.
 */
package com.quamemex.fq.learn.ui.videopage

import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi

internal object MeiQiaStartAction : () -> Unit {

    override fun invoke() {
        FlutterApi.api.startMeiQia()
    }
}
