package cn.jalsavel.kssdk.album;

import java.io.Serializable;

/** A picture (or video) of the device's media store. */
public class ImageItem implements Serializable {
    /**
     * A plain holder with public fields. Being Serializable lets it travel in an intent extra.
     */
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public String type;
    public long dateModified;
    public long duration;
    public boolean isSelected;
}
