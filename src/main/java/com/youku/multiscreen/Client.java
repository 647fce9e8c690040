/*
 * Describes one discovered playback device for fastjson round trips, sorting and equality, with
 * identity resting on deviceUuid alone. The copy constructor takes a valid device and replaces
 * blank descriptive strings with the DlnaUnknown placeholder. Capability data arrives as the
 * dopAbilities JSON string and is turned into an ExtInfo on the first getExtInfo call, then
 * cached; getDopApiVer and toUtProp both read through that path. Origin and type together decide
 * whether a device counts as a cloud device.
 */
package com.youku.multiscreen;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.yunos.tvhelper.support.api.SupportApiBu;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Lets fastjson assign private fields directly during parsing rather than only through public
 * setters.
 */
@JSONType(parseFeatures=Feature.SupportNonPublicField)
public class Client implements Comparable<Client>, Serializable {

    /**
     * Values for type; TYPE_DLNA_AND_CLOUD is the only one the methods here test, in hasCloudDev
     * and isCloudDev.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_DLNA = 0;
    public static final int TYPE_CLOUD = 1;
    public static final int TYPE_NFC = 2;
    public static final int TYPE_DLNA_AND_CLOUD = 3; // dlna & cloud

    public static final String DEV_FROM_SCAN = "scan";

    private String deviceUuid;
    private String manufacturer;
    private String model;
    private String modelDescription;
    private String modelVersion;
    private String name;
    private int type = TYPE_UNKNOWN;
    private String ip;
    private String devDesUrl;
    private String rcsPort;
    private String devFrom;
    /**
     * Raw capability JSON; getExtInfo parses it only while mExtInfo is null, so a later
     * setDopAbilities is not picked up once an ExtInfo is cached.
     */
    private String dopAbilities;
    private boolean isNFC = false;

    /**
     * Cached parse of dopAbilities; the copy constructor shares this same ExtInfo object with its
     * source, so changes getExtInfo makes show in both.
     */
    private ExtInfo mExtInfo;
    private int version;

    /**
     * Kept out of fastjson output and parsing, and not carried over by the copy constructor, so
     * each copy starts with an empty map.
     */
    @JSONField(deserialize = false, serialize = false)
    public final Map<String, Serializable> atts = new HashMap<String, Serializable>();

    /**
     * Not copied by the copy constructor, so a copy starts as false.
     */
    private boolean alived;

    /**
     * Capability data parsed from dopAbilities; extras maps a DOP API name to its version, which
     * getDopApiVer reads as an Integer.
     */
    public static final class ExtInfo implements Serializable {
        
        public int danmakuToggle;
        public final int defaultToggle;
        public final HashMap extras;
        
        public ExtInfo() {
            // Both toggles start at -1, the same value getExtInfo writes to switch danmaku off.
            danmakuToggle = defaultToggle = -1;
            extras = new HashMap();
        }
    };

    /**
     * Placeholder for blank strings; getExtInfo checks for this same literal, ignoring case, to
     * skip parsing it.
     */
    private static final String YOUKU_UNKNOWN = "DlnaUnknown";
    /**
     * Requires dev non-null and passing checkValid. deviceUuid, ip and devDesUrl are copied as
     * they are; the other strings fall back to the placeholder when StrUtil.isValidStr rejects
     * them, so a device with no name gets the name DlnaUnknown.
     */
    public Client(Client dev) {
        AssertEx.logic(dev != null);
        AssertEx.logic(dev.checkValid());
        this.deviceUuid = dev.deviceUuid;
        this.manufacturer = dev.manufacturer;
        this.model = dev.model;
        this.modelDescription = dev.modelDescription;
        this.modelVersion = dev.modelVersion;
        this.name = dev.name;
        this.type = dev.type;
        this.ip = dev.ip;
        this.devDesUrl = dev.devDesUrl;
        this.rcsPort = dev.rcsPort;
        this.devFrom = dev.devFrom;
        this.dopAbilities = dev.dopAbilities;
        this.mExtInfo = dev.mExtInfo;
        this.version = dev.version;
        this.isNFC = dev.isNFC;
        if (!StrUtil.isValidStr(this.manufacturer)) {
            this.manufacturer = YOUKU_UNKNOWN;
        }
        if (!StrUtil.isValidStr(this.model)) {
            this.model = YOUKU_UNKNOWN;
        }
        if (!StrUtil.isValidStr(this.modelDescription)) {
            this.modelDescription = YOUKU_UNKNOWN;
        }
        if (!StrUtil.isValidStr(this.modelVersion)) {
            this.modelVersion = YOUKU_UNKNOWN;
        }
        if (!StrUtil.isValidStr(this.name)) {
            this.name = YOUKU_UNKNOWN;
        }
        if (!StrUtil.isValidStr(this.rcsPort)) {
            this.rcsPort = YOUKU_UNKNOWN;
        }
        if (!StrUtil.isValidStr(this.devFrom)) {
            this.devFrom = YOUKU_UNKNOWN;
        }
        if (!StrUtil.isValidStr(this.dopAbilities)) {
            this.dopAbilities = YOUKU_UNKNOWN;
        }
    }

