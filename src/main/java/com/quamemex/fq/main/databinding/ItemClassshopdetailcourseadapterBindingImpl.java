package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;

public class ItemClassshopdetailcourseadapterBindingImpl extends ItemClassshopdetailcourseadapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array. Slot 0 is the root, so these indexes
        // must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivArrow, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.tvCourseName, 3);
        sViewsWithIds.put(R.id.type, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemClassshopdetailcourseadapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 counts the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemClassshopdetailcourseadapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1, 0x2 and 0x4 belong to data, callback and position. 0x8 is the extra
                // bit that forces a full rebind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.quamemex.fq.main.bean.EntityShopDetailBean.CoursesBean) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.quamemex.fq.main.ui.home.adapter.ClassShopDetailCourseAdapter.OnItemClickListener) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            // Other ids return false, so the caller learns that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.quamemex.fq.main.bean.EntityShopDetailBean.CoursesBean data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // The view changes on the next frame or on executePendingBindings, not inside the setter.
        super.requestRebind();
    }

    public void setCallback(@Nullable com.quamemex.fq.main.ui.home.adapter.ClassShopDetailCourseAdapter.OnItemClickListener callback) {
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    public void setPosition(@Nullable java.lang.Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changing a bound bean in place does not refresh the
        // row. Set it again instead.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the fields are read, so a setter that runs during the pass
            // marks a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // These are copied into finals so the click handler sees the values from this bind, not
        // later ones.
        final com.quamemex.fq.main.bean.EntityShopDetailBean.CoursesBean data = mData;
        final com.quamemex.fq.main.ui.home.adapter.ClassShopDetailCourseAdapter.OnItemClickListener callback = mCallback;
        // A null position reaches the callback as 0.
        final int position = mPosition == null ? 0 : mPosition;
        tvCourseName.setText(data != null ? data.getCourseName() : null);
        getRoot().setOnClickListener(v -> {
            // If there was no callback at bind time, a tap does nothing.
            if (callback != null) {
                callback.onItemClick(data, position);
            }
        });
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
