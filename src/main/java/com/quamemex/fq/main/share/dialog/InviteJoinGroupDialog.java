/*
 * The goods share sheet reused to invite friends into a group order. The header text is replaced
 * and the poster button hidden, so only types 0 and 1 can be triggered. Each tap fetches invite
 * share info for groupId and dismisses the sheet on success. It may then download the share image
 * as a thumbnail, and finally wraps the info in a GoodsShareBean so it goes through the same
 * ShareUtils.shareGoods path as a product share.
 */
package com.quamemex.fq.main.share.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.dialog.WrapBottomSheetDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.ShareUtils;
import com.welvoria.ll.git.base_logic.bean.app.InviteJoinGroupShareInfo;

public class InviteJoinGroupDialog extends WrapBottomSheetDialog {


    /**
     * Codes follow the same numbering as GoodsShareDialog, so ShareUtils treats 0 as WeChat friend
     * and 1 as Moments here too.
     */
    private static final int SHARE_WECHAT = 0;
    private static final int SHARE_CIRCLE = 1;
    private static final int SHARE_POSTER = 2;

    private Activity activity;
    private String groupId;


    public InviteJoinGroupDialog(Activity context, String groupId) {
        super(context, R.style.dialog);
        activity = context;
        this.groupId = groupId;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_share_layout);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tvShareTip)).setText("邀请好友拼单");

        findViewById(R.id.share_wechat_btn).setOnClickListener(v -> {
            getGoodsShareInfo(SHARE_WECHAT);
        });

        findViewById(R.id.share_circle_btn).setOnClickListener(v -> {
            getGoodsShareInfo(SHARE_CIRCLE);
        });

        //海报分享
        findViewById(R.id.share_poster_btn).setVisibility(View.GONE);


    }

    private void getGoodsShareInfo(int shareType) {

        // A null or empty groupId makes both buttons do nothing, with no network call.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        SingleHttp.getInstance().getInviteJoinGroupShareInfo(groupId, new SingleHttp.OnLoadingListener<InviteJoinGroupShareInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(InviteJoinGroupShareInfo data) {
                dismiss();
                getBitmap(shareType, data);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getBitmap(int shareType, InviteJoinGroupShareInfo data) {
        if (TextUtils.isEmpty(data.getShareImg())) {
            // With no share image the invite is sent at once without a thumbnail. Either way a new
            // GoodsShareBean is built from the info object, because shareGoods accepts only that
            // type.
            ShareUtils.getInstance().shareGoods(new GoodsShareBean(data), shareType);
        } else
            BitmapUtils.returnBitMap(data.getShareImg(), bitmap -> {
                if (activity == null) {
                    return;
                }
                // The thumbnail is set on the info object before the wrapper is constructed inside
                // the UI-thread runnable.
                data.setThumb(bitmap);
                activity.runOnUiThread(() -> ShareUtils.getInstance().shareGoods(new GoodsShareBean(data), shareType));
            });
    }
}
