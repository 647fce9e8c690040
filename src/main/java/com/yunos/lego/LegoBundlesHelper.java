/*
 * Reads a bundle config asset, picks the class list for the current process and builds bundle
 * classes by reflection. The asset holds a JSON object that maps process patterns to arrays of
 * class names. parseBundleClsList takes the first key, in map iteration order, that matches the
 * process id, and falls back to main when the id is blank. Read, parse and construction failures
 * are logged and give an empty list or a null bundle.
 */
package com.yunos.lego;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ProcUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LegoBundlesHelper {

    public static LegoBundle createBundle(String bundleCls) {
        AssertEx.logic(StrUtil.isValidStr(bundleCls));

        LegoBundle result = null;

        try {
            // Loads the class through the app's class loader; asSubclass throws ClassCastException
            // for a class that is not a LegoBundle, and that exception is caught below.
            Class c = LegoApp.ctx().getClassLoader().loadClass(bundleCls)
                    .asSubclass(LegoBundle.class);
            Constructor ctor = c.getDeclaredConstructor();
            // Lets a private no-argument constructor be used.
            ctor.setAccessible(true);
            result = (LegoBundle) ctor.newInstance();
        } catch (ClassNotFoundException
                | NoSuchMethodException
                | InstantiationException
                | IllegalAccessException
                | InvocationTargetException
                | ClassCastException e) {
            LogEx.e("", bundleCls + ", " + e.toString());
        }

        return result;
    }

    /**
     * A key whose value is not an array stops parsing at that point, and the entries parsed before
     * it are kept.
     */
    private static Map<String, List<String>> parseBundleCfg(String content) {
        AssertEx.logic(StrUtil.isValidStr(content));

        Map<String, List<String>> result = new HashMap<>();

        try {
            JSONObject root = new JSONObject(content);
            Iterator keys = root.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                JSONArray clsArr = root.getJSONArray(key);
                List<String> clsList = new LinkedList<>();
                for (int i = 0; i < clsArr.length(); ++i) {
                    clsList.add(clsArr.getString(i));
                } // for
                result.put(key, clsList);
            } // while
        } catch (JSONException e) {
            LogEx.e("", "JSONException: " + e.toString());
        }

        return result;
    }

    public static List<String> parseBundleClsList(String assetName) {
        AssertEx.logic(StrUtil.isValidStr(assetName));

        LogEx.i("", "hit, asset: " + assetName);

        final String procId = ProcUtil.getProcId();
        LogEx.e("", "cur proc id: " + procId);
        // A blank process id is treated as main.
        String theProcId = StrUtil.isValidStr(procId) ? procId : "main";
        if (theProcId != procId) {
            LogEx.e("", "invalid proc id, default to main");
        }

        List<String> result = null;
        String content = StrUtil.readStringFromAssets(LegoApp.ctx(), assetName);

        if (StrUtil.isValidStr(content)) {
            Map<String, List<String>> cfg = parseBundleCfg(content);
            // Keys act as patterns matched against the process id ignoring case; because HashMap
            // order is unspecified, which list wins when several keys match is not fixed.
            for (Map.Entry<String, List<String>> e : cfg.entrySet()) {
                if (StrUtil.isValidStr(e.getKey())
                        && StrUtil.isRegExMatchIgnoreCase(theProcId, e.getKey())) {
                    result = e.getValue();
                    break;
                }
            }
        } else {
            LogEx.e("", "failed to read asset");
        }

        // If the asset cannot be read or no key matches, an empty immutable list is returned and
        // the caller adds no bundles.
        if (null == result) {
            result = Collections.emptyList();
        }

        return result;
    }
}
