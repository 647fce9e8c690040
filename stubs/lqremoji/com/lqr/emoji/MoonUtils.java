// Stand-in for LQREmojiLibrary (com.lqr.emoji): MoonUtils, shows a message with its emojis in a text view.
// The emojis are Unicode characters, which the platform font draws.
package com.lqr.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtils {
    public static void identifyFaceExpression(Context context, View textView, String value) {
        // Plain text; LQREmojiLibrary swaps emoji codes for images.
        if (textView instanceof TextView) ((TextView) textView).setText(value == null ? "" : value);
    }
}