    public Client() {
    }

    private String tag() {
        return LogEx.tag(this);
    }

    /**
     * Valid means deviceUuid and devDesUrl both pass StrUtil.isValidStr; the uuid is checked first
     * and only the first missing one is logged.
     */
    public boolean checkValid() {
        String tip = null;
        if (!StrUtil.isValidStr(this.deviceUuid)) {
            tip = "no uuid";
        }
        else if (!StrUtil.isValidStr(this.devDesUrl)) {
            tip = "no dev des url";
        }
        else {
            return true;
        }
        LogEx.e(tag(), tip);
        return false;
    }

    @Override
    public int compareTo(Client another) {
        // Orders by name, then manufacturer, then deviceUuid, all case-sensitive; none may be null
        // on either side, which the copy constructor ensures for name and manufacturer only.
        int ret = this.name.compareTo(another.name);
        if (0 == ret) {
            ret = this.manufacturer.compareTo(another.manufacturer);
            if (0 == ret) {
                ret = this.deviceUuid.compareTo(another.deviceUuid);
            }
        }
        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        // Asserts this device is valid before any comparison.
        AssertEx.logic(checkValid());

        if (obj == null || !(obj instanceof Client)) {
            return false;
        } else {
            Client dev = (Client) obj;
            // Equality rests on the uuid alone, ignoring case, so devices with different names but
            // uuids ABC and abc are equal.
            return this.deviceUuid.equalsIgnoreCase(dev.deviceUuid);
        }
    }

    public int getBucket() {
        // The remainder lies in -9999..9999, so the bucket is 0..9999; a hashCode of -123456 gives
        // remainder -3456 and bucket 3456. Requires a non-null deviceUuid.
        final int mod = 10000;
        // NOTE: can't omit the Math.abs here, cause the hashCode may be minus value!
        return Math.abs(this.getDeviceUuid().hashCode() % mod);
    }

    public String getDevDesUrl() {
        return this.devDesUrl;
    }

