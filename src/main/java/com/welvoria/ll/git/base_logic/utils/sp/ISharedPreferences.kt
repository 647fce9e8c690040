package com.welvoria.ll.git.base_logic.utils.sp

import android.content.SharedPreferences
import android.os.Parcelable

/**
 * The app's key-value store: SharedPreferences reads, Editor writes that persist at once, plus
 * the typed reads, Parcelable and JSON values that SPImpl adds on MMKV.
 */
interface ISharedPreferences : SharedPreferences, SharedPreferences.Editor {

    /**
     * The Int is the number of entries taken over from preferences.
     */
    fun importFromSharedPreferences(preferences: SharedPreferences): Int

    fun allKeys(): Array<String>

    fun encode(key: String, value: Parcelable): Boolean

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T?

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>, defaultValue: T?): T?

    fun getString(key: String): String

    fun getInt(key: String): Int

    fun getLong(key: String): Long

    fun getFloat(key: String): Float

    fun getBoolean(key: String): Boolean

    /**
     * data is stored as JSON, and getAny reads it back as clz. A missing key gives null.
     */
    fun <T> putAny(key: String, data: T): SharedPreferences.Editor

    fun <T> getAny(key: String, clz: Class<T>): T?
}
