/*
 * Startup task that maps the saved theme setting to AppCompat's default night mode, but only when
 * AppConfig.isHJJY() is true.
 */
package com.quamemex.fq.task

import androidx.appcompat.app.AppCompatDelegate

import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.common.flow.MTask

class InitDefaultNightModeTask : MTask("InitDefaultNightMode", false, true) {
    override fun run(name: String) {
        if (AppConfig.isHJJY()) {
            // light_model forces day and dark_model forces night. follow_system_model reads the
            // dark configuration once and sets a fixed YES or NO. Any other value, null included,
            // leaves the default night mode unchanged.
            when (AppBaseUtils.getThemeModel()) {
                "light_model" -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                "follow_system_model" -> {
                    if (AppBaseUtils.isDarkConfiguration()) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                }
                "dark_model" -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
        }
    }
}
