/*
 * Bottom sheet offering share and save actions for a poster bitmap given at construction. Friend
 * and Moments buttons dismiss the sheet and pass the bitmap to ShareUtils.shareImage with type 0
 * or 1. Save dismisses the sheet, asks for the read/write storage permission and then writes the
 * bitmap through BitmapUtils.
 */
package com.quamemex.fq.main.share.dialog;

import android.app.Activity;
import android.graphics.Bitmap;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.dialog.WrapBottomSheetDialog;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.ShareUtils;
import com.welvoria.ll.git.base_logic.utils.PermUtils;
import com.welvoria.ll.git.base_logic.utils.PermissionConstant;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

public class PosterShareDialog extends WrapBottomSheetDialog {
    private Activity context;
    private Bitmap shareBitmap;

    public PosterShareDialog(Activity context, Bitmap bitmap) {
        super(context, R.style.dialog);
        this.context = context;
        shareBitmap = bitmap;
        initView();
    }

    private void initView() {
        setContentView(R.layout.poster_share_dialog);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        // 0: 微信好友
        findViewById(R.id.share_friend_btn).setOnClickListener(v -> {
            dismiss();
            ShareUtils.getInstance().shareImage(shareBitmap, 0);
        });

        // 1: 朋友圈
        findViewById(R.id.share_circle_btn).setOnClickListener(v -> {
            dismiss();
            ShareUtils.getInstance().shareImage(shareBitmap, 1);
        });


        findViewById(R.id.save_local_btn).setOnClickListener(v -> {
            dismiss();

            saveImg();

        });

        setCanceledOnTouchOutside(true);
    }

    private void saveImg() {
        // The held Activity is passed as the host for the permission prompt. The callback runs its
        // save only when the permission is granted, so a denial produces no message.
        PermUtils.requestPermJvm("保存图片", PermissionConstant.READ_WRITE_PER, context, (isGranted, permissions, permanentDenied) -> {
            if (isGranted) {
                int saveResult = BitmapUtils.saveBitmapPhoto(shareBitmap);
                // A result of 2 is reported as a successful save. Every other result shows the
                // failure toast.
                if (saveResult == 2) {
                    ToastUtils.show("图片保存成功，请到相册查看");
                } else {
                    ToastUtils.show("图片保存失败,请稍后重试!");
                }

            }

        });

    }

}
