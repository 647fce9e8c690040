/*
 * Shows a WeChat service QR code and account name loaded through WXServicePresenter, and lets the
 * user save the code image or copy the name. initData asks the presenter for the info, and the
 * presenter answers through showWXServiceInfo, which stores the bean and loads its image into
 * ivPic. The save and copy buttons act only after that bean is stored, and both end in a confirm
 * dialog whose confirm button calls ARouterUtils.gotoWXActivity. The title bar's right text opens
 * a tutorial web page whose URL comes from app config.
 */
package com.quamemex.fq.main.ui.learn.fragment;

import android.view.View;
import android.widget.ImageView;

import com.quamemex.fq.main.Contract.WXServiceContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.presenter.WXServicePresenter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.utils.PermUtils;
import com.welvoria.ll.git.base_logic.utils.PermissionConstant;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

public class WXServiceFragment extends BasePresenterFragment<WXServicePresenter, WXServiceContract.WXServiceView> implements WXServiceContract.WXServiceView {

    private ImageView ivPic;
    private View mTvSaveCode;
    private View mTvCopyCode;
    private WxServiceBean wxServiceBean;
    private TitleView title;

    @Override
    public TitleView getTitle() {
        return title;
    }

    public static WXServiceFragment newInstance() {
        return new WXServiceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wx_service;
    }

    @Override
    protected void findView(View view) {

    }

    @Override
    protected void initListener() {
        // Uses title, which is assigned in bindView, so bindView must have run before this
        // listener is set. If the "teacherCourse" config is missing, the tap does nothing;
        // otherwise its config value becomes the URL of a web view page with a fixed title.
        title.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfigBean appConfig = AppUtils.getAppConfig("teacherCourse");
                if (appConfig==null){
                    return;
                }
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.setTitle("查看教程");
                webViewBean.setUrl(appConfig.getConfigValue());
                ARouterUtils.gotoWebViewActivity(webViewBean);
            }
        });
    }

    @Override
    protected boolean isLazyLoading() {
        // Returning false opts this fragment out of lazy loading in the base fragment.
        return false;
    }

    @Override
    protected void initData() {
        mPresenter.getWXServiceInfo();
    }

    @Override
    protected WXServicePresenter createPresenter() {
        return new WXServicePresenter();
    }

    @Override
    protected void bindView(View view) {
        title = view.findViewById(R.id.title);
        ivPic = view.findViewById(R.id.iv_pic);
        mTvSaveCode = view.findViewById(R.id.tv_save_code);
        mTvCopyCode = view.findViewById(R.id.tv_copy_code);
        // Both buttons share one handler that branches on the clicked view's id.
        mTvSaveCode.setOnClickListener(v -> onViewClicked(v));
        mTvCopyCode.setOnClickListener(v -> onViewClicked(v));
    }

    private void onViewClicked(View view) {
        // Until showWXServiceInfo has stored a bean, taps on either button are ignored.
        if (wxServiceBean==null)return;
        int id = view.getId();
        if (id == R.id.tv_save_code) {
            // Saving needs the read/write permission, and if it is denied the callback does
            // nothing further. The bitmap is taken from what ivPic currently displays.
            PermUtils.requestPermJvm("保存二维码", PermissionConstant.READ_WRITE_PER, getActivity(), (granted, deniedPerms, neverAsk) -> {
                if (granted) {
                    // Only a save result of exactly 2 counts as success and opens the dialog; any
                    // other result shows a failure toast.
                    if (BitmapUtils.saveBitmapPhoto(BitmapUtils.getBitmap(ivPic)) == 2) {
                        showConfirmDialog("二维码已保存,是否前往微信?");
                    } else {
                        showToast("保存失败!");
                    }
                }
            });
        } else if (id == R.id.tv_copy_code) {
            // Copies the stored WeChat name to the clipboard, then offers to go to WeChat; the
            // copy's outcome is not checked.
            AppUtils.copyText(getActivity(), wxServiceBean.getWechatName(), false);
            showConfirmDialog("微信号已复制,是否前往微信?");
        }
    }

    /**
     * Builds a two-button dialog with the given message. Only the confirm callback acts, calling
     * gotoWXActivity with the current context; the cancel callback is empty.
     */
    private void showConfirmDialog(String content) {
        new ConfirmDialog(getActivity())
                .setContent(content)
                .setTitle("温馨提示")
                .setBtLeft("取消")
                .setBtRight("前往")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        ARouterUtils.gotoWXActivity(getContext());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .show();
    }


    @Override
    public void showWXServiceInfo(WxServiceBean wxServiceBean) {
        // A null result means there is no code to show, so a toast appears and the host activity
        // is finished if the fragment is still attached, closing the page instead of leaving it
        // blank.
        if (wxServiceBean==null){
            ToastUtils.show("暂无二维码");
            if (getActivity()!=null){
                getActivity().finish();
            }
            return;
        }
        // Storing the bean is what enables the save and copy buttons.
        this.wxServiceBean=wxServiceBean;
        GlideUtils.loadImageCrop(getContext(), wxServiceBean.getWechatCodeUrl(),ivPic);
    }

}
