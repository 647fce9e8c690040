package cn.jalsavel.kssdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalsavel.kssdk.R;
import cn.jalsavel.kssdk.album.AlbumHelper;
import cn.jalsavel.kssdk.album.BitmapCache;
import cn.jalsavel.kssdk.album.ImageBucket;
import cn.jalsavel.kssdk.album.ImageItem;
import cn.jalsavel.util.KSUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a picture of the device's album (the recent pictures first) for the chat; the path goes
 * back as EXTRA_PATH.
 */
public class AlbumBucketActivity extends Activity {
    public static final String EXTRA_PATH = "path";
    /** Shown for a picture whose thumbnail cannot be read. */
    public static Bitmap placeholderBitmap;

    private final List<ImageItem> items = new ArrayList<>();
    private BitmapCache cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ks_album_bucket);
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_image);
        cache = new BitmapCache(this);
        findViewById(R.id.back_rl).setOnClickListener(v -> finish());
        try {
            AlbumHelper helper = AlbumHelper.getHelper();
            helper.init(getApplicationContext());
            List<ImageBucket> buckets = helper.getImagesBucketList();
            // The first bucket holds the recent pictures of all the others.
            if (!buckets.isEmpty() && buckets.get(0).imageList != null) {
                for (ImageItem item : buckets.get(0).imageList) {
                    if ("image".equals(item.type)) items.add(item);
                }
            }
        } catch (Exception e) {
            KSUtil.print("album", e);
        }
        TextView empty = findViewById(R.id.ks_album_empty);
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = findViewById(R.id.gridview);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public ImageItem getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(AlbumBucketActivity.this);
                int size = parent.getWidth() / 4;
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageItem item = items.get(position);
                view.setTag(item.imagePath);
                cache.displayBmp(view, item.thumbnailPath, item.imagePath, item.imageId, item.type, (imageView, bitmap, params) -> {
                    if (params.length > 0 && params[0].equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
                });
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, items.get(position).imagePath));
            finish();
        });
    }
}
