// Stand-in for io.github.rockerhieu:emojicon's EmojiconGridFragment: only its click listener type,
// which MsgDetailFragment implements (see emoji/Emojicon.java for why the library is replaced).
package io.github.rockerhieu.emojicon;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * Only a holder of the listener here, not a Fragment as in the library.
 */
public class EmojiconGridFragment {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
