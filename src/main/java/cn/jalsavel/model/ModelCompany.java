package cn.jalsavel.model;

/**
 * A company (compId) and the app key it was registered under.
 */
public class ModelCompany {
    private String compId;
    /**
     * Neither constructor checks compId or appKey for null or empty.
     */
    private String appKey;

    public ModelCompany() {
    }

    public ModelCompany(String compId, String appKey) {
        this.compId = compId;
        this.appKey = appKey;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
