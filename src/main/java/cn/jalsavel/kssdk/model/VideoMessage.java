package cn.jalsavel.kssdk.model;

/** A video, shown and downloaded like a file. */
public class VideoMessage extends FileMessage {
    public VideoMessage() {
        // The FileMessage constructor has already set "file", and this overwrites it.
        setContentType("video");
    }
}
