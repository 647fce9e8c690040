// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview): a TextView that shows HTML, with clickable
// links and images from an Html.ImageGetter.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {
    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHtml(String html) {
        setHtml(html, null);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // No tag handler, unlike HtmlTextView, which handles lists itself.
        setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
