package cn.jalsavel.kssdk.model;

/**
 * One company in the dialog list. itemType: 0 a pinned company, 1 the separator, 2 any other.
 */
public class DialogItem {
    /**
     * The default 0 means a pinned row, so a new item shows as pinned until itemType is set.
     */
    private int itemType;
    /**
     * The key the dialog list uses to switch the manager to this company.
     */
    private String compId;
    private String tenantName;
    private String tenantHeadPortrait;
    private String lastMessageContent;
    private String lastAddTime;
    /**
     * Integer fields may be null. For sticky, KsDialogListActivity treats null like 0, as not
     * pinned.
     */
    private Integer unReadNum;
    private Integer sticky;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantHeadPortrait() {
        return tenantHeadPortrait;
    }

    public void setTenantHeadPortrait(String tenantHeadPortrait) {
        this.tenantHeadPortrait = tenantHeadPortrait;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public String getLastAddTime() {
        return lastAddTime;
    }

    public void setLastAddTime(String lastAddTime) {
        this.lastAddTime = lastAddTime;
    }

    public Integer getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(Integer unReadNum) {
        this.unReadNum = unReadNum;
    }

    public Integer getSticky() {
        return sticky;
    }

    public void setSticky(Integer sticky) {
        this.sticky = sticky;
    }
}
