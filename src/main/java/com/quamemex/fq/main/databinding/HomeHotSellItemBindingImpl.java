/*
 * Binds one course card. When data changes or everything is invalidated, executeBindings reads the
 * HomeCourseBean once, works out visibility and the price and label text, and writes them into the
 * seven views captured from the inflated layout. Setters store the new value, set a bit in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, so several setter calls made before a pass are applied together. Bit 0x1 stands for
 * data and 0x4 for a full invalidation, while higher bits only steer which price strings get
 * formatted within one pass.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.ui.base.ImageAdapter;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;
import com.loopeer.shadow.ShadowView;
import com.welvoria.ll.git.base_logic.R;

public class HomeHotSellItemBindingImpl extends HomeHotSellItemBinding {

    /**
     * Both are null, so there are no included layouts and no id-only views, and mapBindings finds
     * every view through its binding tag alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so a binding is pending even before invalidateAll runs;
     * invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public HomeHotSellItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 7 slots, one per tagged
        // view, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeHotSellItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Index 0 is the root
        // ShadowView, 1 the cover image and 2 to 6 the text views.
        super(bindingComponent, root, 0
            , (NiceImageView) bindings[1]
            , (ShadowView) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        // Clears the layout tags that mapBindings used to find each view.
        this.ivHotSellCover.setTag(null);
        this.shadowView.setTag(null);
        this.tvHotSellDesc.setTag(null);
        this.tvHotSellNowPrice.setTag(null);
        this.tvHotSellOldPrice.setTag(null);
        this.tvHotSellTitle.setTag(null);
        this.tvNewClassPeople.setTag(null);
        // Stores this binding on the root view so later lookups on that view return this same
        // object.
        setRootTag(root);
        // Schedules the first full bind under bit 0x4, so every view is set even while data is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value; 0x4 alone still
                // falls inside the 0x5 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than data or isHome, so a caller can tell the layout has
        // no such variable; a value of the wrong type makes the cast throw ClassCastException.
        if (BR.data == variableId) {
            setData((HomeCourseBean) variable);
        }
        else if (BR.isHome == variableId) {
            setIsHome((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable HomeCourseBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's data property; requestRebind then schedules
        // executeBindings instead of updating the views here.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setIsHome(@Nullable java.lang.Boolean IsHome) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mIsHome = IsHome;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the same lock the setters use: a setter that runs during this
        // pass sets fresh bits and triggers a later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeCourseBean data = mData;
        java.lang.Double dataOldPrice = null;
        java.lang.String dataBackImg = null;
        java.lang.String dataLongName = null;
        boolean dataShowOldPrice = false;
        java.lang.String dataHotStr = null;
        java.lang.Double dataNowPrice = null;
        java.lang.String dataDesp = null;
        java.lang.String dataOldPriceToString = null;
        int dataShowOldPriceViewVISIBLEViewGONE = 0;
        boolean stringUtilIsEmptyDataHotStr = false;
        double dataNowPriceUnboxed = 0.0;
        boolean stringUtilIsEmptyDataOldPriceToString = false;
        boolean dataNowPriceEqualsMinusOne = false;
        boolean dataNowPriceEqualsZero = false;
        int dataNowPriceEqualsMinusOneViewGONEViewVISIBLE = 0;
        java.lang.String dataOldPriceRmb = null;
        java.lang.String dataNowPriceRmb = null;
        java.lang.String hotStrText = null;
        java.lang.String nowPriceText = null;
        java.lang.String oldPriceText = null;

        // The 0x5 mask combines bit 0x1 (data set) and bit 0x4 (full invalidation), and either one
        // recomputes every derived value. When data is null, every read below is skipped and the
        // locals keep their defaults.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.oldPrice
                    dataOldPrice = data.getOldPrice();
                    // read data.backImg
                    dataBackImg = data.getBackImg();
                    // read data.longName
                    dataLongName = data.getLongName();
                    // read data.showOldPrice
                    dataShowOldPrice = data.showOldPrice();
                    // read data.hotStr
                    dataHotStr = data.getHotStr();
                    // read data.nowPrice
                    dataNowPrice = data.getNowPrice();
                    // read data.desp
                    dataDesp = data.getDesp();
                }
            // Sets 0x40 when the old price is to be shown and 0x20 otherwise.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataShowOldPrice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // A null oldPrice leaves the string null, and that null is what StringUtil.isEmpty
                // receives.
                if (dataOldPrice != null) {
                    // read data.oldPrice.toString()
                    dataOldPriceToString = dataOldPrice.toString();
                }
                // read data.showOldPrice ? View.VISIBLE : View.GONE
                dataShowOldPriceViewVISIBLEViewGONE = ((dataShowOldPrice) ? (View.VISIBLE) : (View.GONE));
                // read StringUtil.isEmpty(data.hotStr)
                stringUtilIsEmptyDataHotStr = StringUtil.isEmpty(dataHotStr);
                // safeUnbox turns a null nowPrice into 0.0, so a bean with no current price takes
                // the free branch below.
                dataNowPriceUnboxed = ViewDataBinding.safeUnbox(dataNowPrice);
            if((dirtyFlags & 0x5L) != 0) {
                // 0x400 and 0x200 mark the empty and non-empty hot-string branches.
                if(stringUtilIsEmptyDataHotStr) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read StringUtil.isEmpty(data.oldPrice.toString())
                stringUtilIsEmptyDataOldPriceToString = StringUtil.isEmpty(dataOldPriceToString);
                // a price of -1 hides the card, a price of 0 is shown as free
                dataNowPriceEqualsMinusOne = dataNowPriceUnboxed == -1.0;
                // This is an exact double comparison: only a value of exactly 0.0 selects the free
                // label.
                dataNowPriceEqualsZero = dataNowPriceUnboxed == 0.0;
            if((dirtyFlags & 0x5L) != 0) {
                // 0x80 is set only when the old price text is non-empty, and it gates the
                // formatting of oldPrice further down, so an empty old price is not passed to
                // loseZeroAppendRmb.
                if(stringUtilIsEmptyDataOldPriceToString) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Example: a nowPrice of 0.0 sets 0x10 but not 0x8, so dataNowPriceRmb stays null
                // and the free_of_charge string is shown. A nowPrice of 12.5 sets 0x8 and is
                // formatted by loseZeroAppendRmb.
                if(dataNowPriceEqualsZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Sets 0x1000 when the card stays visible and 0x800 when nowPrice is -1.
                if(!dataNowPriceEqualsMinusOne) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read data.nowPrice == -1 ? View.GONE : View.VISIBLE
                dataNowPriceEqualsMinusOneViewGONEViewVISIBLE = ((dataNowPriceEqualsMinusOne) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
                // read StringUtil.loseZeroAppendRmb(data.oldPrice)
                dataOldPriceRmb = StringUtil.loseZeroAppendRmb(dataOldPrice);
        }
        // Formats the price only when nowPrice is not 0.0; the result feeds nowPriceText.
        if ((dirtyFlags & 0x8L) != 0) {
                // read StringUtil.loseZeroAppendRmb(data.nowPrice)
                dataNowPriceRmb = StringUtil.loseZeroAppendRmb(dataNowPrice);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Each text falls back to a string resource: the empty string for a missing hot
                // string or old price, and free_of_charge for a zero price.
                hotStrText = ((stringUtilIsEmptyDataHotStr) ? (this.tvNewClassPeople.getResources().getString(R.string.empty)) : (dataHotStr));
                nowPriceText = ((dataNowPriceEqualsZero) ? (this.tvHotSellNowPrice.getResources().getString(R.string.free_of_charge)) : (dataNowPriceRmb));
                oldPriceText = ((stringUtilIsEmptyDataOldPriceToString) ? (this.tvHotSellOldPrice.getResources().getString(R.string.empty)) : (dataOldPriceRmb));
        }
        // All seven views are written in this one block, so a full invalidation with null data
        // also resets them.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            ImageAdapter.loadImage(this.ivHotSellCover, dataBackImg);
            // A nowPrice of -1 hides the whole card through its root ShadowView.
            this.shadowView.setVisibility(dataNowPriceEqualsMinusOneViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvHotSellDesc, dataDesp);
            TextViewBindingAdapter.setText(this.tvHotSellNowPrice, nowPriceText);
            TextViewBindingAdapter.setText(this.tvHotSellOldPrice, oldPriceText);
            // The old price's visibility follows showOldPrice separately from its text, so an old
            // price can be formatted yet hidden.
            this.tvHotSellOldPrice.setVisibility(dataShowOldPriceViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvHotSellTitle, dataLongName);
            TextViewBindingAdapter.setText(this.tvNewClassPeople, hotStrText);
        }
    }
}
