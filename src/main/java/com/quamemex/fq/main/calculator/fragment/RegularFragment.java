/*
 * Runs a fixed-term deposit calculator screen. The user types an amount and a rate into two
 * InputViews and picks a term from an options picker; picking a term also loads that term's
 * default rate into the rate field. Tapping an InputView opens SmallCalcPop, which can switch to
 * BigCalcPop, and values that come back through onSetValue are written into the field tapped last.
 * The calculate button fills the shared DepositBean, runs DepositUtils.calc on it and opens
 * DepositResultActivity with its total and income. Popups close when the form background is
 * tapped, when the picker opens, or when a ClosePopCalcEvent arrives on EventBus.
 */
package com.quamemex.fq.main.calculator.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.quamemex.fq.main.calculator.DepositResultActivity;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.bean.DepositBean;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.DepositUtils;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;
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
 * 定期计算器
 */
public class RegularFragment extends BaseFragment implements InputView.OnInputViewClick, BigCalcPop.onShowSmallClick, SmallCalcPop.onValueChange, SmallCalcPop.onShowBigClick {
    InputView inputAmount;
    TextView tvCycle;
    InputView inputRate;
    TextView btnCalc;
    LinearLayout llRegular;
    RelativeLayout rlCycle;

    /**
     * The three lists are parallel and filled in initData: index i of optionsItems (picker label),
     * optionsItemsValue (term in years) and rateValues (default rate in percent) all describe the
     * same term.
     */
    private ArrayList<String> optionsItems = new ArrayList<>();
    private ArrayList<Double> optionsItemsValue = new ArrayList<>();
    private ArrayList<Double> rateValues = new ArrayList<>();
    private OptionsPickerView cycleOptionPicker;
    /**
     * Starts on index 2, which is "1年的定期" with a term of 1.0 and a rate of 1.50; it must stay
     * below the list size of 5.
     */
    private int optionsIndex = 2;

    private SmallCalcPop smallCalcPop;
    private BigCalcPop bigCalcPop;
    /**
     * The InputView that was tapped last and that onSetValue writes into; it stays null until a
     * field is tapped.
     */
    private InputView mCurrentText;
    /**
     * Copy of mCurrentText's value, used to seed BigCalcPop when it opens.
     */
    private String mCurrentStr;
    /**
     * Created on the first popup show, then reused: each later show resizes it and makes it
     * visible again, and clossCalcPop hides it.
     */
    private View empView;
    /**
     * Found by the same ids as llRegular, btnCalc and rlCycle; they are used only to attach the
     * click listeners in bindView.
     */
    private View mLlRegular;
    private View mBtnCalc;
    private View mRlCycle;
    /**
     * One bean is reused for every calculation; calc overwrites its fields on each run.
     */
    private DepositBean bean;


