/*
 * Fills a course list item from a HomeCourseBean: cover image, title, description, current and old
 * price, and a hot text with its icon. Setting the bean or calling invalidateAll sets a dirty bit
 * and requests a rebind. executeBindings takes the bits under the lock, derives every display
 * value in one block, then writes them all to the views. Price text comes from
 * StringUtil.loseZeroAppendRmb, while the free and empty strings come from the base_logic module's
 * resources, imported here as R.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.utils.StringUtil;
import com.welvoria.ll.git.base_logic.R;

public class Classify2ItemBindingImpl extends Classify2ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so all eight views are found by their binding tags into slots 0 to 7.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView6;

    public Classify2ItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private Classify2ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout's tags, not the parameter order: the title is slot 2 and
        // tvNewClassPeople is slot 7, while slot 6 is the icon held below as mboundView6.
        super(bindingComponent, root, 0
            , (com.quamemex.fq.main.widget.NiceImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Each lookup tag is cleared once its view is held.
        this.ivHotSellCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvHotSellDesc.setTag(null);
        this.tvHotSellNowPrice.setTag(null);
        this.tvHotSellOldPrice.setTag(null);
        this.tvHotSellTitle.setTag(null);
        this.tvNewClassPeople.setTag(null);
        setRootTag(root);
        // The first rebind fills every view even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than BR.data returns false, and a value that is not a HomeCourseBean fails
        // the cast.
        if (BR.data == variableId) {
            setData((com.quamemex.fq.main.bean.HomeCourseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.quamemex.fq.main.bean.HomeCourseBean Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps an invalidateAll bit that is still pending.
            mDirtyFlags |= 0x1L;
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
            // Copying and clearing in one locked step means a setData during this pass starts
            // another rebind instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.Double dataGetOldPrice = null;
        java.lang.String dataGetOldPriceToString = null;
        java.lang.String dataGetBackImg = null;
        java.lang.String dataLongName = null;
        java.lang.String dataGetHotStr = null;
        java.lang.Double dataGetNowPrice = null;
        java.lang.String dataGetDesp = null;
        boolean dataHotStrEmpty = false;
        boolean dataOldPriceEmpty = false;
        boolean dataNowPriceFree = false;
        double dataNowPriceUnbox = 0;
        int mboundView6Visibility = 0;
        int tvHotSellOldPriceVisibility = 0;
        java.lang.String tvNewClassPeopleText = null;
        java.lang.String tvHotSellNowPriceText = null;
        java.lang.String tvHotSellOldPriceText = null;
        com.quamemex.fq.main.bean.HomeCourseBean data = mData;

        // Runs when data (0x1) or invalidateAll (0x2) is pending; with null data every read stays
        // null and each derived value takes its null case below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.oldPrice
                dataGetOldPrice = data.getOldPrice();
                // read data.backImg
                dataGetBackImg = data.getBackImg();
                // read data.longName
                dataLongName = data.getLongName();
                // read data.hotStr
                dataGetHotStr = data.getHotStr();
                // read data.nowPrice
                dataGetNowPrice = data.getNowPrice();
                // read data.desp
                dataGetDesp = data.getDesp();
            }

            // read data.oldPrice.toString()
            dataGetOldPriceToString = (dataGetOldPrice != null) ? dataGetOldPrice.toString() : null;
            // read StringUtil.isEmpty(data.hotStr)
            dataHotStrEmpty = StringUtil.isEmpty(dataGetHotStr);
            // safeUnbox turns a null nowPrice into 0, so a bean with no price counts as free: null
            // becomes 0, dataNowPriceFree is true, the text is free_of_charge and the old price is
            // invisible.
            dataNowPriceUnbox = androidx.databinding.ViewDataBinding.safeUnbox(dataGetNowPrice);
            // read StringUtil.isEmpty(data.oldPrice.toString())
            dataOldPriceEmpty = StringUtil.isEmpty(dataGetOldPriceToString);
            // read data.nowPrice == 0
            dataNowPriceFree = (dataNowPriceUnbox == 0);

            // GONE drops the icon from the layout when the hot text is empty, while the old price
            // uses INVISIBLE and keeps its space.
            mboundView6Visibility = dataHotStrEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            // the old price is hidden for free courses
            tvHotSellOldPriceVisibility = dataNowPriceFree ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            // An empty hotStr shows R.string.empty instead of the raw value.
            tvNewClassPeopleText = dataHotStrEmpty ? tvNewClassPeople.getResources().getString(R.string.empty) : dataGetHotStr;
            // Only an exact 0 is free; any other price, such as 99.0, goes to loseZeroAppendRmb as
            // the boxed value, which is non-null on this branch.
            tvHotSellNowPriceText = dataNowPriceFree ? tvHotSellNowPrice.getResources().getString(R.string.free_of_charge) : StringUtil.loseZeroAppendRmb(dataGetNowPrice);
            // The old price is judged by its toString text: a null oldPrice gives null text, and
            // the empty resource replaces it only when StringUtil.isEmpty accepts that text.
            tvHotSellOldPriceText = dataOldPriceEmpty ? tvHotSellOldPrice.getResources().getString(R.string.empty) : StringUtil.loseZeroAppendRmb(dataGetOldPrice);
        }
        // Same mask as the block above, so views are written only in a pass where the values were
        // derived; the cover gets the raw backImg string through ImageAdapter.loadImage.
        if ((dirtyFlags & 0x3L) != 0) {
            com.quamemex.fq.main.ui.base.ImageAdapter.loadImage(this.ivHotSellCover, dataGetBackImg);
            this.mboundView6.setVisibility(mboundView6Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHotSellDesc, dataGetDesp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHotSellNowPrice, tvHotSellNowPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHotSellOldPrice, tvHotSellOldPriceText);
            // The old price text is set even for a free course; this visibility alone keeps it
            // from showing.
            this.tvHotSellOldPrice.setVisibility(tvHotSellOldPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHotSellTitle, dataLongName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewClassPeople, tvNewClassPeopleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
