package cn.jalsavel.kssdk.util;

import android.content.Context;
import android.text.Html;

/**
 * The text of a message for a text view: the HTML the staff side may send (line breaks, links,
 * emoji as characters) rendered; size is the emoji size in sp.
 */
public class KSEmotionUtil {
    public static CharSequence getEmotionText(Context context, String content, int size) {
        if (content == null) return "";
        // Text with no '<' or '&' is returned untouched, so its line breaks stay without HTML
        // parsing.
        if (!content.contains("<") && !content.contains("&")) {
            return content;
        }
        // Newlines become <br/> first, because HTML rendering would collapse them.
        return Html.fromHtml(content.replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY);
    }
}
