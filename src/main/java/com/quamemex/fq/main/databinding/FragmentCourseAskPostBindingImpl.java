/*
 * Keeps the EditText etContent and viewmodel.content in two-way sync. A bit mask, mDirtyFlags,
 * records what changed: setting the view model sets one bit, a change reported by the content
 * field sets another, and invalidateAll sets a third. requestRebind schedules executeBindings,
 * which takes and clears the mask under the lock and reads viewmodel.content. It then registers on
 * that field as observed field 0, writes its text into etContent and, on a full invalidation,
 * attaches the text watcher. Text typed into etContent flows back through
 * etContentandroidTextAttrChanged into viewmodel.content.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;

public class FragmentCourseAskPostBindingImpl extends FragmentCourseAskPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.left_icon_click, 4);
        sViewsWithIds.put(R.id.title_name, 5);
        sViewsWithIds.put(R.id.tv_tab_title1, 6);
        sViewsWithIds.put(R.id.view_content_bg, 7);
        sViewsWithIds.put(R.id.tv_tab_title2, 8);
        sViewsWithIds.put(R.id.recy_content, 9);
        sViewsWithIds.put(R.id.next_step_btn, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.content.get()
            //         is viewmodel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            boolean viewmodelJavaLangObjectNull = false;
            com.quamemex.fq.main.video.viewmodel.CourseAskPostViewModel viewmodel = mViewmodel;
            androidx.databinding.ObservableField<java.lang.String> viewmodelContent = null;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelContent = viewmodel.getContent();

                boolean viewmodelContentJavaLangObjectNull = false;
                viewmodelContentJavaLangObjectNull = (viewmodelContent) != (null);
                if (viewmodelContentJavaLangObjectNull) {
                    viewmodelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Dirty flags: 0x1L viewmodel.content, 0x2L viewmodel, 0x4L invalidate all
    private long mDirtyFlags = -1;

    public FragmentCourseAskPostBindingImpl(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentCourseAskPostBindingImpl(
            final DataBindingComponent bindingComponent,
            @NonNull final android.view.View root, @NonNull final Object[] bindings) {
        // The 1 is the number of observable fields this class registers, namely viewmodel.content
        // at local id 0.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[7]
            );
        this.etContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first bind also attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone already makes executeBindings redo
                // every step.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.viewmodel id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.quamemex.fq.main.video.viewmodel.CourseAskPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable com.quamemex.fq.main.video.viewmodel.CourseAskPostViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Marks only the view-model bit, so the next bind refreshes the text but does not
            // reattach the text watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the content field registered by updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableField<java.lang.String> ViewmodelContent, int fieldId) {
        // Only a whole-object change marks the content bit and returns true to request a rebind;
        // other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set by another thread during this
        // pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelContent = null;
        com.quamemex.fq.main.video.viewmodel.CourseAskPostViewModel viewmodel = mViewmodel;

        // 0x7 covers all three bits. For example, after setViewmodel dirtyFlags is 0x2, so content
        // is read again and pushed to the view, while the 0x4 block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.content
                    viewmodelContent = viewmodel.getContent();
                }
                // Moves the observer to the current content field, or removes it when
                // viewmodelContent is null, so later set calls on content reach onFieldChange.
                updateRegistration(0, viewmodelContent);


                if (viewmodelContent != null) {
                    // read viewmodel.content.get()
                    viewmodelContentGet = viewmodelContent.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or content field leaves viewmodelContentGet null, and that null is
            // what gets passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewmodelContentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidation; the inverse listener is the only callback
            // supplied, and the other three are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
        }
    }
}
