package com.quamemex.fq.main.helper.contactslist;

import android.graphics.Bitmap;
import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class ShareContactsBean implements Serializable, Comparable<ShareContactsBean> {
    private String name;
    private String phone;
    private boolean invite;
    private Bitmap head;
    private boolean select;
    private int headBg;

    /**
     * Leaves every field at its default: null, false or 0.
     */
    public ShareContactsBean() {
    }

    /**
     * A phone contact as ContactsAsyncTask reads it; headBg (1 to 7) picks the placeholder
     * background shown when the contact has no photo.
     */
    public ShareContactsBean(String name, String phone, Bitmap head, int headBg) {
        this.name = name;
        this.phone = phone;
        this.head = head;
        this.headBg = headBg;
    }

    /**
     * Contacts are listed by name (Chinese collation order).
     */
    @Override
    public int compareTo(ShareContactsBean other) {
        // A null name compares as "", so unnamed contacts sort before named ones.
        String a = name == null ? "" : name;
        String b = other.name == null ? "" : other.name;
        // Names are compared with the Chinese locale's collation rules, not by char codes.
        return java.text.Collator.getInstance(java.util.Locale.CHINA).compare(a, b);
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

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public Bitmap getHead() {
        return head;
    }

    public void setHead(Bitmap head) {
        this.head = head;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getHeadBg() {
        return headBg;
    }

    public void setHeadBg(int headBg) {
        this.headBg = headBg;
    }
}
