/*
 * Process-wide cache from a non-empty string key to a Bitmap held through a SoftReference. The
 * garbage collector may clear an entry under memory pressure, and get then returns null, the same
 * as for a missing key.
 */
package cn.jalsavel.kssdk.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class KSPhotoCache {
    private static final KSPhotoCache instance = new KSPhotoCache();
    private final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<>();

    private KSPhotoCache() {
    }

    public static KSPhotoCache getInstance() {
        return instance;
    }

    public void put(String key, Bitmap bitmap) {
        // An empty key or a null bitmap is ignored, so a null return from get never means a stored
        // null.
        if (!TextUtils.isEmpty(key) && bitmap != null) {
            imageCache.put(key, new SoftReference<>(bitmap));
        }
    }

    public Bitmap get(String key) {
        if (TextUtils.isEmpty(key)) return null;
        if (imageCache.containsKey(key)) {
            SoftReference<Bitmap> softReference = imageCache.get(key);
            if (softReference != null) {
                return softReference.get();
            }
        }
        return null;
    }
}
