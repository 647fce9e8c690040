/*
 * Adapts an MMKV store to the app's ISharedPreferences contract, which also acts as a
 * SharedPreferences.Editor. Reads map to MMKV decode calls, with defaults of zero, false or an
 * empty string. Each put writes straight to MMKV and returns this instance, so calls can be
 * chained. Arbitrary objects go through putAny and getAny as Gson JSON strings. commit and apply
 * are deprecated here, since puts are already written when they return.
 */
package com.welvoria.ll.git.base_logic.utils.sp

import android.content.SharedPreferences
import android.os.Parcelable
import com.google.gson.Gson
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.tencent.mmkv.MMKV

class SPImpl(val kv: MMKV) : ISharedPreferences {

    /**
     * Lazy, so Gson is only built on the first putAny or getAny call.
     */
    private val gson: Gson by lazy { Gson() }

    override fun importFromSharedPreferences(preferences: SharedPreferences): Int {
        val importedCount = kv.importFromSharedPreferences(preferences)
        // Clearing the source means a repeated import copies nothing instead of writing the old
        // values again. commit makes the clear synchronous before the count is returned.
        preferences.edit().clear().commit()
        return importedCount;
    }

    override fun allKeys(): Array<String> {
        return kv.allKeys()
    }

    override fun encode(key: String, value: Parcelable): Boolean {
        return kv.encode(key, value)
    }

    override fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        return kv.decodeParcelable(key, tClass)
    }

    override fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>,defaultValue:T?) :T?{
        return kv.decodeParcelable(key, tClass , defaultValue )
    }

    override fun getAll(): Map<String, *> {
        return kv.all
    }

    override fun getString(key: String): String {
        return getString(key, "");
    }

    override fun getString(key: String, defValue: String): String {
        return kv.decodeString(key, defValue)
    }

    override fun getStringSet(key: String, defValues: Set<String>?): MutableSet<String>? {
        return kv.decodeStringSet(key, defValues)
    }

    override fun getInt(key: String): Int {
        return getInt(key, 0);
    }

    override fun getInt(key: String, defValue: Int): Int {
        return kv.decodeInt(key, defValue)
    }

    override fun getLong(key: String): Long {
        return getLong(key, 0);
    }

    override fun getLong(key: String, defValue: Long): Long {
        return kv.decodeLong(key, defValue)
    }

    override fun getFloat(key: String): Float {
        return getFloat(key, 0f);
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return kv.decodeFloat(key, defValue)
    }

    override fun getBoolean(key: String): Boolean {
        return getBoolean(key, false);
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return kv.decodeBool(key, defValue)
    }

    override fun contains(key: String): Boolean {
        return kv.containsKey(key)
    }

    override fun edit(): SharedPreferences.Editor {
        return kv.edit()
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        kv.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        kv.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun putString(key: String, value: String): SharedPreferences.Editor {
        kv.encode(key, value)
        return this
    }

    override fun putStringSet(key: String, values: Set<String?>?): SharedPreferences.Editor {
        kv.encode(key, values)
        return this
    }

    override fun putInt(key: String, value: Int): SharedPreferences.Editor {
        kv.encode(key, value)
        return this
    }

    override fun putLong(key: String, value: Long): SharedPreferences.Editor {
        kv.encode(key, value)
        return this
    }

    override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
        kv.encode(key, value)
        return this
    }

    override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
        kv.encode(key, value)
        return this
    }

    override fun <T> putAny(key: String, data: T): SharedPreferences.Editor {
        // A null data writes nothing and leaves any existing value under the key untouched.
        data?.let { kv.encode(key, gson.toJson(data)) }
        return this
    }

    /**
     * Returns null when the key is absent, the stored string is null or blank, or Gson throws
     * while parsing. In the last case the key, the raw text and the target class name are logged.
     */
    override fun <T> getAny(key: String, clz: Class<T>): T? {
        var value: String? = ""
        return try {
            if (kv.containsKey(key)) {
                kv.decodeString(key)?.let {
                    value = it
                    // This return exits getAny itself, not just the let block. value is assigned
                    // first so the catch can log the text that failed to parse.
                    return if (it.isNullOrBlank()) null else gson.fromJson(value, clz)
                }
            }
            null
        } catch (e: Exception) {
            LogUtils.e("获取本地缓存异常 key=$key value=$value formatClass=${clz.name}")
            e.printStackTrace()
            null
        }
    }

    override fun remove(key: String): SharedPreferences.Editor {
        // Deletes immediately, with no commit needed.
        kv.removeValueForKey(key)
        return this
    }

    override fun clear(): SharedPreferences.Editor {
        // Returns whatever MMKV's clear returns, not this wrapper, unlike the put and remove
        // methods.
        return kv.clear()
    }

    @Deprecated("", ReplaceWith("不需要调用"))
    override fun commit(): Boolean {
        return kv.commit()
    }

    @Deprecated("", ReplaceWith("不需要调用"))
    override fun apply() {
        kv.apply()
    }
}
