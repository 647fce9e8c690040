/*
 * Holds the current user's playback settings as one object, kept in memory and stored as JSON
 * under a per-user preference key. getSetting loads it lazily: first from memory, then from
 * storage, then by migrating older scattered preference keys, and finally from defaults, writing
 * the result back. save stamps updateTime and persists the object. The changeListener callbacks
 * also push the JSON to the server. clear forgets only the memory copy.
 */
package com.welvoria.ll.git.base_logic.utils.cache

import cn.jzvd.JZUtils
import com.welvoria.git.video.aliplayer.AliConfig
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.settings.PlaySettings
import com.welvoria.ll.git.base_logic.ext.curTimeSecond
import com.welvoria.ll.git.base_logic.ext.getUser
import com.welvoria.ll.git.base_logic.ext.spL
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.utils.SPUtils
import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences
import com.welvoria.ll.git.core.App

object PlaySettingsCache {

    /**
     * This memory copy carries no user id, so after a user switch it still holds the previous
     * user's object until clear runs.
     */
    private var playSettings: PlaySettings? = null

    private val sp: ISharedPreferences by lazy { spL() }

    /**
     * These are legacy string keys; any non-blank value means old data is present.
     */
    private val oldCacheStrValKeys = listOf(
        "EAliVodMusicDefinition",
        "eAliVodVideoDefinition",
        "livePlaySetting"
    )

    /**
     * These are legacy boolean keys paired with their defaults. A key only means old data is
     * present when its stored value differs from that default.
     */
    private val oldCacheBoolValKeys = listOf(
        Pair("isOpneBackGroundPlayDialog", true),
        Pair("canPlayBackGround", false),
        Pair("isLivePlayBack", true),
        Pair("canPlaLive", false),
    )

    /**
     * The user id in the key gives each user a separate stored entry.
     */
    private fun getKey(): String {
        return "play_setting_json_${getUser().id}"
    }

    /**
     * This checks storage only and ignores the memory copy.
     */
    fun hasSetting() = sp.getAny(getKey(), PlaySettings::class.java)!=null

    /**
     * Never returns null, because a default PlaySettings is created when nothing is stored and no
     * legacy data exists.
     */
    @JvmStatic
    fun getSetting(): PlaySettings {
        if (playSettings != null) return playSettings!!
        LogUtils.d("用户id=${getUser().id}  获取缓存")
        playSettings = sp.getAny(getKey(), PlaySettings::class.java)
        if (playSettings != null) return playSettings!!
        //判断是否存在旧缓存
        if (containsOldCache()) {
            // Background modes map as follows: the dialog flag still true gives 0; otherwise the
            // can-play flag decides 1 or 2. For example, isOpneBackGroundPlayDialog=false with
            // canPlayBackGround=true gives 1.
            LogUtils.d("用户id=${getUser().id}  获取旧缓存------------》")
            //由旧缓存创建新的缓存
            playSettings = PlaySettings(
                !JZUtils.showWifiTip(App.instance),
                SPUtils.getString(
                    "EAliVodMusicDefinition",
                    EAliVodMusicDefinition.HQ.definition
                ),
                SPUtils.getString(
                    "eAliVodVideoDefinition",
                    EAliVodVideoDefinition.SD.definition
                ),
                SPUtils.getString("livePlaySetting", AliConfig.liveDefinitionArr[2]),
                if (SPUtils.getBoolean("isOpneBackGroundPlayDialog", true)) 0
                else if (SPUtils.getBoolean(
                        "canPlayBackGround",
                        false
                    )
                ) 1 else 2,
                if (SPUtils.getBoolean("isLivePlayBack", true)) 0
                else if (SPUtils.getBoolean(
                        "canPlaLive",
                        false
                    )
                ) 1 else 2
            )
            // Deleting the legacy keys makes containsOldCache false from then on, so migration
            // runs once.
            removeOldCache()
        }
        if (playSettings == null) {
            playSettings = PlaySettings().also {
                LogUtils.d("用户id=${getUser().id}  创建了一个缓存------------》")
            }
        }
        // Persists the migrated or default object, so later calls find it in storage.
        sp.putAny(getKey(), playSettings)
        return playSettings!!
    }

    /**
     * Returns true on the first legacy key that holds meaningful data, checking string keys before
     * boolean keys.
     */
    private fun containsOldCache(): Boolean {
        oldCacheStrValKeys.forEach { key ->
            if (SPUtils.contains(key) && !SPUtils.getString(key)
                    .isNullOrBlank()
            ) return true
        }
        oldCacheBoolValKeys.forEach { boolKeyPair ->
            if (SPUtils.contains(boolKeyPair.first) && SPUtils.getBoolean(
                    boolKeyPair.first,
                    boolKeyPair.second
                ) != boolKeyPair.second
            ) return true
        }
        return false
    }

    private fun removeOldCache() {
        (oldCacheBoolValKeys.map { it.first } + oldCacheStrValKeys).forEach { key ->
            if (SPUtils.contains(key))
                SPUtils.remove(key)
        }
    }

    /**
     * Null removes the stored value and clears the memory copy. resetTime=false keeps updateTime,
     * for example when saving data that came from elsewhere.
     */
    fun PlaySettings?.save(resetTime: Boolean = true){
        // A null receiver skips the timestamp, and the branch below removes the stored entry
        // instead.
        if(resetTime) this?.updateTime = curTimeSecond()
        playSettings = this
        if (this == null) sp.remove(getKey()) else sp.putAny(getKey(), this)
    }

    @JvmStatic
    fun saveSetting(settings: PlaySettings?) {
       settings.save()
    }

    /**
     * Saves locally first, then passes the same object as JSON with the STUDY type to
     * MainApi.saveSettingConfig.
     */
    private fun PlaySettings.saveSettingConfig() {
        save()
        //保存本地的同时同步服务器数据
        MainApi.getApi().saveSettingConfig(
            "STUDY",
            MApp.gson.toJson(this)
        )
    }

    /**
     * Each callback loads the current settings through getSetting, changes one field, and then
     * saves locally and to the server.
     */
    @JvmStatic
    val changeListener: PlaySettingsListener by lazy {
        object: PlaySettingsListener{
            override fun can4GPlayChange() {
                val settings = PlaySettingsCache.getSetting()
                settings.can4GPlay = !JZUtils.showWifiTip(App.instance)
                settings.saveSettingConfig()
            }

            override fun liveDefinitionChange(liveDefinition: String) {
                val settings = PlaySettingsCache.getSetting()
                // Reads the value stored under livePlaySetting, with the third liveDefinitionArr
                // entry as the default.
                settings.liveDefinition = SPUtils.getString("livePlaySetting", AliConfig.liveDefinitionArr[2])
                settings.saveSettingConfig()
            }

            override fun backPlayVideoChange(backPlayVideo: Boolean) {
                val settings = PlaySettingsCache.getSetting()
                // These callbacks write only 1 (allowed) or 2 (not allowed); the value 0 comes
                // only from migration.
                settings.backPlayVideo = if (backPlayVideo) 1 else 2
                settings.saveSettingConfig()
            }

            override fun backPlayLiveChange(backPlayLive: Boolean) {
                val settings = PlaySettingsCache.getSetting()
                settings.backPlayLive = if (backPlayLive) 1 else 2
                settings.saveSettingConfig()
            }

        }
    }


    /**
     * Drops only the memory copy, so the next getSetting reads storage again under the current
     * user's key.
     */
    @JvmStatic
    fun clear(){
        playSettings = null
    }
}
