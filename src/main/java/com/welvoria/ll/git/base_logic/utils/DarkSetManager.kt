/*
 * Keeps the app's light, dark or follow-system theme choice, stored through AppBaseUtils, in step
 * with AppCompat's default night mode. changeModel saves the choice, maps it to a night mode and
 * recreates the tracked activities only when the effective night state flips.
 * onConfigurationChanged only shows a hint, and only while following the system, when the system
 * state differs from the app's.
 */
package com.welvoria.ll.git.base_logic.utils

import android.app.Activity
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.welvoria.ll.git.base_logic.ext.isNight
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.common.utils.LifecycleUtils

class DarkSetManager private constructor() {

    companion object {
        const val LIGHT_MODEL = "light_model"
        const val DARK_MODEL = "dark_model"
        const val FOLLOW_SYSTEM_MODEL = "follow_system_model"

        @JvmStatic
        val getInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DarkSetManager() }
    }

    fun changeModel(model: String) {
        if (AppBaseUtils.getThemeModel() == model) {
            return
        }
        // Night state is read before the change so that recreation happens only on a real flip;
        // for example, dark to follow-system on a dark device keeps night true and recreates
        // nothing.
        val night = isNight()
        AppBaseUtils.setThemeModel(model)
        val mode = when (AppBaseUtils.getThemeModel()) {
            FOLLOW_SYSTEM_MODEL -> {
                if (AppBaseUtils.isDarkConfiguration()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            }
            DARK_MODEL -> {
                AppCompatDelegate.MODE_NIGHT_YES
            }
            LIGHT_MODEL -> {
                AppCompatDelegate.MODE_NIGHT_NO
            }
            else -> null
        }
        mode?.run {
            AppCompatDelegate.setDefaultNightMode(this)
        }
        if (night != isNight())
            // Each tracked activity is recreated, walking the list from its end.
            LifecycleUtils.getActivityList().run { for (act in this.reversed()) act.recreate() }
    }

    fun isDarkModel() = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

    /**
     * 检测应用内的深色模式与系统的深色模式是否一致
     * @param act Activity
     */
    fun onConfigurationChanged(act: Activity, newConfig: Configuration) {
        if (AppBaseUtils.getThemeModel() != FOLLOW_SYSTEM_MODEL) return
        val night = isNight()
        if (night != AppBaseUtils.isDarkConfiguration()) {
            toast("系统已进入${if (!night) "深色模式" else "浅色模式"}，重启后才能生效")
        }
    }
}
