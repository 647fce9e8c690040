/*
 * Bottom-sheet dialog that offers three ways to share an invitation. Each button fetches the
 * invite data from SingleHttp, dismisses the dialog, then either opens the poster screen or
 * downloads the invite image and hands it to ShareUtils. The share-way code chosen by the button
 * is carried through the request callback into getBitmap, which passes it unchanged to the share
 * call.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.InviteFriendBean;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.ShareUtils;

/**
 * Describe: 邀好友分享好友对话框
 */

public class InviteFriendDialog extends WrapBottomSheetDialog {
    private Activity activity;
    /**
     * Share-way codes passed from the buttons through the request callback. Only SHARE_POSTER is
     * tested by name; the other two are forwarded to ShareUtils as they are.
     */
    private static final int SHARE_WECHAT = 0;
    private static final int SHARE_CIRCLE = 1;
    private static final int SHARE_POSTER = 2;

    public InviteFriendDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_share_layout);
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.share_wechat_btn).setOnClickListener(View -> getGoodsShareInfo(SHARE_WECHAT));
        findViewById(R.id.share_circle_btn).setOnClickListener(View -> getGoodsShareInfo(SHARE_CIRCLE));
        findViewById(R.id.share_poster_btn).setOnClickListener(View -> getGoodsShareInfo(SHARE_POSTER));
        setCanceledOnTouchOutside(true);
    }

    /**
     * 获取邀请海报的分享信息
     */
    private void getGoodsShareInfo(int shareWay) {
        // A new request is sent on every click, and the dialog closes only when a result arrives,
        // so repeated taps before then start more requests.
        SingleHttp.getInstance().getInvitePoster(new SingleHttp.OnLoadingListener<InviteFriendBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(InviteFriendBean inviteFriendBean) {
                dismiss();
                if (shareWay == SHARE_POSTER) {
                    ARouterUtils.gotoInvitePosterActivity(inviteFriendBean);
                } else {
                    getBitmap(shareWay, inviteFriendBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载图片后分享
     */
    private void getBitmap(int shareWay, InviteFriendBean inviteFriendBean) {
        // An empty image URL ends the flow silently: the dialog is already dismissed and nothing
        // is shared.
        if (TextUtils.isEmpty(inviteFriendBean.getImage())) return;
        // The bitmap arrives in a callback, so the share call is posted to the activity's UI
        // thread.
        BitmapUtils.returnBitMap(inviteFriendBean.getImage(), bitmap -> {
            if (activity != null) {
                inviteFriendBean.setBitmap(bitmap);
                activity.runOnUiThread(() -> ShareUtils.getInstance().shareInviteFriend(inviteFriendBean, shareWay));
            }
        });
    }

}
