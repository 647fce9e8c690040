// Stand-in for io.github.rockerhieu:emojicon's Emojicon (one emoji of the panel). The served
// emojicon 1.4.1 AAR is built on the old support library (android.support.v4 Fragment), which this
// AndroidX app can't host; MsgDetailFragment uses only this panel, so a small AndroidX one stands in.
package io.github.rockerhieu.emojicon.emoji;

public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /** An emoji from its Unicode code point. */
    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
