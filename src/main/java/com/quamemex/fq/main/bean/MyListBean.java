package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class MyListBean implements Serializable {
    /**
     * The fields are public, so callers can write them without the setters.
     */
    public int icon;
    public String name;
    public String number;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The only constructor. There is no no-argument one, so every bean is built with all three
     * values.
     */
    public MyListBean(int icon, String name, String number) {
        this.icon = icon;
        this.name = name;
        this.number = number;
    }
}
