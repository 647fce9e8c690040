/*
 * Runs a combined mortgage calculation from two loan parts, a commercial loan and a provident-fund
 * loan, that share one term and one repayment method. Each part's displayed rate is derived live
 * by calcRate from its base-rate and multiple inputs. calc later reads that displayed text back,
 * fills one MortageBean per part, runs MortageUtils.calcLoan on each, and sums the two results
 * into a third bean that is handed to MortageResultActivity. Tapping an InputView makes it the
 * current field and opens a small calculator popup, which can switch to a big one. Both popups
 * write back through onSetValue, and a spacer view added to the layout keeps the fields visible
 * above the popup.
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
 * 组合贷款的计算
 */
public class CombinationFragment extends BaseFragment implements InputView.OnInputViewClick, SmallCalcPop.onShowBigClick, SmallCalcPop.onValueChange, BigCalcPop.onShowSmallClick {

    /**
     * Picker for the term. Its selected row index is stored in yearOptionIndex, which indexes both
     * yearOptionItems and yearOptionItemValues.
     */
    private OptionsPickerView yearOptionPickeView;//年份
    private OptionsPickerView methodsOptionPickerView;//还款方式
    //存放条件
    private ArrayList<String> yearOptionItems = new ArrayList<>();
    /**
     * Number of monthly periods for each term row, kept parallel to yearOptionItems. Row i holds
     * (i + 1) * 12, so row 0 is 12.0 and row 29 is 360.0.
     */
    private ArrayList<Double> yearOptionItemValues = new ArrayList<>();
    //存放条件
    private ArrayList<String> methodsOptionItems = new ArrayList<>();
    private SmallCalcPop smallCalcPop;
    private BigCalcPop bigCalcPop;
    /**
     * Blank spacer appended to llCombination the first time a popup opens. It is then reused,
     * resized for each popup and hidden with GONE when the popups close.
     */
    private View empView;
    /**
     * Default 29 is the last row the loop builds, "30年(360期)", so the default term is 360 periods.
     */
    private int yearOptionIndex = 29;//选择的年份
    /**
     * Holds the picker row index as a string. calc starts the result screen only for "0" or "1".
     */
    private String methodsType = "0";//还款方式类型 默认 等额本息因为index为0
    private TextView tvYear, tvMethods;
    private RelativeLayout rlYear, rlMethods;
    /**
     * Field that popup output is written into. onClick(boolean, InputView) sets it, so it must run
     * before onSetValue or onBigClick uses it.
     */
    private InputView mCurrentText;
    /**
     * Text handed to the big calculator when it opens. It is refreshed on every field tap and
     * after every value change.
     */
    private String mCurrentStr;//当前输入框的文字

    /**
     * Root layout that anchors both popups at the bottom and hosts the spacer view.
     */
    private LinearLayout llCombination;
    private InputView inputBusiness, inputBusinessRate, inputBusinessNum, inputCombinnation, inputCombinnationRate, inputCombinnationNum;
    private TextView tvBusinessRateResult, tvCombinnationRateResult;
    private TextView btnCalc;
    public static CombinationFragment newInstance() {
        return new CombinationFragment();
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_combination;
    }

    @Override
    protected void initView(View view) {
       // Views must be bound first because the pickers and calcRate read and write the bound
       // TextViews.
       bindView(view);
       initOptionsPickerViews();
       // Fills both rate result texts from the layout's initial inputs. calc later parses those
       // texts, so an empty input here leaves the result text unfilled and calc stops with a
       // toast.
       calcRate(0);
       calcRate(1);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // All six fields report taps to onClick(boolean, InputView), which decides which field the
        // calculator edits.
        inputBusiness.setOnInputViewClick(this);
        inputBusinessRate.setOnInputViewClick(this);
        inputBusinessNum.setOnInputViewClick(this);
        inputCombinnation.setOnInputViewClick(this);
        inputCombinnationRate.setOnInputViewClick(this);
        inputCombinnationNum.setOnInputViewClick(this);
    }

