/*
 * Binds the message-detail screen's views to a MsgDetailViewModle held in mViewmodle. The title
 * shows the current chat user's name, the input box both shows and writes back viewmodle.textMsg,
 * and the send button calls sendTextMsg with that text. Setters and field-change callbacks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * and updates just the views whose bits are set. The text watcher and click listener are attached
 * on the pass triggered by invalidateAll, not on later passes.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.BR;

public class FragmentMsgDetailBindingImpl extends FragmentMsgDetailBinding implements com.quamemex.fq.main.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 4 to 16 are found by id,
        // while slots 0 to 3 (root, title, input, send) are located through the marker tags the
        // layout places on bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quamemex.fq.main.R.id.back, 4);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.connect_state, 5);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.refreshLayout, 6);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.listView, 7);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.line, 8);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.input_bg, 9);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.guide, 10);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.expression, 11);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.picture, 12);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.photo, 13);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.goods, 14);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.order, 15);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.emojicons, 16);
    }
    /**
     * One listener shared by the send button; it forwards each click with source id 1 to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener inputTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the input's text changes once the watcher is attached, copying the current
        // text into viewmodle.textMsg, the reverse direction of the setText call in
        // executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewmodle.textMsg.get()
            //         is viewmodle.textMsg.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            // viewmodle.textMsg
            androidx.databinding.ObservableField<java.lang.String> viewmodleTextMsg = null;
            // viewmodle != null
            boolean viewmodleJavaLangObjectNull = false;
            // viewmodle
            com.quamemex.fq.main.ui.msg.viewmodel.MsgDetailViewModle viewmodle = mViewmodle;



            // If the view model or its textMsg field is null, the typed text is not stored
            // anywhere.
            viewmodleJavaLangObjectNull = (viewmodle) != (null);
            if (viewmodleJavaLangObjectNull) {


                viewmodleTextMsg = viewmodle.textMsg;

                boolean viewmodleTextMsgJavaLangObjectNull = false;

                viewmodleTextMsgJavaLangObjectNull = (viewmodleTextMsg) != (null);
                if (viewmodleTextMsgJavaLangObjectNull) {




                    // Setting the field notifies this binding through observable slot 0, which
                    // marks bit 0x1 and schedules another pass; the library's setText skips the
                    // write when the text is unchanged, so typing does not loop.
                    viewmodleTextMsg.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Pending-work bits: 0x1 textMsg content changed, 0x2 a view model was set, 0x4 full
     * invalidation, which is also the only bit that attaches listeners. Starts at -1 until the
     * constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    public FragmentMsgDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array: the root plus the views in slots 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMsgDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches, and slot 0 holds
        // viewmodle.textMsg. The casts follow the parent constructor's parameter order, so each
        // index must match sViewsWithIds or the tag slots.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the marker tags on the four bound views now that mapBindings has found them.
        this.allBg.setTag(null);
        this.input.setTag(null);
        this.send.setTag(null);
        this.title.setTag(null);
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and fills
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone suffices because every mask tested in
                // executeBindings includes bit 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodle variable exists here; any other id returns false so the caller knows
        // it was not accepted.
        if (BR.viewmodle == variableId) {
            setViewmodle((com.quamemex.fq.main.ui.msg.viewmodel.MsgDetailViewModle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodle(@Nullable com.quamemex.fq.main.ui.msg.viewmodel.MsgDetailViewModle Viewmodle) {
        // The field is written before the bit is set, so the pass that sees 0x2 reads the new
        // model. Null is allowed: the next pass unregisters textMsg and sets both the input and
        // the title text to null.
        this.mViewmodle = Viewmodle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding itself, then schedules the view update.
        notifyPropertyChanged(BR.viewmodle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, viewmodle.textMsg.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodleTextMsg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodleTextMsg(androidx.databinding.ObservableField<java.lang.String> ViewmodleTextMsg, int fieldId) {
        // ObservableField reports a set with BR._all, so only that id marks the text dirty;
        // returning true tells the base class a rebind is needed.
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
        // Take and reset the pending bits under the lock, so changes arriving during this pass set
        // fresh bits and get a pass of their own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodleCurrentMsgUserVoUserName = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodleTextMsg = null;
        com.quamemex.fq.main.ui.msg.viewmodel.MsgDetailViewModle viewmodle = mViewmodle;
        com.quamemex.fq.main.database.table.MsgUserVo viewmodleCurrentMsgUserVo = null;
        java.lang.String viewmodleTextMsgGet = null;

        // Mask 0x7: the input text depends on textMsg, the view model and full invalidation.
        // Example: after setViewmodle alone dirtyFlags is 0x2, so this block and the title block
        // run but the listener block, which needs 0x4, does not.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewmodle != null) {
                    // read viewmodle.textMsg
                    viewmodleTextMsg = viewmodle.textMsg;
                }
            // Moves the slot-0 observer onto the current textMsg and drops any previous one; with
            // no view model it just unregisters.
            updateRegistration(0, viewmodleTextMsg);


            if (viewmodleTextMsg != null) {
                // read viewmodle.textMsg.get()
                viewmodleTextMsgGet = viewmodleTextMsg.get();
            }
        }
        // Mask 0x6 leaves out 0x1, so typing never re-reads the user name; getCurrentMsgUserVo is
        // not observed, so a new user only shows after the view model is set again or everything
        // is invalidated.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewmodle != null) {
                    // read viewmodle.getCurrentMsgUserVo()
                    viewmodleCurrentMsgUserVo = viewmodle.getCurrentMsgUserVo();
                }


                if (viewmodleCurrentMsgUserVo != null) {
                    // read viewmodle.getCurrentMsgUserVo().getUserName()
                    viewmodleCurrentMsgUserVoUserName = viewmodleCurrentMsgUserVo.getUserName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewmodleTextMsgGet);
        }
        // Runs only on full invalidation, so the inverse-binding watcher and the send listener are
        // attached once rather than on every text change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputTextAttrChanged);
            this.send.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewmodleCurrentMsgUserVoUserName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodle != null
        boolean viewmodleJavaLangObjectNull = false;
        // viewmodle.textMsg != null
        boolean viewmodleTextMsgJavaLangObjectNull = false;
        // viewmodle
        com.quamemex.fq.main.ui.msg.viewmodel.MsgDetailViewModle viewmodle = mViewmodle;
        // viewmodle.textMsg.get()
        java.lang.String viewmodleTextMsgGet = null;
        // viewmodle.textMsg
        androidx.databinding.ObservableField<java.lang.String> viewmodleTextMsg = null;



        // Handles the send click: reads textMsg at click time and passes it to sendTextMsg, which
        // may receive null if the field holds none; nothing is sent when the view model or textMsg
        // is null.
        viewmodleJavaLangObjectNull = (viewmodle) != (null);
        if (viewmodleJavaLangObjectNull) {




            viewmodleTextMsg = viewmodle.textMsg;

            viewmodleTextMsgJavaLangObjectNull = (viewmodleTextMsg) != (null);
            if (viewmodleTextMsgJavaLangObjectNull) {




                viewmodleTextMsgGet = viewmodleTextMsg.get();

                viewmodle.sendTextMsg(viewmodleTextMsgGet);
            }
        }
    }
}
