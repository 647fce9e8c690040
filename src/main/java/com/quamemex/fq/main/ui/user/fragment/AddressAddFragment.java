/*
 * Collects a delivery address from the form and submits it through the presenter, either as a new
 * address or as an edit of the one passed in. newInstance stores an AddressBean under
 * "addressBean", getBundle reads it back, and findView uses it to choose the title and to prefill
 * the form through initInfo. Region picking goes through PickViewUtils: a tap on the region text
 * hides the keyboard and loads province data, loadSuccess shows the picker, and localClick writes
 * the chosen province, city and area into fields. The title's right text runs checkData and then
 * requestData, and both addLocationSuccess and the back button end in setResult, which returns
 * RESULT_OK and finishes the host activity.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quamemex.fq.main.Contract.AddressAddContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.presenter.AddressAddPresenter;
import com.quamemex.fq.main.utils.PickViewUtils;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.TitleView;

import java.util.HashMap;

// 地址管理模块
@SuppressWarnings("all")
public class AddressAddFragment extends BasePresenterFragment<AddressAddPresenter, AddressAddContract.IAddressAddView> implements AddressAddContract.IAddressAddView, PickViewUtils.OnProvinceLoadListener, PickViewUtils.OnProvinceLoadDataListener  {


    /**
     * Assigned in bindView; findView and initListener dereference it, so bindView must have run
     * before either of them.
     */
    private TitleView title;
    private EditText etName;
    private EditText etPhone;
    private TextView tvLocal;
    private EditText etDetailLocal;
    private TextView tvHome;
    private TextView tvCompany;//公司
    /**
     * Sent as the isDef string, toggled by the iv_is_def tap and seeded from the bean when
     * editing.
     */
    private int IsDef = 0;//1为默认 0为不默认
    private ImageView ivIsDef;
    private String name;
    private String phone;
    private String detailLocal;//地址详情
    /**
     * Set only by localClick or initInfo; checkData treats a null part as empty, so submission is
     * blocked only when all three parts are null or empty.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Holds "家", "公司" or null; null is sent as an empty string.
     */
    private String label;
    private AddressBean addressBean;//空时为新增 有值时为修改
    /**
     * Second references to the same four views bound in bindView, used only to attach the click
     * listeners.
     */
    private View mTvLocal;
    private View mIvIsDef;
    private View mTvHome;
    private View mTvCompany;

    /**
     * When adding, no arguments are set at all, so addressBean is left null.
     */
    public static AddressAddFragment newInstance(AddressBean addressBean) {
        AddressAddFragment fragment = new AddressAddFragment();
        if (addressBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("addressBean", addressBean);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle == null)
            return;
        // The key must match the one used in newInstance.
        addressBean = (AddressBean) bundle.getSerializable("addressBean");
    }

    @Override
    protected void initListener() {
        // Leaves without submitting, still handing back the bean received for editing, or null
        // when adding.
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    @Override
    protected AddressAddPresenter createPresenter() {
        return new AddressAddPresenter();
    }

    @Override
    protected void findView(View view) {
        StatusBarUtil.setRootViewFitsSystemWindows(requireActivity(), false);
        if (addressBean == null)
            title.setTitleName("添加收货地址");
        else {
            title.setTitleName("编辑收货地址");
            // Prefill runs only in edit mode; the region fields are seeded too, so an unchanged
            // region still passes checkData.
            initInfo();
        }
        title.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测数据的合法性
                if (checkData())
                    return;
                // checkData returns true on failure after showing its toast, so the request is
                // sent only when every check passes.
                requestData();
            }
        });
    }

    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("address", detailLocal);
        map.put("provinceName", provinceName);
        map.put("cityName", cityName);
        map.put("areaName", areaName);
        map.put("isDef", String.valueOf(IsDef));
        map.put("label", TextUtils.isEmpty(label) ? "" : label);
        if (addressBean != null) {
            // The only difference between an add request and an edit request is these two keys
            // taken from the original bean.
            map.put("id", String.valueOf(addressBean.getId()));
            map.put("LocationId", addressBean.getLocationId());
        }
        mPresenter.addLocation(map);
    }

    private boolean checkData() {
        // Reads and trims the inputs into fields as a side effect, so requestData sends exactly
        // what was validated.
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        // The region is checked as the concatenation of its three parts; for example, with only
        // provinceName set the string is non-empty and passes, so only three empty parts fail.
        String local = (provinceName == null ? "" : provinceName)
                + (cityName == null ? "" : cityName)
                + (areaName == null ? "" : areaName);
        detailLocal = etDetailLocal.getText().toString().trim();
        // Checks run in order and stop at the first failure, so at most one toast shows per tap.
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空!");
            return true;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("电话不能为空!");
            return true;
        }
        // StringUtil.isMobile alone decides whether the trimmed phone number is accepted.
        if (!StringUtil.isMobile(phone)) {
            showToast("手机号不合法!");
            return true;
        }
        if (TextUtils.isEmpty(local)) {
            showToast("所在地不能为空!");
            return true;
        }
        if (TextUtils.isEmpty(detailLocal)) {
            showToast("详细地址不能为空!");
            return true;
        }
        return false;
    }

    private void initInfo() {
        // Returns without filling the form when detached, since the label branch needs a Context
        // for its drawables.
        if (getContext() == null)
            return;
        etName.setText(addressBean.getName());
        etPhone.setText(addressBean.getPhone());
        provinceName = addressBean.getProvinceName();
        cityName = addressBean.getCityName();
        areaName = addressBean.getAreaName();
        String provinceLocal = addressBean.getProvinceName();
        String cityLocal = addressBean.getCityName();
        String areaLocal = addressBean.getAreaName();
        tvLocal.setText(provinceLocal + cityLocal + areaLocal);
        etDetailLocal.setText(addressBean.getAddress());
        if (addressBean.getIsDef() == 1)
            ivIsDef.setSelected(true);
        else
            ivIsDef.setSelected(false);
        // Any value other than 1 counts as not default.
        IsDef = addressBean.getIsDef() == 1 ? 1 : 0;
        if (!TextUtils.isEmpty(addressBean.getLabel())) {
            // Matches by substring, so a stored label containing "家" selects home, and home wins
            // if both words appear; the label field is then set to the exact word.
            if (addressBean.getLabel().contains("家")) {
                tvHome.setTextColor(0xffffffff);
                tvHome.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_red_bg_2));
                label = "家";
            } else if (addressBean.getLabel().contains("公司")) {
                tvCompany.setTextColor(0xffffffff);
                tvCompany.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_compay_bg));
                label = "公司";
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_add;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected boolean isLazyLoading() {
        return false;
    }


    @Override
    protected void bindView(View bindSource) {
        // Fills the view fields that findView, initListener and the click handler rely on.
        title = bindSource.findViewById(R.id.title);
        etName = bindSource.findViewById(R.id.et_name);
        etPhone = bindSource.findViewById(R.id.et_phone);
        tvLocal = bindSource.findViewById(R.id.tv_local);
        etDetailLocal = bindSource.findViewById(R.id.et_detail_local);
        ivIsDef = bindSource.findViewById(R.id.iv_is_def);
        tvHome = bindSource.findViewById(R.id.tv_home);
        tvCompany = bindSource.findViewById(R.id.tv_company);
        mTvLocal = bindSource.findViewById(R.id.tv_local);
        mIvIsDef = bindSource.findViewById(R.id.iv_is_def);
        mTvHome = bindSource.findViewById(R.id.tv_home);
        mTvCompany = bindSource.findViewById(R.id.tv_company);
        // All four taps share onViewClicked, which branches on the view id.
        mTvLocal.setOnClickListener(v -> onViewClicked(v));
        mIvIsDef.setOnClickListener(v -> onViewClicked(v));
        mTvHome.setOnClickListener(v -> onViewClicked(v));
        mTvCompany.setOnClickListener(v -> onViewClicked(v));
    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    private void onViewClicked(View view) {
        // Repeat taps inside the fast-click window are ignored.
        if (isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_local) {
            KeyboardUtils.hideSoftInput(getActivity());
            // Passes this as the load listener, so the outcome arrives in loadSuccess or loadFail.
            PickViewUtils.getInstance().initProvinceData(getActivity(), this);
        } else if (id == R.id.iv_is_def) {
            // Mirrors the icon's new selection into IsDef, so the shown state and the submitted
            // value stay in step.
            ivIsDef.setSelected(!ivIsDef.isSelected());
            if (ivIsDef.isSelected())
                IsDef = 1;
            else
                IsDef = 0;
        } else if (id == R.id.tv_home) {
            // Acts only when home is not already chosen; it highlights home, greys out company and
            // records the label, so the two labels exclude each other.
            if (TextUtils.isEmpty(label) || !TextUtils.equals(label, "家")) {
                if (getContext() == null)
                    return;
                tvHome.setTextColor(0xffffffff);
                tvHome.setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_bg_2));
                tvCompany.setBackground(getContext().getResources().getDrawable(R.drawable.shape_home_un_bg));
                tvCompany.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_999999));
                label = "家";
            }
        } else if (id == R.id.tv_company) {
            // Mirror of the home branch with the roles swapped.
            if (TextUtils.isEmpty(label) || !TextUtils.equals(label, "公司")) {
                if (getContext() == null)
                    return;
                tvCompany.setTextColor(0xffffffff);
                tvCompany.setBackground(getContext().getResources().getDrawable(R.drawable.shape_compay_bg));
                tvHome.setBackground(getContext().getResources().getDrawable(R.drawable.shape_home_un_bg));
                tvHome.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_999999));
                label = "公司";
            }
        }
    }

    @Override
    public void loadSuccess() {
        // Passes this as the data listener, so the chosen region comes back through localClick.
        PickViewUtils.getInstance().showPickerView(getContext(), this);
    }

    @Override
    public void loadFail() {
        showToast("数据加载失败，请稍后重试");
    }


    @Override
    public void localClick(String province, String city, String area) {
        provinceName = province;
        cityName = city;
        areaName = area;
        // Shows the three parts joined with no separator.
        tvLocal.setText(province + city + area);
    }

    @Override
    public void addLocationSuccess() {
        // The toast wording follows whether a bean was passed in, that is, edit versus add.
        if (addressBean != null)
            showToast("编辑成功!");
        else
            showToast("添加成功!");
        setResult();
    }

    private void setResult() {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() == null)
            return;
        Intent intent = new Intent();
        intent.putExtra("addressBean", addressBean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
