package cn.jalsavel.kssdk.model;

/** A file: its URL, name on the server, original name, size text and local copy once downloaded. */
public class FileMessage extends BaseMessage {
    private String fileUrl;
    private String fileName;
    private String originalFilename;
    /**
     * Size as display text. It is not parsed to a number.
     */
    private String fileSize;
    /**
     * Null until the file has been downloaded.
     */
    private String localUrl;

    /**
     * VideoMessage runs this first and then replaces "file" with "video".
     */
    public FileMessage() {
        setContentType("file");
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
}
