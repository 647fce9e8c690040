package com.quamemex.fq.main.ui.learn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.api.UserApi;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.LearnModel;
import com.quamemex.fq.main.model.UserModel;
import com.quamemex.fq.main.ui.home.activity.WebViewActivity;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.widget.SignatureView;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.bean.other.UpSignBean;
import com.welvoria.ll.git.base_logic.utils.ActivityMangers;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Signing one course agreement by hand (ARouterUtils.gotoSignNameActivity, for result 101, from the
 * agreement page when the agreement asks for a signature): the signature drawn on the pad is
 * uploaded and the agreement saved as signed back with it; then the page closes and "success" or
 * "failed" goes out on the bus, as the page's own consent does.
 */
@Route(path = ARouterUtils.ACTIVITY_SIGN_NAME)
public class SignNameActivity extends BaseActivity {
    TitleView titleView;
    SignatureView mSignatureView;
    TextView mSignatureTips;
    View mLoadingView;

    private AgreementBean.Agreement agreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_name;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // Null if the caller passes none; the confirm button then refuses to go on.
        agreement = (AgreementBean.Agreement) intent.getSerializableExtra("agreement");
    }

    @Override
    protected void initView(View view) {
        // Fills the view fields, which stay null until this runs, before they are used below.
        new SignNameActivity_ViewBinding(this, view);
        titleView.setTitleName("签名");
        titleView.setLeftClickListener(v -> finish());
        // The hint shows while the pad is blank and hides once it has been touched.
        mSignatureView.setOnSignTouchListener(touched -> mSignatureTips.setVisibility(touched ? View.GONE : View.VISIBLE));
    }

    void onViewClick(View view) {
        if (view.getId() == R.id.reset_sign_btn) {
            mSignatureView.clear();
        } else if (view.getId() == R.id.confirm_sign_btn) {
            // An untouched pad counts as no signature, so a blank image is never uploaded.
            byte[] sign = mSignatureView.getTouched() ? mSignatureView.saveToBytes() : null;
            // A null agreement also stops here, since submitSign reads it without a check.
            if (sign == null || agreement == null) {
                ToastUtils.show("请先签名");
                return;
            }
            // The loading view is hidden on every outcome: a failed upload here, or end() after
            // the save.
            mLoadingView.setVisibility(View.VISIBLE);
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "sign.jpg", RequestBody.create(MediaType.parse("image/jpeg"), sign))
                    .build();
            new UserModel().doRxRequest(UserApi.class).upLoadSignFile(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxObserver<UploadBean>() {
                        @Override
                        protected void onLoadSuccess(UploadBean bean) {
                            // Second step: the agreement is saved only once the upload has
                            // returned its url.
                            submitSign(bean.getUrl());
                        }

                        @Override
                        protected void onLoadFailed(String msg) {
                            mLoadingView.setVisibility(View.GONE);
                            ToastUtils.show("上传失败,请重试");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors also go through onLoadFailed, so the loading view is hidden
                            // and the user can try again.
                            super.onError(e);
                            onLoadFailed(e.getMessage());
                        }
                    });
        }
    }

    /** Saves the agreement as signed back (signState 2) with the uploaded signature. */
    private void submitSign(String autographImg) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", agreement.getCourseId());
        map.put("agreementId", agreement.getAgreementId());
        map.put("signState", 2);
        map.put("autographImg", autographImg);
        map.put("agreementName", agreement.getAgreementName());
        new LearnModel().submitSignToServer(map, new BaseRxObserver<UpSignBean>() {
            @Override
            protected void onLoadSuccess(UpSignBean data) {
                end("success", "已同意协议");
            }

            @Override
            protected void onLoadFailed(String msg) {
                end("failed", "操作失败,请重试");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error ends the page the same way as a refused save.
                onLoadFailed(e.getMessage());
            }
        });
    }

    /**
     * Shared close-out for both outcomes of the save; the upload failing does not come here and
     * keeps the page open.
     */
    private void end(String signState, String msg) {
        mLoadingView.setVisibility(View.GONE);
        // WebViewActivity is closed through the app manager before this page finishes.
        ActivityMangers.getAppManager().finishActivity(WebViewActivity.class);
        // Sticky, so a subscriber that registers after this post still receives the state; the
        // plain String is the event type.
        EventBus.getDefault().postSticky(signState);
        ToastUtils.show(msg);
        finish();
    }
}
