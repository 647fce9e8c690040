// Stand-in for HtmlTextView's HtmlHttpImageGetter (org.sufficientlysecure.htmltextview): fetches each <img>
// over HTTP in the background, scales it to the text view's width at most, and redraws the text with it.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private final TextView container;
    private final Handler main = new Handler(Looper.getMainLooper());

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable holder = new UrlDrawable();
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception ignored) {
                // the image stays empty
            }
            if (bitmap == null) return;
            final Bitmap loaded = bitmap;
            main.post(() -> {
                BitmapDrawable drawable = new BitmapDrawable(container.getResources(), loaded);
                int maxWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                int w = loaded.getWidth(), h = loaded.getHeight();
                if (maxWidth > 0 && w > maxWidth) {
                    h = h * maxWidth / w;
                    w = maxWidth;
                }
                drawable.setBounds(0, 0, w, h);
                holder.drawable = drawable;
                holder.setBounds(0, 0, w, h);
                container.setText(container.getText());
            });
        });
        return holder;
    }

    private static final class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }
    }
}
