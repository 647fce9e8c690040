/*
 * Binds a NewAliVodDownloadResource record, an isShown flag and a click listener to the
 * item_download_manager_detail row. Each setter marks one bit in mDirtyFlags and requests a
 * rebind. executeBindings reads and clears those bits under the instance lock, reads each field of
 * the record once, and turns downStatus into one boolean per status value, which it feeds to
 * BindingAdapters.showHide. Each status view is tied to a single downStatus value, so only the
 * views of one value receive true in a given pass. Clicks on the root reach the current callback
 * with the current record through _internalCallbackOnClick.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.generated.callback.OnClickListener;

public class ItemDownloadManagerDetailBindingImpl extends ItemDownloadManagerDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // cover_img is found by id into slot 12, because no expression binds it.
        sViewsWithIds.put(R.id.cover_img, 12);
    }
    /**
     * Bit 0x1 means isShown changed, 0x2 the callback, 0x4 the data and 0x8 a full refresh. It
     * holds every bit until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemDownloadManagerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots: root 0, selImg 1, fileNameTxt 2, descTxt 3, downProgress 4,
        // downSpeedTxt 5, fileSizeTxt 6, tvWait 7, tvReady 8, stop 9, downing 10, error 11 and
        // coverImg 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemDownloadManagerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.descTxt.setTag(null);
        this.downProgress.setTag(null);
        this.downSpeedTxt.setTag(null);
        this.downing.setTag(null);
        this.error.setTag(null);
        this.fileNameTxt.setTag(null);
        this.fileSizeTxt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selImg.setTag(null);
        this.stop.setTag(null);
        this.tvReady.setTag(null);
        this.tvWait.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own passes all three masks, 0xc, 0x8 and 0x9, so one bit refreshes
                // every view.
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
        if (BR.isShown == variableId) {
            // The cast unboxes the value, so it must be a non-null Boolean; a null throws
            // NullPointerException.
            setIsShown((boolean) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.quamemex.fq.main.ui.download.adapter.DownloadManagerDetailFragmentAdapter.OnItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((com.quamemex.fq.main.database.table.NewAliVodDownloadResource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsShown(boolean IsShown) {
        this.mIsShown = IsShown;
        synchronized(this) {
            // 0x1 passes only the 0x9 check, so just selImg's visibility is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isShown);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.quamemex.fq.main.ui.download.adapter.DownloadManagerDetailFragmentAdapter.OnItemClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // 0x2 passes no mask in executeBindings, because the callback is read at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public void setData(@Nullable NewAliVodDownloadResource Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x4 passes the 0xc check, which refreshes every view fed from the record.
            mDirtyFlags |= 0x4L;
        }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isShown = mIsShown;
        com.quamemex.fq.main.ui.download.adapter.DownloadManagerDetailFragmentAdapter.OnItemClickListener callback = mCallback;
        // These defaults stay in place when data is null. The ints stay 0 and the strings null,
        // which sets progress to 0 and gives every status view false.
        int dataDownStatus = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataFileSizeString = null;
        com.quamemex.fq.main.database.table.NewAliVodDownloadResource data = mData;
        java.lang.String dataDownSpeed = null;
        int dataDownPercent = 0;
        java.lang.String dataLearnProgressPercent = null;
        int dataSelect = 0;
        // visibility of the status views, derived from data.downStatus
        boolean dataDownStatusInt1 = false;
        boolean dataDownStatusInt2 = false;
        boolean dataDownStatusInt3 = false;
        boolean dataDownStatusInt4 = false;
        boolean dataDownStatusInt8 = false;
        boolean dataDownStatusInt9 = false;

        // The mask 0xc means data changed or full refresh. Example: setData and setIsShown in one
        // frame give 0x5. Then 0x5 & 0xc = 0x4 refreshes the record views, 0x5 & 0x9 = 0x1 updates
        // selImg's visibility, and 0x5 & 0x8 = 0 keeps the listener.
        if ((dirtyFlags & 0xcL) != 0) {

                if (data != null) {
                    // read data.downStatus
                    dataDownStatus = data.getDownStatus();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.downPercent
                    dataDownPercent = data.getDownPercent();
                    // read data.fileSizeString
                    dataFileSizeString = data.getFileSizeString();
                    // read data.learnProgressPercent
                    dataLearnProgressPercent = data.getLearnProgressPercent();
                    // read data.downSpeed
                    dataDownSpeed = data.getDownSpeed();
                    // read data.select
                    dataSelect = data.getSelect();
                }
                // These comparisons run even for a null record. downStatus then stays 0, which
                // matches none of 1, 2, 3, 4, 8 or 9. Example: status 1 gives true to
                // downProgress, downSpeedTxt and downing, and false to the rest.
                dataDownStatusInt4 = (dataDownStatus) == (4);
                dataDownStatusInt3 = (dataDownStatus) == (3);
                dataDownStatusInt2 = (dataDownStatus) == (2);
                dataDownStatusInt1 = (dataDownStatus) == (1);
                dataDownStatusInt9 = (dataDownStatus) == (9);
                dataDownStatusInt8 = (dataDownStatus) == (8);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descTxt, dataLearnProgressPercent);
            com.quamemex.fq.main.base.tools.BindingAdapters.showHide(this.downProgress, dataDownStatusInt1);
            // Set regardless of visibility, so the bar already holds downPercent when status
            // changes to 1.
            this.downProgress.setProgress(dataDownPercent);
            com.quamemex.fq.main.base.tools.BindingAdapters.showHide(this.downSpeedTxt, dataDownStatusInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downSpeedTxt, dataDownSpeed);
            com.quamemex.fq.main.base.tools.BindingAdapters.showHide(this.downing, dataDownStatusInt1);
            com.quamemex.fq.main.base.tools.BindingAdapters.showHide(this.error, dataDownStatusInt4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameTxt, dataTitle);
            com.quamemex.fq.main.base.tools.BindingAdapters.showHide(this.fileSizeTxt, dataDownStatusInt3);
            // The text is written even while status 3 is not current and the view gets false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileSizeTxt, dataFileSizeString);
            // Passes the raw select int; what it means is decided inside
            // BindingAdapters.setSelect.
            com.quamemex.fq.main.base.tools.BindingAdapters.setSelect(this.selImg, dataSelect);
            com.quamemex.fq.main.base.tools.BindingAdapters.showHide(this.stop, dataDownStatusInt2);
            com.quamemex.fq.main.base.tools.BindingAdapters.showHide(this.tvReady, dataDownStatusInt8);
            com.quamemex.fq.main.base.tools.BindingAdapters.showHide(this.tvWait, dataDownStatusInt9);
        }
        // Only a full refresh attaches the listener, and this binding does not swap it afterwards.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // The mask 0x9 means isShown changed or full refresh. A data change alone leaves selImg's
        // visibility as it was and updates only its select state.
        if ((dirtyFlags & 0x9L) != 0) {
            com.quamemex.fq.main.base.tools.BindingAdapters.showHide(this.selImg, isShown);
        }
    }

    /**
     * The entry point for mCallback1. sourceId is not checked, since only one source exists.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.quamemex.fq.main.ui.download.adapter.DownloadManagerDetailFragmentAdapter.OnItemClickListener callback = mCallback;
        // data

        com.quamemex.fq.main.database.table.NewAliVodDownloadResource data = mData;

        // With no callback set, the click is dropped. data is passed on even when null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onItemClick(data);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isShown
        flag 1 (0x2L): callback
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
