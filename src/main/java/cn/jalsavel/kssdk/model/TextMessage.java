package cn.jalsavel.kssdk.model;

/** A text line. */
public class TextMessage extends BaseMessage {
    public TextMessage(String content) {
        // messageType stays TYPE_SENT unless it is set afterwards.
        super("text", content);
    }
}
