/*
 * Bottom-sheet dialog that shares a news item to WeChat friends or moments. Each share button
 * dismisses the dialog and passes its share target to getThumbBitmap. That method gives the
 * ShareBean a thumbnail before calling ShareUtils. With no image URL it decodes a bundled default
 * drawable and shares at once. Otherwise it loads the image through BitmapUtils and shares from
 * the UI thread.
 */
package com.quamemex.fq.main.ui.headline;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.dialog.WrapBottomSheetDialog;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.ShareUtils;

public class NewsShareDialog extends WrapBottomSheetDialog {
    private Activity activity;
    private static final int SHARE_WECHAT = 0;                     //微信
    private static final int SHARE_CIRCLE = 1;                     //朋友圈

    private ShareBean shareBean;

    public NewsShareDialog(Activity context, ShareBean shareBean) {
        super(context, R.style.dialog);
        this.shareBean = shareBean;
        this.activity = context;
        init();
    }

    private void init() {
        setContentView(R.layout.news_share_layout);
        setCanceledOnTouchOutside(true);
        TextView shareBtn = findViewById(R.id.share_poster_btn);
        // Poster sharing is not offered here, so its button is hidden.
        shareBtn.setVisibility(View.GONE);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.share_circle_btn).setOnClickListener(v -> {
            // The dialog closes first; the share continues after the dialog is gone.
            dismiss();
            getThumbBitmap(SHARE_CIRCLE);
        });
        findViewById(R.id.share_friend_btn).setOnClickListener(v -> {
            dismiss();
            getThumbBitmap(SHARE_WECHAT);
        });
    }

    /**
     * The which argument is passed unchanged to ShareUtils as the share target.
     */
    public void getThumbBitmap(int which) {
        String shareImg = shareBean.getImage();
        if (TextUtils.isEmpty(shareImg)) {
            Bitmap shareBitmap = BitmapFactory.decodeResource(AppUtils.getmInstance().getContext().getResources(),
                    R.drawable.head_line_def);
            shareBean.setThumb(shareBitmap);
            ShareUtils.getInstance().shareUrl(shareBean, which);
        } else {
            // Loading the bitmap is asynchronous, so the share happens inside the callback after
            // the thumbnail is set.
            BitmapUtils.returnBitMap(shareImg, bitmap -> {
                shareBean.setThumb(bitmap);
                // The share call is posted to the activity's UI thread, whichever thread the
                // callback ran on.
                activity.runOnUiThread(() -> {
                    ShareUtils.getInstance().shareUrl(shareBean, which);
                });
            });
        }
    }
}
