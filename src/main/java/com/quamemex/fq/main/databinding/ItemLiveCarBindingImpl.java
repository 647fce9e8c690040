/*
 * Fills one item_live_car row from a HomeCourseBean: the cover image, name, description, current
 * and old price, the visibility of the over view, and whether the two buy controls accept clicks.
 * setData stores the bean, raises bit 0x1 of mDirtyFlags and asks for a rebind, while
 * invalidateAll raises 0x2 instead. executeBindings later takes and clears the flags under the
 * same lock and derives the branch bits 0x4 to 0x80 from the bean. It then evaluates only the
 * expressions on the chosen branches and writes every view in one block.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.base.tools.BindingAdapters;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.ui.base.ImageAdapter;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.R;

public class ItemLiveCarBindingImpl extends ItemLiveCarBinding {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
            }
        @NonNull
        private final ConstraintLayout mboundView0;

        public ItemLiveCarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // The array has nine slots: 0 is the root ConstraintLayout, 1 cover, 2 over, 3 name, 4
            // lowstPrice, 5 lowPrice, 6 oldPrice, 7 buyNow and 8 buyCar, matching the casts passed
            // to the parent constructor below.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
            }
        private ItemLiveCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Zero local fields are observed, so changes inside the bean never trigger a rebind by
            // themselves; only setData or invalidateAll do.
            super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (TextView) bindings[7]
            , (NiceImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (NiceImageView) bindings[2]
            );
            // The tags that the layout uses for view lookup are cleared once the views are held in
            // fields.
            this.buyCar.setTag(null);
            this.buyNow.setTag(null);
            this.cover.setTag(null);
            this.lowPrice.setTag(null);
            this.lowstPrice.setTag(null);
            this.mboundView0 = (ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.name.setTag(null);
            this.oldPrice.setTag(null);
            this.over.setTag(null);
            setRootTag(root);
            // This runs after the field initializer has set every flag bit, and replaces them with
            // 0x2 so that the first pass recomputes every view.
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
                if (BR.data == variableId) {
                    setData((HomeCourseBean) variable);
                }
                else {
                    variableSet = false;
                }
                return variableSet;
        }

        @Override
        public void setData(@Nullable HomeCourseBean Data) {
            this.mData = Data;
            // The lock pairs with the snapshot in executeBindings; a call that lands during a pass
            // sets the bit again, and another pass is requested.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            // Lets callbacks registered on this binding see that the data property changed.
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
                // The flags are copied and then cleared under the lock, so work requested after
                // this point is not lost; the rest of the method reads this local copy and adds
                // branch bits to it.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            HomeCourseBean data = mData;
            java.lang.Double dataOldPrice = null;
            java.lang.String dataBackImg = null;
            java.lang.Double dataNowPrice = null;
            java.lang.String dataLongName = null;
            java.lang.String dataDesp = null;
            boolean dataIsOver = false;
            boolean dataIsOverNot = false;
            boolean dataOldPriceToStringIsEmpty = false;
            boolean dataNowPriceDoubleEquals0 = false;
            boolean dataCheckIsType3OrType4Not = false;
            java.lang.String dataOldPriceRmb = null;
            java.lang.String dataNowPriceRmb = null;
            java.lang.String lowPriceText = null;
            java.lang.String oldPriceText = null;
            boolean buyCarClickable = false;

            if ((dirtyFlags & 0x3L) != 0) {
                    // A null bean keeps the defaults: prices and texts null, and isOver false.
                    if (data != null) {
                        dataOldPrice = data.getOldPrice();
                        dataBackImg = data.getBackImg();
                        dataIsOver = data.isOver();
                        dataLongName = data.getLongName();
                        dataNowPrice = data.getNowPrice();
                        dataDesp = data.getDesp();
                    }
                    java.lang.String dataOldPriceToString = null;
                    if (dataOldPrice != null) {
                        dataOldPriceToString = dataOldPrice.toString();
                    }

                    dataIsOverNot = !dataIsOver;
                    // safeUnbox turns a null price into 0, so a missing price takes the
                    // free-of-charge branch.
                    double dataNowPriceDouble = ViewDataBinding.safeUnbox(dataNowPrice);
                    // Each pair of branch bits records which side of a ternary below is needed, so
                    // only that side is evaluated. For example, a running course with nowPrice 0
                    // and oldPrice 99.0 gets 0x80, 0x10 and 0x8.
                    if((dirtyFlags & 0x3L) != 0) {
                        if(dataIsOverNot) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    dataOldPriceToStringIsEmpty = StringUtil.isEmpty(dataOldPriceToString);
                    dataNowPriceDoubleEquals0 = dataNowPriceDouble == 0;
                    if((dirtyFlags & 0x3L) != 0) {
                        if(dataOldPriceToStringIsEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(dataNowPriceDoubleEquals0) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                    // This is reached only for a running course; with a null bean the check counts
                    // as false, so the result is true.
                    dataCheckIsType3OrType4Not = !(data != null ? data.checkIsType3OrType4() : false);
            }
            if ((dirtyFlags & 0x10L) != 0) {
                    // Skipped when the old price string is empty, because the empty string
                    // resource is shown instead.
                    dataOldPriceRmb = StringUtil.loseZeroAppendRmb(dataOldPrice);
            }
            if ((dirtyFlags & 0x4L) != 0) {
                    // Skipped for a zero price, whose text comes from the free_of_charge resource.
                    dataNowPriceRmb = StringUtil.loseZeroAppendRmb(dataNowPrice);
            }
            if ((dirtyFlags & 0x3L) != 0) {
                    // Both string resources come from the base_logic R class imported here, not
                    // from the app R class that supplies the layout id.
                    lowPriceText = dataNowPriceDoubleEquals0 ? lowPrice.getResources().getString(R.string.free_of_charge) : dataNowPriceRmb;
                    oldPriceText = dataOldPriceToStringIsEmpty ? oldPrice.getResources().getString(R.string.empty) : dataOldPriceRmb;
                    // the cart button is only clickable for running courses that are not type 3 or 4
                    buyCarClickable = dataIsOverNot ? dataCheckIsType3OrType4Not : false;

                    // In the example above, buyCar is clickable only if checkIsType3OrType4
                    // returns false, and buyNow is clickable. lowPrice shows the free-of-charge
                    // text, and oldPrice shows 99.0 as formatted by loseZeroAppendRmb.
                    this.buyCar.setClickable(buyCarClickable);
                    this.buyNow.setClickable(dataIsOverNot);
                    ImageAdapter.loadImage(this.cover, dataBackImg);
                    TextViewBindingAdapter.setText(this.lowPrice, lowPriceText);
                    TextViewBindingAdapter.setText(this.lowstPrice, dataDesp);
                    TextViewBindingAdapter.setText(this.name, dataLongName);
                    TextViewBindingAdapter.setText(this.oldPrice, oldPriceText);
                    // The over view's visibility follows isOver through the showHide adapter; for
                    // a finished course both buy controls are unclickable.
                    BindingAdapters.showHide(this.over, dataIsOver);
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): data
            flag 1 (0x2L): null
            flag 2 (0x4L): nowPrice != 0
            flag 3 (0x8L): nowPrice == 0
            flag 4 (0x10L): oldPrice not empty
            flag 5 (0x20L): oldPrice empty
            flag 6 (0x40L): data.isOver()
            flag 7 (0x80L): !data.isOver()
        flag mapping end*/
        }
