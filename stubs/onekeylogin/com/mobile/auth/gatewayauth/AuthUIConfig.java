// Stand-in for the Aliyun one-key login SDK's com.mobile.auth.gatewayauth.AuthUIConfig: the look of
// the SDK's login page, kept as named values (the page itself is not shown by this stand-in).
package com.mobile.auth.gatewayauth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {
    /**
     * Unlike the SDK's class, this stub has no getters, so nothing reads these values back.
     */
    private final Map<String, Object[]> values;

    private AuthUIConfig(Map<String, Object[]> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public static class Builder {
        private final Map<String, Object[]> values = new LinkedHashMap<>();

        private Builder put(String key, Object... v) {
            values.put(key, v);
            return this;
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            return put("appPrivacyColor", v0, v1);
        }

        public Builder setAppPrivacyOne(String v0, String v1) {
            return put("appPrivacyOne", v0, v1);
        }

        public Builder setAppPrivacyTwo(String v0, String v1) {
            return put("appPrivacyTwo", v0, v1);
        }

        public Builder setAuthPageActIn(String v0, String v1) {
            return put("authPageActIn", v0, v1);
        }

        public Builder setAuthPageActOut(String v0, String v1) {
            return put("authPageActOut", v0, v1);
        }

        public Builder setCheckboxHidden(boolean v0) {
            return put("checkboxHidden", v0);
        }

        public Builder setCheckedImgPath(String v0) {
            return put("checkedImgPath", v0);
        }

        public Builder setLightColor(boolean v0) {
            return put("lightColor", v0);
        }

        public Builder setLogBtnBackgroundPath(String v0) {
            return put("logBtnBackgroundPath", v0);
        }

        public Builder setLogBtnHeight(int v0) {
            return put("logBtnHeight", v0);
        }

        public Builder setLogBtnMarginLeftAndRight(int v0) {
            return put("logBtnMarginLeftAndRight", v0);
        }

        public Builder setLogBtnOffsetY(int v0) {
            return put("logBtnOffsetY", v0);
        }

        public Builder setLogBtnTextSize(int v0) {
            return put("logBtnTextSize", v0);
        }

        public Builder setLogBtnWidth(int v0) {
            return put("logBtnWidth", v0);
        }

        public Builder setLogoHeight(int v0) {
            return put("logoHeight", v0);
        }

        public Builder setLogoHidden(boolean v0) {
            return put("logoHidden", v0);
        }

        public Builder setLogoImgPath(String v0) {
            return put("logoImgPath", v0);
        }

        public Builder setLogoOffsetY(int v0) {
            return put("logoOffsetY", v0);
        }

        public Builder setLogoWidth(int v0) {
            return put("logoWidth", v0);
        }

        public Builder setNavHidden(boolean v0) {
            return put("navHidden", v0);
        }

        public Builder setNumFieldOffsetY(int v0) {
            return put("numFieldOffsetY", v0);
        }

        public Builder setNumberColor(int v0) {
            return put("numberColor", v0);
        }

        public Builder setNumberSize(int v0) {
            return put("numberSize", v0);
        }

        public Builder setPageBackgroundPath(String v0) {
            return put("pageBackgroundPath", v0);
        }

        public Builder setPrivacyMargin(int v0) {
            return put("privacyMargin", v0);
        }

        public Builder setPrivacyOffsetY(int v0) {
            return put("privacyOffsetY", v0);
        }

        public Builder setPrivacyState(boolean v0) {
            return put("privacyState", v0);
        }

        public Builder setPrivacyTextSize(int v0) {
            return put("privacyTextSize", v0);
        }

        public Builder setScreenOrientation(int v0) {
            return put("screenOrientation", v0);
        }

        public Builder setSloganHidden(boolean v0) {
            return put("sloganHidden", v0);
        }

        public Builder setStatusBarColor(int v0) {
            return put("statusBarColor", v0);
        }

        public Builder setSwitchAccHidden(boolean v0) {
            return put("switchAccHidden", v0);
        }

        public Builder setUncheckedImgPath(String v0) {
            return put("uncheckedImgPath", v0);
        }

        public Builder setVendorPrivacyPrefix(String v0) {
            return put("vendorPrivacyPrefix", v0);
        }

        public Builder setVendorPrivacySuffix(String v0) {
            return put("vendorPrivacySuffix", v0);
        }

        public Builder setWebNavColor(int v0) {
            return put("webNavColor", v0);
        }

        public Builder setWebNavReturnImgPath(String v0) {
            return put("webNavReturnImgPath", v0);
        }

        public Builder setWebNavTextColor(int v0) {
            return put("webNavTextColor", v0);
        }

        public Builder setWebNavTextSize(int v0) {
            return put("webNavTextSize", v0);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new LinkedHashMap<>(values));
        }
    }
}