    public String getDevFrom() {

        return this.devFrom;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    /**
     * Returns 0 when the API is not listed. Reads mExtInfo through getExtInfo, so it is built on
     * first use. A value in extras that is not an Integer fails the cast.
     */
    public int getDopApiVer(String apiName) {
        AssertEx.logic(StrUtil.isValidStr(apiName));

        return this.getExtInfo().extras.containsKey(apiName) ? //
                (Integer) this.getExtInfo().extras.get(apiName) : 0;
    }

    public ExtInfo getExtInfo() {
        // Parses only when nothing is cached and dopAbilities holds a real value rather than a
        // blank string or the copy constructor's placeholder.
        if (null == this.mExtInfo &&
            StrUtil.isValidStr(this.dopAbilities) &&
            !this.dopAbilities.equalsIgnoreCase("DlnaUnknown")) {
            this.mExtInfo = JsonUtil.safeParseObject(this.dopAbilities, ExtInfo.class);
        }

        // Falls back to a default ExtInfo when parsing was skipped or gave null, so this method
        // never returns null.
        if (null == this.mExtInfo) {
            this.mExtInfo = new ExtInfo();
        }

        // Runs on every call: when orange().multiscreen().dop_enable_danmaku is false, the cached
        // toggle is forced to -1 even if it was parsed as positive.
        final boolean enable_danmaku = SupportApiBu.api().orange().multiscreen().dop_enable_danmaku;
        if (!enable_danmaku) {
            this.mExtInfo.danmakuToggle = -1;
        }

        // Mirrors a positive toggle into extras once and leaves an existing entry untouched;
        // toggle 1 with no entry stores 1 under com.youku.dop.danmaku.toggle, so getDopApiVer for
        // that name returns 1.
        if (this.mExtInfo.danmakuToggle > 0 &&
            !this.mExtInfo.extras.containsKey("com.youku.dop.danmaku.toggle")) {
            this.mExtInfo.extras.put("com.youku.dop.danmaku.toggle", this.mExtInfo.danmakuToggle);
        }

        return this.mExtInfo;
    }

    public String getIp() {
        return this.ip;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getModel() {
        return this.model;
    }

    public String getModelDescription() {
        return this.modelDescription;
    }

    public QuavoVexJsonModel getModelDescription2() {
        QuavoVexJsonModel jsonModel = null;
        // Parses modelDescription as a QuavoVexJsonModel; an exception during parsing leaves the
        // result null.
        try {
            jsonModel = JsonUtil.safeParseObject(this.getModelDescription(), QuavoVexJsonModel.class);
        } catch (Exception e) {
        }
        return jsonModel;
    }

    public String getModelVersion() {
        return this.modelVersion;
    }

    public String getName() {
        return this.name;
    }

    public String getRcsPort() {
        return this.rcsPort;
    }

    public int getType() {
        return this.type;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * True for the combined type, or for a device from cloud of any other type; isCloudDev
     * excludes the combined type, so the two cases never overlap.
     */
    public boolean hasCloudDev() {
        return //
        this.type == TYPE_DLNA_AND_CLOUD || //
                this.isCloudDev() //
        ;
    }

    public boolean isAlived() {
        return this.alived;
    }

    /**
     * Matches devFrom against cloud ignoring case; a combined DLNA-and-cloud device is not
     * counted, so sendDopReq routes it through MultiScreen instead of QuavoVexFacade.
     */
    public boolean isCloudDev() {
        final String devFrom = this.devFrom;
        return devFrom != null &&
                devFrom.equalsIgnoreCase("cloud") //
                && this.type != Client.TYPE_DLNA_AND_CLOUD;
    }

    public boolean isNFC() {
        return this.isNFC;
    }

    public void setAlived(boolean alived) {
        this.alived = alived;
    }

    public void setDevDesUrl(String devDesUrl) {
        this.devDesUrl = devDesUrl;
    }

    public void setDevFrom(String devFrom) {
        this.devFrom = devFrom;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setDopAbilities(String dopAbilities) {
        this.dopAbilities = dopAbilities;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public void setNFC(boolean isNFC) { this.isNFC = isNFC;}

    public void setName(String friendlyName) {
        this.name = friendlyName;
    }

    public void setRcsPort(String rcsPort) {
        this.rcsPort = rcsPort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setmExtInfo(ExtInfo mExtInfo) {
        this.mExtInfo = mExtInfo;
    }

    @Override
    public String toString() {
        // Serializes through fastjson; atts is left out by its annotation.
        return JSON.toJSONString(this);
    }

    /**
     * Asserts prop is non-null and key is valid, builds the device's JSON, and passes prop, key
     * and that JSON text to PropUtil.get before returning the same prop.
     */
    public Properties toUtProp(Properties prop, String key) {
        AssertEx.logic(prop != null);
        AssertEx.logic(StrUtil.isValidStr(key));

        JSONObject json = (JSONObject) JSON.toJSON(this);
        // Drops any top-level prop entry from the serialized object before it is stored.
        json.remove("prop");
        // Going through getExtInfo may parse and cache the ExtInfo and applies the danmaku switch
        // first, so the reported value is -1 whenever danmaku is off.
        json.put("extInfo_danmaku", this.getExtInfo().danmakuToggle);
        // The DRM type entry is written as the constant 0.
        json.put("extInfo_drm_type", 0);
        PropUtil.get(prop, key, json.toJSONString());

        return prop;
    }
}
