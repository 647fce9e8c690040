package com.welvoria.ll.git.base_logic.bean.app;

/**
 * One entry of resource/app/configs: a key such as "servicePhoneNumber" or "privacyAgreement"
 * and its value (description: the title of a page it links to); each is stored under its key by AppUtils.setAppConfig.
 */
public class AppConfigBean {
    private String configKey;
    private String configValue;
    /**
     * Only the page title; the link itself is configValue.
     */
    private String description;

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
