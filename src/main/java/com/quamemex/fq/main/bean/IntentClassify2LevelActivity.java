package com.quamemex.fq.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One second-level category tab handed to the category page: its id, its title and whether it is
 * the tab to open.
 */
public class IntentClassify2LevelActivity implements Parcelable {
    private String categoryId;
    private String title;
    private boolean selected;

    public IntentClassify2LevelActivity() {
    }

    /**
     * Reads must follow the exact order of writeToParcel: categoryId, title, then selected.
     * Reordering either side mixes up the fields.
     */
    protected IntentClassify2LevelActivity(Parcel in) {
        categoryId = in.readString();
        title = in.readString();
        // Any non-zero byte reads as true, and writeToParcel writes only 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Android finds this by its name, so it must stay a public static final field called CREATOR.
     */
    public static final Creator<IntentClassify2LevelActivity> CREATOR = new Creator<IntentClassify2LevelActivity>() {
        @Override
        public IntentClassify2LevelActivity createFromParcel(Parcel in) {
            return new IntentClassify2LevelActivity(in);
        }

        @Override
        public IntentClassify2LevelActivity[] newArray(int size) {
            return new IntentClassify2LevelActivity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(title);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
