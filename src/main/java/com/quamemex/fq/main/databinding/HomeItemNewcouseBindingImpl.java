/*
 * Maps one HomeCourseBean onto a course card: title, cover image, a current price that reads as
 * free when it is zero, an old price hidden unless showOldPrice() holds, and a hot text line.
 * setItemData sets bit 0x1 and requests a rebind, invalidateAll sets 0x2, and executeBindings
 * handles both through the 0x3 mask. While computing values it also sets bits 0x4 to 0x200 to
 * record each branch, so each price string is formatted only when it will be shown.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.BR;
import com.welvoria.ll.git.base_logic.R;

/**
 * Has no listener or click handling; only the item drives the views.
 */
public class HomeItemNewcouseBindingImpl extends HomeItemNewcouseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view used here carries a binding tag, so no id table is needed, and mapBindings
        // fills slots 0 to 5.
        sViewsWithIds = null;
    }

    public HomeItemNewcouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeItemNewcouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quamemex.fq.main.widget.NiceImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view.
        this.ivPic.setTag(null);
        this.parent.setTag(null);
        this.tvNewClassMoney.setTag(null);
        this.tvNewClassOldMoney.setTag(null);
        this.tvNewClassPeople.setTag(null);
        this.tvNewClassTitle.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. 0x2 lies in the 0x3 mask, so all views
                // are rewritten.
                mDirtyFlags = 0x2L;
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
        // itemData is the only variable; any other id returns false.
        if (BR.itemData == variableId) {
            setItemData((com.quamemex.fq.main.bean.HomeCourseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable com.quamemex.fq.main.bean.HomeCourseBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x1 is also in the 0x3 mask. The view work happens later in executeBindings, not
            // here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setItemData call during the
            // pass sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamemex.fq.main.bean.HomeCourseBean itemData = mItemData;
        java.lang.String itemDataLongName = null;
        java.lang.Double itemDataNowPrice = null;
        java.lang.String itemDataBackImg = null;
        boolean itemDataShowOldPrice = false;
        java.lang.String itemDataHotStr = null;
        java.lang.Double itemDataOldPrice = null;
        double itemDataNowPriceUnboxed = 0;
        int itemDataShowOldPriceViewVISIBLEViewGONE = 0;
        boolean itemDataHotStrIsEmpty = false;
        java.lang.String itemDataOldPriceToString = null;
        boolean itemDataNowPriceEqualsDouble00 = false;
        boolean itemDataOldPriceToStringIsEmpty = false;
        java.lang.String itemDataNowPriceLoseZeroAppendRmb = null;
        java.lang.String itemDataOldPriceLoseZeroAppendRmb = null;
        java.lang.String tvNewClassPeopleText = null;
        java.lang.String tvNewClassOldMoneyText = null;
        java.lang.String tvNewClassMoneyText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the values null or false. The old price is then hidden and
                // the title and image receive null.
                if (itemData != null) {
                    // read itemData.longName
                    itemDataLongName = itemData.getLongName();
                    // read itemData.nowPrice
                    itemDataNowPrice = itemData.getNowPrice();
                    // read itemData.backImg
                    itemDataBackImg = itemData.getBackImg();
                    // read itemData.showOldPrice()
                    itemDataShowOldPrice = itemData.showOldPrice();
                    // read itemData.hotStr
                    itemDataHotStr = itemData.getHotStr();
                    // read itemData.oldPrice
                    itemDataOldPrice = itemData.getOldPrice();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataShowOldPrice) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(itemData.nowPrice)
                itemDataNowPriceUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(itemDataNowPrice);
                // read itemData.showOldPrice() ? View.VISIBLE : View.GONE
                itemDataShowOldPriceViewVISIBLEViewGONE = ((itemDataShowOldPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read StringUtil.isEmpty(itemData.hotStr)
                itemDataHotStrIsEmpty = com.quamemex.fq.main.utils.StringUtil.isEmpty(itemDataHotStr);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataHotStrIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read itemData.oldPrice != null ? itemData.oldPrice.toString() : null
                itemDataOldPriceToString = (itemDataOldPrice != null) ? (itemDataOldPrice.toString()) : (null);
                // read androidx.databinding.ViewDataBinding.safeUnbox(itemData.nowPrice) == 0.0
                itemDataNowPriceEqualsDouble00 = (itemDataNowPriceUnboxed) == (0.0);
                // read StringUtil.isEmpty(itemData.oldPrice != null ? itemData.oldPrice.toString() : null)
                itemDataOldPriceToStringIsEmpty = com.quamemex.fq.main.utils.StringUtil.isEmpty(itemDataOldPriceToString);
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x100 (non-zero price) gates the nowPrice formatting below, so a zero price
                // never reaches loseZeroAppendRmb.
                if(itemDataNowPriceEqualsDouble00) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x4 (old price string not empty) gates formatting of the old price below.
                if(itemDataOldPriceToStringIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: nowPrice 25.0 sets 0x100 and is formatted here. nowPrice 0.0 sets 0x200, so
        // this step is skipped and the text becomes free_of_charge.
        if ((dirtyFlags & 0x100L) != 0) {
                // read StringUtil.loseZeroAppendRmb(itemData.nowPrice)
                itemDataNowPriceLoseZeroAppendRmb = com.quamemex.fq.main.utils.StringUtil.loseZeroAppendRmb(itemDataNowPrice);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // read StringUtil.loseZeroAppendRmb(itemData.oldPrice)
                itemDataOldPriceLoseZeroAppendRmb = com.quamemex.fq.main.utils.StringUtil.loseZeroAppendRmb(itemDataOldPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read StringUtil.isEmpty(itemData.hotStr) ? @string/empty : itemData.hotStr
                tvNewClassPeopleText = ((itemDataHotStrIsEmpty) ? (tvNewClassPeople.getResources().getString(R.string.empty)) : (itemDataHotStr));
                // read StringUtil.isEmpty(itemData.oldPrice != null ? itemData.oldPrice.toString() : null) ? @string/empty : StringUtil.loseZeroAppendRmb(itemData.oldPrice)
                tvNewClassOldMoneyText = ((itemDataOldPriceToStringIsEmpty) ? (tvNewClassOldMoney.getResources().getString(R.string.empty)) : (itemDataOldPriceLoseZeroAppendRmb));
                // read androidx.databinding.ViewDataBinding.safeUnbox(itemData.nowPrice) == 0.0 ? @string/free_of_charge : StringUtil.loseZeroAppendRmb(itemData.nowPrice)
                tvNewClassMoneyText = ((itemDataNowPriceEqualsDouble00) ? (tvNewClassMoney.getResources().getString(R.string.free_of_charge)) : (itemDataNowPriceLoseZeroAppendRmb));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the two-argument loadImage with backImg, without a resource id.
            com.quamemex.fq.main.ui.base.ImageAdapter.loadImage(this.ivPic, itemDataBackImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewClassMoney, tvNewClassMoneyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewClassOldMoney, tvNewClassOldMoneyText);
            this.tvNewClassOldMoney.setVisibility(itemDataShowOldPriceViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewClassPeople, tvNewClassPeopleText);
            // The title is set straight from longName, null included.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewClassTitle, itemDataLongName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes are never handled.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
