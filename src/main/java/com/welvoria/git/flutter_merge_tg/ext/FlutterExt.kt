/*
 * Extension helpers that open and close FlutterBoost pages by name. Each page opened here uses its
 * page name as its unique id, and that id is what finishFlutter passes to close.
 */
package com.welvoria.git.flutter_merge_tg.ext

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions

fun Any.jumpFlutter(
    pageName: String,
    arguments: Map<String, Any?> = HashMap(),
    requestCode: Int = 0,
    opaque: Boolean = true
) {
    FlutterBoost.instance().open(
        FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(arguments)
            .apply {
                // A zero or negative code leaves requestCode unset.
                if (requestCode > 0) {
                    this.requestCode(requestCode)
                }
            }
            .opaque(opaque)
            .uniqueId(pageName)
            .build()
    )
}

fun Any.finishFlutter(pageName: String) {
    FlutterBoost.instance().close(pageName)
}
