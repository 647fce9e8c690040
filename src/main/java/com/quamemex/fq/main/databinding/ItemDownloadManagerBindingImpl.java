/*
 * Connects a NewAliVodDownloadCategory record and a click listener to the item_download_manager
 * row views. Each setter records a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the instance lock and updates only the views whose inputs
 * changed. The root is made clickable during a full refresh, and a click goes through
 * _internalCallbackOnClick to whatever callback and data are current at that moment. mDirtyFlags
 * is shared between the setters and the binding pass, which is why each access is synchronized on
 * this.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.table.NewAliVodDownloadCategory;
import com.quamemex.fq.main.generated.callback.OnClickListener;

public class ItemDownloadManagerBindingImpl extends ItemDownloadManagerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.course_img, 4);
    }
    /**
     * Bit 0x1 means the callback changed, 0x2 means the data changed and 0x4 means a full refresh.
     * It starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The single listener for root clicks. It forwards to this binding with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public ItemDownloadManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: the root at 0, the three text views at 1 to 3, and
        // the image at 4 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDownloadManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find these views, which frees the tag for other
        // uses.
        this.courseNameTxt.setTag(null);
        this.fileSizeTxt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subCountTxt.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can return it.
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // Schedules the first pass, so the texts and the listener are applied even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because 0x4 alone already passes both
                // the 0x6 and 0x4 checks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. Unknown ids return false, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.callback == variableId) {
            setCallback((com.quamemex.fq.main.ui.download.adapter.DownloadManagerFragmentAdapter.OnItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((com.quamemex.fq.main.database.table.NewAliVodDownloadCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable com.quamemex.fq.main.ui.download.adapter.DownloadManagerFragmentAdapter.OnItemClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 alone updates no view in executeBindings. It only keeps hasPendingBindings
            // true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public void setData(@Nullable NewAliVodDownloadCategory Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers hear of the change first; then a pass is scheduled to update the views.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during the pass sets
        // fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataTotalFileSize = null;
        com.quamemex.fq.main.ui.download.adapter.DownloadManagerFragmentAdapter.OnItemClickListener callback = mCallback;
        com.quamemex.fq.main.database.table.NewAliVodDownloadCategory data = mData;
        java.lang.String dataVideoNum = null;

        // The mask 0x6 means data changed or full refresh. Example: setCallback then setData
        // leaves 0x3. Then 0x3 & 0x6 = 0x2, so the texts update, while 0x3 & 0x4 = 0 leaves the
        // listener alone.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null record leaves all three strings null, and they are still passed to the
                // text views.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.totalFileSize
                    dataTotalFileSize = data.getTotalFileSize();
                    // read data.videoNum
                    dataVideoNum = data.getVideoNum();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameTxt, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileSizeTxt, dataTotalFileSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subCountTxt, dataVideoNum);
        }
        // Only a full refresh attaches the listener. The binding does not replace it later, since
        // it reads mCallback and mData at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback16);
        }
    }

    /**
     * The entry point for mCallback16. sourceId is not checked because this binding has only one
     * clickable source.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.quamemex.fq.main.ui.download.adapter.DownloadManagerFragmentAdapter.OnItemClickListener callback = mCallback;
        // data
        com.quamemex.fq.main.database.table.NewAliVodDownloadCategory data = mData;

        // With no callback set, a click does nothing. data may still be null and is passed on as
        // it is.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onItemClick(data);
        }
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
