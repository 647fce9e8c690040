package com.quamemex.fq.main.widget.tagview;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout and remembers which positions are selected.
 */
public abstract class TagAdapter<T> {
    /**
     * The list is kept as passed, not copied; notifyDataChanged rebuilds the tags from it.
     */
    private final List<T> mTagDatas;
    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so the layout adds no tags and getItem is never reached.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Replaces the selection by the given positions and shows it.
     */
    public void setSelectedList(int... positions) {
        // The old selection is dropped first, so calling with no positions clears it.
        mSelectedPositions.clear();
        if (positions != null) {
            for (int p : positions) mSelectedPositions.add(p);
        }
        // Before attach only the set changes; setAdapter shows it when it builds the tags.
        if (mLayout != null) mLayout.showSelection();
    }

    public Set<Integer> getPreCheckedList() {
        return mSelectedPositions;
    }

    public void notifyDataChanged() {
        if (mLayout != null) mLayout.changeAdapter();
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
