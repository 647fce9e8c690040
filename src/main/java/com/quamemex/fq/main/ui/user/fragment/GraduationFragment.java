/*
 * Shows a graduation certificate form, editable or read-only, and submits edits through
 * GraduationViewModel. newInstance packs a record, a type and an order state into arguments that
 * getBundle reads back. initView uses type and orderState to lock fields and show or hide buttons,
 * and fetchData then fills the fields from the record. The modify button validates input in
 * getGraduationData, copies the original order number onto a new record and passes it to the view
 * model. When graduationLiveData emits, the activity finishes with result code 200 and the record
 * under "result".
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.fragment.BaseCommFragment;
import com.quamemex.fq.main.calculator.utils.TimeUtils;
import com.quamemex.fq.main.databinding.FragGraduationLayoutBinding;
import com.quamemex.fq.main.ui.user.beans.Graduation;
import com.quamemex.fq.main.ui.user.model.GraduationViewModel;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

/**
 * -- 毕业结业证模块--
 */
public class GraduationFragment extends BaseCommFragment<FragGraduationLayoutBinding, GraduationViewModel> {

    private final static String KEY_TYPE = "type";                      //是否可以编辑
    private final static String KEY_ORDER_STATE = "orderState";        //订单审核状态
    private final static String KEY_GRADUATION = "graduation";        //毕业结业证数据

    private EditText gradNameEt, gradCardEt, gradMechaEt, gradEmailEt, gradMobileEt, gradPwdEt, gradRemarkEt;
    private LinearLayout dateSelectLayout;
    private TextView gradDateTv;

    /**
     * The record from the arguments: it fills the form and supplies the order number for
     * modifications, while edits go into a new Graduation.
     */
    private Graduation graduation;

    /**
     * An orderState of 2 locks every input and hides the modify and date buttons; type 1 is the
     * only mode that can show the modify button.
     */
    private int type, orderState;

    /**
     * The record is stored with putSerializable, so Graduation must be Serializable; getBundle
     * reads it back with the same keys.
     */
    public static GraduationFragment newInstance(Graduation graduation, int type, int orderState) {
        GraduationFragment fragment = new GraduationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_ORDER_STATE, orderState);
        bundle.putSerializable(KEY_GRADUATION, graduation);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int initLayout() {
        return R.layout.frag_graduation_layout;
    }

