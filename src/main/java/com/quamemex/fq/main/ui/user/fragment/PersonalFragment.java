/*
 * Shows and edits the signed-in user's profile in one fragment: avatar, real-name status,
 * nickname, sex, region, signature, theme mode and an ad on/off choice. bindView looks up the
 * views and sends every row click to onViewClicked; findView then reads the cached UserInfoBean
 * and fills each row, so it relies on bindView having assigned the view fields first. Row clicks
 * open pickers, a bottom dialog or other screens. Region and sex results rebuild the full ext map
 * and pass it to the presenter with a type code. The presenter's success callbacks update
 * userInfoBean, store it through AppUtils.setUserInfoBean and redraw only the affected row.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quamemex.fq.main.Contract.PersonalContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.dialog.BottomListDialog;
import com.quamemex.fq.main.presenter.PersonalPresenter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.quamemex.fq.main.utils.PickViewUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoData;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.PicUtils;
import com.welvoria.ll.git.base_logic.utils.SPUtils;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The fragment passes itself as the listener to the picker utilities and to the bottom dialog, so
 * their results come back into localClick, onSelectItem and onItemClick.
 */
public class PersonalFragment extends BasePresenterFragment<PersonalPresenter, PersonalContract.PersonalView>
        implements PersonalContract.PersonalView, PickViewUtils.OnProvinceLoadListener, PickViewUtils.OnProvinceLoadDataListener, PickViewUtils.OnSingleItemSelectListener<Integer>, BottomListDialog.OnClickDialogItemListener {

    private TitleView title;
    private ImageView ivHeader;
    /**
     * 实名认证
     */
    private TextView tvIsApprove;
    /**
     * 昵称
     */
    private TextView tvName;
    /**
     * 性别
     */
    private TextView tvSex;
    /**
     * 地区
     */
    private TextView tvArea;
    /**
     * 个性签名
     */
    private TextView tvSignature;
    /**
     * Shows the label from adTips that matches the ad choice stored for this user.
     */
    private TextView tvAd;


    /**
     * 底部对话框数据
     */
    private String[] mBottomData = new String[]{"从相册选择",
            "拍照"};
    /**
     * Built on the first avatar click in initDialog and reused on later clicks, so the item list
     * and listener are set only once.
     */
    private BottomListDialog bottomListDialog;
    private LinearLayout llHeaderTop;
    private LinearLayout llNameApprove;
    private LinearLayout llName;
    private LinearLayout llSex;
    private LinearLayout llArea;
    private LinearLayout llSignature;
    /**
     * Local copy of the user profile that every set* row method reads, so it must be non-null
     * before any of them runs. It is replaced in findView and setUserInfoBean, and changed in the
     * success callbacks before being written back.
     */
    private UserInfoBean userInfoBean;
    private TextView tvDarkModel;
    /**
     * Refers to the same ll_dark_set view as the click row; it is passed with vLine1 to
     * hideView4Tg.
     */
    private View vThemeSet;
    private View vLine1;

    public PersonalFragment() {
        // Required empty public constructor
    }


    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected void findView(View view) {
        // Re-read from AppUtils each time findView runs, so the rows show whatever profile was
        // stored last.
        userInfoBean = AppUtils.getUserInfoBean();
        title.setTitleName(AppConfig.isHJJY() ? "个人设置" : "个人资料");
        // The helper decides whether the theme row and its divider are hidden.
        AppBaseUtils.hideView4Tg(vThemeSet, vLine1);
        // Each row method leaves its view as it is when the matching data is missing, so the
        // layout's default text stays visible.
        setHeader();
        setApproveName();
        setName();
        setSex();
        setLocation();
        setSignature();
        setDarkModel();
        setAdOpenTip();
    }

    private void setDarkModel() {
        // Maps the stored theme key to a label; a key outside the three cases leaves the text
        // unchanged.
        String themeModel = AppBaseUtils.getThemeModel();
        switch (themeModel) {
            case "dark_model":
                tvDarkModel.setText("暗黑模式");
                break;
            case "light_model":
                tvDarkModel.setText("普通模式");
                break;
            case "follow_system_model":
                tvDarkModel.setText("跟随系统");
                break;
            default:
        }
    }

    private void setSignature() {
        UserInfoBean.ExtInfoBean ext = userInfoBean.getExt();
        // Without ext there is no signature to show, so the layout text stays.
        if (ext == null) {
            return;
        }

        if (TextUtils.isEmpty(ext.getDescription())) {
            tvSignature.setText("还未填写个性签名哦~");
        } else {
            tvSignature.setText(ext.getDescription());
        }
    }

    /**
     * Joins province, city, area and, when present, the street address with no separators. For
     * example, 广东 + 深圳 + 南山 gives "广东深圳南山". The method returns early, keeping the old text, when
     * ext or the province is null.
     */
    private void setLocation() {
        UserInfoBean.ExtInfoBean ext = userInfoBean.getExt();
        if (ext == null) {
            return;
        }


        StringBuilder stringBuilder = new StringBuilder();
        if (ext.getProvince() == null) {
            return;
        }

        // The two branches differ only in whether the address is appended; every part goes through
        // deleteNull first.
        if (TextUtils.isEmpty(ext.getAddress())) {
            stringBuilder.append(deleteNull(ext.getProvince()))
                    .append(deleteNull(ext.getCity()))
                    .append(deleteNull(ext.getArea()));
        } else {
            stringBuilder.append(deleteNull(ext.getProvince()))
                    .append(deleteNull(ext.getCity()))
                    .append(deleteNull(ext.getArea()))
                    .append(deleteNull(ext.getAddress()));
        }
        Log.i("fzg", "stringBuilder=" + stringBuilder.toString());
        tvArea.setText(stringBuilder.toString());
    }

    /**
     * Returns "" for null or empty input; otherwise removes every occurrence of the text "null".
     * For example, "nullCity" becomes "City". The pattern has no regex metacharacters, so
     * replaceAll matches it literally.
     */
    public String deleteNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        return str.replaceAll("null", "");
    }


    private void setSex() {
        UserInfoBean.ExtInfoBean ext = userInfoBean.getExt();
        if (ext == null) {
            return;
        }

        // Only 0 shows 女; every other value, including 1, shows 男.
        if (ext.getSex() == 0) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }
    }

    private void setName() {
        // An empty nickname leaves the current text in place.
        if (!TextUtils.isEmpty(userInfoBean.getNickName())) {
            tvName.setText(userInfoBean.getNickName());
        }
    }

    private void setApproveName() {
        if (userInfoBean.getRealNameAuthc()) {
            tvIsApprove.setText("已认证");
        } else {
            tvIsApprove.setText("未认证");
        }
    }

    private void setHeader() {
        // The avatar takes priority over headImgUrl; when both are empty the image view is left
        // untouched.
        if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
            GlideUtils.loadAvatarImage(userInfoBean.getAvatar(), ivHeader);
        } else if (!TextUtils.isEmpty(userInfoBean.getHeadImgUrl())) {
            GlideUtils.loadAvatarImage(userInfoBean.getHeadImgUrl(), ivHeader);
        }
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    /**
     * Single dispatcher for every row click wired in bindView; the view id picks the action.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_dark_set) {
            gotoDarkSet();
        } else if (id == R.id.ll_header_top) {
            initDialog();
        } else if (id == R.id.llSettingAddress) {
            // The analytics event is sent before the login check, so it is logged even when
            // AppUtils.checkLogin() returns true and the navigation to the address screen is
            // skipped.
            GTUtils.onEvent("我的-收货地址", null);
            if (AppUtils.checkLogin()) {
                return;
            }
            ARouterUtils.gotoAddressActivity(getActivity(), 0, 0);
        } else if (id == R.id.ll_name_approve) {
            // Verified users go to the status screen; others open the shared edit screen.
            if (AppUtils.isApprove()) {
                ARouterUtils.gotApproveStatusActivity();
            } else {
                // The real-name, nickname and signature rows share this call and differ only in
                // the third argument: 2 here, 0 for the nickname and 1 for the signature.
                ARouterUtils.gotoCommonActivity(getActivity(), 1008, 2, 2011);
                GTUtils.onEvent("我的-个人资料-实名认证", null);
            }
        } else if (id == R.id.ll_name) {
            ARouterUtils.gotoCommonActivity(getActivity(), 1008, 0, 2011);
            GTUtils.onEvent("我的-个人资料-昵称", null);
        } else if (id == R.id.ll_sex) {
            // The chosen value comes back through onSelectItem.
            PickViewUtils.getInstance().showSexPicker(getContext(), this);
            GTUtils.onEvent("我的-个人资料-性别", null);
        } else if (id == R.id.ll_area) {
            // Loads the province data first; the picker is shown only from loadSuccess, and
            // loadFail shows a toast instead.
            PickViewUtils.getInstance().initProvinceData(getActivity(), this);
            GTUtils.onEvent("我的-个人资料-地区", null);
        } else if (id == R.id.ll_signature) {
            ARouterUtils.gotoCommonActivity(getActivity(), 1008, 1, 2011);
            GTUtils.onEvent("我的-个人资料-个性签名", null);
        } else if (id == R.id.ll_ad) {
            // The picked index is stored under a per-user key and the label is redrawn. For
            // example, user 42 choosing "关闭" stores 1 under "42_AD_OPEN".
            PickViewUtils.getInstance().showPicker(getContext(), Arrays.asList(adTips), index -> {
                SPUtils.putInt(getAdOpenKey(userInfoBean.getId()), index);
                setAdOpenTip();
            });
        }
    }

    /**
     * 广告开关选项
     */
    private final String[] adTips = new String[]{"开启", "关闭"};

    private void setAdOpenTip() {
        // With nothing stored, the default 0 shows "开启". The modulo keeps a stored non-negative
        // value within the array; for example, 3 maps to index 1.
        int choice = SPUtils.getInt(getAdOpenKey(userInfoBean.getId()), 0);
        tvAd.setText(adTips[choice % adTips.length]);
    }

    private String getAdOpenKey(int id) {
        // Keying by user id keeps each account's ad choice separate in SPUtils.
        return id + "_AD_OPEN";
    }

    @Override
    protected void bindView(View bindSource) {
        // Assigns every view field that findView and the row methods use.
        title = (TitleView) bindSource.findViewById(R.id.title);
        ivHeader = (ImageView) bindSource.findViewById(R.id.iv_header);
        llHeaderTop = (LinearLayout) bindSource.findViewById(R.id.ll_header_top);
        tvIsApprove = (TextView) bindSource.findViewById(R.id.tv_is_approve);
        llNameApprove = (LinearLayout) bindSource.findViewById(R.id.ll_name_approve);
        tvName = (TextView) bindSource.findViewById(R.id.tv_name);
        llName = (LinearLayout) bindSource.findViewById(R.id.ll_name);
        tvSex = (TextView) bindSource.findViewById(R.id.tv_sex);
        llSex = (LinearLayout) bindSource.findViewById(R.id.ll_sex);
        tvArea = (TextView) bindSource.findViewById(R.id.tv_area);
        llArea = (LinearLayout) bindSource.findViewById(R.id.ll_area);
        tvSignature = (TextView) bindSource.findViewById(R.id.tv_signature);
        llSignature = (LinearLayout) bindSource.findViewById(R.id.ll_signature);
        tvDarkModel = (TextView) bindSource.findViewById(R.id.tv_darkmodel);
        tvAd = bindSource.findViewById(R.id.tvAd);
        vThemeSet = bindSource.findViewById(R.id.ll_dark_set);
        vLine1 = bindSource.findViewById(R.id.v_line_1);

        // These locals exist only to attach click listeners; llSettingAddress and ll_ad have no
        // matching field.
        View mLlDarkSet = bindSource.findViewById(R.id.ll_dark_set);
        View mLlHeaderTop = bindSource.findViewById(R.id.ll_header_top);
        View mLlSettingAddress = bindSource.findViewById(R.id.llSettingAddress);
        View mLlNameApprove = bindSource.findViewById(R.id.ll_name_approve);
        View mLlName = bindSource.findViewById(R.id.ll_name);
        View mLlSex = bindSource.findViewById(R.id.ll_sex);
        View mLlArea = bindSource.findViewById(R.id.ll_area);
        View mLlSignature = bindSource.findViewById(R.id.ll_signature);
        View mLlAd = bindSource.findViewById(R.id.ll_ad);

        // Every listener forwards to onViewClicked, which routes the click by view id.
        mLlDarkSet.setOnClickListener(view -> onViewClicked(view));
        mLlHeaderTop.setOnClickListener(view -> onViewClicked(view));
        mLlSettingAddress.setOnClickListener(view -> onViewClicked(view));
        mLlNameApprove.setOnClickListener(view -> onViewClicked(view));
        mLlName.setOnClickListener(view -> onViewClicked(view));
        mLlSex.setOnClickListener(view -> onViewClicked(view));
        mLlArea.setOnClickListener(view -> onViewClicked(view));
        mLlSignature.setOnClickListener(view -> onViewClicked(view));
        mLlAd.setOnClickListener(view -> onViewClicked(view));
    }

    /**
     * 设置ext其他数据
     */
    private HashMap<String, String> setOtherInfo(int type) {
        // Returns null when ext is missing; otherwise copies each non-empty ext field except the
        // description into a new map.
        UserInfoBean.ExtInfoBean ext = userInfoBean.getExt();
        if (ext == null) {
            return null;
        }

        HashMap<String, String> ext_map = new HashMap<>();
        if (!TextUtils.isEmpty(ext.getCnCall())) {
            ext_map.put("cnCall", ext.getCnCall());
        }

        if (!TextUtils.isEmpty(ext.getEnCall())) {
            ext_map.put("enCall", ext.getEnCall());
        }

        // String.valueOf of an int is never empty, so sex is always put.
        if (!TextUtils.isEmpty(String.valueOf(ext.getSex()))) {
            ext_map.put("sex", String.valueOf(ext.getSex()));
        }

        if (!TextUtils.isEmpty(ext.getProvince())) {
            ext_map.put("province", ext.getProvince());
        }


        if (!TextUtils.isEmpty(ext.getCity())) {
            ext_map.put("city", ext.getCity());
        }

        if (!TextUtils.isEmpty(ext.getArea())) {
            ext_map.put("area", ext.getArea());
        }

        if (!TextUtils.isEmpty(ext.getAddress())) {
            ext_map.put("address", ext.getAddress());
        }

        return ext_map;
    }

    /**
     * 弹框
     */
    private void initDialog() {
        // The first call configures the dialog list and listener before showing it; later calls
        // only show the existing dialog.
        if (bottomListDialog == null) {
            bottomListDialog = new BottomListDialog(getActivity());
            bottomListDialog.setDialogList(mBottomData)
                    .setOnClickDialogItemListener(this)
                    .show();
        } else {
            bottomListDialog.show();
        }
    }


    /**
     * 跳转暗黑模式设置
     */
    private void gotoDarkSet() {
        ARouterUtils.gotoDarkSetActivity();
    }

    @Override
    public void loadSuccess() {
        // Reached after initProvinceData finishes; the user's selection arrives in localClick.
        PickViewUtils.getInstance().showPickerView(getActivity(), this);
    }

    @Override
    public void loadFail() {
        showToast("数据加载失败，请稍后重试");
    }

    /**
     * PickView的点击回调
     *
     * @param provinceName 省
     * @param cityName     市
     * @param areaName     区
     */
    @Override
    public void localClick(String provinceName, String cityName, String areaName) {
        // Copies the other non-empty ext fields so they are sent together with the new region. The
        // picked province, city and area are put last and overwrite any old values. Type 4 makes
        // changePersonInfoSuccess redraw the location row.
        UserInfoBean.ExtInfoBean ext = userInfoBean.getExt();
        if (ext == null) {
            return;
        }

        HashMap<String, String> ext_map = new HashMap<>();
        if (!TextUtils.isEmpty(ext.getCnCall())) {
            ext_map.put("cnCall", ext.getCnCall());
        }

        if (!TextUtils.isEmpty(ext.getEnCall())) {
            ext_map.put("enCall", ext.getEnCall());
        }

        if (!TextUtils.isEmpty(String.valueOf(ext.getSex()))) {
            ext_map.put("sex", String.valueOf(ext.getSex()));
        }

        if (!TextUtils.isEmpty(ext.getDescription())) {
            ext_map.put("description", ext.getDescription());
        }


        if (!TextUtils.isEmpty(ext.getAddress())) {
            ext_map.put("address", ext.getAddress());
        }

        ext_map.put("province", provinceName);
        ext_map.put("city", cityName);
        ext_map.put("area", areaName);

        mPresenter.changePersonInfo(ext_map, 4);
    }

    /**
     * 底部对话框监听回调
     *
     * @param index
     */
    @Override
    public void onItemClick(int index) {
        // The index is a position in mBottomData; any index other than 0 or 1 is ignored.
        switch (index) {
            default:
                break;
            case 0: //从相册选择
                showPhotoFromPhotos();
                break;
            case 1: //拍照
                showCameraAction();
        }
    }

    //这是调用照相机
    private void showCameraAction() {
        // Starts the camera capture for a new avatar; the photo is expected back in
        // onActivityResult.
        PhotoPicUtils
                .getInstance()
                .requestCameraAccess(
                        this,
                        "更换头像拍照"
                );
    }

    /**
     * 选择一张照片
     */
    private void showPhotoFromPhotos() {
        // Opens the gallery picker for a new avatar; the chosen image is expected back in
        // onActivityResult.
        PhotoPicUtils
                .getInstance()
                .getPicFromPhotos(
                        this,
                        "更换头像选择图片"
                );
    }

    /**
     * 图片选择结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 188 start an upload; every other code is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 188:
                    mPresenter.upLoadFile(PicUtils.getFile(data));
                    break;
            }
        }
    }


    /**
     * 上传文件成功回调
     *
     * @param uploadBean
     */
    @Override
    public void upLoadFileSuccess(UploadBean uploadBean) {
        // The uploaded URL is sent as the avatar field. It is also passed on separately so that
        // changeHeaderSuccess receives it.
        HashMap<String, String> ext = new HashMap<>();
        ext.put("avatar", uploadBean.getUrl());
        mPresenter.changeHeader(ext, uploadBean.getUrl());
    }

    /**
     * 修改头像成功回调
     */
    @Override
    public void changeHeaderSuccess(String url) {
        // Both avatar fields get the new URL, so setHeader shows it whichever field it picks; the
        // update index is set to 6 before the bean is stored.
        userInfoBean.setAvatar(url);
        userInfoBean.setHeadImgUrl(url);
        userInfoBean.setUpDateIndex(6);
        AppUtils.setUserInfoBean(userInfoBean);
        setHeader();
    }

    @Override
    public void changePersonInfoSuccess(UserInfoData extInfoBean, int type) {
        Log.i("fzg", "ext=" + JSON.toJSONString(extInfoBean));
        Log.i("fzg", "type=" + type);
        //设置ext数据
        userInfoBean.setExt(extInfoBean);
        userInfoBean.setUpDateIndex(3);
        AppUtils.setUserInfoBean(userInfoBean);

        if (type == 3) {
            setSex();
        }

        if (type == 4) {
            setLocation();
        }
    }

    /**
     * Replaces and stores the whole profile, then redraws only the row chosen by getUpDateIndex: 5
     * for the signature, 2 for the name, 1 for the real-name status. Any other value redraws
     * nothing.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;

        AppUtils.setUserInfoBean(userInfoBean);
        switch (userInfoBean.getUpDateIndex()) {
            default:
                break;
            case 5:
                setSignature();
                break;
            case 2:
                setName();
                break;
            case 1:
                setApproveName();
                break;
        }
    }

    @Override
    public void onSelectItem(Integer data) {
        // Rebuilds the full ext map from current values and puts the picked sex last, so the
        // presenter gets a complete set of fields.
        UserInfoBean.ExtInfoBean ext = userInfoBean.getExt();
        if (ext == null) {
            return;
        }

        HashMap<String, String> ext_map = new HashMap<>();
        if (!TextUtils.isEmpty(ext.getCnCall())) {
            ext_map.put("cnCall", ext.getCnCall());
        }

        if (!TextUtils.isEmpty(ext.getEnCall())) {
            ext_map.put("enCall", ext.getEnCall());
        }

        if (!TextUtils.isEmpty(ext.getProvince())) {
            ext_map.put("province", ext.getProvince());
        }

        if (!TextUtils.isEmpty(ext.getCity())) {
            ext_map.put("city", ext.getCity());
        }

        if (!TextUtils.isEmpty(ext.getArea())) {
            ext_map.put("area", ext.getArea());
        }

        if (!TextUtils.isEmpty(ext.getAddress())) {
            ext_map.put("address", ext.getAddress());
        }

        if (!TextUtils.isEmpty(ext.getDescription())) {
            ext_map.put("description", ext.getDescription());
        }

        // For example, picking 0 sends "0"; after success, setSex shows 女.
        ext_map.put("sex", String.valueOf(data));

        // Type 3 makes changePersonInfoSuccess redraw only the sex row.
        mPresenter.changePersonInfo(ext_map, 3);
    }


}
