/*
 * Concrete binding for the customer service detail layout. The constructor uses mapBindings to
 * fill a 14-slot array from the root view and passes those slots to the abstract parent. Bits in
 * mDirtyFlags record what has changed: setData sets 0x1 and invalidateAll sets 0x2, and each of
 * them asks for a rebind. executeBindings later copies and clears the bits under the object's
 * lock. It then reads headImg, nickname, the WeChat account string and wechatQr from the bean and
 * pushes them into headbg, teacher, wxnumber and wxqrcode.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.ui.base.ImageAdapter;

public class FragmentCustomerServiceDetailBindingImpl extends FragmentCustomerServiceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.left_icon, 6);
        sViewsWithIds.put(R.id.left_icon_click, 7);
        sViewsWithIds.put(R.id.title_name, 8);
        sViewsWithIds.put(R.id.help, 9);
        sViewsWithIds.put(R.id.screenshotbg, 10);
        sViewsWithIds.put(R.id.wx_bg, 11);
        sViewsWithIds.put(R.id.copywx, 12);
        sViewsWithIds.put(R.id.savewx, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCustomerServiceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 14 is the highest slot index, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerServiceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this binding registers no observable to watch; this matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (com.quamemex.fq.main.widget.NiceImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views, so the views do not keep
        // the binding's tags.
        this.headbg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teacher.setTag(null);
        this.wxnumber.setTag(null);
        this.wxqrcode.setTag(null);
        // Marks the root view so a later bind call on it can find this binding instance.
        setRootTag(root);
        // Schedules the first binding pass; with mData still null, the four views receive null
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is harmless because executeBindings tests 0x1 and
                // 0x2 through the same mask, so a pending data bit still leads to a rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has cleared every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is recognised; any other id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((com.quamemex.fq.main.bean.ConcatinfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.quamemex.fq.main.bean.ConcatinfoBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding's data property; requestRebind
        // only schedules executeBindings and does not run it here.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setData that arrives during this pass
            // sets fresh bits, and those bits cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamemex.fq.main.bean.ConcatinfoBean data = mData;
        java.lang.String dataWechatQr = null;
        java.lang.String dataHeadImg = null;
        java.lang.String dataGetStringwechatAccount = null;
        java.lang.String dataNickname = null;

        // The mask 0x3 covers both the data bit and the invalidate bit; for example, after
        // construction the flags are 0x2, 0x2 & 0x3 = 2, so the views are bound even though data
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all four locals null, and those nulls are passed to the text
                // and image setters.
                if (data != null) {
                    // read data.wechatQr
                    dataWechatQr = data.wechatQr;
                    // read data.headImg
                    dataHeadImg = data.headImg;
                    // read data.getStringwechatAccount()
                    dataGetStringwechatAccount = data.getStringwechatAccount();
                    // read data.nickname
                    dataNickname = data.nickname;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ImageAdapter.loadImage puts the image addressed by each string into the two image
            // views, and TextViewBindingAdapter.setText fills the two text views.
            ImageAdapter.loadImage(this.headbg, dataHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacher, dataNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wxnumber, dataGetStringwechatAccount);
            ImageAdapter.loadImage(this.wxqrcode, dataWechatQr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
