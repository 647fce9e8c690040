/*
 * Implements the category item binding. Setting item or clickListener stores the value, sets a
 * dirty bit and schedules executeBindings, which reads the item's icon URL, resource id and name
 * into the icon and the text view. Clicks on the root layout go through one callback object
 * created in the constructor, which looks up the current listener and item when the click happens.
 * Because of that, the root's click listener is attached only on a full invalidation and is not
 * rebound when the listener changes. The flag map at the end of the class lists bits 0x1, 0x2 and
 * 0x4.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.bean.GoodsCategories;
import com.quamemex.fq.main.generated.callback.OnClickListener;
import com.quamemex.fq.main.listener.OnAdapterItemClickListener;
import com.quamemex.fq.main.ui.base.ImageAdapter;

public class HomeItemGoodsCategoriesBindingImpl extends HomeItemGoodsCategoriesBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created once with source id 1; clicks are routed to _internalCallbackOnClick on this
     * binding.
     */
    @Nullable
    private final View.OnClickListener mCallback15;

    public HomeItemGoodsCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root ConstraintLayout, 1 the icon and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeItemGoodsCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.categoriesIcon.setTag(null);
        // Kept so executeBindings can attach the click callback to the root layout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCategoriesName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, and it is the only bit that attaches the click
                // callback.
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
        // Returns false for unknown ids; a value of the wrong type makes the cast throw.
        if (BR.clickListener == variableId) {
            setClickListener((OnAdapterItemClickListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((GoodsCategories) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable OnAdapterItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 alone triggers a pass that updates no view, because the click callback reads
            // mClickListener at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable GoodsCategories Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new item reloads the icon and the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnAdapterItemClickListener clickListener = mClickListener;
        int itemResouresId = 0;
        java.lang.String itemIconAndroidXxhdpi = null;
        GoodsCategories item = mItem;
        java.lang.String itemCategoryName = null;

        // The 0x6 mask covers an item change (0x2) and a full invalidation (0x4). With a null
        // item, the name and URL stay null and the resource id stays 0, and these are still passed
        // to the views below.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.resouresId
                    itemResouresId = item.getResouresId();
                    // read item.iconAndroidXxhdpi
                    itemIconAndroidXxhdpi = item.getIconAndroidXxhdpi();
                    // read item.categoryName
                    itemCategoryName = item.getCategoryName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback15);
        }
        // The icon and name are written whenever the item changes or everything is invalidated;
        // ImageAdapter.loadImage receives both the URL and the resource id.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            ImageAdapter.loadImage(this.categoriesIcon, itemIconAndroidXxhdpi, itemResouresId);
            TextViewBindingAdapter.setText(this.tvCategoriesName, itemCategoryName);
        }
    }

    /**
     * sourceId is not checked, since this binding creates a single callback. Copying the fields
     * into locals keeps the null check and the call working on the same listener.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        GoodsCategories item = mItem;
        OnAdapterItemClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // A null listener makes the click do nothing; when a listener is set, a null item is still
        // passed on.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {

            clickListener.onItemClick(callbackArg_0, item);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
