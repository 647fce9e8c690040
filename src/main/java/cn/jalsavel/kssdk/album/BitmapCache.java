/*
 * Loads and caches thumbnail bitmaps for ImageViews, keyed by the media file path, with each
 * bitmap held through a SoftReference. displayBmp checks the cache first. On a hit it calls the
 * callback and sets the view at once. On a miss it blanks the view and loads the bitmap on a new
 * thread, which stores the result and hands it to the callback through handler. revitionImageSize
 * is the last decoding fallback: it downsamples the original file by a power of two.
 */
package cn.jalsavel.kssdk.album;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.jalsavel.kssdk.KSUIUtil;
import cn.jalsavel.kssdk.activity.AlbumBucketActivity;
import cn.jalsavel.util.KSUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {

	public Handler handler = new Handler();
	public interface ImageCallback {
		public void imageLoad(ImageView imageView, Bitmap bitmap,Object... params);
	}

	private final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<>();
	private final ContentResolver contentResolver;
	public BitmapCache(Context context){
		contentResolver = context.getContentResolver();
	}

	/**
	 * Empty keys and null bitmaps are skipped. The map is locked because loader threads write to
	 * it while the calling thread reads it.
	 */
	public void put(String key, Bitmap bitmap) {
		if(!TextUtils.isEmpty(key) && bitmap != null){
			synchronized (imageCache) {
				imageCache.put(key, new SoftReference<>(bitmap));
			}
		}
	}

	public void displayBmp(final ImageView imageView, final String thumb_path, final String path, final String imageId, final String type, final ImageCallback callback) {
		// Returns only when both paths are empty. The cache is keyed by path alone, so the same
		// file hits the cache whichever thumbnail source produced it.
		if (TextUtils.isEmpty(thumb_path) && TextUtils.isEmpty(path)) { return; }
		//先看是否在缓存中
		SoftReference<Bitmap> cachedRef;
		synchronized (imageCache) {
			cachedRef = imageCache.get(path);
		}
		if(cachedRef != null){
			Bitmap bitmap = cachedRef.get();
			if(bitmap != null){
				if (callback != null) {
					callback.imageLoad(imageView, bitmap, path);
				}
				imageView.setImageBitmap(bitmap);
				return;
			}
		}

		//默认空白
		imageView.setImageBitmap(null);
		// The tooltip is set only on API levels above Oreo, with the same fixed text for every
		// item.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O){
			imageView.setTooltipText("时长为一分钟");
		}

		//否则的话就去读取文件
		new Thread() {
            Bitmap thumb;
			@Override
			public void run() {
                try {
                    // Source order: with no thumbnail path, ask MediaStore for a MINI_KIND
                    // thumbnail by id, choosing the video or image store by type; otherwise decode
                    // the thumbnail file. If either gives null, downsample the original file.
                    if(thumb_path == null){
                        if("video".equals(type)){
                            thumb = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, Long.parseLong(imageId),MediaStore.Video.Thumbnails.MINI_KIND, null);
                        }else {
                            thumb = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, Long.parseLong(imageId),MediaStore.Images.Thumbnails.MINI_KIND, null);
                        }
                    }else {
                        thumb = BitmapFactory.decodeFile(thumb_path);
                    }

                    if (thumb == null) {
                        thumb = revitionImageSize(path);
                    }
                } catch (Exception e) {
                    // Any failure, including a non-numeric imageId in Long.parseLong or an
                    // unreadable file, is logged, and the placeholder below is used.
                    KSUtil.printError(Log.getStackTraceString(e));
                }
                // The placeholder is cached under path too, so later cache hits show it without
                // loading the file again.
                if(thumb == null){
                    thumb = AlbumBucketActivity.placeholderBitmap;
                }
                put(path, thumb);

				if (callback != null) {
					// The callback is posted through handler so it runs on the thread that built this
					// object; the view itself is only set on a cache hit.
					handler.post(() -> callback.imageLoad(imageView, thumb, path));
				}
			}
		}.start();
	}

	/**
	 * Finds the smallest power-of-two sample size that brings both sides to 256 pixels or less.
	 * For 1000x600: shift 1 gives 500x300, which is still too big, and shift 2 gives 250x150, so
	 * inSampleSize is 4. The decoded bitmap is then rotated by its EXIF degree when that is
	 * non-zero.
	 */
	public Bitmap revitionImageSize(String path) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(path));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		Bitmap bitmap = null;
		while (true) {
			// The first pass decodes only the bounds, so the file is opened again here for the
			// real decode at the chosen sample size.
			if ((options.outWidth >> i <= 256) && (options.outHeight >> i <= 256)) {
				in = new BufferedInputStream(new FileInputStream(path));
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				int degree = KSUIUtil.readPictureDegree(path);
				if (degree != 0) {
					bitmap = KSUIUtil.rotaingImageView(degree, bitmap);
				}
				break;
			}
			i += 1;
		}
		return bitmap;
	}
}
