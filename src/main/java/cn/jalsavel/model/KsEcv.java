package cn.jalsavel.model;

/**
 * The app's member (vip) as the chat server keeps it; sent as JSON in the "vipInfo" field.
 */
public class KsEcv {
    private String id;
    private String name;
    private String phone;

    /**
     * fastjson needs this no-argument constructor to build the object from JSON.
     */
    public KsEcv() {
    }

    /**
     * Leaves phone null.
     */
    public KsEcv(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
