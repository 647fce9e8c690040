/*
 * Bottom sheet for an already rendered invite poster bitmap. The friend and Moments buttons pass
 * the bitmap to ShareUtils.shareImage as type 0 or 1. The save button writes it to storage after a
 * read/write permission request. Every button dismisses the sheet before acting.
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

public class InvitePosterDialog extends WrapBottomSheetDialog {
    private Activity context;
    private Bitmap shareBitmap;
    /**
     * Type codes match the numbering ShareUtils uses in the other share dialogs.
     */
    private static final int SHARE_WECHAT = 0;
    private static final int SHARE_CIRCLE = 1;

    public InvitePosterDialog(Activity context, Bitmap bitmap) {
        super(context, R.style.dialog);
        this.context = context;
        shareBitmap = bitmap;
        initView();
    }

    private void initView() {
        setContentView(R.layout.poster_share_dialog);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        findViewById(R.id.share_friend_btn).setOnClickListener(v -> {
            dismiss();
            ShareUtils.getInstance().shareImage(shareBitmap, SHARE_WECHAT);
        });

        findViewById(R.id.share_circle_btn).setOnClickListener(v -> {
            dismiss();
            ShareUtils.getInstance().shareImage(shareBitmap, SHARE_CIRCLE);
        });


        findViewById(R.id.save_local_btn).setOnClickListener(v -> {
            dismiss();

            saveImg();

        });

        setCanceledOnTouchOutside(true);
    }

    private void saveImg() {
        // With no bitmap the user sees a failure toast and is never asked for the storage
        // permission.
        if (shareBitmap == null) {
            ToastUtils.show("分享失败，请重试");
            return;
        }
        PermUtils.requestPermJvm("保存图片", PermissionConstant.READ_WRITE_PER, context, (isGranted, permissions, permanentDenied) -> {
            // A refused permission ends the flow silently; only a grant leads to a save attempt.
            if (isGranted) {
                int saveResult = BitmapUtils.saveBitmapPhoto(shareBitmap);
                // Only a return value of 2 counts as saved. Any other value shows the retry
                // message.
                if (saveResult == 2) {
                    ToastUtils.show("图片保存成功，请到相册查看");
                } else {
                    ToastUtils.show("图片保存失败,请稍后重试!");
                }
            }
        });
    }

}
