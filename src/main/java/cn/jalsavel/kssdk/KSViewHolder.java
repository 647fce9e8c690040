package cn.jalsavel.kssdk;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches a row's child views in the row's tag, so each id is looked up once per row.
 */
public class KSViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        if (view == null || id == 0) {
            return null;
        }
        // The cache is kept under a resource key, which leaves the view's plain tag free.
        Object tag = view.getTag(R.id.ks_view_holder);
        // A tag of another type is replaced by a fresh cache.
        SparseArray<View> holder = tag instanceof SparseArray ? (SparseArray<View>) tag : null;
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(R.id.ks_view_holder, holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            // Ids that are not found are not cached, so they are searched again on each call.
            if (child != null) {
                holder.put(id, child);
            }
        }
        return (T) child;
    }
}
