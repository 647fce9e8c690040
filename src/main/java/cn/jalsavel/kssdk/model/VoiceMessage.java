package cn.jalsavel.kssdk.model;

/** A voice clip. */
public class VoiceMessage extends BaseMessage {
    private String voiceUrl;

    public VoiceMessage(String voiceUrl) {
        super("voice", voiceUrl);
        // As in ImageMessage, setVoiceUrl leaves content at the first URL.
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
