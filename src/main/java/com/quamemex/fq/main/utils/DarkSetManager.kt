/*
 * Singleton that switches the app between light, dark and follow-system night modes, keyed by the
 * three string constants. changeModel stores the chosen mode through AppBaseUtils, reads it back,
 * maps it to an AppCompatDelegate default night mode and then restarts the app.
 * saveLocalModelAnReStarApp only sets the night mode, with no storing and no restart.
 */
package com.quamemex.fq.main.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.quamemex.fq.main.app.AppUtils
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.ActivityMangers

class DarkSetManager private constructor() {

    fun changeModel(model: String, context: Context) {
        AppBaseUtils.setThemeModel(model)
        // Branches on the value read back, not on model, and an unmatched value still restarts.
        when (AppBaseUtils.getThemeModel()) {
            DARK_MODEL -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            LIGHT_MODEL -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            // Follow-system is resolved to a fixed YES or NO from the current configuration, so a
            // later system change is missed until this runs again.
            FOLLOW_SYSTEM_MODEL ->
                if (AppBaseUtils.isDarkConfiguration()) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
        }
        ActivityMangers.restartApp(context)
    }

    /**
     * Checks only MODE_NIGHT_YES, so it is false after follow-system is set below.
     */
    val isDarkModel: Boolean
        get() = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

    /**
     * 保存用户绑定的本地模式
     */
    fun saveLocalModelAnReStarApp(model: String) {
        when (model) {
            LIGHT_MODEL -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            DARK_MODEL -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            FOLLOW_SYSTEM_MODEL -> {
                val nightMode = AppCompatDelegate.getDefaultNightMode()
                // Unlike changeModel, this leaves tracking to the system.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                val isAppLogin = AppUtils.isAppLogin
            }
        }
    }

    companion object {
        const val FOLLOW_SYSTEM_MODEL = "follow_system_model" //跟随系统模式
        const val LIGHT_MODEL = "light_model" //日间模式
        const val DARK_MODEL = "dark_model" //暗夜模式

        @JvmStatic
        val getInstance: DarkSetManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DarkSetManager()
        }
    }
}
