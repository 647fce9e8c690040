package com.quamemex.fq.main.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.welvoria.ll.git.core.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers of the share and save features: load a picture from a URL, draw a view into a
 * bitmap, save a bitmap to the photo album, and compress one for a share thumbnail.
 */
public class BitmapUtils {

    public interface OnBitmapListener {
        /** Called on a worker thread; the bitmap is null when the picture could not be loaded. */
        void onBitmap(Bitmap bitmap);
    }

    public interface OnSaveListener {
        void onSaveSuccess();

        void onSaveFailed();
    }

    /**
     * Loads the picture at url on a worker thread and hands it to the listener there.
     */
    public static void returnBitMap(final String url, final OnBitmapListener listener) {
        // A new thread per call. The listener runs on that thread, so UI work inside it has to be
        // posted to the main thread.
        new Thread(() -> {
            Bitmap bitmap = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // 10 seconds each for connecting and for reading.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoInput(true);
                try (InputStream is = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(is);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) conn.disconnect();
            }
            // Called exactly once, after the connection is closed, whether or not the load worked.
            listener.onBitmap(bitmap);
        }).start();
    }

    /**
     * Draws the view as it is laid out now into a new bitmap.
     */
    public static Bitmap getBitmap(View view) {
        // Before layout the view is 0x0, and createBitmap throws for 0, hence the 1x1 minimum.
        // Transparent areas come out white.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the whole web page (its full content height, not only the visible part).
     */
    public static Bitmap captureWebView(WebView webView) {
        // Content height times scale gives view pixels, e.g. 2000 * 1.5 = 3000. A 1080x3000
        // ARGB_8888 bitmap takes 4 bytes a pixel, about 13 MB.
        int height = (int) (webView.getContentHeight() * webView.getScale());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(webView.getWidth(), 1), Math.max(Math.max(height, webView.getHeight()), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap to the photo album as a JPEG.
     *
     * @return 2 when it was saved, 1 when the album refused it, 0 for no bitmap
     */
    public static int saveBitmapPhoto(Bitmap bitmap) {
        if (bitmap == null) return 0;
        // The application context, so no Activity is needed and none is held.
        Context context = App.getInstance();
        try {
            ContentValues values = new ContentValues();
            // Named by the current time in milliseconds.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert gives null when the album row could not be made.
            if (uri == null) return 1;
            try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                // Quality 100 is the largest JPEG. A null stream or a failed compress both count
                // as refused.
                if (os == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) return 1;
            }
            return 2;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * saveBitmapPhoto on a worker thread; the listener is told the result on the main thread.
     */
    public static void saveBitmapPhotoNew(final Bitmap bitmap, final OnSaveListener listener) {
        // Bound to the main looper, so this can be called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Only 2 is success; 0 (no bitmap) and 1 both end in onSaveFailed.
            final boolean ok = saveBitmapPhoto(bitmap) == 2;
            handler.post(() -> {
                if (ok) listener.onSaveSuccess();
                else listener.onSaveFailed();
            });
        }).start();
    }

    /**
     * Writes the drawable resource as a PNG file of the given name into the app's picture folder.
     */
    public static File drawableToFile(int drawableId, String fileName) {
        Context context = App.getInstance();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        // Null when shared storage is not available; then the internal files dir is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getFilesDir();
        File file = new File(dir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // A resource that does not decode (a vector drawable, for one) leaves an empty file.
            // The file is returned either way.
            if (bitmap != null) bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Scales the bitmap to newWidth x newHeight.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Float division keeps ratios below 1, e.g. 200px to 100px gives 0.5 rather than 0. Width
        // and height scale independently, so the aspect ratio can change.
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    public static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless; the quality argument has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality until they fit maxByteSize (or quality 0).
     */
    public static byte[] compressByQuality(Bitmap src, long maxByteSize, boolean recycle) {
        return compress(src, Bitmap.CompressFormat.JPEG, maxByteSize, recycle);
    }

    /**
     * As compressByQuality; PNG ignores the quality, so a bitmap over the limit is scaled down.
     */
    public static byte[] compressByQualityPNG(Bitmap src, long maxByteSize, boolean recycle) {
        Bitmap bmp = src;
        byte[] bytes = bmpToByteArray(bmp);
        // Halves each pass, e.g. 800x600, 400x300, 200x150. It stops once a side is 1, so the
        // bytes can still exceed maxByteSize.
        while (bytes.length > maxByteSize && bmp.getWidth() > 1 && bmp.getHeight() > 1) {
            bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, true);
            bytes = bmpToByteArray(bmp);
        }
        // The source is recycled only after all passes, since the first pass reads from it.
        if (recycle && !src.isRecycled()) src.recycle();
        return bytes;
    }

    private static byte[] compress(Bitmap src, Bitmap.CompressFormat format, long maxByteSize, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        src.compress(format, quality, baos);
        // Quality goes 100, 90, ... 0: at most ten retries. At 0 the bytes are returned even if
        // still over the limit.
        while (baos.size() > maxByteSize && quality > 0) {
            quality = Math.max(quality - 10, 0);
            // Clears the last attempt so only the newest bytes are kept.
            baos.reset();
            src.compress(format, quality, baos);
        }
        if (recycle && !src.isRecycled()) src.recycle();
        return baos.toByteArray();
    }
}
