/*
 * Holds one config object per OrangeNamespace in memory and mirrors the JSON of updated objects
 * into SharedPreferences under a single key, so values received earlier can be read back in a
 * later run. getAs resolves a namespace in this order: the in-memory object, then the persisted
 * JSON parsed into the requested class, then a fresh default instance of namespace.mCls. The
 * result is kept in memory without being persisted. update applies new Properties to the existing
 * or default object and rewrites the whole persisted map. A single instance is managed through
 * createInst, getInst and freeInstIf.
 */
package com.yunos.tvhelper.support.biz.orange;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.SharedPrefUtil;
import com.yunos.tvhelper.support.api.OrangePublic.IOCfg;
import com.yunos.tvhelper.support.api.OrangePublic.OrangeNamespace;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

class OrangeCache {

    private static OrangeCache mInst;

    /**
     * Live config objects. getAs and update return or mutate these same instances.
     */
    private Map<OrangeNamespace, IOCfg> mCfgObjs = new HashMap<>();
    private SharedPrefUtil mSp = new SharedPrefUtil("multiscreen_orange", Context.MODE_PRIVATE);
    /**
     * Persisted JSON for each namespace, loaded once in the constructor and rewritten in full on
     * each synced put.
     */
    private Map<OrangeNamespace, String> mCached;

    private static final String SPKEY_ORANGE_ONLINE_CFGS = "online_cfgs";

    private OrangeCache() {
        LogEx.i(tag(), "hit");

        // Stored JSON that cannot be parsed is logged and treated as absent. A null result is
        // replaced by an empty map, so later containsKey and put calls never see null.
        try {
            mCached = JSON.parseObject(
                    mSp.getString(SPKEY_ORANGE_ONLINE_CFGS, ""),
                    new TypeReference<Map<OrangeNamespace, String>>() {
                    });
        } catch (JSONException e) {
            LogEx.e("", "JSONException: " + e.toString());
        }
        if (mCached == null) {
            mCached = new HashMap<>();
        }
    }

    /**
     * Clears only the in-memory maps. The SharedPreferences entry stays, so persisted configs are
     * read again by the next instance.
     */
    private void closeObj() {
        LogEx.i(tag(), "hit");
        mCfgObjs.clear();
        mCached.clear();
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new OrangeCache();
    }

    public static void freeInstIf() {
        if (mInst != null) {
            final OrangeCache self = mInst;
            mInst = null;
            self.closeObj();
        }
    }

    /**
     * The class named by namespace.mCls needs an accessible no-argument constructor. Any
     * reflection failure is logged and rethrown as unchecked.
     */
    private IOCfg getDefaultCfg(OrangeNamespace namespace) {
        try {
            return Class.forName(namespace.mCls).asSubclass(IOCfg.class).newInstance();
        } catch (ClassNotFoundException e) {
            LogEx.e(tag(), "ClassNotFoundException: " + e.toString());
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            LogEx.e(tag(), "IllegalAccessException: " + e.toString());
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            LogEx.e(tag(), "InstantiationException: " + e.toString());
            throw new RuntimeException(e);
        }
    }

    public static OrangeCache getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    /**
     * With syncToCached true, cfg is serialized and the whole namespace-to-JSON map is written
     * back under one key.
     */
    private void put(OrangeNamespace namespace, IOCfg cfg, boolean syncToCached) {
        AssertEx.logic(cfg != null);
        LogEx.i(tag(), "hit, namespace: " + namespace + ", sync to cache: " + syncToCached);
        mCfgObjs.put(namespace, cfg);
        if (syncToCached) {
            mCached.put(namespace, JSON.toJSONString(cfg));
            mSp.startEdit().putString(SPKEY_ORANGE_ONLINE_CFGS, JSON.toJSONString(mCached)).stopEditIf();
        }
    }

    private String tag() {
        return LogEx.tag(this);
    }

    /**
     * cls must match the stored object's class, or cls.cast throws ClassCastException. Example:
     * the first call for a namespace with nothing persisted builds a default and keeps it in
     * mCfgObjs only, and a second call returns that same object.
     */
    public <T extends IOCfg> T getAs(OrangeNamespace namespace, Class<T> cls) {
        IOCfg cfg;

        if (mCfgObjs.containsKey(namespace)) {
            cfg = cls.cast(mCfgObjs.get(namespace));
        } else {
            cfg = null;
            if (mCached.containsKey(namespace)) {
                cfg = JsonUtil.safeParseDo(mCached.get(namespace), cls);
                if (cfg != null) {
                    LogEx.i(tag(), "get from cache succ: " + namespace);
                } else {
                    LogEx.e(tag(), "parse from cache failed, use default: " + namespace);
                }
            } else {
                LogEx.i(tag(), "not in cache, use default: " + namespace);
            }

            if (cfg == null) {
                cfg = cls.cast(getDefaultCfg(namespace));
                // The default goes through onUpdated with empty Properties, the same path an
                // update with no keys would take.
                cfg.onUpdated(new Properties());
            }

            // Not persisted, because the value either came from the persisted copy or is a
            // default.
            put(namespace, cfg, false);
        }

        AssertEx.logic(cfg != null);

        return (T) cfg;
    }

    /**
     * The object is mutated in place, so references that getAs returned earlier see the new
     * values. A namespace not yet loaded starts from a fresh default, not from persisted JSON.
     */
    public void update(OrangeNamespace namespace, Properties props) {
        LogEx.i(tag(), "hit, namespace: " + namespace + ", raw: " + JSON.toJSONString(props));
        final IOCfg cfg;
        if (mCfgObjs.containsKey(namespace)) {
            cfg = mCfgObjs.get(namespace);
        } else {
            cfg = getDefaultCfg(namespace);
        }

        cfg.onUpdated(props);
        put(namespace, cfg, true);
    }

}
