/*
 * Picks a per-device config string out of a JSON branding document. getBrandingVal parses the JSON
 * into a list of device buckets and a list of config strings. It walks the buckets in order, and
 * the first one whose getCfgIdx matches the device gives the index into cfgs. getBrandingValAs
 * then parses that string as a data object. A device matches either by a case-insensitive uuid
 * substring test or, when no uuid is set, by full-string case-insensitive regex checks on each
 * given field, followed by a bucket-range lookup.
 */
package com.yunos.tvhelper.youku.dlna.api;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DlnaBrandingUtil {

    public DlnaBrandingUtil() {
        LogEx.i(tag(), "hit");
    }

    /**
     * Returns defVal when the JSON fails to parse, when devs or cfgs is null, when no bucket
     * matches, when the index falls outside cfgs, or when the chosen string is not valid per
     * StrUtil.
     */
    public String getBrandingVal(Client dev, String brandingStr,
            String defVal) {
        AssertEx.logic(null != dev);
        DlnaBrandingUnit unit = JsonUtil.safeParseObject(brandingStr,
                DlnaBrandingUnit.class);
        String val = null;
        do {
            if (null == unit) {
                LogEx.e(tag(), "parse json failed");
                break;
            }

            final List<DlnaDevBucket> devs = unit.devs;
            if (null == devs) {
                LogEx.e(tag(), "null branding devs");
                break;
            }

            if (null == unit.cfgs) {
                LogEx.e(tag(), "null branding cfgs");
                break;
            }

            int cfgIdx = -1;
            // The first bucket that gives a non-negative index wins, and later buckets are not
            // checked.
            for (DlnaDevBucket devBucket : devs) {
                cfgIdx = getCfgIdx(dev, devBucket);
                if (cfgIdx >= 0)
                    break;
            }

            // Example: with three cfgs, index 2 selects the last one, while 3 falls back to
            // defVal.
            if (cfgIdx >= 0 && cfgIdx < unit.cfgs.size())
                val = unit.cfgs.get(cfgIdx);
        } while (false);

        if (StrUtil.isValidStr(val))
            return val;

        return defVal;
    }

    public <T extends IDataObj> T getBrandingValAs(Client dev,
            String brandingStr, Class<T> clazz, T defVal) {
        T brandingObj = null;
        // A null default means an absent or invalid branding string is never parsed, so the result
        // falls back to defVal.
        String brandingVal = getBrandingVal(dev, brandingStr, null);
        do {
            if (!StrUtil.isValidStr(brandingVal))
                break;

            brandingObj = JsonUtil.safeParseDo(brandingVal, clazz);
            if (null == brandingObj)
                break;
        } while (false);

        if (null != brandingObj)
            return brandingObj;
        else
            return defVal;
    }

    /**
     * Returns the config index this bucket gives for dev, or -1 when the bucket is null, does not
     * match, or has no entry covering the device's bucket number.
     */
    private int getCfgIdx(Client dev, DlnaDevBucket devBucket) {
        AssertEx.logic(null != dev);

        if (null == devBucket)
            return -1;

        boolean match = false;
        do {
            // A valid uuid decides the match on its own, and the other fields are then ignored;
            // the test is whether the configured uuid contains the device uuid.
            if (StrUtil.isValidStr(devBucket.uuid)) {
                match = devBucket.uuid.toLowerCase().contains(
                        dev.getDeviceUuid().toLowerCase());
                LogEx.i(tag(), "dev uuid match: " + match);
                break;
            }

            // Each empty field is skipped, so a bucket with no criteria matches every device.
            if (StrUtil.isValidStr(devBucket.manu)) {
                if (!isRegExMatchIgnoreCase(dev.getManufacturer(), devBucket.manu))
                    break;
            }

            if (StrUtil.isValidStr(devBucket.model)) {
                if (!isRegExMatchIgnoreCase(dev.getModel(), devBucket.model))
                    break;
            }

            if (StrUtil.isValidStr(devBucket.name)) {
                if (!isRegExMatchIgnoreCase(dev.getName(), devBucket.name))
                    break;
            }

            if (StrUtil.isValidStr(devBucket.ver)) {
                if (!isRegExMatchIgnoreCase(dev.getModelVersion(), devBucket.ver))
                    break;
            }

            if (StrUtil.isValidStr(devBucket.desc)) {
                if (!isRegExMatchIgnoreCase(dev.getModelDescription(), devBucket.desc))
                    break;
            }

            match = true;
        } while (false);

        if (!match)
            return -1;

        final List<Integer[]> buckets = devBucket.bucket;
        if (null == buckets)
            return -1;

        // A length-1 entry is an unconditional index, a length-3 entry is [index, low, high] with
        // inclusive bounds, and other lengths are skipped. Example: [2, 0, 49] returns 2 for
        // device bucket 49 but not for 50.
        for (Integer[] vals : buckets) {
            if (null == vals)
                continue;

            if (1 == vals.length) {
                return vals[0];
            }

            if (3 != vals.length)
                continue;

            if (dev.getBucket() < vals[1] || dev.getBucket() > vals[2])
                continue;

            // within the range
            return vals[0];
        }// for
        return -1;
    }

    private boolean isRegExMatchIgnoreCase(String str, String regEx) {
        AssertEx.logic(StrUtil.isValidStr(str));
        AssertEx.logic(StrUtil.isValidStr(regEx));

        try {
            // matches() needs the whole string to match, so the regex "MI" does not match "MI TV"
            // but "MI.*" does.
            Pattern pattern = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(str);
            return matcher.matches();
        } catch (PatternSyntaxException e) {
            LogEx.e(tag(), "PatternSyntaxException: " + e.toString());
            return false;
        } catch (RuntimeException e) {
            LogEx.e(tag(), "RuntimeException: " + e.toString());
            return false;
        }
    }

    private String tag() {
        return LogEx.tag(this);
    }

    /**
     * JSON root: devs are tried in order, and the index each one yields points into cfgs.
     */
    public static class DlnaBrandingUnit implements Serializable {
        public List<DlnaDevBucket> devs;
        public List<String> cfgs;
    }

    public static class DlnaDevBucket implements Serializable {
        public String uuid; // substring of the device uuid, case insensitive
        public String manu; // regular expression
        public String model; // regular expression
        public String name; // regular expression
        public String ver; // regular expression
        public String desc; // regular expression
        /**
         * Each array is either [cfgIdx] or [cfgIdx, minBucket, maxBucket]; see getCfgIdx.
         */
        public List<Integer[]> bucket;
    }
}
