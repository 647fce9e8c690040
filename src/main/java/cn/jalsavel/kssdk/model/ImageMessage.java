package cn.jalsavel.kssdk.model;

/** A picture: its URL on the server, or the local path while it is sent. */
public class ImageMessage extends BaseMessage {
    private String imageUrl;

    public ImageMessage(String imageUrl) {
        // content and imageUrl start as the same string. setImageUrl changes only imageUrl.
        super("image", imageUrl);
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
