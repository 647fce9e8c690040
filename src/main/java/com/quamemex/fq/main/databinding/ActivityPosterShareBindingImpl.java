/*
 * Binds a poster-share layout to two variables, a PosterShareViewModel and a GoodsShareBean, and
 * pushes their values into the layout's views. The setters and the observable-field callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, reads only the values whose bits are set, and calls the view adapters for them.
 * Three ObservableFields of the view model (QR bitmap, avatar string, head text) are registered as
 * local fields 0 to 2, so a change to one marks only its own bit, while replacing the view model
 * or the bean marks a wider bit.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;

public class ActivityPosterShareBindingImpl extends ActivityPosterShareBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound expression are found by id and put in the slot given
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        // share_content lands in slot 7 of the bindings array; the other slots, 0 to 6, come from
        // tagged views.
        sViewsWithIds.put(R.id.share_content, 7);
    }
    /**
     * Slots 0, 3 and 6 have no id, so their views are kept as private fields instead of being
     * passed to the base class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityPosterShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into an array of 8 slots, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPosterShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching the three ObservableField slots, 0 to 2,
        // that onFieldChange handles; slots 1, 2, 4, 5 and 7 go to the base class.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (com.quamemex.fq.main.widget.RoundImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each setTag(null) clears the tag that mapBindings used to find that view, so the tag
        // does not stay on the view.
        this.imgQrCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.nivPic.setTag(null);
        this.tvMoney.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it schedules reads
        // those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs flag 5 (0x20), which every mask in executeBindings
                // includes, so the next pass refreshes every bound view.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row end in
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is still set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id. It returns false for an unknown id so the caller can tell the
     * variable was not taken, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.posterViewModel == variableId) {
            setPosterViewModel((com.quamemex.fq.main.ui.home.viewModel.PosterShareViewModel) variable);
        }
        else if (BR.goodsShareBean == variableId) {
            setGoodsShareBean((com.quamemex.fq.main.bean.GoodsShareBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosterViewModel(@Nullable com.quamemex.fq.main.ui.home.viewModel.PosterShareViewModel PosterViewModel) {
        // Bit 3 (0x8) is in masks 0x29, 0x2a and 0x2c but not in 0x30. For example, a new view
        // model refreshes the QR code, avatar and tvName, and it re-registers their fields, but it
        // leaves the three goods views alone.
        this.mPosterViewModel = PosterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.posterViewModel);
        super.requestRebind();
    }
    @Override
    public void setGoodsShareBean(@Nullable com.quamemex.fq.main.bean.GoodsShareBean GoodsShareBean) {
        // Bit 4 (0x10) appears only in mask 0x30, so a new bean refreshes only mboundView3,
        // mboundView6 and tvMoney.
        this.mGoodsShareBean = GoodsShareBean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.goodsShareBean);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings. The method returns
     * true only when a dirty bit was set, and false for any other slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePosterViewModelQrCodeValue((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 1 :
                return onChangePosterViewModelAvatarValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePosterViewModelHeadTextValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePosterViewModelQrCodeValue(androidx.databinding.ObservableField<android.graphics.Bitmap> PosterViewModelQrCodeValue, int fieldId) {
        // ObservableField.set reports BR._all, so that is the only id acted on. Bit 0 (0x1)
        // matches only mask 0x29, which means only the QR image is redrawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePosterViewModelAvatarValue(androidx.databinding.ObservableField<java.lang.String> PosterViewModelAvatarValue, int fieldId) {
        // Bit 1 (0x2) matches only mask 0x2a, so only nivPic is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePosterViewModelHeadTextValue(androidx.databinding.ObservableField<java.lang.String> PosterViewModelHeadTextValue, int fieldId) {
        // Bit 2 (0x4) matches only mask 0x2c, so only tvName is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives during this pass
     * sets fresh bits and causes another pass instead of being lost. The two variables are read
     * once into locals.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null, so a missing view model, bean or field sends null to the
        // matching view.
        java.lang.String posterViewModelHeadTextValueGet = null;
        com.quamemex.fq.main.ui.home.viewModel.PosterShareViewModel posterViewModel = mPosterViewModel;
        com.quamemex.fq.main.bean.GoodsShareBean goodsShareBean = mGoodsShareBean;
        androidx.databinding.ObservableField<android.graphics.Bitmap> posterViewModelQrCodeValue = null;
        java.lang.String posterViewModelGetGoodsPic = null;
        java.lang.String posterViewModelHeadTextValue = null;
        java.lang.String posterViewModelAvatarValueGet = null;
        android.graphics.Bitmap posterViewModelQrCodeValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> posterViewModelAvatarValue = null;
        androidx.databinding.ObservableField<java.lang.String> posterViewModelHeadTextValue1 = null;
        java.lang.String goodsSharePriceStr = null;
        java.lang.String goodsShareDesc = null;
        java.lang.String posterViewModelAvatarValueGetNivPicAvatarJavaLangString = null;

        // 0x2f is bits 0 to 3 plus 5, which covers everything fed by the view model. When none of
        // those bits is set, the reads are skipped.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 means QR field changed, view model replaced, or everything invalidated.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (posterViewModel != null) {
                        // read posterViewModel.qrCodeValue
                        posterViewModelQrCodeValue = posterViewModel.qrCodeValue;
                    }
                    // Runs even when the field is null. It moves listener slot 0 to the current
                    // field, so the field of a replaced view model stops triggering rebinds.
                    updateRegistration(0, posterViewModelQrCodeValue);


                    if (posterViewModelQrCodeValue != null) {
                        // read posterViewModel.qrCodeValue.get()
                        posterViewModelQrCodeValueGet = posterViewModelQrCodeValue.get();
                    }
            }
            // 0x2a is bits 1, 3 and 5, all of which bear on the avatar.
            if ((dirtyFlags & 0x2aL) != 0) {


                    if (posterViewModel != null) {
                        // read posterViewModel.avatarValue
                        posterViewModelAvatarValue = posterViewModel.avatarValue;
                    }
                    // Moves listener slot 1 to the current avatar field, or clears it when that
                    // field is null.
                    updateRegistration(1, posterViewModelAvatarValue);


                    if (posterViewModelAvatarValue != null) {
                        // read posterViewModel.avatarValue.get()
                        posterViewModelAvatarValueGet = posterViewModelAvatarValue.get();
                    }


                    // read nivPic.setAvatar(posterViewModel.avatarValue.get())
                    posterViewModelAvatarValueGetNivPicAvatarJavaLangString = posterViewModelAvatarValueGet;
            }
            // 0x2c is bits 2, 3 and 5, all of which bear on the head text.
            if ((dirtyFlags & 0x2cL) != 0) {


                    if (posterViewModel != null) {
                        // read posterViewModel.headTextValue
                        posterViewModelHeadTextValue1 = posterViewModel.headTextValue;
                    }
                    // Moves listener slot 2 to the current head-text field.
                    updateRegistration(2, posterViewModelHeadTextValue1);


                    if (posterViewModelHeadTextValue1 != null) {
                        // read posterViewModel.headTextValue.get()
                        posterViewModelHeadTextValueGet = posterViewModelHeadTextValue1.get();
                    }


                    // read tvName.setText(posterViewModel.headTextValue.get())
                    posterViewModelHeadTextValue = posterViewModelHeadTextValueGet;
            }
        }
        // 0x30 is bits 4 and 5. A null bean leaves the price, description and image strings null.
        if ((dirtyFlags & 0x30L) != 0) {



                // All three values come from the bean, including the image string that feeds
                // mboundView3.
                if (goodsShareBean != null) {
                    // read goodsShareBean.getPriceStr()
                    goodsSharePriceStr = goodsShareBean.getPriceStr();
                    // read goodsShareBean.getDesc()
                    goodsShareDesc = goodsShareBean.getDesc();
                    // read goodsShareBean.getImage()
                    posterViewModelGetGoodsPic = goodsShareBean.getImage();
                }


                // read tvMoney.setText(goodsShareBean.getPriceStr())
                // read mboundView6.setText(goodsShareBean.getDesc())
                // read ImageAdapter.loadImage(mboundView3, goodsShareBean.getImage())
        }
        // Values are applied only after every read is done, and each view gets the same mask that
        // guarded its read.
        if ((dirtyFlags & 0x29L) != 0) {

            com.quamemex.fq.main.base.tools.BindingAdapters.loadBitmap(this.imgQrCode, posterViewModelQrCodeValueGet);
        }
        // The three bean-driven views are always updated together, because they share one bit.
        if ((dirtyFlags & 0x30L) != 0) {

            com.quamemex.fq.main.ui.base.ImageAdapter.loadImage(this.mboundView3, posterViewModelGetGoodsPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, goodsShareDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, goodsSharePriceStr);
        }
        // The avatar string goes through BindingAdapters.avatar rather than a plain image load.
        if ((dirtyFlags & 0x2aL) != 0) {

            com.quamemex.fq.main.base.tools.BindingAdapters.avatar(this.nivPic, posterViewModelAvatarValueGetNivPicAvatarJavaLangString);
        }
        // tvName shows the view model's head text, not a bean field.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, posterViewModelHeadTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): posterViewModel.qrCodeValue
        flag 1 (0x2L): posterViewModel.avatarValue
        flag 2 (0x4L): posterViewModel.headTextValue
        flag 3 (0x8L): posterViewModel
        flag 4 (0x10L): goodsShareBean
        flag 5 (0x20L): null
    flag mapping end*/
}
