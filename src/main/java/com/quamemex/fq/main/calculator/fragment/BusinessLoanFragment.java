/*
 * Runs a mortgage input form: it fills in the numeric fields and three option pickers, and on
 * request turns the inputs into a loan calculation that opens a result screen. Tapping an input
 * field opens a popup keypad, small or big, which writes its value back through onSetValue into
 * the field held in mCurrentText. Changing the rate or multiplier field recomputes the rate text
 * shown in tvRateResult. The calculate button checks the inputs, builds a MortageBean from them
 * and the picker indices, runs MortageUtils.calcLoan and starts MortageResultActivity. EventBus is
 * registered in initView, and a ClosePopCalcEvent closes any open keypad.
 */
package com.quamemex.fq.main.calculator.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.MortageResultActivity;
import com.quamemex.fq.main.calculator.bean.MortageBean;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;
import com.quamemex.fq.main.calculator.utils.MortageUtils;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.calculator.widgets.BigCalcPop;
import com.quamemex.fq.main.calculator.widgets.InputView;
import com.quamemex.fq.main.calculator.widgets.SmallCalcPop;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商业贷款计算
 */
public class BusinessLoanFragment extends BaseFragment implements InputView.OnInputViewClick, SmallCalcPop.onShowBigClick, SmallCalcPop.onValueChange, BigCalcPop.onShowSmallClick {

    /**
     * Argument key under which newInstance stores the loan type and onCreate reads it back.
     */
    private static final String LOAN_TYPE = "loanType";
    private InputView inputHosePrice;
    private InputView inputArea;
    private TextView tvMethods;
    private TextView tvAmount;
    private TextView tvYear;
    private InputView inputRate;
    private InputView inputNum;
    private TextView tvRateResult;
    private TextView btnCalc;
    private LinearLayout llBusiness;
    private RelativeLayout rlMethods;
    private RelativeLayout rlYear;

    /**
     * Stays empty when the fragment has no arguments, in which case initView presets no rate
     * value.
     */
    private String mLoanType = "";

    /**
     * Created on the first field tap and reused afterwards; retargeted to another field through
     * setTextView.
     */
    private SmallCalcPop smallCalcPop;
    /**
     * Text of the field being edited; it seeds the big keypad and is refreshed after each value
     * write.
     */
    private String mCurrentStr;
    private BigCalcPop bigCalcPop;
    /**
     * Target of onSetValue; it must be set before a keypad can deliver a value.
     */
    private InputView mCurrentText;
    private OptionsPickerView methodsOptionPickerView;
    private ArrayList<String> methodsOptionItems = new ArrayList<>();
    /**
     * Holds the picker index as a string, "0" or "1", and is passed both to the bean and to the
     * result activity.
     */
    private String methodsType = "0";//0 等额本息  1 等额本金
    private ArrayList<String> amountOptionItems = new ArrayList<>();
    private ArrayList<Double> amountOptionItemValues = new ArrayList<>();
    private OptionsPickerView amountOptionPickerView;
    /**
     * Indexes both amountOptionItems and amountOptionItemValues; the default 2 selects "7成", which
     * maps to 0.70.
     */
    private int amountOptionIndex = 2;//默认选择的按揭成数为7成
    private ArrayList<String> yearOptionItems = new ArrayList<>();
    private ArrayList<Double> yearOptionItemValues = new ArrayList<>();
    private OptionsPickerView yearOptionPickeView;
    /**
     * The default 29 is the last entry built by the year loop (i = 30), which gives 360.0 periods.
     */
    private int yearOptionIndex = 29;//默认选择期数
    /**
     * Spacer view appended to llBusiness the first time a keypad opens; it is resized or hidden
     * afterwards rather than recreated.
     */
    private View empView;

    public BusinessLoanFragment() {
    }

