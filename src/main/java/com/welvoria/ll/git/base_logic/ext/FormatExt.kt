/*
 * Formatting helpers: BigDecimal division and rounding, fallbacks for null or empty strings, Gson
 * round trips that turn an object into a map, phone masking, progress clamping, appending URL
 * query parameters, and splitting or joining delimited lists. The functions keep no shared state.
 * numFormatW uses String.div, and String.getProgress finishes with Number.getProgress for its
 * clamping.
 */
package com.welvoria.ll.git.base_logic.ext

import android.net.Uri
import android.text.TextUtils
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.core.App
import com.welvoria.ll.git.mvvm.extras.getRString
import java.math.BigDecimal
import org.json.JSONObject

fun Double.div(v2: Double, scale: Int = 2): Number {      //默认保留2位小数，四舍五入
    if (scale < 0) throw  IllegalArgumentException(
        "The scale must be a positive integer or zero"
    )
    // valueOf uses the Double's canonical string, so 0.1 stays 0.1 and does not become its binary
    // expansion. A zero divisor throws ArithmeticException. For example, 10.0.div(3.0) gives 3.33,
    // and with scale 0 it gives the Int 3.
    var decimal: BigDecimal = BigDecimal.valueOf(this).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP)
    // The result is an Int at scale 0 and a Double otherwise, so callers must check which Number
    // type they get.
    return if (scale == 0) decimal.toString().toInt() else decimal.toString().toDouble()
}

fun String.div(v2: String, scale: Int = 2): Number {      //默认保留2位小数，四舍五入
    if (scale < 0) throw  IllegalArgumentException(
        "The scale must be a positive integer or zero"
    )
    // BigDecimal(String) throws NumberFormatException for text that is not a number, including an
    // empty string.
    var decimal: BigDecimal = BigDecimal(this).divide(BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP)
    return if (scale == 0) decimal.toString().toInt() else decimal.toString().toDouble()
}


fun BigDecimal.format(scale: Int = 2, roundingMode: Int = BigDecimal.ROUND_HALF_UP): String {
    // toPlainString never uses exponent notation. For example, BigDecimal("1.005").format() gives
    // "1.01".
    return setScale(scale, roundingMode).toPlainString()
}

/**
 * The default is read from the string resource through App.instance on every call that leaves
 * defaultStr out.
 */
fun String?.nullSafe(defaultStr: String = App.instance.getRString(R.string.default_string)): String =
    if (isEmpty(this)) defaultStr else this!!

// nullSafe(s, default) form of s.nullSafe(default), as many callers write it.
@JvmName("nullSafeOf")
fun nullSafe(str: String?, defaultStr: String = App.instance.getRString(R.string.default_string)): String =
    str.nullSafe(defaultStr)

/**
 * 对象转map
 */
fun Any.obj2Map(): Map<String, Any> = MApp.gson.run {
    // Gson's default handling of untyped values turns JSON numbers into Double, so an Int field 5
    // comes back as 5.0.
    fromJson(
        toJson(this@obj2Map),
        HashMap<String, Any>().javaClass
    )
}

/**
 * 对象转map,  所有值转换为string
 */
fun Any.obj2MapStr(): Map<String, String> = MApp.gson.run {
    // The Gson output is parsed again with JSONObject so each top-level value can be checked and
    // replaced by key.
    val sourceObj = JSONObject(toJson(this@obj2MapStr))
    val keys: Iterator<String> = sourceObj.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val value: Any? = sourceObj.opt(key)
        // Only top-level numbers and booleans become strings; nested objects and arrays keep their JSON form.
        if (value is Number || value is Boolean)  sourceObj.put(key, value.toString())
    }
    // For example, {"age":5,"vip":true} comes back with the values "5" and "true".
    fromJson(
        sourceObj.toString(),
        HashMap<String, String>().javaClass
    )
}

/**
 * 电话号码隐藏中间部分
 */
