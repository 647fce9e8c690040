package cn.jalsavel.kssdk.album;

import java.io.Serializable;
import java.util.List;

/** A folder (bucket) of pictures of the media store. */
public class ImageBucket implements Serializable {
    /**
     * count is a plain field. Nothing here keeps it equal to imageList's size.
     */
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
