/*
 * Fills three observable fields for a poster-sharing view: an avatar URL, a header caption and a
 * QR code bitmap built from the share URL. createQrCode reads the logged-in user's profile,
 * preferring avatar over head image URL and the user's name plus "的分享" for the caption, and uses
 * the fixed caption "星河的分享" when logged out or nameless.
 */
package com.quamemex.fq.main.ui.home.viewModel;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.model.BaseCommViewModel;
import com.quamemex.fq.main.share.CodeUtil;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;

public class PosterShareViewModel extends BaseCommViewModel {
    public ObservableField<Bitmap> qrCodeValue = new ObservableField<>();
    public ObservableField<String> avatarValue = new ObservableField<>();
    public ObservableField<String> headTextValue = new ObservableField<>();

    public PosterShareViewModel(Application application) {
        super(application);
    }

    public void createQrCode(String shareUrl){
        if (AppUtils.isLogin()){
            UserInfoBean userInfoBean = AppUtils.getUserInfoBean();
            // If both avatar fields are empty, avatarValue keeps whatever value it held before
            // this call.
            if (!TextUtils.isEmpty(userInfoBean.getAvatar())){
                avatarValue.set(userInfoBean.getAvatar());
            }else if (!TextUtils.isEmpty(userInfoBean.getHeadImgUrl())){
                avatarValue.set(userInfoBean.getHeadImgUrl());
            }

            if (!TextUtils.isEmpty(userInfoBean.getName())){
                headTextValue.set(userInfoBean.getName() + "的分享");
            }else {
                headTextValue.set("星河的分享");
            }
        }else {
            headTextValue.set("星河的分享");
        }

        // The QR code is built from shareUrl on every call, whether or not a user is logged in.
        Bitmap bitmap = CodeUtil.createQRImage(shareUrl);
        qrCodeValue.set(bitmap);
    }

}
