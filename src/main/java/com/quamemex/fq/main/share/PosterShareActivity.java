package com.quamemex.fq.main.share;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.activity.BaseCommActivity;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.databinding.ActivityPosterShareBinding;
import com.quamemex.fq.main.share.dialog.PosterShareDialog;
import com.quamemex.fq.main.ui.home.viewModel.PosterShareViewModel;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.BitmapUtils;

/**
 * A goods item's share poster (the poster button of GoodsShareDialog, extra goodsShareBean): its
 * picture, name and price with the sharer's QR code; "分享" hands the poster image to
 * PosterShareDialog.
 */
@Route(path = ARouterUtils.ACTIVITY_POSTER_SHARE)
public class PosterShareActivity extends BaseCommActivity<ActivityPosterShareBinding, PosterShareViewModel> {

    @Override
    public int initLayout() {
        return R.layout.activity_poster_share;
    }

    @Override
    public int initViewModelId() {
        return BR.posterViewModel;
    }

    @Override
    protected void initView() {
        setTitle("分享海报");
        // If the extra is missing, the binding gets null and initData makes no QR code.
        mDataBinding.setGoodsShareBean((GoodsShareBean) getIntent().getSerializableExtra("goodsShareBean"));
        // The poster is captured from the whole root view at tap time. It holds whatever is drawn
        // then, including the QR code only if it has loaded.
        setTitleRight("分享", v -> new PosterShareDialog(this, BitmapUtils.getBitmap(mDataBinding.getRoot())).show());
    }

    @Override
    protected void initData() {
        GoodsShareBean bean = mDataBinding.getGoodsShareBean();
        if (bean != null) {
            mViewModel.createQrCode(bean.getUrl());
        }
    }
}