fun String?.hidePhone(maxLen: Int = 8, holdStr: String = "*"): String? {
    // A null receiver returns null. A string shorter than maxLen comes back unchanged and is not
    // trimmed.
    var mStr: String? = this
    this?.let {
        val trimStr = it.trim()
        if (trimStr.length >= maxLen) {
            // The first 3 and last 4 characters stay visible. For example, "13812345678" has
            // length 11, so stars is 4 and the result is "138****5678".
            val stars = trimStr.length - 3 - 4
            val sb = StringBuilder()
            for (i in 0 until stars) {
                sb.append(holdStr)
            }
            val replacement = sb.toString()
            mStr = trimStr.substring(0, 3) + replacement + trimStr.substring(3 + stars, 3 + stars + 4)
        }
    }
    return mStr
}

fun String?.getProgress(errorVal: Int = 0, minLimit: Int = 0, maxLimit: Int = 100): Int {
    this ?: return errorVal
    var progressVal = errorVal
    try {
        // Decimals are cut toward zero, so "45.9" becomes 45. If parsing fails, errorVal is
        // returned without clamping.
        progressVal = if (this.contains(".")) this.toDouble().toInt() else this.toInt()
        // An Int goes to the else branch there, so it is turned to a String and back to a number
        // before clamping.
        progressVal = progressVal.getProgress(errorVal, minLimit, maxLimit)
    } catch (e: Exception) {
    }
    return progressVal
}

fun Number?.getProgress(errorVal: Int = 0, minLimit: Int = 0, maxLimit: Int = 100): Int {
    this ?: return errorVal
    var progressVal = errorVal
    try {
        // For example, 150.7 gives 150, which is clamped to 100, and -3 is clamped to 0.
        progressVal = when (this) {
            is Double -> this.toInt()
            is Float -> this.toInt()
            else -> this.toString().toDouble().toInt()
        }
    } catch (e: Exception) {
        // When conversion fails, errorVal is returned without clamping to minLimit and maxLimit.
        return progressVal
    }
    return Math.min(Math.max(progressVal, minLimit), maxLimit)
}

// 获取url的host
fun String.getUrlHost(): String {
    // Strings not starting with "http" come back as they are. An http URL with no host gives "".
    return if (this.startsWith("http")) Uri.parse(this).host ?: "" else this
}

fun String?.addUrlParams(vararg params: String): String {
    // A null receiver becomes the text "null".
    val url: String = this.toString()
    val builder = StringBuilder(url)
    var i = 0
    params.forEach {
        // Only the first parameter can use "?". For example, "a.com".addUrlParams("x=1","y=2")
        // gives "a.com?x=1&y=2". Parameters are added as given, with no encoding.
        if (i++ == 0) {
            if (!url.contains("?")) builder.append("?") else builder.append("&")
        } else builder.append("&")
        builder.append(it)
    }
    return builder.toString()
}

fun Int.numFormatW(): String {
    // For example, 123456 becomes "123456".div("10000"), which is 12.35, shown as "12.35w". 99999
    // stays "99999".
    return if (this > 99999) "${this.toString().div("10000")}w" else this.toString()
}

//字符串转成数组
fun String?.splitArr(delimiter: String = ","): List<String> {
    // Empty pieces are kept, so "a,,b" gives ["a","","b"].
    return if (TextUtils.isEmpty(this)) listOf()
    else this!!.split(delimiter)
}

//List(Str)转为字符串
fun List<String>.list2Str(delimiter: String = ","): String {
    val sb = StringBuilder()
    forEachIndexed { i, s ->
        if (!TextUtils.isEmpty(s)) {
            // Empty entries are skipped, so ["a","","b"] gives "a,b".
            if (i != 0) sb.append(delimiter)
            sb.append(s)
        }
    }
    return sb.toString()
}

//List(Number)转为字符串
fun List<Number?>.addSplit2Str(delimiter: String = ","): String {
    val sb = StringBuilder()
    forEachIndexed { i, s ->
        if (s != null) {
            // Null entries are skipped, so [1,null,2] gives "1,2".
            if (i != 0) sb.append(delimiter)
            sb.append(s)
        }
    }
    return sb.toString()
}
