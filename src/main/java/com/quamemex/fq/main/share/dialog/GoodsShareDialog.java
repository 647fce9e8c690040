/*
 * Bottom sheet that shares one SKU. Each button fetches share data for the SKU from SingleHttp,
 * and only on success dismisses the sheet. The poster type then opens the poster screen. The
 * WeChat friend and Moments types go to ShareUtils.shareGoods. When the data has an image URL, the
 * image is downloaded first and attached as the thumbnail, and the share call is posted to the UI
 * thread.
 */
package com.quamemex.fq.main.share.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.dialog.WrapBottomSheetDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.ShareUtils;

public class GoodsShareDialog extends WrapBottomSheetDialog {


    /**
     * Share-type codes passed unchanged to ShareUtils. Code 2 never reaches ShareUtils here and
     * instead routes to the poster activity.
     */
    private static final int SHARE_WECHAT = 0;
    private static final int SHARE_CIRCLE = 1;
    private static final int SHARE_POSTER = 2;

    private Activity activity;
    private String mSkuId;

    public GoodsShareDialog(Activity context, String skuId) {
        super(context, R.style.dialog);
        activity = context;
        mSkuId = skuId;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_share_layout);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);


        findViewById(R.id.share_wechat_btn).setOnClickListener(v -> {
            getGoodsShareInfo(SHARE_WECHAT);
        });

        findViewById(R.id.share_circle_btn).setOnClickListener(v -> {
            getGoodsShareInfo(SHARE_CIRCLE);
        });

        //海报分享
        findViewById(R.id.share_poster_btn).setOnClickListener(v -> {
            getGoodsShareInfo(SHARE_POSTER);
        });


    }

    private void getGoodsShareInfo(int shareType) {
        // A null or empty SKU turns every button into a silent no-op, and no request is sent.
        if (TextUtils.isEmpty(mSkuId)) {
            return;
        }
        SingleHttp.getInstance().getGoodsShareInfo(mSkuId, new SingleHttp.OnLoadingListener<GoodsShareBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(GoodsShareBean data) {
                // Dismissal happens only in the success callback, so if the request fails the
                // sheet stays open.
                dismiss();
                if (shareType == SHARE_POSTER) {
                    ARouterUtils.toPosterShareActivity(data);
                } else {
                    getBitmap(shareType, data);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getBitmap(int shareType, GoodsShareBean data) {
        // Without an image URL the share goes out immediately with no thumbnail and skips the
        // download.
        if (TextUtils.isEmpty(data.getImage())) {
            ShareUtils.getInstance().shareGoods(data, shareType);
        } else
            BitmapUtils.returnBitMap(data.getImage(), bitmap -> {
                // The download callback can arrive after the sheet is gone, so it bails out when
                // no activity is held.
                if (activity == null) {
                    return;
                }
                data.setThumb(bitmap);
                activity.runOnUiThread(() -> ShareUtils.getInstance().shareGoods(data, shareType));
            });
    }
}
