/*
 * Pages one KSShowPhotoFragment per image URL for a ViewPager2. All fragments are created up front
 * in the constructor and kept in a list that runs in step with urls. Item ids come from fragment
 * identity, so pages keep their ids after a removal.
 */
package cn.jalsavel.kssdk.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.jalsavel.kssdk.fragment.KSShowPhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class KSShowPhotoFragmentAdapter extends FragmentStateAdapter {

    private final List<String> urls;
    private final List<KSShowPhotoFragment> fragments;

    public KSShowPhotoFragmentAdapter(FragmentActivity fragmentActivity, List<String> urls) {
        super(fragmentActivity);
        this.urls = urls;
        this.fragments = new ArrayList<>();
        for (String url : urls) {
            // Fragments are built eagerly, one per URL, so fragments and urls share the same index
            // for each image.
            fragments.add(new KSShowPhotoFragment(url));
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The fragment's hashCode serves as a stable id. After removeItem the remaining pages keep
        // their ids, and containsItem stops reporting the removed one, so FragmentStateAdapter
        // drops only that page.
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (KSShowPhotoFragment fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    public KSShowPhotoFragment getItem(int position) {
        return fragments.get(position);
    }

    public void removeItem(int position) {
        // Both lists lose the same index so they stay in step. The urls list is the caller's own
        // list and shrinks too.
        fragments.remove(position);
        urls.remove(position);
        notifyDataSetChanged();
    }
}
