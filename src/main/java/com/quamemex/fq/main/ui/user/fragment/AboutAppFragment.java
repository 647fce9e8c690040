package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.UpdateApkBean;
import com.quamemex.fq.main.dialog.LoadingDialog;
import com.quamemex.fq.main.helper.ApkDownLoadHelper;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.core.App;

/*
 * 用户模块-关于app
 * */
public class AboutAppFragment extends BaseFragment {

    private TitleView title;
    private TextView tvCheck;
    private TextView tvAppName;
    private TextView tvVersionName;
    private ImageView ivLogo;
    private TextView tvCopyRight;
    private View llHjTop;
    private View llHjBot;
    private View mLlCheck;
    private View mSettingSoft;
    private View mSettingPrivacy;
    private View mSettingZhuCe;
    private View mSettingCollectionList;
    private View llSdkShareList;
    private View mSettingPermissionDescription;
    /**
     * Created on first use by either onStart or onComplete, then reused for every later update
     * check.
     */
    private LoadingDialog mDialogLoading;

    /**
     * Takes no arguments, and getBundle below reads nothing, so the fragment needs no extras.
     */
    public static AboutAppFragment newInstance() {

        return new AboutAppFragment();
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    protected void initView(View rootView) {
        // Must run first, because the lines below dereference fields that stay null until bindView
        // assigns them.
        bindView(rootView);
        tvCopyRight.setText(AppConfig.getCopyRightResult());
        AppBaseUtils.hideView4Tg(llHjTop, llHjBot);
        // The launcher icon replaces the layout's logo only when AppConfig.isHJJY() is false;
        // otherwise the layout's own image stays.
        if (!AppConfig.isHJJY()) {
            ivLogo.setImageResource(CompatApp.ic_launcher);
        }
        title.setLeftClickListener(v -> {
            // getActivity() is null once the fragment is detached, so in that case the back button
            // does nothing.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        //初始化版本号
        if (AppUtils.isAppUpdate()) {
            // The label reflects AppUtils.isAppUpdate() when the view is built; onFinish repeats
            // the same two-way choice after a network check.
            tvCheck.setText("有新版本!");
            tvCheck.setTextColor(getResources().getColor(R.color.color_EA425A));
        } else {
            tvCheck.setText("已是最新版本!");
            tvCheck.setTextColor(getResources().getColor(R.color.text_color_999999));
        }
        tvAppName.setText(App.APP_NAME);
        // Prefixes the version name with V, so a VERSION_NAME of 2.3.1 shows as V2.3.1.
        tvVersionName.setText("V" + App.VERSION_NAME);
    }

    @Override
    protected TitleView getTitle() {
        // Returns the view that bindView found, so it is null if asked for before initView runs.
        return title;
    }

    @Override
    protected int getLayoutId() {
        return com.quamemex.fq.main.R.layout.fragment_about_app;
    }

    /**
     * Dispatches on view id through an if-else chain; an id that matches no branch does nothing.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.quamemex.fq.main.R.id.ll_check) {
            // 检查是否有版本更新
            SingleHttp.getInstance().checkAppUpdate(new SingleHttp.OnLoadingListener<UpdateApkBean>() {
                @Override
                public void onStart() {
                    // Creating the dialog lazily here and in onComplete means whichever callback
                    // runs first builds it.
                    if (mDialogLoading == null) {
                        mDialogLoading = new LoadingDialog(getActivity());
                    }
                    mDialogLoading.show();
                }

                @Override
                public void onFinish(UpdateApkBean updateApkBean) {
                    // The result is handed to ApkDownLoadHelper with true as the last argument,
                    // and this happens before the attachment check below.
                    ApkDownLoadHelper.getmInstance()
                            .checkApkInfo(getActivity(), updateApkBean, true);
                    // getResources() throws IllegalStateException on a detached fragment, so the
                    // label refresh stops here once the host is gone.
                    if (getActivity() == null) {
                        return;
                    }
                    if (AppUtils.isAppUpdate()) {
                        tvCheck.setText("有新版本!");
                        tvCheck.setTextColor(getResources().getColor(R.color.color_EA425A));
                    } else {
                        tvCheck.setText("已是最新版本!");
                        tvCheck.setTextColor(getResources().getColor(R.color.text_color_999999));
                    }

                }

                @Override
                public void onComplete() {
                    // Keeps dismiss from being called on a dialog that onStart never created.
                    if (mDialogLoading == null) {
                        mDialogLoading = new LoadingDialog(getActivity());
                    }
                    mDialogLoading.dismiss();
                }

            });
        } else if (id == com.quamemex.fq.main.R.id.setting_soft) {
            //软件许可及服务协议
            ARouterUtils.getConfigData("licenseAgreement");
        } else if (id == com.quamemex.fq.main.R.id.setting_privacy) {
            //隐私政策
            ARouterUtils.getConfigData("privacyAgreement");
        } else if (id == com.quamemex.fq.main.R.id.setting_zhu_ce) {
            //注册注销
            ARouterUtils.getConfigData("registerRights");
        } else if (id == com.quamemex.fq.main.R.id.setting_collection_list) {
            //个人信息收集清单
            ARouterUtils.getConfigData("personalInfoCollection");
        } else if (id == com.quamemex.fq.main.R.id.llSdkShareList) {
            //第三方SDK信息共享清单
            ARouterUtils.getConfigData("informationSharing");
        } else if (id == com.quamemex.fq.main.R.id.setting_permission_description) {
            //APP权限使用说明
            ARouterUtils.getConfigData("appPermissionUsageDesp");
        }
    }

    /**
     * Looks up every view the fragment uses. The layout must contain each of these ids, because a
     * missing one leaves its field null and the setOnClickListener calls below then throw
     * NullPointerException.
     */
    private void bindView(View rootView) {
        title = rootView.findViewById(com.quamemex.fq.main.R.id.title);
        tvCheck = rootView.findViewById(com.quamemex.fq.main.R.id.tv_check);
        tvAppName = rootView.findViewById(com.quamemex.fq.main.R.id.tv_app_name);
        tvVersionName = rootView.findViewById(com.quamemex.fq.main.R.id.tv_version_name);
        tvCopyRight = rootView.findViewById(com.quamemex.fq.main.R.id.tvCopyRight);
        ivLogo = rootView.findViewById(com.quamemex.fq.main.R.id.ivLogo);
        llHjTop = rootView.findViewById(com.quamemex.fq.main.R.id.llHjTop);
        llHjBot = rootView.findViewById(com.quamemex.fq.main.R.id.llHjBot);
        mLlCheck = rootView.findViewById(com.quamemex.fq.main.R.id.ll_check);
        mSettingSoft = rootView.findViewById(com.quamemex.fq.main.R.id.setting_soft);
        mSettingPrivacy = rootView.findViewById(com.quamemex.fq.main.R.id.setting_privacy);
        mSettingZhuCe = rootView.findViewById(com.quamemex.fq.main.R.id.setting_zhu_ce);
        mSettingCollectionList = rootView.findViewById(com.quamemex.fq.main.R.id.setting_collection_list);
        llSdkShareList = rootView.findViewById(com.quamemex.fq.main.R.id.llSdkShareList);
        mSettingPermissionDescription = rootView.findViewById(com.quamemex.fq.main.R.id.setting_permission_description);

        // All seven clickable rows share onViewClicked, so a new row needs both a listener here
        // and an id branch there.
        mLlCheck.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mSettingSoft.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mSettingPrivacy.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mSettingZhuCe.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mSettingCollectionList.setOnClickListener(v -> {
            onViewClicked(v);
        });
        llSdkShareList.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mSettingPermissionDescription.setOnClickListener(v -> {
            onViewClicked(v);
        });
    }

}
