/*
 * Drives a settings screen. initView fills the header from the stored user, the cache size, the
 * video and audio definition labels and the mobile-network play switch. onViewClicked dispatches
 * taps by view id to login checks, navigation through ARouterUtils, a definition picker, cache
 * clearing or the switch. Picker results return through onSelectItem, which saves the choice in
 * VideoUtils and refreshes the labels through setVideoMode. When onResume sees
 * Config.isLoadDataAgainMy, a second initView runs one second later with isChange set, so that
 * pass also saves the user with update index 1.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.PickSelectBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.DataClearManager;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.PickViewUtils;
import com.quamemex.fq.main.widget.NiceImageView;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.config.Config;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment implements PickViewUtils.OnSingleItemSelectListener<PickSelectBean> {
    @BindView(9100)
    TextView ivName;//头像的名字
    /**
     * Posts the delayed refresh from onResume; onDestroy clears its queue and drops the reference.
     */
    private Handler mHandler = new Handler();
    @BindView(8553)
    LinearLayout settingAudio;
    @BindView(7739)
    ImageView ivVideoNet;
    @BindView(8552)
    LinearLayout settingAddress;
    @BindView(9146)
    TextView tvMyTag;
    @BindView(7681)
    NiceImageView ivHeader;
    @BindView(9306)
    TextView tvVideoType;
    @BindView(8554)
    LinearLayout settingCache;
    @BindView(8767)
    TitleView title;
    @BindView(9147)
    TextView tvName;
    @BindView(8565)
    LinearLayout settingSafeAccount;
    @BindView(8551)
    LinearLayout settingAboutIcon;
    @BindView(8567)
    LinearLayout settingSuggest;
    @BindView(8976)
    TextView tvCache;
    @BindView(7902)
    LinearLayout llHeaderTop;
    @BindView(9144)
    TextView tvMusicType;
    @BindView(8313)
    LinearLayout playSetting;
    /**
     * Set only by the delayed refresh and cleared by the initView pass that consumes it, so
     * ordinary initView calls never save the user.
     */
    private boolean isChange = false;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The global flag is reset right after scheduling, so one set flag causes one delayed
        // refresh.
        if (Config.isLoadDataAgainMy) {
            // The pending runnable is removed from mHandler's queue when the fragment is destroyed.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isChange = true;
                    // The view argument is not read; initView works from the bound fields.
                    initView(null);
                }
            }, 1000);
            Config.isLoadDataAgainMy = false;
        }
    }

    @Override
    public void initView(View view) {
        if (AppUtils.isLogin()) {
            UserInfoBean userInfoBean = AppUtils.getUserInfoBean();
            ivHeader.setVisibility(View.VISIBLE);
            ivName.setVisibility(View.GONE);
            // Header image priority is the avatar, then the head image URL; with neither, the
            // image is hidden and ivName shows a single character instead.
            if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                GlideUtils.loadAvatarImage(userInfoBean.getAvatar(), ivHeader);
            } else if (!TextUtils.isEmpty(userInfoBean.getHeadImgUrl())) {
                GlideUtils.loadAvatarImage(userInfoBean.getHeadImgUrl(), ivHeader);
            } else {
                ivHeader.setVisibility(View.INVISIBLE);
                ivName.setVisibility(View.VISIBLE);
                // With no name the badge shows the mobile's last character, e.g. "13800000001"
                // gives "1"; otherwise it shows the name's first character, e.g. "Li" gives "L".
                if (TextUtils.isEmpty(userInfoBean.getName())) {
                    String mobile = userInfoBean.getMobile();
                    ivName.setText(mobile.substring(mobile.length() - 1, mobile.length()));
                } else {
                    String name = userInfoBean.getName();
                    ivName.setText(name.substring(0, 1));
                }
                String mobile = userInfoBean.getMobile();
                // The background drawable resource comes from AppUtils, keyed by the mobile string
                // whichever character the badge shows.
                ivName.setBackgroundDrawable(getResources().getDrawable(AppUtils.getmInstance().getHeadDefaultDrawableHash(mobile)));
            }
            // Only the delayed refresh from onResume reaches here with isChange true; it stamps
            // update index 1, clears the flag and saves the bean through AppUtils.
            if (isChange) {
                userInfoBean.setUpDateIndex(1);
                isChange = false;
                AppUtils.setUserInfoBean(userInfoBean);
            }
            if (!TextUtils.isEmpty(userInfoBean.getNickName())) {
                tvName.setText(userInfoBean.getNickName());
            } else {
                tvName.setText("用户 ");
            }
            tvName.setTextColor(getResources().getColor(R.color.color_333333));
            tvCache.setText(DataClearManager.getTotalCacheSize(getActivity()));
            UserInfoBean.ExtInfoBean ext = userInfoBean.getExt();
            // Returning here also skips setVideoMode and the switch state below, so those views
            // keep their previous content for this pass.
            if (ext == null) {
                return;
            }
            String description = ext.getDescription();
            if (!TextUtils.isEmpty(description)) {
                tvMyTag.setText(description);
                tvMyTag.setVisibility(View.VISIBLE);
            } else {
                tvMyTag.setVisibility(View.GONE);
            }
        } else {
            // Logged out: a prompt replaces the name and the tag is hidden; the header image and
            // badge are left as they were.
            tvName.setText("请登录账号");
            tvName.setTextColor(getResources().getColor(R.color.color_999999));
            tvMyTag.setVisibility(View.GONE);
        }
        setVideoMode();
        // The switch's selected state mirrors the stored setting read from VideoUtils.
        ivVideoNet.setSelected(VideoUtils.getInstance().getCan4GPlayNew());
    }

    /**
     * 设置视频的模式
     */
    private void setVideoMode() {
        // getDefinition maps the stored value to an enum constant; a null result leaves the label
        // unchanged.
        EAliVodVideoDefinition eAliVodVideoDefinition = EAliVodVideoDefinition.getDefinition(VideoUtils.getInstance().getVideoDefinition());
        if (eAliVodVideoDefinition != null) {
            tvVideoType.setText(eAliVodVideoDefinition.getDesc());
        }
        EAliVodMusicDefinition eAliVodMusicDefinition = EAliVodMusicDefinition.getDefinition(VideoUtils.getInstance().getMusicDefinition());
        if (eAliVodMusicDefinition != null) {
            tvMusicType.setText(eAliVodMusicDefinition.getDesc());
        }
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Every listed view routes here, and the body tells them apart by R.id.
     */
    @OnClick({7902, 8565, 8552, 8553, 8313, 8554, 8551, 8567, 8561, 7739})
    public void onViewClicked(View view) {
        // When the base class reports a fast click, the tap is dropped entirely.
        if (isFastClick()) return;
        int id = view.getId();
        if (id == R.id.ll_header_top) {
            // A true result from AppUtils.checkLogin stops the tap here; the same guard precedes
            // every row that needs a signed-in user.
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoCommonActivity(getActivity(), 1002, 2011);
        } else if (id == R.id.setting_safe_account) {
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoCommonActivity(getActivity(), 1003, 0);
        } else if (id == R.id.setting_address) {
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoAddressActivity(getActivity(), 0, 0);
        } else if (id == R.id.setting_audio) {
            // onSelectItem treats type 1 as video and any other type as audio, matching the 1
            // passed for play_setting and the 2 passed here.
            PickViewUtils.getInstance().showVideoPicker(getContext(), 2, this, null);
        } else if (id == R.id.play_setting) {
            PickViewUtils.getInstance().showVideoPicker(getContext(), 1, this, null);
        } else if (id == R.id.setting_cache) {
            // The toast and the refreshed size appear only when clearing reports success;
            // otherwise nothing changes on screen.
            if (DataClearManager.clearAllCache(getActivity())) {
                ToastUtils.show("清除缓存成功");
                tvCache.setText(DataClearManager.getTotalCacheSize(getActivity()));
            }
        } else if (id == R.id.setting_about) {
            ARouterUtils.gotoCommonActivity(getActivity(), 1004, 0);
        } else if (id == R.id.setting_suggest) {
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoCommonActivity(getActivity(), 1019, 0);
        } else if (id == R.id.setting_my_bank) {
            // Bank cards need both a login and completed verification; without verification a
            // confirm dialog offers to start it.
            if (AppUtils.checkLogin()) return;
            if (AppUtils.isApprove()) {//是否已认证
                ARouterUtils.gotoMyBankCardActivity(getActivity(), 0, 2016);
            } else {
                showDialog();
            }
        } else if (id == R.id.iv_video_play_status) {
            // Flips the switch first and then persists its new state, so the screen and the stored
            // value match.
            ivVideoNet.setSelected(!ivVideoNet.isSelected());
            VideoUtils.getInstance().setCan4GPlay(ivVideoNet.isSelected(), true);
        }
    }

    /**
     * Two-button prompt: the right button opens verification through ARouterUtils, the left does
     * nothing further.
     */
    private void showDialog() {//弹出提示框
        new ConfirmDialog(getActivity()).setTitle("实名认证").setBtLeft("暂不认证").setBtRight("去认证").setContent("您还没有实名认证,是否现在进行认证?").
                setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
            @Override
            public void onConfirmClick() {
                    /*跳转到实名认证页面*/
                ARouterUtils.gotoCommonActivity(getActivity(), 1008, 2, 2011);
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending refreshes are removed before the handler is dropped, so the delayed initView
        // cannot run against a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public void onSelectItem(PickSelectBean bean) {//当选择
        // Matches by display text; the loop does not stop at a hit, so if two constants shared a
        // text the last one would be saved.
        if (bean.getType() == 1) {
            EAliVodVideoDefinition[] eAliVodVideoDefinitions = EAliVodVideoDefinition.values();
            for (EAliVodVideoDefinition eAliVodVideoDefinition : eAliVodVideoDefinitions) {
                if (TextUtils.equals(eAliVodVideoDefinition.getDesc(), bean.getDesc())) {
                    VideoUtils.getInstance().setEAliVodVideoDefinition(eAliVodVideoDefinition.getDefinition());
                }
            }
        } else {
            EAliVodMusicDefinition[] eAliVodMusicDefinitions = EAliVodMusicDefinition.values();
            for (EAliVodMusicDefinition eAliVodMusicDefinition : eAliVodMusicDefinitions) {
                if (TextUtils.equals(eAliVodMusicDefinition.getDesc(), bean.getDesc())) {
                    VideoUtils.getInstance().setEAliVodMusicDefinition(eAliVodMusicDefinition.getDefinition());
                }
            }
        }
        // Re-reads the stored definitions so the labels show the value just saved.
        setVideoMode();
    }
}
