package com.quamemex.fq.main.video.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * A downloaded course (the old ORMLite download store, see DataBaseOpenHelper); the router hands it
 * to the download screens as a Serializable extra. resourceList and select are filled in memory.
 */
@DatabaseTable(tableName = "ali_vod_download_category")
public class AliVodDownloadCategory implements Serializable {

    /**
     * Primary key set by the app, not generated, so it must be set before the row is stored.
     */
    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String title;

    @DatabaseField
    private String cover;

    /**
     * Not a column: this is false again whenever a row is read from the database. It still travels
     * with the object when serialized.
     */
    private boolean select;

    /**
     * Not stored, so it is null after a database read until filled. It is serialized with the
     * category, so AliVodDownloadResource must stay Serializable.
     */
    private List<AliVodDownloadResource> resourceList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<AliVodDownloadResource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<AliVodDownloadResource> resourceList) {
        this.resourceList = resourceList;
    }
}
