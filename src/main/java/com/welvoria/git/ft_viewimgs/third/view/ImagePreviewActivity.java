package com.welvoria.git.ft_viewimgs.third.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvoria.git.ft_viewimgs.R;
import com.welvoria.git.ft_viewimgs.third.ImagePreview;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The preview screen: the images of {@link ImagePreview} in a pager, "n/total" above them, a close
 * button, a download button (when shown) that saves the current image to the Pictures folder, and
 * a fling down (or up, when enabled) that closes the screen when drag close is on.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    /**
     * The shared instance's own list, not a copy, so a later setImageList changes it under the
     * open pager.
     */
    private List<String> images;
    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_layout_preview);
        final ImagePreview preview = ImagePreview.getInstance();
        images = preview.getImageList();
        viewPager = findViewById(R.id.viewPager);
        final TextView indicator = findViewById(R.id.tv_indicator);
        View download = findViewById(R.id.img_download);
        findViewById(R.id.imgCloseButton).setOnClickListener(v -> finish());
        download.setVisibility(preview.isShowDownButton() ? View.VISIBLE : View.GONE);
        download.setOnClickListener(v -> downloadCurrent());

        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without the start event no direction can be measured. With drag close off, the
                // fling is left to the pager.
                if (e1 == null || !preview.isEnableDragClose()) return false;
                float dy = e2.getY() - e1.getY();
                // A mostly horizontal fling is a page swipe, not a close.
                if (Math.abs(dy) < Math.abs(e2.getX() - e1.getX())) return false;
                // Screen y grows downward, so dy > 0 is a downward fling. An upward one closes
                // only when up drag close is on.
                if (dy > 0 || preview.isEnableUpDragClose()) {
                    finish();
                    return true;
                }
                return false;
            }
        });

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View item = LayoutInflater.from(container.getContext()).inflate(R.layout.sh_item_photoview, container, false);
                ImageView photo = item.findViewById(R.id.photo_view);
                View progress = item.findViewById(R.id.progress_view);
                // Only the page at the start index gets the transition name, so the shared-element
                // transition lands on the image that was opened.
                if (position == preview.getIndex()) ViewCompat.setTransitionName(photo, preview.getTransitionName());
                photo.setOnClickListener(v -> finish());
                // The detector sees every touch first. When it does not take the touch, the image
                // handles it as usual, including the click that closes.
                photo.setOnTouchListener((v, event) -> detector.onTouchEvent(event) || v.onTouchEvent(event));
                progress.setVisibility(View.VISIBLE);
                Glide.with(photo).load(images.get(position)).error(R.drawable.load_failed)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                progress.setVisibility(View.GONE);
                                photo.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                progress.setVisibility(View.GONE);
                                // The error drawable is the load_failed image set above.
                                photo.setImageDrawable(errorDrawable);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Glide may reuse the old drawable after this, so the view must
                                // stop showing it.
                                photo.setImageDrawable(placeholder);
                            }
                        });
                // The item view is its own key object, matching the identity check in
                // isViewFromObject.
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown 1-based: page 0 of 5 reads as 1 of 5.
                indicator.setText(getString(R.string.indicator, String.valueOf(position + 1), String.valueOf(images.size())));
            }
        });
        // Selecting page 0 at start need not call onPageSelected, so the indicator text is set
        // directly below.
        viewPager.setCurrentItem(preview.getIndex(), false);
        indicator.setText(getString(R.string.indicator, String.valueOf(preview.getIndex() + 1), String.valueOf(images.size())));
        // A single image shows no counter.
        indicator.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /** Saves the current image (from Glide's cache, else the network) as Pictures/&lt;name&gt;. */
    private void downloadCurrent() {
        // The page shown at the click. The save finishes later, on Glide's callback.
        final String url = images.get(viewPager.getCurrentItem());
        Glide.with(this).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // The app's own external Pictures folder, for which no storage permission is
                // asked.
                File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The last URL path segment, so ".../a/b.png" gives "b.png". An empty name or one
                // with a query gets a time-based .jpg name.
                String name = url.substring(url.lastIndexOf('/') + 1);
                if (name.isEmpty() || name.contains("?")) name = System.currentTimeMillis() + ".jpg";
                File out = new File(dir, name);
                // Copies Glide's downloaded file. A file of the same name is overwritten.
                try (InputStream in = new FileInputStream(resource); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                    Toast.makeText(ImagePreviewActivity.this, "已保存至" + out.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(ImagePreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(ImagePreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
