/*
 * Looks up the FlutterService provider by its router path when the object is first used, and keeps
 * it as api.
 */
package com.welvoria.ll.git.base_logic.feature.lib_flutter

import com.welvoria.ll.git.base_logic.ext.router

object FlutterApi {
    val api: FlutterService =
        router().build("/lib_flutter/flutterService")
            .navigation() as FlutterService
}
