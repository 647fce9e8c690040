/*
 * Holds one search history entry, its text, a mobie string and a long time, readable both as
 * public fields and through matching getters and setters that do no checks.
 */
package com.quamemex.fq.main.database.table;

public class SearchHistoryEntity {

    public String searchText;

    public String mobie;

    public long time;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getMobie() {
        return mobie;
    }

    public void setMobie(String mobie) {
        this.mobie = mobie;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
