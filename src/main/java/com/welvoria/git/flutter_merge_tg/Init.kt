/*
 * Sets up the Flutter side at launch. It stores the application as App's instance, then
 * pre-initializes Umeng with the app key and channel name. It next starts FlutterBoost with a
 * delegate and an engine callback. The delegate ignores native-route pushes and opens Flutter
 * routes in MainFlutterActivity from the current activity. The callback attaches the native method
 * channel to the engine's messenger.
 */
package com.welvoria.git.flutter_merge_tg

import android.app.Application

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.welvoria.git.flutter_merge_tg.channel.Methods4Flutter
import com.welvoria.git.flutter_merge_tg.ui.MainFlutterActivity
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.utils.ActivityMangers
import com.welvoria.ll.git.core.App
import com.umeng.commonsdk.UMConfigure

import io.flutter.embedding.android.FlutterActivityLaunchConfigs

fun Application.initFlutter() {
    // This must come first because pushFlutterRoute falls back to App.getInstance() when no
    // activity is present.
    App.setInstance(this)
    //友盟预初始化
    UMConfigure.preInit(this, AppConfig.getApp().uMKey, AppConfig.getChannelName())
    FlutterBoost.instance().setup(
        this,
        object : FlutterBoostDelegate {
            override fun pushNativeRoute(options: FlutterBoostRouteOptions) {/*no-op*/
            }

            override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                val activity = FlutterBoost.instance().currentActivity()
                // With no current activity there is nothing to start the page from, so the app is
                // restarted and this route is dropped.
                if (activity == null) {
                    ActivityMangers.restartApp(App.getInstance())
                    return
                }
                val builder = FlutterBoostActivity.CachedEngineIntentBuilder(
                    MainFlutterActivity::class.java
                )
                // A transparent background plus keeping the cached engine alive after the activity
                // finishes lets the shared engine serve later pages.
                builder.backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                builder.destroyEngineWithActivity(false)
                builder.uniqueId(options.uniqueId())
                builder.url(options.pageName())
                builder.urlParams(options.arguments())
                activity.startActivity(builder.build(activity))
            }
        }) { engine ->
        engine?.let {
            val messenger = engine.dartExecutor.binaryMessenger
            Methods4Flutter(messenger)
        }
    }
}