    /**
     * 初始年份和还款方式的选择器
     */
    private void initOptionsPickerViews() {
        //还款
        methodsOptionItems.add("等额本息（每月等额还款）");
        methodsOptionItems.add("等额本金（每月还款递减）");
        methodsOptionPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvMethods.setText(methodsOptionItems.get(options1).toString());
                // Stores the index as text, so row 0 gives "0" and row 1 gives "1".
                methodsType = options1 + "";

            }
        }).setTitleText("还款方式").build();
        methodsOptionPickerView.setPicker(methodsOptionItems);
        //年份
        for (int i = 1; i < 31; i++) {
            // Builds labels such as "1年(12期)" up to "30年(360期)" while the parallel list stores the
            // period count as a double.
            String yearStr = i + "年";
            String monNum = "(" + i * 12 + "期)";
            yearOptionItems.add(yearStr + monNum);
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
        // The builder is given yearOptionIndex, so the picker opens on the 30-year row by default.
        yearOptionPickeView.setPicker(yearOptionItems);
    }

    /**
     * 按钮点击
     */
    private void onClick(View view) {
        // Dispatches clicks from the four views wired in bindView. Every branch except the
        // calculate button first closes any open calculator popup, so a picker never opens on top
        // of one.
        int id = view.getId();
        if (id == R.id.ll_combination) {
            clossCalcPop();
        } else if (id == R.id.btn_calc) {
            calc();
        } else if (id == R.id.rl_methods) {
            clossCalcPop();
            if (methodsOptionPickerView != null)
                methodsOptionPickerView.show();
        } else if (id == R.id.rl_year) {
            clossCalcPop();
            if (yearOptionPickeView != null)
                yearOptionPickeView.show();
        }
    }

    /**
     * 计算
     */
    private void calc() {
        //商业贷款
        MortageBean shopBean = new MortageBean();
        //公积金
        MortageBean publicMortageBean = new MortageBean();

        // Validation runs in order: commercial amount, then commercial rate, then provident amount
        // and rate. The first empty or zero value shows a toast and aborts, and any part already
        // computed is discarded.
        String mortPriceStr = inputBusiness.getValueText();
        if (mortPriceStr != null && !"".equals(mortPriceStr)) {
            if (Double.valueOf(mortPriceStr) == 0) {
                ToastUtils.showShort("商业贷款金额不能为零");
                return;
            }
            // The amount is passed as house price with area 1 and amount 1, and the same values
            // are set on the provident bean below.
            shopBean.setHosePrice(Double.valueOf(mortPriceStr));
            shopBean.setArea(1);
            shopBean.setAmount(1);
            shopBean.setMethodsType(methodsType);
            // Both parts take the same period count from the shared term picker. With the default
            // index 29 that count is 360.0.
            shopBean.setYear(yearOptionItemValues.get(yearOptionIndex));

            // The rate comes from the derived result text, not the raw inputs. That text ends in
            // "%", so the last character is cut off before parsing: "5.39%" becomes "5.39".
            String rateStr = tvBusinessRateResult.getText().toString();
            if (rateStr != null && !"".equals(rateStr)) {
                if (Double.valueOf(rateStr.substring(0, rateStr.length() - 1)) == 0) {
                    ToastUtils.showShort("商业贷款利率不能为零");
                    return;
                }
                // The stripped percentage and 100 go to MathExtendUtils.divide, turning 5.39 into
                // the per-unit rate the bean expects.
                shopBean.setRate(MathExtendUtils.divide(Double.valueOf(rateStr.substring(0, rateStr.length() - 1)), Double.valueOf(100)));
                //进行计算
                MortageUtils.calcLoan(shopBean);
            } else {
                ToastUtils.showShort("商业贷款利率不能为空");
                return;
            }
        } else {
            ToastUtils.showShort("商业贷款金额不能为空");
            return;
        }
        // The provident part repeats the commercial steps with its own amount field and its own
        // rate result text.
        String publicPriceStr = inputCombinnation.getValueText();
        if (publicPriceStr != null && !"".equals(publicPriceStr)) {
            if (Double.valueOf(publicPriceStr) == 0) {
                ToastUtils.showShort("公积金贷款金额不能为零");
                return;
            }
            publicMortageBean.setHosePrice(Double.valueOf(publicPriceStr));
            publicMortageBean.setArea(1);
            publicMortageBean.setAmount(1);
            publicMortageBean.setMethodsType(methodsType);
            publicMortageBean.setYear(yearOptionItemValues.get(yearOptionIndex));

            String rateStr = tvCombinnationRateResult.getText().toString();
            if (rateStr != null && !"".equals(rateStr)) {
                if (Double.valueOf(rateStr.substring(0, rateStr.length() - 1)) == 0) {
                    ToastUtils.showShort("公积金贷款利率不能为零");
                    return;
                }
                publicMortageBean.setRate(MathExtendUtils.divide(Double.valueOf(rateStr.substring(0, rateStr.length() - 1)), Double.valueOf(100)));
                //进行计算
                MortageUtils.calcLoan(publicMortageBean);
            } else {
                ToastUtils.showShort("公积金贷款利率不能为空");
                return;
            }
        } else {
            ToastUtils.showShort("公积金贷款金额不能为空");
            return;
        }

        //进行结果集合合并
        MortageBean totalMortageBean = new MortageBean();
        //按月还款金额
        totalMortageBean.setFirstMonth(MathExtendUtils.add(shopBean.getFirstMonth(), publicMortageBean.getFirstMonth()));
        //贷款总额
        totalMortageBean.setLoanTotal(MathExtendUtils.add(shopBean.getLoanTotal(), publicMortageBean.getLoanTotal()));
        //支付利息
        totalMortageBean.setInterest(MathExtendUtils.add(shopBean.getInterest(), publicMortageBean.getInterest()));
        //还款总额
        totalMortageBean.setRepaymentTotal(MathExtendUtils.add(shopBean.getRepaymentTotal(), publicMortageBean.getRepaymentTotal()));
        //还款期数
        totalMortageBean.setMonthNum(yearOptionItemValues.get(yearOptionIndex));
        //等额本金的递减值
        totalMortageBean.setMonthReduce(MathExtendUtils.add(shopBean.getMonthReduce(), publicMortageBean.getMonthReduce()));
        // Result type "2" goes with method "0" and "3" with method "1". Any other methodsType
        // value leaves calc without opening a screen.
        if (methodsType.equals("0")) {
            MortageResultActivity.start(getActivity(), totalMortageBean, "2");
        } else if (methodsType.equals("1")) {
            MortageResultActivity.start(getActivity(), totalMortageBean, "3");
        }
    }


    /**
     * 显示小的计算器弹框，大的计算器正在显示时只更新大的
     */
    public void showSmallCalcPop(boolean isPercent, InputView textView) {
        // There are three cases. On first use the small popup is created and shown. If the big
        // popup is showing, only its value is updated and the method returns before the spacer is
        // touched. Otherwise the small popup is shown if hidden, and its value is updated either
        // way.
        if (smallCalcPop == null) {
            // The trailing 2 is passed alongside the field value and is also used at each
            // setTextView call.
            smallCalcPop = new SmallCalcPop(getActivity(), textView.getValueText(), isPercent, 2);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.showAtLocation(llCombination, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (bigCalcPop != null && bigCalcPop.isShowing()) {
            bigCalcPop.setTextView(textView.getValueText(), isPercent, 2);
            return;
        } else {
            if (!smallCalcPop.isShowing()) {
                smallCalcPop.setTextView(textView.getValueText(), isPercent, 2);
                smallCalcPop.showAtLocation(llCombination, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                smallCalcPop.setTextView(textView.getValueText(), isPercent, 2);
            }
        }

        // Resizes the spacer for the small popup, or creates and appends it on first use. The
        // spacer is given zero width, so it only pushes content up.
        if (empView != null) {
            LinearLayout.LayoutParams params = null;
            // Spacer height is half the screen height minus dp2px(50) plus 50 px. For a 2000 px
            // tall screen that is 1000 - dp2px(50) + 50.
            int height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5) - DisplayUtil.dp2px(50) + 50;
            params = new LinearLayout.LayoutParams(0, height);
            empView.setLayoutParams(params);
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(getActivity());
            LinearLayout.LayoutParams params = null;
            int height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5) - DisplayUtil.dp2px(50) + 50;
            params = new LinearLayout.LayoutParams(0, height);
            empView.setLayoutParams(params);
            llCombination.addView(empView);
        }
    }

    /**
     * Dismisses whichever popups are showing and collapses the spacer with GONE so it takes no
     * layout space. It is reached from layout taps, the picker rows and ClosePopCalcEvent.
     */
    private void clossCalcPop() {
        if (smallCalcPop != null && smallCalcPop.isShowing())
            smallCalcPop.dismiss();
        if (bigCalcPop != null && bigCalcPop.isShowing())
            bigCalcPop.dismiss();
        if (empView != null) {
            empView.setVisibility(View.GONE);
        }
    }

    /**
     * 大键盘点击事件
     */
    @Override
    public void onBigClick() {
        // The big popup is created once, then reused with the current field text. It always
        // receives false for the percent flag, whatever the small popup was showing.
        if (bigCalcPop == null) {
            bigCalcPop = new BigCalcPop(getActivity(), mCurrentStr,false,2);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);
        } else {
            bigCalcPop.setTextView(mCurrentStr,false,2);
        }
        // Unlike showSmallCalcPop, this shows the popup on every call, whether it is new or
        // reused.
        bigCalcPop.showAtLocation(llCombination, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (empView != null) {
            LinearLayout.LayoutParams params = null;
            // Same spacer formula as for the small popup but using 0.6 of the screen height: 1200
            // - dp2px(50) + 50 on a 2000 px screen.
            int height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6) - DisplayUtil.dp2px(50) + 50;
            params = new LinearLayout.LayoutParams(0, height);
            empView.setLayoutParams(params);
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(getActivity());
            LinearLayout.LayoutParams params = null;
            int height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6) - DisplayUtil.dp2px(50) + 50;
            params = new LinearLayout.LayoutParams(0, height);
            empView.setLayoutParams(params);
            llCombination.addView(empView);
        }
    }

    /**
     * 设置当前输入框的值
     */
    @Override
    public void onSetValue(String value) {
        // Parses the popup's value and formats it with DecimalFormatUtils.DoubleFormat using 2,
        // then stores the result in the current field.
        mCurrentText.setValueText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(value),2));
        // Reads back the formatted text so a later switch to the big popup starts from what the
        // field now shows.
        mCurrentStr = mCurrentText.getValueText();
        //实时计算利率
        if (mCurrentText.getId() == R.id.input_business_rate || mCurrentText.getId() == R.id.input_business_num)
            calcRate(0);
        // Only edits to a part's base rate or multiple recompute that part's rate text. Edits to
        // the loan amounts need no recalculation here.
        if (mCurrentText.getId() == R.id.input_combinnation_rate || mCurrentText.getId() == R.id.input_combinnation_num)
            calcRate(1);
    }

    /**
     * 输入框点击事件，显示最下面的计算器
     */
    @Override
    public void onClick(boolean isPercent, InputView inputView) {
        // Clears the highlight from all six fields before marking the tapped one, so at most one
        // field is shown selected.
        clearSelected();
        mCurrentText = inputView;
        mCurrentStr = inputView.getValueText();
        showSmallCalcPop(isPercent, mCurrentText);
        inputView.setSelected(true);
    }

    /**
     * Lists all six InputViews by hand, so any new field must be added here too or its highlight
     * will never clear.
     */
    private void clearSelected() {
        inputBusiness.setSelected(false);
        inputBusinessRate.setSelected(false);
        inputBusinessNum.setSelected(false);
        inputCombinnation.setSelected(false);
        inputCombinnationRate.setSelected(false);
        inputCombinnationNum.setSelected(false);
    }

    @Override
    public void onSmallClick() {
        // Returns to the small popup with the percent flag false.
        showSmallCalcPop(false, mCurrentText);
    }

    //实时计算利率 type: 0 商业贷款, 1 公积金
    private void calcRate(int type) {
        // Type 0 reads the commercial fields and type 1 the provident fields. Any other type
        // leaves both strings empty and ends at the "利率不能为空" toast.
        String rateStr = "";
        String numStr = "";
        if (type == 0) {
            //商业贷款
            rateStr = inputBusinessRate.getValueText();
            numStr = inputBusinessNum.getValueText();
        } else if (type == 1) {
            //公积金
            rateStr = inputCombinnationRate.getValueText();
            numStr = inputCombinnationNum.getValueText();
        }
        if (rateStr != null && !"".equals(rateStr)) {
            if (numStr != null && !"".equals(numStr)) {
                // An empty or zero base rate or multiple shows a toast and returns without
                // touching the result text, so the previous rate text stays displayed.
                if (Double.valueOf(rateStr) == 0 || Double.valueOf(numStr) == 0) {
                    ToastUtils.showShort("利率或者倍数不能为零");
                    return;
                }
                // The result of MathExtendUtils.multiply on base rate and multiple is formatted
                // with 2 and followed by "%". calc depends on that trailing character when it
                // strips the last char.
                double resultRate = MathExtendUtils.multiply(Double.valueOf(rateStr), Double.valueOf(numStr));
                if (type == 0) {
                    //商业贷款
                    tvBusinessRateResult.setText(DecimalFormatUtils.DoubleFormat(resultRate, 2) + "%");
                } else if (type == 1) {
                    //公积金
                    tvCombinnationRateResult.setText(DecimalFormatUtils.DoubleFormat(resultRate, 2) + "%");
                }
            } else {
                ToastUtils.showShort("倍数不能为空");
                return;
            }
        } else {
            ToastUtils.showShort("利率不能为空");
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the isRegistered-guarded registration in initView so the fragment stops
        // receiving events once destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where dismissing popups and changing
     * view visibility must happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent closePopCalcEvent) {
        clossCalcPop();
    }

    /**
     * Looks up every view once. The four clickable containers are bound a second time into the
     * View-typed m fields, which carry the click listeners.
     */
    private void bindView(View view) {
        inputBusiness = view.findViewById(R.id.input_business);
        inputBusinessRate = view.findViewById(R.id.input_business_rate);
        inputBusinessNum = view.findViewById(R.id.input_business_num);
        tvBusinessRateResult = view.findViewById(R.id.tv_business_rate_result);
        tvMethods = view.findViewById(R.id.tv_methods);
        tvYear = view.findViewById(R.id.tv_year);
        btnCalc = view.findViewById(R.id.btn_calc);
        llCombination = view.findViewById(R.id.ll_combination);
        inputCombinnation = view.findViewById(R.id.input_combinnation);
        inputCombinnationRate = view.findViewById(R.id.input_combinnation_rate);
        inputCombinnationNum = view.findViewById(R.id.input_combinnation_num);
        tvCombinnationRateResult = view.findViewById(R.id.tv_combinnation_rate_result);
        rlMethods = view.findViewById(R.id.rl_methods);
        rlYear = view.findViewById(R.id.rl_year);
        mLlCombination = view.findViewById(R.id.ll_combination);
        mBtnCalc = view.findViewById(R.id.btn_calc);
        mRlMethods = view.findViewById(R.id.rl_methods);
        mRlYear = view.findViewById(R.id.rl_year);
        // All four listeners route to the private onClick(View), not to the InputView callback
        // onClick(boolean, InputView).
        mLlCombination.setOnClickListener(v -> onClick(v));
        mBtnCalc.setOnClickListener(v -> onClick(v));
        mRlMethods.setOnClickListener(v -> onClick(v));
        mRlYear.setOnClickListener(v -> onClick(v));
    }

    /**
     * These fields hold the same views as llCombination, btnCalc, rlMethods and rlYear and exist
     * only to carry the click listeners.
     */
    private View mLlCombination, mBtnCalc, mRlMethods, mRlYear;


}