    @Override
    protected void initView() {
        gradNameEt = mDataBinding.gradNameEt;
        gradCardEt = mDataBinding.gradCardEt;
        gradMechaEt = mDataBinding.gradMechaEt;
        gradEmailEt = mDataBinding.gradEmailEt;
        gradMobileEt = mDataBinding.gradMobileEt;
        gradPwdEt = mDataBinding.gradPwdEt;
        dateSelectLayout = mDataBinding.dateSelectLayout;
        gradDateTv = mDataBinding.gradDateEt;
        gradRemarkEt = mDataBinding.gradRemarkEt;

        //设置editext属性是否可以操作
        if (orderState == 2) {
            gradNameEt.setEnabled(false);
            gradCardEt.setEnabled(false);
            gradMechaEt.setEnabled(false);
            gradEmailEt.setEnabled(false);
            gradMobileEt.setEnabled(false);
            gradPwdEt.setEnabled(false);
            dateSelectLayout.setEnabled(false);
            gradRemarkEt.setEnabled(false);
        }

        // Type 1 hides the top title and line. Other types show them, and dateBtn keeps the
        // visibility set in its layout.
        if (type == 1) {
            if (orderState == 2) {
                mDataBinding.modifyBtn.setVisibility(View.GONE);
                mDataBinding.topLine.setVisibility(View.GONE);
                mDataBinding.topTitle.setVisibility(View.GONE);
                mDataBinding.dateBtn.setVisibility(View.GONE);
            } else {
                mDataBinding.modifyBtn.setVisibility(View.VISIBLE);
                mDataBinding.topLine.setVisibility(View.GONE);
                mDataBinding.topTitle.setVisibility(View.GONE);
                mDataBinding.dateBtn.setVisibility(View.VISIBLE);
            }
        } else {
            mDataBinding.modifyBtn.setVisibility(View.GONE);
            mDataBinding.topLine.setVisibility(View.VISIBLE);
            mDataBinding.topTitle.setVisibility(View.VISIBLE);
        }

        mDataBinding.dateSelectLayout.setOnClickListener(v -> selectDate());

        mDataBinding.modifyBtn.setOnClickListener(v -> modifyGraduationData());

        // The emitted record is sent back under "result" with code 200, and the screen closes.
        LifecycleJvm.observe(this, mViewModel.graduationLiveData, graduation -> {
            Intent intent = new Intent();
            intent.putExtra("result", graduation);
            getActivity().setResult(200, intent);
            getActivity().finish();
        });

        //监听软键盘的状态
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            // Follows the type 1 editable rule: the modify button hides while the keyboard is open
            // and comes back when height drops to zero. Other modes are not affected.
            if (height > 0) {
                //软件盘弹出
                if (type == 1 && orderState != 2) {
                    mDataBinding.modifyBtn.setVisibility(View.GONE);
                }
            } else {
                if (type == 1 && orderState != 2) {
                    mDataBinding.modifyBtn.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void fetchData() {
        setGradationData();
    }

    @Override
    protected void getBundle(Bundle bundle) {
        type = bundle.getInt(KEY_TYPE);
        orderState = bundle.getInt(KEY_ORDER_STATE);
        graduation = (Graduation) bundle.getSerializable(KEY_GRADUATION);
    }

    @Override
    public int initViewModelId() {
        return 0;
    }

    /**
     * 填充数据
     */
    private void setGradationData() {
        // Without a record the form stays empty.
        if (graduation == null) {
            return;
        }
        gradNameEt.setText(graduation.getName());
        gradCardEt.setText(graduation.getIdCard());
        gradMechaEt.setText(graduation.getMechanism());
        gradEmailEt.setText(graduation.getEmail());
        gradMobileEt.setText(graduation.getMobile());
        gradPwdEt.setText(graduation.getPwd());
        gradDateTv.setText(graduation.getDate());
        gradRemarkEt.setText(graduation.getRemark());
    }

    private void modifyGraduationData() {
        // The local record shadows the field. The field only supplies the order number, and a null
        // result means validation has already shown a toast.
        Graduation graduation = getGraduationData();
        if (graduation != null) {
            graduation.setOrderNo(this.graduation.getOrderNo());
            mViewModel.modifyGradationData(graduation);
        }
    }

    /**
     * Checks run in form order and stop at the first failure with a toast and a null return, so
     * only one message shows at a time. Email and mobile are checked against RegexUtils patterns,
     * not just for emptiness. Remark is optional and is left unset when blank.
     */
    public Graduation getGraduationData() {
        String name = gradNameEt.getText().toString();
        String idCard = gradCardEt.getText().toString();
        String mechanism = gradMechaEt.getText().toString();
        String email = gradEmailEt.getText().toString();
        String mobile = gradMobileEt.getText().toString();
        String pwd = gradPwdEt.getText().toString();
        String date = gradDateTv.getText().toString();
        String remark = gradRemarkEt.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return null;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show("请输入身份证号码");
            return null;
        }
        if (TextUtils.isEmpty(mechanism)) {
            ToastUtils.show("请输入所属机构");
            return null;
        }
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.show("请输入正确的邮箱地址");
            return null;
        }
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.show("请输入结业网站注册手机号");
            return null;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入登录密码");
            return null;
        }
        // The date comes from the text view, which stays empty until it is prefilled or picked in
        // selectDate.
        if (TextUtils.isEmpty(date)) {
            ToastUtils.show("请选择考试时间");
            return null;
        }
        Graduation graduation = new Graduation();
        graduation.setName(name);
        graduation.setIdCard(idCard);
        graduation.setMechanism(mechanism);
        graduation.setEmail(email);
        graduation.setMobile(mobile);
        graduation.setPwd(pwd);
        graduation.setDate(date);
        if (!TextUtils.isEmpty(remark)) {
            graduation.setRemark(remark);
        }
        return graduation;
    }

    private void selectDate() {
        // The picked Date is formatted with TimeUtils.DATE_FORMAT_DATE and written to the date
        // text view, where getGraduationData reads it back.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            String time = TimeUtils.getTime(date.getTime(), TimeUtils.DATE_FORMAT_DATE);
            gradDateTv.setText(time);
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(22)
                .isCenterLabel(false)
                .isCyclic(true) //是否循环滚动
                .setBgColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_dialog_bg))
                .setTitleBgColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_dialog_bg))
                .setCancelColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_666666))
                .setSubmitColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333))
                .setTextColorCenter(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333))
                .setCancelColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999))
                .setSubmitColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333))
                .setDividerColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_split_F1F1F1))
                .build();
        // A new picker is built and shown on every tap.
        pvTime.show();
    }
}
