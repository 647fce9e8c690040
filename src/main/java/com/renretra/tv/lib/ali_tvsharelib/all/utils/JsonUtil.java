/*
 * Parses JSON text with fastjson into a JSONObject, a typed list or a typed object. Every empty
 * input or parse failure is logged and returns null instead of throwing. The data-object variants
 * build on the generic parsers and add a validity pass, so a returned object or list has already
 * passed its own checks, and anything that fails comes back as null.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObjUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

import java.io.Serializable;
import java.util.List;

/** JSON工具类；集中对tag管理；集中解析操作
 * */
public class JsonUtil {

    /** 安全解析
     *
     * 注: 预先check
     * */
    public static JSONObject safeParseJsonObj(String text) {
        // Null text, empty text and malformed JSON all give null, so callers cannot tell these
        // cases apart from the result.
        JSONObject json = null;
        final String tag = "";
        if (!StrUtil.isValidStr(text)) {
            LogEx.w(tag, "empty text");
        } else {
            try {
                json = JSON.parseObject(text);
            } catch (JSONException e) {
                LogEx.e(tag, "JSONException when parse " + text + ": " + e.toString());
            } catch (Exception e) {
                LogEx.e(tag, "Exception when parse " + text + ": " + e.toString());
            }
        }

        return json;
    }

    public static <T> List<T> safeParseArr(String text, Class<T> clz) {
        List<T> nodes = null;
        final String tag = "";
        if (!StrUtil.isValidStr(text)) {
            LogEx.w(tag, "empty text when parse " + clz.getName());
        } else {
            try {
                // Makes no per-element validity check; safeParseDoArr adds that on top of this
                // method.
                nodes = JSONObject.parseArray(text, clz);
            } catch (JSONException e) {
                LogEx.e(tag, "JSONException when parse " + clz.getName() + ": " + e.toString());
            } catch (Exception e) {
                LogEx.e(tag, "Exception when parse " + clz.getName() + ": " + e.toString());
            }
        }

        return nodes;
    }

    /** 注：1. 可确保返回的对象通过check；
     *      2. 可能返回：null
     **/
    public static <T extends IDataObj> T safeParseDo(String text, Class<T> clz) {
        final String tag = "";

        // The plain parse runs first. A non-null result is returned only if its checkValid
        // succeeds; otherwise the method returns null, the same as a parse failure.
        T ret = safeParseObject(text, clz);

        boolean pass = false;
        if (ret != null) {
            if (! ret.checkValid()) {
                LogEx.e(tag, "check valid do failed: " + clz.getName());
            } else {
                pass = true;
            }
        }

        return pass ? ret : null;
    }

    /** 注：1. 可确保返回的对象个个都通过check；
     *      2. 可能返回：null
     **/
    public static <T extends DataObj> List<T> safeParseDoArr(String text, Class<T> clz) {
        boolean pass = false;
        List<T> nodes = safeParseArr(text, clz);
        if (nodes != null) {
            // The list is accepted or rejected as a whole: one invalid element makes the method
            // return null rather than dropping just that element.
            if (DataObjUtil.isAllDataObjValid(nodes)) {
                pass = true;
            }
        }

        return pass ? nodes : null;
    }

    public static <T extends Serializable> T safeParseObject(String text, Class<T> clz) {
        final String tag = "";
        // clz is asserted non-null up front because its name is also used in every log message
        // below.
        AssertEx.logic(clz != null);

        T ret = null;
        if (!StrUtil.isValidStr(text)) {
            LogEx.w(tag, "empty text when parse " + clz.getName());
        } else {
            try {
                ret = JSONObject.parseObject(text, clz);
            } catch (JSONException e) {
                LogEx.e(tag, "JSONException when parse " + clz.getName() + ": " + e.toString());
            } catch (Exception e) {
                LogEx.e(tag, "Exception when parse " + clz.getName() + ": " + e.toString());
            }
        }

        return ret;
    }
}
