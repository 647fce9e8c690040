// Stand-in for vlayout (com.alibaba.android.vlayout): DelegateAdapter, one RecyclerView adapter made of
// sub-adapters shown one after the other, each with its LayoutHelper. Positions, view types and change
// notifications of the sub-adapters are mapped to and from the whole list.
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();
    private final IdentityHashMap<Adapter, LayoutHelper> helpers = new IdentityHashMap<>();
    private final IdentityHashMap<Adapter, RecyclerView.AdapterDataObserver> observers = new IdentityHashMap<>();
    private final Map<String, Integer> typeIds = new HashMap<>();
    private final SparseArray<Object[]> typeOwners = new SparseArray<>();
    private final IdentityHashMap<Adapter, Integer> adapterIds = new IdentityHashMap<>();
    private int nextAdapterId = 0;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, true);
    }

    // hasConsistItemType is ignored here: view types are always kept apart per sub-adapter, while
    // vlayout, when it is true, passes each sub-adapter's own view types through unchanged.
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        layoutManager.setDelegate(this);
    }

    public void addAdapter(Adapter adapter) {
        addAdapter(adapters.size(), adapter);
    }

    public void addAdapter(int index, final Adapter adapter) {
        if (adapter == null) return;
        index = Math.max(0, Math.min(index, adapters.size()));
        adapters.add(index, adapter);
        helpers.put(adapter, adapter.onCreateLayoutHelper());
        if (!adapterIds.containsKey(adapter)) adapterIds.put(adapter, nextAdapterId++);
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int offset = offsetOf(adapter);
                for (int i = 0; i < itemCount; i++) notifyItemMoved(offset + fromPosition + i, offset + toPosition + i);
            }
        };
        adapter.registerAdapterDataObserver(observer);
        observers.put(adapter, observer);
        adaptersChanged();
    }

    public void addAdapters(List<Adapter> list) {
        for (Adapter adapter : list) addAdapter(adapter);
    }

    public void removeAdapter(Adapter adapter) {
        if (!adapters.remove(adapter)) return;
        RecyclerView.AdapterDataObserver observer = observers.remove(adapter);
        if (observer != null) adapter.unregisterAdapterDataObserver(observer);
        helpers.remove(adapter);
        adaptersChanged();
    }

    public void removeAdapter(int index) {
        if (index >= 0 && index < adapters.size()) removeAdapter(adapters.get(index));
    }

    public void clear() {
        for (Adapter adapter : new ArrayList<>(adapters)) {
            RecyclerView.AdapterDataObserver observer = observers.remove(adapter);
            if (observer != null) adapter.unregisterAdapterDataObserver(observer);
        }
        adapters.clear();
        helpers.clear();
        adaptersChanged();
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    private void adaptersChanged() {
        int lcm = 1;
        for (LayoutHelper helper : helpers.values()) lcm = lcm(lcm, helper.getSpanCount());
        layoutManager.updateSpanCount(lcm);
        notifyDataSetChanged();
    }

    private static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    private int offsetOf(Adapter adapter) {
        int offset = 0;
        for (Adapter a : adapters) {
            if (a == adapter) return offset;
            offset += a.getItemCount();
        }
        return offset;
    }

    /** {adapter index, position in it} of a position of the whole list, or null. */
    private int[] find(int position) {
        int offset = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < offset + count) return new int[]{i, position - offset, offset};
            offset += count;
        }
        return null;
    }

    int spanSizeOf(int position, int totalSpans) {
        int[] at = find(position);
        if (at == null) return totalSpans;
        Adapter adapter = adapters.get(at[0]);
        LayoutHelper helper = helpers.get(adapter);
        int columns = helper == null ? 1 : helper.getSpanCount();
        if (columns <= 1) return totalSpans;
        int cell = totalSpans / columns;
        int count = adapter.getItemCount();
        int inLastRow = count % columns;
        if (helper.isAutoExpand() && inLastRow != 0 && at[1] >= count - inLastRow) {
            int base = totalSpans / inLastRow;
            return at[1] == count - 1 ? totalSpans - base * (inLastRow - 1) : base;
        }
        return cell;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) count += adapter.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = find(position);
        if (at == null) return RecyclerView.INVALID_TYPE;
        Adapter adapter = adapters.get(at[0]);
        int local = adapter.getItemViewType(at[1]);
        String key = adapterIds.get(adapter) + ":" + local;
        Integer id = typeIds.get(key);
        if (id == null) {
            id = typeIds.size();
            typeIds.put(key, id);
        }
        typeOwners.put(id, new Object[]{adapter, local});
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] owner = typeOwners.get(viewType);
        return ((Adapter) owner[0]).onCreateViewHolder(parent, (Integer) owner[1]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = find(position);
        if (at == null) return;
        Adapter adapter = adapters.get(at[0]);
        adapter.onBindViewHolder(holder, at[1]);
        adapter.onBindViewHolderWithOffset(holder, at[1], position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Object[] owner = typeOwners.get(holder.getItemViewType());
        if (owner != null) ((Adapter) owner[0]).onViewRecycled(holder);
    }

    /** A section of a DelegateAdapter. */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }
}