    /**
     * Factory that passes the loan type through the arguments Bundle, so the value is restored
     * with the fragment's arguments.
     */
    public static BusinessLoanFragment newInstance(String loanType) {
        BusinessLoanFragment fragment = new BusinessLoanFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LOAN_TYPE, loanType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLoanType = getArguments().getString(LOAN_TYPE);
        }
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_loan;
    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected void initView(View bindSource) {
        // Order matters: views must be bound before the pickers and the rate preset use them. The
        // rate must be preset before calcRate reads it.
        bindView(bindSource);
        initOptionsPickerViews();
        // Type "0" or "1" presets a different base rate. calcRate then fills tvRateResult if the
        // multiplier field also holds a non-zero value; otherwise it shows a toast.
        if (mLoanType.equals("0"))
            inputRate.setValueText("4.9");
        else if (mLoanType.equals("1"))
            inputRate.setValueText("3.25");
        calcRate();
        // EventBus throws if a subscriber registers twice, so registration is guarded in case
        // initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inputHosePrice.setOnInputViewClick(this);
        inputArea.setOnInputViewClick(this);
        inputRate.setOnInputViewClick(this);
        inputNum.setOnInputViewClick(this);
    }

    /**
     * 配置OptionsPickerViews
     */
    private void initOptionsPickerViews() {
        // Clearing first keeps the lists from gaining duplicate entries if this method runs more
        // than once.
        methodsOptionItems.clear();
        amountOptionItems.clear();
        amountOptionItemValues.clear();
        yearOptionItems.clear();
        yearOptionItemValues.clear();
        //0 等额本息  1 等额本金
        methodsOptionItems.add("等额本息（每月等额还款）");
        methodsOptionItems.add("等额本金（每月还款递减）");
        methodsOptionPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvMethods.setText(methodsOptionItems.get(options1).toString());
                // The index of the chosen entry becomes the type string: 0 for the first entry, 1
                // for the second.
                methodsType = options1 + "";
            }
        }).setTitleText("还款方式").build();
        methodsOptionPickerView.setPicker(methodsOptionItems);

        //配置按揭成数
        //amountOptionItems 成数  amountOptionItemValues 成数的值
        amountOptionItems.add("8成");
        amountOptionItems.add("7.5成");
        amountOptionItems.add("7成");
        amountOptionItems.add("6.5成");
        amountOptionItems.add("6成");
        amountOptionItems.add("5.5成");
        amountOptionItems.add("5成");
        amountOptionItems.add("4.5成");
        amountOptionItems.add("4成");
        amountOptionItems.add("3.5成");
        amountOptionItems.add("3成");
        amountOptionItems.add("2.5成");
        amountOptionItems.add("2成");
        amountOptionItemValues.add(0.8);
        amountOptionItemValues.add(0.75);
        amountOptionItemValues.add(0.70);
        amountOptionItemValues.add(0.65);
        amountOptionItemValues.add(0.60);
        amountOptionItemValues.add(0.55);
        amountOptionItemValues.add(0.50);
        amountOptionItemValues.add(0.45);
        amountOptionItemValues.add(0.4);
        amountOptionItemValues.add(0.35);
        amountOptionItemValues.add(0.3);
        amountOptionItemValues.add(0.25);
        amountOptionItemValues.add(0.2);
        // setSelectOptions uses the index current at build time, so the picker first opens on the
        // default ratio.
        amountOptionPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvAmount.setText(amountOptionItems.get(options1));
                amountOptionIndex = options1;
            }
        }).setTitleText("按揭成数").setSelectOptions(amountOptionIndex).build();
        amountOptionPickerView.setPicker(amountOptionItems);

        //配置年数
        for (int i = 1; i < 31; i++) {
            String yearStr = i + "年";
            String yearItemFloat = "(" + (i * 12) + "期)";
            yearOptionItems.add(yearStr + yearItemFloat);
            yearOptionItemValues.add((double) (i * 12));
        }

        yearOptionPickeView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvYear.setText(yearOptionItems.get(options1));
                yearOptionIndex = options1;
            }
        }).setTitleText("按揭年数").setSelectOptions(yearOptionIndex).build();
        yearOptionPickeView.setPicker(yearOptionItems);
    }


    /**
     * Dispatches clicks by view id. Each picker branch closes the keypads and spacer first, and a
     * tap on the ll_business background only closes them.
     */
    private void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_calc) {
            calc();
        } else if (i == R.id.rl_methods) {
            clossCalcPop();
            if (methodsOptionPickerView != null) {
                methodsOptionPickerView.show();
            }
        } else if (i == R.id.rl_amount) {
            clossCalcPop();
            if (amountOptionPickerView != null) {
                amountOptionPickerView.show();
            }
        } else if (i == R.id.rl_year) {
            clossCalcPop();
            if (yearOptionPickeView != null) {
                yearOptionPickeView.show();
            }
        } else if (i == R.id.ll_business) {
            clossCalcPop();
        }
    }

    /**
     * 商业贷款计算
     */
    private void calc() {
        // Each check below stops the calculation with a toast, so the bean is only computed and
        // sent once every field has passed.
        MortageBean mortageBean = new MortageBean();
        //房屋单价
        String hosePriceStr = inputHosePrice.getValueText();
        if (hosePriceStr == null || "".equals(hosePriceStr)) {
            ToastUtils.showShort("房屋单价不能为空");
            return;
        }
        Double hosePrice = Double.valueOf(hosePriceStr);
        // The Double is unboxed for the comparison, so input such as "0.00" parses to 0 and is
        // rejected.
        if (hosePrice == 0) {
            ToastUtils.showShort("房屋单价不能为零");
            return;
        }
        mortageBean.setHosePrice(hosePrice);
        //房屋面积
        String areaStr = inputArea.getValueText();
        if (areaStr == null || "".equals(areaStr)) {
            ToastUtils.showShort("房屋面积不能为空");
            return;
        }
        Double area = Double.valueOf(areaStr);
        if (area == 0) {
            ToastUtils.showShort("房屋面积不能为零");
            return;
        }
        mortageBean.setArea(area);
        //还款方式
        mortageBean.setMethodsType(methodsType);
        //按揭成数
        mortageBean.setAmount(amountOptionItemValues.get(amountOptionIndex));
        //按揭年数
        mortageBean.setYear(yearOptionItemValues.get(yearOptionIndex));
        //贷款利率
        String rateStr = tvRateResult.getText().toString();
        // The rate comes from tvRateResult, which calcRate formats with a trailing "%"; the
        // substring drops that last character, so "5.39%" parses to 5.39.
        if (rateStr == null || "".equals(rateStr)) {
            ToastUtils.showShort("贷款利率不能为空");
            return;
        }
        Double rate = Double.valueOf(rateStr.substring(0, rateStr.length() - 1));
        if (rate == 0) {
            ToastUtils.showShort("贷款利率不能为零");
            return;
        }
        // The rate is stored as a fraction, for example 5.39 / 100 = 0.0539.
        mortageBean.setRate(MathExtendUtils.divide(Double.valueOf(rateStr.substring(0, rateStr.length() - 1)), Double.valueOf(100)));

        //计算业务
        MortageUtils.calcLoan(mortageBean);
        //跳转结果页
        MortageResultActivity.start(getActivity(), mortageBean, methodsType);
    }

    /**
     * 显示小键盘
     *
     * @param type         是否为百分比输入
     * @param inputAddView input
     */
    public void showSmallCalcPop(boolean type, InputView inputAddView) {
        // On the first call the small keypad is created and shown. Later, if the big keypad is
        // open, it is retargeted to the new field and the method returns early, leaving the spacer
        // as it is. Otherwise the small keypad is retargeted and shown if it was hidden.
        if (smallCalcPop == null) {
            smallCalcPop = new SmallCalcPop(getActivity(), inputAddView.getValueText(), type, 2);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.showAtLocation(llBusiness, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (bigCalcPop != null && bigCalcPop.isShowing()) {
                bigCalcPop.setTextView(inputAddView.getValueText(), type, 2);
                return;
            } else {
                if (!smallCalcPop.isShowing()) {
                    smallCalcPop.setTextView(inputAddView.getValueText(), type, 2);
                    smallCalcPop.showAtLocation(llBusiness, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    smallCalcPop.setTextView(inputAddView.getValueText(), type, 2);
                }
            }
        }

        //底部留白，避免键盘遮挡内容
        if (empView != null) {
            // Spacer height is half the screen height, minus 50dp in pixels, plus 50 pixels; for
            // example, a 2000px screen at density 3 gives 1000 − 150 + 50 = 900px.
            int empHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5) - DisplayUtil.dp2px(50.f) + 50;
            LinearLayout.LayoutParams empViewLl = new LinearLayout.LayoutParams(0, empHeight);
            empView.setLayoutParams(empViewLl);
            empView.setVisibility(View.VISIBLE);
        } else {
            // The first spacer is appended as the last child of llBusiness and is visible by
            // default.
            empView = new View(getActivity());
            int empHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5) - DisplayUtil.dp2px(50.f) + 50;
            LinearLayout.LayoutParams empViewLl = new LinearLayout.LayoutParams(0, empHeight);
            empView.setLayoutParams(empViewLl);
            llBusiness.addView(empView);
        }
    }

    /**
     * 关闭计算器
     */
    private void clossCalcPop() {

        // Dismisses whichever keypad is open. The spacer is set to GONE, so it takes no space but
        // stays attached for reuse.
        if (smallCalcPop != null && smallCalcPop.isShowing()) {
            smallCalcPop.dismiss();
        }

        if (bigCalcPop != null && bigCalcPop.isShowing()) {
            bigCalcPop.dismiss();
        }

        if (empView != null) {
            empView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示大键盘
     */
    @Override
    public void onBigClick() {

        // The big keypad is created on first use from mCurrentStr and always receives false for
        // the percent flag; later calls refill it with the current text.
        if (bigCalcPop == null) {
            bigCalcPop = new BigCalcPop(getActivity(), mCurrentStr, false, 2);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);
        } else {
            bigCalcPop.setTextView(mCurrentStr, false, 2);
        }
        bigCalcPop.showAtLocation(llBusiness, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        if (empView != null) {
            // Uses 0.6 of the screen height, larger than the small keypad's 0.5, so the spacer
            // grows while the big keypad is open.
            int empHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6) - DisplayUtil.dp2px(50.f) + 50;
            LinearLayout.LayoutParams empViewLl = new LinearLayout.LayoutParams(0, empHeight);
            empView.setLayoutParams(empViewLl);
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(getActivity());
            int empHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6) - DisplayUtil.dp2px(50.f) + 50;
            LinearLayout.LayoutParams empViewLl = new LinearLayout.LayoutParams(0, empHeight);
            empView.setLayoutParams(empViewLl);
            llBusiness.addView(empView);
        }
    }

    /**
     * 配置数据
     *
     * @param value string值
     */
    @Override
    public void onSetValue(String value) {
        // The keypad's string is parsed and reformatted to two decimals before it is written to
        // the current field. mCurrentStr then copies the stored text, so the big keypad reopens
        // with it.
        mCurrentText.setValueText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(value), 2));
        mCurrentStr = mCurrentText.getValueText();
        // Only the rate and multiplier fields feed tvRateResult, so only edits to them recompute
        // it.
        if (mCurrentText.getId() == R.id.input_rate || mCurrentText.getId() == R.id.input_num) {
            calcRate();
        }
    }

    /**
     * 输入框点击，显示小键盘
     *
     * @param type      是否为百分比输入
     * @param inputView 被点击的输入框
     */
    @Override
    public void onClick(boolean type, InputView inputView) {
        // Every highlight is cleared before the tapped field is selected, so only one field shows
        // as selected. mCurrentText is set before the keypad opens because onSetValue writes to
        // it.
        clearSelected();
        mCurrentText = inputView;
        mCurrentStr = inputView.getValueText();
        showSmallCalcPop(type, mCurrentText);
        inputView.setSelected(true);
    }

    /**
     * 消除所有选中状态
     */
    private void clearSelected() {
        inputHosePrice.setSelected(false);
        inputArea.setSelected(false);
        inputRate.setSelected(false);
        inputNum.setSelected(false);
    }

    /**
     * 切换回小键盘
     */
    @Override
    public void onSmallClick() {
        // Returning from the big keypad passes false for the percent flag, whatever flag the
        // field's original tap used.
        showSmallCalcPop(false, mCurrentText);
    }

    /**
     * 计算贷款利率
     */
    private void calcRate() {
        // Multiplies the base rate by the multiplier and shows the product to two decimals plus
        // "%", for example 4.9 × 1.1 = 5.39 gives "5.39%". On empty or zero input it shows a toast
        // and leaves the previous text in place.
        String rateStr = inputRate.getValueText();
        String numStr = inputNum.getValueText();
        if (rateStr == null || "".equals(rateStr)) {
            ToastUtils.showShort("利率不能为空");
            return;
        }
        if (numStr == null || "".equals(numStr)) {
            ToastUtils.showShort("倍数不能为空");
            return;
        }
        Double rate = Double.valueOf(rateStr);
        Double num = Double.valueOf(numStr);
        if (rate == 0 || num == 0) {
            ToastUtils.showShort("利率或者倍数不能为零");
            return;
        }
        Double rateResult = MathExtendUtils.multiply(rate, num);
        tvRateResult.setText(DecimalFormatUtils.DoubleFormat(rateResult, 2) + "%");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed fragment no longer receives
        // close events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭现有Pop
     *
     * @param closePopCalcEvent 关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent closePopCalcEvent) {
        // Delivered on the main thread because closing pops and changing view visibility must
        // happen there.
        clossCalcPop();
    }

    /**
     * 绑定控件
     *
     * @param bindSource 根布局
     */
    private void bindView(View bindSource) {
        inputHosePrice = bindSource.findViewById(R.id.input_hose_price);
        inputArea = bindSource.findViewById(R.id.input_area);
        tvMethods = bindSource.findViewById(R.id.tv_methods);
        tvAmount = bindSource.findViewById(R.id.tv_amount);
        tvYear = bindSource.findViewById(R.id.tv_year);
        inputRate = bindSource.findViewById(R.id.input_rate);
        inputNum = bindSource.findViewById(R.id.input_num);
        tvRateResult = bindSource.findViewById(R.id.tv_rate_result);
        btnCalc = bindSource.findViewById(R.id.btn_calc);
        llBusiness = bindSource.findViewById(R.id.ll_business);
        rlMethods = bindSource.findViewById(R.id.rl_methods);
        rlYear = bindSource.findViewById(R.id.rl_year);
        // A second set of references to the same ids (plus rl_amount, which has no typed field) is
        // kept only to attach the click listeners below.
        mLlBusiness = bindSource.findViewById(R.id.ll_business);
        mBtnCalc = bindSource.findViewById(R.id.btn_calc);
        mRlMethods = bindSource.findViewById(R.id.rl_methods);
        mRlAmount = bindSource.findViewById(R.id.rl_amount);
        mRlYear = bindSource.findViewById(R.id.rl_year);

        // The method reference resolves to the private onClick(View), which differs from the
        // InputView callback onClick(boolean, InputView) by its parameter list.
        mLlBusiness.setOnClickListener(this::onClick);
        mBtnCalc.setOnClickListener(this::onClick);
        mRlMethods.setOnClickListener(this::onClick);
        mRlAmount.setOnClickListener(this::onClick);
        mRlYear.setOnClickListener(this::onClick);
    }

    /**
     * Declared as plain View because they are used only to register click listeners in bindView.
     */
    private View mLlBusiness;
    private View mBtnCalc;
    private View mRlMethods;
    private View mRlAmount;
    private View mRlYear;
}
