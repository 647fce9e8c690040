package cn.jalsavel.kssdk.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalsavel.kssdk.R;
import cn.jalsavel.kssdk.adapter.KSShowPhotoFragmentAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chat's pictures full size, swiped one by one; starts at "curIndex" of the "content" list
 * ([url, local path] pairs) in the "data" extra.
 */
public class KSShowPhotoActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_showphoto);
        List<String> urls = new ArrayList<>();
        int curIndex = 0;
        Serializable extra = getIntent().getSerializableExtra("data");
        if (extra instanceof Map) {
            Map<?, ?> data = (Map<?, ?>) extra;
            Object content = data.get("content");
            if (content instanceof List) {
                for (Object o : (List<?>) content) {
                    if (o instanceof String[]) {
                        String[] pair = (String[]) o;
                        // Entries that are not String[] are skipped. The local copy is used only
                        // when a second element is given and that file exists; otherwise the URL
                        // is used.
                        urls.add(pair.length > 1 && pair[1] != null && new File(pair[1]).exists() ? pair[1] : pair[0]);
                    }
                }
            }
            // A missing or non-Integer "curIndex" leaves the viewer on the first picture.
            if (data.get("curIndex") instanceof Integer) curIndex = (Integer) data.get("curIndex");
        }
        final TextView index = findViewById(R.id.ks_photo_index);
        final int count = urls.size();
        ViewPager2 pager = findViewById(R.id.pager);
        pager.setAdapter(new KSShowPhotoFragmentAdapter(this, urls));
        // The counter follows each page change as position + 1 of count.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + count);
            }
        });
        // An index out of range leaves the pager on page 0. false jumps there without the scroll
        // animation.
        if (curIndex >= 0 && curIndex < count) pager.setCurrentItem(curIndex, false);
        // Sets the label before any page change is reported. For example, curIndex 2 of 5 pictures
        // shows "3/5".
        index.setText((Math.min(curIndex, Math.max(count - 1, 0)) + 1) + "/" + count);
        findViewById(R.id.pager).setOnClickListener(v -> finish());
    }
}
