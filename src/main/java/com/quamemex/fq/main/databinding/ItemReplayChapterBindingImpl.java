package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;

public class ItemReplayChapterBindingImpl extends ItemReplayChapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is the root LinearLayout and tvTitle takes index 1, so mapBindings is asked for
        // 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemReplayChapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemReplayChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The root's layout tag is cleared once its view is mapped, and setRootTag links the root
        // to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks everything invalid; it sits above the variable bits 0x1 callback,
                // 0x2 position and 0x4 data.
                mDirtyFlags = 0x8L;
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

    /**
     * Returns false for an id this layout does not declare, so the caller can tell the value was
     * ignored; a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.callback == variableId) {
            setCallback((com.quamemex.fq.main.video.adapter.RePlayChapterListAdapter.OnItemClickListener) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.data == variableId) {
            setData((com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean.Parts) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter marks its own bit, notifies observers of the property, then asks for a rebind;
     * several sets before the next pass end in one executeBindings.
     */
    public void setCallback(@Nullable com.quamemex.fq.main.video.adapter.RePlayChapterListAdapter.OnItemClickListener callback) {
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    public void setPosition(@Nullable java.lang.Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setData(@Nullable com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean.Parts data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * No observable fields are watched, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the fields are read, so a setter running meanwhile sets its
            // bit again and forces another pass.
            mDirtyFlags = 0;
        }
        // Values are captured now; a tap reports them as of the last bind, not the live fields.
        final com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean.Parts data = mData;
        final com.quamemex.fq.main.video.adapter.RePlayChapterListAdapter.OnItemClickListener callback = mCallback;
        final int position = mPosition == null ? 0 : mPosition;
        // The listener is replaced on every bind, even if only one bit changed; with a null
        // callback a tap does nothing.
        getRoot().setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemClick(data, position);
            }
        });
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
