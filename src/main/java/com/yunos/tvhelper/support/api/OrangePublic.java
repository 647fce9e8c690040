/*
 * Describes the remote config service. Each OrangeNamespace pairs a config namespace name with the
 * canonical name of the class that holds its parsed values. IOrange hands out typed config
 * objects, and these objects take new values through onUpdated with a Properties set.
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ArrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.tvhelper.support.api.ocfg.AppOCfg_multiscreen;

import java.util.ArrayList;
import java.util.Properties;

public class OrangePublic {

    private String tag() {
        return LogEx.tag(this);
    }

    public static enum OrangeNamespace {

        /**
         * The only constant, so namespaces() returns a one-element array.
         */
        MULTISCREEN("multiscreen_config", AppOCfg_multiscreen.class.getCanonicalName()), ;

        public final String mNamespace;
        public final String mCls;

        private OrangeNamespace(String ns, String clz) {
            mNamespace = ns;
            mCls = clz;
        }

        /**
         * Collects the namespace string of every constant in declaration order and converts the
         * list into a String array.
         */
        public static String[] namespaces() {
            ArrayList<String> nsArr = new ArrayList<String>();
            for (OrangeNamespace one : values()) {
                nsArr.add(one.mNamespace);
            }

            return ArrUtil.safeConvertArr(nsArr.toArray(), String.class);
        }
    }

    public static interface IOCfg extends IDataObj {

        public void onUpdated(Properties props);
    }

    public static interface IOrange {

        /**
         * Returns the config object for namespace ns as type toCls.
         */
        public <T extends IOCfg> T cfg(OrangeNamespace ns, Class<T> toCls);

        public String getCfgDebugStr(OrangeNamespace ns);

        public AppOCfg_multiscreen multiscreen();
    }
}
