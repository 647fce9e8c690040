/*
 * Keeps the current user's question settings in memory and in a per-user JSON preference entry,
 * migrating older separate keys once. Unlike PlaySettingsCache, getSetting returns null when there
 * is neither a stored entry nor a q_isSetting flag, and it creates no defaults.
 */
package com.welvoria.ll.git.base_logic.utils.cache

import com.welvoria.ll.git.base_logic.bean.settings.QSettings
import com.welvoria.ll.git.base_logic.ext.curTimeSecond
import com.welvoria.ll.git.base_logic.ext.getUser
import com.welvoria.ll.git.base_logic.ext.spQ
import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences

/**
 * @Description: 题目相关设置
 */
object QSettingsCache {
    private var qSettings: QSettings? = null
    private val sp: ISharedPreferences by lazy { spQ() }

    private fun getKey(): String {
        return "q_setting_json_${getUser().id}"
    }

    fun getSetting(): QSettings? {
        if (qSettings != null) return qSettings
        qSettings = sp.getAny(getKey(), QSettings::class.java)
        if (qSettings != null) return qSettings
        //判断是否有旧缓存
        if (sp.getBoolean("q_isSetting")) {
            //由旧版本分散保存的设置项创建新的缓存
            qSettings = QSettings(
                sp.getInt("q_textSize", 1),
                sp.getBoolean("q_autoNext"),
                sp.getBoolean("q_autoAnalysis")
            )
            //标记旧缓存已迁移
            sp.putBoolean("q_isSetting", false)
            // q_isSetting is set to false before this write, so the old keys are never migrated
            // again even though they stay stored.
            sp.putAny(getKey(), qSettings)
        }
        return qSettings
    }

    /**
     * A null receiver removes the stored value and clears the memory copy. resetTime=false keeps
     * updateTime unchanged.
     */
    fun QSettings?.save(resetTime: Boolean = true) {
        // A null receiver skips the timestamp and removes the stored entry.
        if(resetTime) this?.updateTime = curTimeSecond()
        qSettings= this
        if (this == null) sp.remove(getKey()) else sp.putAny(getKey(), this)
    }

    /**
     * Clears only the memory copy; the next getSetting reloads from storage, for example under a
     * new user's key.
     */
    @JvmStatic
    fun clear(){
        qSettings= null
    }
}