    public static RegularFragment newInstance() {
        return new RegularFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regular;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected void initView(View rootView) {
        // bindView must come first so the views exist, and initData must run before rateValues.get
        // below.
        bindView(rootView);
        initData();

        // With the default index 2 this reads 1.50 and shows "1.50".
        inputRate.setValueText(DecimalFormatUtils.DoubleFormat(rateValues.get(optionsIndex),2));
        //周期选择器
        cycleOptionPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes all three parallel lists, so the label, the stored index and
                // the rate stay in step.
                tvCycle.setText(optionsItems.get(options1));
                optionsIndex = options1;
                inputRate.setValueText(DecimalFormatUtils.DoubleFormat(rateValues.get(options1),2));
            }
        }).setTitleText("周期选择").setSelectOptions(optionsIndex).build();
        cycleOptionPicker.setPicker(optionsItems);

        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // initView running again while this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        inputRate.setOnInputViewClick(this);
        inputAmount.setOnInputViewClick(this);

    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    private void initData() {
        optionsItems.add("3个月的定期");
        optionsItems.add("6个月的定期");
        optionsItems.add("1年的定期");
        optionsItems.add("2年的定期");
        optionsItems.add("3年的定期");

        optionsItemsValue.add(0.25);
        optionsItemsValue.add(0.5);
        optionsItemsValue.add(1.0);
        optionsItemsValue.add(2.0);
        optionsItemsValue.add(3.0);

        rateValues.add(1.10);
        rateValues.add(1.30);
        rateValues.add(1.50);
        rateValues.add(2.10);
        rateValues.add(2.75);
        bean = new DepositBean();

    }

    void onClick(View v) {
        int id = v.getId();
        // ll_regular is the form background, so a tap outside the inputs closes any open
        // calculator popup.
        if (id == R.id.ll_regular) {
            clossCalcPop();
        } else if (id == R.id.btn_calc) {
            // The result screen opens only when both inputs are filled, so calc() has set the
            // values for this run.
            calc();
            if (!TextUtils.isEmpty(inputAmount.getValueText()) && !TextUtils.isEmpty(inputRate.getValueText())) {
                DepositResultActivity.start(getActivity(), bean.getTotal(),bean.getIncome());
            }
        } else if (id == R.id.rl_cycle) {
            openCyclePop();
        }
    }

    /**
     * Both empty checks return before DepositUtils.calc runs; an empty rate returns after amount
     * and cycle were already written, leaving the old rate and results in the bean. Text that is
     * not a number makes Double.valueOf throw NumberFormatException.
     */
    private void calc() {
        String amount = inputAmount.getValueText();
        // "".equals(amount) is false for null, so the null case still reaches the second test.
        if ("".equals(amount) || amount ==null){
            ToastUtils.showShort("存款金额不能为空");
            return;
        }
        bean.setAmount(Double.valueOf(amount));
        // Takes the term in years for the picked index, for example index 3 gives 2.0.
        bean.setCycle(optionsItemsValue.get(optionsIndex));
        String rate = inputRate.getValueText();
        if ("".equals(rate) || rate ==null){
            ToastUtils.showShort("存款利率不能为空");
            return;
        }
        // The field holds a percent, so "1.50" becomes 0.015 before the calculation.
        bean.setRate(MathExtendUtils.divide(Double.valueOf(rate),100));
        DepositUtils.calc(bean);
    }



    private void openCyclePop() {
        // Calculator popups are dismissed before the picker opens.
        clossCalcPop();
        if (cycleOptionPicker != null){
            cycleOptionPicker.show();
        }
    }
    /**
     * 显示小计算器pop
     */
    public void showSmallCalcPop(boolean isPercent, InputView type) {

        // Four cases: on the first call create and show the small popup; if the big popup is
        // showing, load the new field's value into it and return without touching the padding; if
        // the small popup is hidden, reload and show it; if it is already showing, only reload its
        // text.
        if (null == smallCalcPop) {
            smallCalcPop = new SmallCalcPop(getActivity(), type.getValueText(), isPercent ,2);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.showAtLocation(llRegular, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        } else if (bigCalcPop != null && bigCalcPop.isShowing()) {
            bigCalcPop.setTextView(type.getValueText(), isPercent, 2);
            return;

        } else if (!smallCalcPop.isShowing()) {
            smallCalcPop.setTextView(type.getValueText(), isPercent, 2);
            smallCalcPop.showAtLocation(llRegular, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        } else {
            smallCalcPop.setTextView(type.getValueText(), isPercent, 2);
        }

        //底部增加空白区域
        if (null != empView) {
            // Half the screen height minus 50dp: on a 2000 px screen where 50dp is 150 px this
            // gives 1000 - 150 = 850 px.
            Integer height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(getActivity());
            Integer height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            llRegular.addView(empView);
        }
    }


    /**
     * 关闭pop
     */
    private void clossCalcPop() {

        // Each popup is dismissed only when showing; the instances are kept so the next show can
        // reuse them.
        if (smallCalcPop != null && smallCalcPop.isShowing()) {
            smallCalcPop.dismiss();
        }
        if (bigCalcPop != null && bigCalcPop.isShowing()) {
            bigCalcPop.dismiss();
        }

        if (null != empView) {
            empView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示大键盘
     */
    @Override
    public void onBigClick() {
        if (null == bigCalcPop) {
            // The big popup is always opened in non-percent mode with 2 decimals, seeded from
            // mCurrentStr.
            bigCalcPop = new BigCalcPop(getActivity(), mCurrentStr, false, 2);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);

        } else {
            bigCalcPop.setTextView(mCurrentStr, false, 2);
        }
        bigCalcPop.showAtLocation(llRegular, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //底部增加空白区域
        if (null != empView) {
            // Uses 0.6 of the screen height, more than the 0.5 used for the small popup.
            Integer height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(getActivity());
            Integer height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            llRegular.addView(empView);
        }
    }

    @Override
    public void onSetValue(String val) {
        // The value is reparsed and fixed to two decimals, so "12.5" is stored as "12.50";
        // mCurrentStr is then refreshed so a big popup opened later starts from it.
        mCurrentText.setValueText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(val),2));
        mCurrentStr = mCurrentText.getValueText();
    }

    @Override
    public void onClick(boolean isItemPercent, InputView type) {

        // Clears both highlights first so only the tapped field ends up selected.
        clearSelected();
        mCurrentText = type;
        mCurrentStr = mCurrentText.getValueText();
        showSmallCalcPop(isItemPercent, mCurrentText);
        type.setSelected(true);

    }

    private void clearSelected() {
        inputAmount.setSelected(false);
        inputRate.setSelected(false);
    }

    @Override
    public void onSmallClick() {
        // Reopens the small popup for the current field in non-percent mode.
        showSmallCalcPop(false, mCurrentText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because clossCalcPop changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent event) {
        clossCalcPop();
    }


    private void bindView(View rootView) {
        inputAmount = rootView.findViewById(R.id.input_amount);
        tvCycle = rootView.findViewById(R.id.tv_cycle);
        inputRate = rootView.findViewById(R.id.input_rate);
        btnCalc = rootView.findViewById(R.id.btn_calc);
        llRegular = rootView.findViewById(R.id.ll_regular);
        rlCycle = rootView.findViewById(R.id.rl_cycle);


        mLlRegular = rootView.findViewById(R.id.ll_regular);
        mBtnCalc = rootView.findViewById(R.id.btn_calc);
        mRlCycle = rootView.findViewById(R.id.rl_cycle);

        // The lambdas call the package-private onClick(View), not the InputView callback
        // onClick(boolean, InputView).
        mLlRegular.setOnClickListener(view -> onClick(view));
        mBtnCalc.setOnClickListener(view -> onClick(view));
        mRlCycle.setOnClickListener(view -> onClick(view));
    }

}
