package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;

public class ItemMsgListBindingImpl extends ItemMsgListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 feed the superclass constructor in this order. Keep the ids, indexes and
        // casts in step.
        sViewsWithIds.put(R.id.guideCenter, 1);
        sViewsWithIds.put(R.id.headBg, 2);
        sViewsWithIds.put(R.id.msg, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.num, 5);
        sViewsWithIds.put(R.id.numBg, 6);
        sViewsWithIds.put(R.id.time, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMsgListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 counts the root plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMsgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is data and 0x2 is callback. 0x4 forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.quamemex.fq.main.database.table.MsgUserVo) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.quamemex.fq.main.ui.msg.adapter.MsgListAdapter.OnItemClickListener) variable);
        }
        else {
            // Other ids return false, so the caller learns that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.quamemex.fq.main.database.table.MsgUserVo data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setCallback(@Nullable com.quamemex.fq.main.ui.msg.adapter.MsgListAdapter.OnItemClickListener callback) {
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a changed unread count needs setData again.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the fields are read, so a setter during the pass schedules another
            // pass.
            mDirtyFlags = 0;
        }
        // the row shows the partner, the latest line and the unread badge; a tap goes to the callback
        com.quamemex.fq.main.database.table.MsgUserVo data = mData;
        // Kept in locals so the click lambda holds the values from this bind.
        com.quamemex.fq.main.ui.msg.adapter.MsgListAdapter.OnItemClickListener callback = mCallback;
        if (data != null) {
            name.setText(data.getUserName());
            msg.setText(data.getLatestMsg());
            // Converted to a string so the count is shown as text and not looked up as a resource
            // id.
            num.setText(String.valueOf(data.getUnreadNum()));
            // A count of zero or below hides the badge. GONE also frees its space in the row.
            numBg.setVisibility(data.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
        }
        // With no data or no callback the listener is removed, so a recycled row cannot report a
        // stale item.
        mboundView0.setOnClickListener(data == null || callback == null ? null : v -> callback.onItemClick(data));
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
