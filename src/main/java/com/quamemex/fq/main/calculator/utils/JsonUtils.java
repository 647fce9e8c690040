/*
 * Converts between JSON text and Java objects with Gson, and checks the status of a server reply.
 * The static helpers share one Gson instance; jsonToList is an instance method that builds its own
 * Gson and parses the array element by element. jsonResultSuccess reads stateCode and message from
 * a reply, maps the code through StateCodeUitls and decides whether to show the message as a
 * toast.
 */
package com.quamemex.fq.main.calculator.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {


    /**
     * One Gson shared by the static helpers; it is set when the class loads, so the null checks
     * below always pass.
     */
    private static Gson gson = new Gson();

    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    /**
     * Gson returns null for null input and throws JsonSyntaxException for malformed JSON.
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    /**
     * 转成list
     */
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        List<T> list = null;
        if (gson != null) {
            // getParameterized builds List<cls> at runtime, so each element is built as a real cls
            // instance.
            list = gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
        }
        return list;
    }


    /**
     * Parses the text into a JsonArray and converts each element with clazz; input that is not a
     * JSON array makes getAsJsonArray throw IllegalStateException.
     */
    public <T> List<T> jsonToList(String jsonArray, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonArray array = new JsonParser().parse(jsonArray).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, clazz));
        }
        return list;
    }


    /**
     * 转成list中有map的
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString, Class<T> cls) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        }
        return list;
    }

    /**
     * 转成map的
     */
    public static <T> Map<String, T> GsonToMaps(String gsonString, Class<T> cls) {
        Map<String, T> map = null;
        if (gson != null) {
            map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
            }.getType());
        }
        return map;
    }

    /**
     * 转成map中有list的
     */
    public static <T> Map<String, List<T>> GsonToMapsList(String gsonString, Class<T> cls) {
        Map<String, List<T>> map = null;
        if (gson != null) {
            map = gson.fromJson(gsonString, new TypeToken<Map<String, List<T>>>() {
            }.getType());
        }
        return map;
    }

    /**
     * Returns true only when the mapped code is "success", and that case also toasts the server
     * message. A mapped "9" returns false without a toast; any other code toasts the message and
     * returns false.
     */
    public static boolean jsonResultSuccess(Context mContext, String jsonResult, String from) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            // getString throws JSONException when a key is missing, so a reply without stateCode
            // or message ends in the catch block.
            String stateCode = jsonObject.getString("stateCode");
            String message = jsonObject.getString("message");
            if ("success".equals(StateCodeUitls.getEorrInfoByStateCode(stateCode, mContext))) {
                ToastUtils.showShort(message);
                return true;
            } else if ("9".equals(StateCodeUitls.getEorrInfoByStateCode(stateCode, mContext))) {
                return false;
            } else {
                ToastUtils.showShort(message);
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShort("数据解析失败");
            return false;
        }

    }
}
