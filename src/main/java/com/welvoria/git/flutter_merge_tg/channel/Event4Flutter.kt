/*
 * Lets any object send an event key and payload map to Flutter through FlutterBoost.
 */
package com.welvoria.git.flutter_merge_tg.channel

import com.idlefish.flutterboost.FlutterBoost

/**
 * 推送给flutter
 */
fun Any.sendEvent2Flutter(
    eventKey: String,
    map: Map<String, Any> = HashMap<String, Any>()
) {
    FlutterBoost.instance().sendEventToFlutter(eventKey, map)
}
