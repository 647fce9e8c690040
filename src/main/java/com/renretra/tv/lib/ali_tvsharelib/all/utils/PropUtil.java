/*
 * Helpers around java.util.Properties. They produce a sorted text dump, fill a set from
 * alternating name and value arguments, merge one set into another and convert a set to a string
 * map.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PropUtil {
    public static String desc(Properties prop) {
        StringBuilder sb = new StringBuilder();
        sb.append(StrUtil.LINE_SEPARATOR).append("-- Properties cnt: ").append(prop.size()).append(StrUtil.LINE_SEPARATOR);
        if (!prop.isEmpty()) {
            // The dump gives the count, then "key:value" lines sorted by key, then a footer.
            // stringPropertyNames() also includes defaults, so there can be more listed lines than
            // the count.
            List<String> arrPropName = new LinkedList<>(prop.stringPropertyNames());
            Collections.sort(arrPropName);
            for (String key : arrPropName)
                sb.append(key).append(":").append(prop.getProperty(key)).append(StrUtil.LINE_SEPARATOR);
        }
        sb.append("-- Properties end");
        return sb.toString();
    }

    public static Properties get(Properties properties, String... nameValue) {
        AssertEx.logic(properties != null);
        AssertEx.logic(nameValue != null);
        AssertEx.logic(nameValue.length > 0);
        AssertEx.logic("length should be even", nameValue.length % 2 == 0);

        // Arguments pair up as name, value: ("a","1","b","2") sets a=1 and b=2. safePutProp skips
        // any pair with an invalid name or value.
        for (int i = 0, cnt = nameValue.length / 2, j = 0; i < cnt; ++i, j += 2)
            safePutProp(properties, nameValue[j], nameValue[j + 1]);

        return properties;
    }

    public static Properties mergeProp(Properties dest, Properties src) {
        AssertEx.logic(dest != null);
        // Keys from src, including its defaults, overwrite equal keys in dest. A null src leaves
        // dest unchanged.
        if (src != null)
            for (String key : src.stringPropertyNames())
                dest.setProperty(key, src.getProperty(key));
        return dest;
    }

    public static Map<String, String> prop2Map(Properties properties) {
        AssertEx.logic(properties != null);
        Map<String, String> result = new HashMap<>();
        // entrySet() holds only the object's own entries, not its defaults. Every key and value
        // must be a String, or the cast throws ClassCastException.
        for (Map.Entry<Object, Object> entry : properties.entrySet())
            result.put((String) entry.getKey(), (String) entry.getValue());
        return result;
    }

    public static void safePutProp(Properties properties, String key, String value) {
        AssertEx.logic(properties != null);
        // An entry with an invalid key or value is dropped without notice.
        if (StrUtil.isValidStr(key) && StrUtil.isValidStr(value))
            properties.setProperty(key, value);
    }
}
