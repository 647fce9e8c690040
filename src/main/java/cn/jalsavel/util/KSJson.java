package cn.jalsavel.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON to plain maps and lists.
 */
public class KSJson {
    public static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        // A null object gives an empty map, never null.
        if (json == null) return map;
        for (Map.Entry<String, Object> e : json.entrySet()) {
            map.put(e.getKey(), plain(e.getValue()));
        }
        return map;
    }

    /**
     * Recurses into nested objects and arrays, so the result holds no fastjson types. Other values
     * pass through unchanged.
     */
    private static Object plain(Object v) {
        if (v instanceof JSONObject) return toMap((JSONObject) v);
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (Object o : (JSONArray) v) list.add(plain(o));
            return list;
        }
        return v;
    }
}
