/*
 * Binds one GoodsCategories item and an OnAdapterItemClickListener to a category card made of a
 * ShadowView container, a title, a description and an icon. Each setter stores its variable, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits
 * under the lock and rewrites only the views whose inputs changed. Bit 0x1 marks the listener, 0x2
 * the data and 0x4 a full bind. Clicks on the container go through clickCallback to
 * _internalCallbackOnClick, which reads the listener and data at click time, so neither has to be
 * set before the first bind.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.bean.GoodsCategories;
import com.quamemex.fq.main.listener.OnAdapterItemClickListener;
import com.welvoria.ll.git.base_logic.R;

public class ActivityClassify1ContentBindingImpl extends ActivityClassify1ContentBinding implements com.quamemex.fq.main.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: nothing is included and no view is found by id, so mapBindings locates
     * all four views by their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.ImageView ivIcon;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityClassify1ContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: 0 is the ShadowView, 1 the title, 2 the description and 3 the
        // icon, and the private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityClassify1ContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.loopeer.shadow.ShadowView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ivIcon = (android.widget.ImageView) bindings[3];
        // Clearing the tags drops the markers mapBindings matched on, so no view keeps a binding
        // tag after lookup.
        this.ivIcon.setTag(null);
        this.shadowViwe.setTag(null);
        this.tvClassify1LevelDesc.setTag(null);
        this.tvClassify1LevelTitle.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x4; that bit also falls inside the 0x6
                // mask, so a full bind reloads the data views as well as the click listener.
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
        // Ids outside listener and data return false; a variable of the wrong type fails the cast
        // and throws ClassCastException.
        if (BR.listener == variableId) {
            setListener((com.quamemex.fq.main.listener.OnAdapterItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((com.quamemex.fq.main.bean.GoodsCategories) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable OnAdapterItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No branch of executeBindings tests 0x1, because the listener is read only when a
            // click happens; this bit just schedules a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable GoodsCategories Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the bind sets
            // fresh bits and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.quamemex.fq.main.listener.OnAdapterItemClickListener Listener = mListener;
        final com.quamemex.fq.main.bean.GoodsCategories Data = mData;
        java.lang.String DataIconsAndroidXxhdpi = null;
        java.lang.String DataDesp = null;
        boolean DataDespIsEmpty = false;
        java.lang.String DataDespTvClassify1LevelDescAndroidStringEmpty = null;
        java.lang.String DataCategoryName = null;

        // Example: setData alone leaves 0x2, which passes this 0x6 test, so the texts and icon are
        // rewritten but the click listener is not attached again.
        if ((dirtyFlags & 0x6L) != 0) {



                // When Data is null, all three strings stay null; the null description still goes
                // to StringUtil.isEmpty, whose answer picks between the fallback text and null.
                if (Data != null) {
                    // read data.iconsAndroidXxhdpi
                    DataIconsAndroidXxhdpi = Data.getIconsAndroidXxhdpi();
                    // read data.desp
                    DataDesp = Data.getDesp();
                    // read data.categoryName
                    DataCategoryName = Data.getCategoryName();
                }


                // read StringUtil.isEmpty(data.desp)
                DataDespIsEmpty = com.quamemex.fq.main.utils.StringUtil.isEmpty(DataDesp);
            // The 0x8 and 0x10 bits are set only on the local copy and are never written back to
            // mDirtyFlags.
            if((dirtyFlags & 0x6L) != 0) {
                if(DataDespIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read StringUtil.isEmpty(data.desp) ? @string/empty : data.desp
                DataDespTvClassify1LevelDescAndroidStringEmpty = ((DataDespIsEmpty) ? (tvClassify1LevelDesc.getResources().getString(R.string.empty)) : (DataDesp));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.quamemex.fq.main.ui.base.ImageAdapter.loadImage(this.ivIcon, DataIconsAndroidXxhdpi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassify1LevelDesc, DataDespTvClassify1LevelDescAndroidStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassify1LevelTitle, DataCategoryName);
        }
        // Only the 0x4 bit attaches the listener, so this runs after construction or invalidateAll
        // and not on each data change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.shadowViwe.setOnClickListener(this.clickCallback);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.quamemex.fq.main.listener.OnAdapterItemClickListener Listener = mListener;
        // data
        com.quamemex.fq.main.bean.GoodsCategories Data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener != null
        listenerJavaLangObjectNull = (Listener) != (null);



        // Without a listener the click does nothing.
        if (listenerJavaLangObjectNull) {


            // Passes the clicked ShadowView and whatever data is bound at that moment, which may
            // be null.
            Listener.onItemClick(callbackArg_0, Data);
        }
    }
}
