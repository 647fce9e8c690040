/*
 * Binds one LiveCouse item onto a row view. It shows the cover image, shows a live indicator only
 * when liveState is 1, and shows a course time and title pair only when resouldId is -1. Clicks on
 * the parent layout are passed to an OnAdapterItemClickListener together with the item. Setters
 * store a value, set a dirty bit and request a rebind; executeBindings later takes and clears the
 * dirty mask under the lock and rewrites only the views whose inputs changed. Bit 0x1 marks
 * itemData, 0x2 marks the listener and 0x4 marks a full refresh, which is also the only time the
 * click listener is attached.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;

/**
 * Also serves as the click callback's listener, so a click on the parent comes back through
 * _internalCallbackOnClick.
 */
public class HomeItemLiveCouseBindingImpl extends HomeItemLiveCouseBinding implements com.quamemex.fq.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views have ids but no binding expressions. Mapping iv_gif and tv_live to slots
        // 7 and 8 lets mapBindings put them in the same bindings array as the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_gif, 7);
        sViewsWithIds.put(R.id.tv_live, 8);
    }
    // views
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public HomeItemLiveCouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and fills a nine-slot array: indexes 0 to 6 come from
        // bound views, and 7 and 8 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeItemLiveCouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quamemex.fq.main.widget.MusicPlayingIcon) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.quamemex.fq.main.widget.NiceImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag that mapBindings used to find each bound view; setRootTag then links the
        // root view back to this binding.
        this.ivLiveComputure.setTag(null);
        this.ivLiveIcon.setTag(null);
        this.llLive.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.parent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with 0x4 and schedules the first bind, which is also
        // when the click listener gets attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. A full refresh still covers the item-driven
                // views because executeBindings tests 0x4 inside its 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setter whose pass has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type for a known id fails with
        // ClassCastException at the cast.
        if (BR.itemData == variableId) {
            setItemData((com.welvoria.ll.git.base_logic.bean.app.LiveCouse) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.quamemex.fq.main.listener.OnAdapterItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable com.welvoria.ll.git.base_logic.bean.app.LiveCouse ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next pass rewrites every item-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setListener(@Nullable com.quamemex.fq.main.listener.OnAdapterItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 triggers no view update in executeBindings. A new listener takes effect
            // anyway, because the click handler reads mListener at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen inside the lock, so a setter that runs during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvoria.ll.git.base_logic.bean.app.LiveCouse itemData = mItemData;
        String itemDataCoverUrl = null;
        com.quamemex.fq.main.listener.OnAdapterItemClickListener listener = mListener;
        int itemDataLiveState = 0;
        boolean itemDataLiveStateEqualsOne = false;
        java.lang.String courseTimeJavaLangStringItemDataLiveStartTime = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemDataGetResouldId = 0;
        boolean itemDataResouldIdEqualsNegativeOne = false;
        int llLiveAndroidViewViewGONEIdLlLiveAndroidViewViewVISIBLE = 0;
        int mboundView3AndroidViewViewGONEIdMboundView3AndroidViewViewVISIBLE = 0;
        java.lang.String courseTime = null;
        int courseTitleAndroidViewViewGONEIdCourseTitleAndroidViewViewVISIBLE = 0;
        String courseTimeAndroidStringEmpty = null;
        String courseTitleJavaLangStringItemDataCourseName = null;
        String courseTitleItemDataCourseNameAndroidStringEmpty = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the defaults stay in place: liveState 0 and resouldId 0. The
                // live layout and the time and title views therefore go GONE, and loadImage gets a
                // null URL.
                if (itemData != null) {
                    // read itemData.coverUrl
                    itemDataCoverUrl = itemData.getCoverUrl();
                    // read itemData.liveState
                    itemDataLiveState = itemData.getLiveState();
                    // read itemData.resouldId
                    androidxDatabindingViewDataBindingSafeUnboxItemDataGetResouldId = itemData.getResouldId();
                }


                // read itemData.liveState == 1
                itemDataLiveStateEqualsOne = (itemDataLiveState) == (1);
                // read itemData.resouldId == -1
                itemDataResouldIdEqualsNegativeOne = (androidxDatabindingViewDataBindingSafeUnboxItemDataGetResouldId) == (-1);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDataLiveStateEqualsOne) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // When resouldId is -1, bits 0x10 and 0x100 allow the course name and the formatted
            // start time to be read below. Otherwise neither is fetched, since only the empty
            // string resource would be shown.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDataResouldIdEqualsNegativeOne) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // read itemData.liveState == 1 ? View.VISIBLE : View.GONE
                llLiveAndroidViewViewGONEIdLlLiveAndroidViewViewVISIBLE = ((itemDataLiveStateEqualsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemData.resouldId == -1 ? View.VISIBLE : View.GONE
                mboundView3AndroidViewViewGONEIdMboundView3AndroidViewViewVISIBLE = ((itemDataResouldIdEqualsNegativeOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemData.resouldId == -1 ? View.VISIBLE : View.GONE
                courseTitleAndroidViewViewGONEIdCourseTitleAndroidViewViewVISIBLE = ((itemDataResouldIdEqualsNegativeOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached only when resouldId is -1. TimeUtil formats the raw start time, and a null item
        // passes null to it.
        if ((dirtyFlags & 0x100L) != 0) {

                if (itemData != null) {
                    // read itemData.liveStartTime
                    courseTimeJavaLangStringItemDataLiveStartTime = itemData.getLiveStartTime();
                }


                // read TimeUtil.get().formatLiveCouseTime(itemData.liveStartTime)
                courseTime = com.welvoria.ll.git.base_logic.utils.TimeUtil.get().formatLiveCouseTime(courseTimeJavaLangStringItemDataLiveStartTime);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (itemData != null) {
                    // read itemData.courseName
                    courseTitleJavaLangStringItemDataCourseName = itemData.getCourseName();
                }
        }
        // Example: resouldId -1 puts the formatted time in mboundView5 and the course name in
        // mboundView6. resouldId 3 puts the empty string resource in both while they are hidden.
        if ((dirtyFlags & 0x5L) != 0) {

                // read itemData.resouldId == -1 ? itemData.courseName : @string/empty
                courseTitleItemDataCourseNameAndroidStringEmpty = ((itemDataResouldIdEqualsNegativeOne) ? (courseTitleJavaLangStringItemDataCourseName) : (mboundView6.getResources().getString(com.welvoria.ll.git.base_logic.R.string.empty)));
                // read itemData.resouldId == -1 ? courseTime : @string/empty
                courseTimeAndroidStringEmpty = ((itemDataResouldIdEqualsNegativeOne) ? (courseTime) : (mboundView5.getResources().getString(com.welvoria.ll.git.base_logic.R.string.empty)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivLiveComputure.setVisibility(mboundView3AndroidViewViewGONEIdMboundView3AndroidViewViewVISIBLE);
            // loadImage receives resouldId along with the URL, including -1 and the 0 used for a
            // null item.
            com.quamemex.fq.main.ui.base.ImageAdapter.loadImage(this.ivLiveIcon, itemDataCoverUrl, androidxDatabindingViewDataBindingSafeUnboxItemDataGetResouldId);
            this.llLive.setVisibility(llLiveAndroidViewViewGONEIdLlLiveAndroidViewViewVISIBLE);
            this.mboundView3.setVisibility(mboundView3AndroidViewViewGONEIdMboundView3AndroidViewViewVISIBLE);
            this.mboundView5.setVisibility(courseTitleAndroidViewViewGONEIdCourseTitleAndroidViewViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, courseTimeAndroidStringEmpty);
            this.mboundView6.setVisibility(courseTitleAndroidViewViewGONEIdCourseTitleAndroidViewViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, courseTitleItemDataCourseNameAndroidStringEmpty);
        }
        // Only a full refresh sets the click listener; the callback object itself is created once
        // in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.parent.setOnClickListener(mCallback23);
        }
    }

    /**
     * Reads both fields at click time, so the item passed is whatever was last set, possibly null.
     * Nothing happens while no listener is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // itemData
        com.welvoria.ll.git.base_logic.bean.app.LiveCouse itemData = mItemData;
        // listener
        com.quamemex.fq.main.listener.OnAdapterItemClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onItemClick(callbackArg_0, itemData);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
