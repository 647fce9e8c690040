package com.hj.jinkao.afp_project

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.git.flutter_merge_tg.routers.FlutterRouter
import com.welvoria.git.flutter_merge_tg.ui.MainFlutterActivity
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.base_logic.feature.app.AppService
import com.welvoria.ll.git.common.utils.LifecycleUtils

/**
 * The app module's service, looked up by AppApi: the main screen of this build is the Flutter
 * home.
 */
@Route(path = RConfig.FtApp.appService)
class AppServiceImpl : AppService {
    /**
     * popUntilMainAct spares screens by this class's simple name, so this value decides which
     * screen survives.
     */
    override val mainActivity: Class<out Activity> = MainFlutterActivity::class.java

    override fun init(context: Context?) {
    }

    /** Closes every screen but the home, and opens the home if it is not open. */
    override fun popUntilMainAct() {
        // Screens are matched by simple name, so any other activity also named MainFlutterActivity
        // would be spared too.
        LifecycleUtils.destroyActivityExclude(mainActivity.simpleName)
        FlutterRouter.jumpMainFlutter()
    }
}
