/*
 * Implements the learn screen binding. The constructor maps the layout's views into a nine-slot
 * array, hands them to the base class and creates four click listeners numbered 1 to 4 that call
 * back into this object. A dirty-flag long, guarded by synchronizing on this, records pending
 * work: invalidateAll sets 0x4, setEventHandler sets 0x1, and executeBindings takes and clears
 * them on the next pass. Listeners are attached on the invalidateAll pass, and each click is
 * routed through _internalCallbackOnClick to whatever handler is current, so replacing the handler
 * needs no listener changes.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;

public class FragmentLearnBindingImpl extends FragmentLearnBinding implements com.quamemex.fq.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; views with ids but no expressions get slots 5 to 8, after the root
        // at 0 and the four clickable text views at 1 to 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.magic_indicator, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.frame_container, 7);
        sViewsWithIds.put(R.id.error_view_sub, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Listener ids match views in executeBindings: 1 learnGroup, 2 learnNote, 3 learnHistory, 4
     * learnService. The id only selects a switch case, and every case makes the same onViewClick
     * call.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public FragmentLearnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 9-element array: id views go to the slots above,
        // the others to the slots given by the tags that the constructor clears below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLearnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[8])
            , (android.widget.FrameLayout) bindings[7]
            , (com.quamemex.fq.main.widget.DrawableTextView) bindings[1]
            , (com.quamemex.fq.main.widget.DrawableTextView) bindings[3]
            , (com.quamemex.fq.main.widget.DrawableTextView) bindings[2]
            , (com.quamemex.fq.main.widget.DrawableTextView) bindings[4]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        // Lets the stub's binding, once inflated, be linked to this binding so executeBindings can
        // rebind it.
        this.errorViewSub.setContainingBinding(this);
        // Clears the lookup tags now that the views are mapped.
        this.learnGroup.setTag(null);
        this.learnHistory.setTag(null);
        this.learnNote.setTag(null);
        this.learnService.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from that
        // view.
        setRootTag(root);
        // listeners
        mCallback17 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 2);
        mCallback19 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 4);
        // Marks the initial state dirty and schedules the first pass, which attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; executeBindings tests only
                // 0x4, so nothing is lost.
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
        // Dispatches on the BR id; an id for neither variable returns false and leaves both fields
        // untouched, and a value of the wrong type fails at the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.quamemex.fq.main.ui.learn.fragment.LearnFragment.EventHandler) variable);
        }
        else if (BR.learnViewModel == variableId) {
            setLearnViewModel((com.quamemex.fq.main.ui.learn.viewModel.LearnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.quamemex.fq.main.ui.learn.fragment.LearnFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // The 0x1 bit makes hasPendingBindings report true, but executeBindings updates no
            // view for it, because clicks read the handler field directly.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding before scheduling the rebind.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setLearnViewModel(@Nullable com.quamemex.fq.main.ui.learn.viewModel.LearnViewModel LearnViewModel) {
        // Only stores the reference: no dirty bit, notification or rebind follows, so setting it
        // changes no view.
        this.mLearnViewModel = LearnViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under one lock, so a setter running during the pass sets a
        // fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamemex.fq.main.ui.learn.fragment.LearnFragment.EventHandler eventHandler = mEventHandler;
        // Example: the constructor sets 0x4, so the first pass attaches all four listeners; a
        // later setEventHandler leaves only 0x1, which skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.learnGroup.setOnClickListener(mCallback17);
            this.learnHistory.setOnClickListener(mCallback19);
            this.learnNote.setOnClickListener(mCallback18);
            this.learnService.setOnClickListener(mCallback20);
        }
        // The stub's binding exists only after the stub has been inflated; while it is null there
        // is nothing to rebind.
        if (errorViewSub.getBinding() != null) {
            executeBindingsOn(errorViewSub.getBinding());
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.quamemex.fq.main.ui.learn.fragment.LearnFragment.EventHandler eventHandler = mEventHandler;



        // The handler was read when the click arrived, so a null handler makes the click do
        // nothing; a sourceId outside 1 to 4 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onViewClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onViewClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onViewClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered (local field count 0).
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
