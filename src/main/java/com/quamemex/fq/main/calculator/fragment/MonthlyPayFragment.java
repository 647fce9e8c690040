/*
 * Computes monthly personal income tax from a salary, a chosen tax threshold and six contribution
 * percentages entered in InputView fields, then opens MonthlyPayResultActivity with the filled
 * MonthlyPayBean. A tap on a field stores it in mCurrentText and mCurrentStr and opens
 * SmallCalcPop. The popup callbacks onSetValue, onBigClick and onSmallClick then act on that
 * stored field. The threshold comes from an OptionsPickerView: its selected row is kept in
 * threasholdOptionIndex and read at calculation time. initView must run first, since it binds the
 * views, fills the picker lists, creates the bean and registers with EventBus.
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
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.MonthlyPayResultActivity;
import com.quamemex.fq.main.calculator.bean.MonthlyPayBean;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;
import com.quamemex.fq.main.calculator.utils.PersonalTaxUtils;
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

public class MonthlyPayFragment extends BaseFragment implements SmallCalcPop.onShowBigClick, SmallCalcPop.onValueChange, InputView.OnInputViewClick, BigCalcPop.onShowSmallClick {

    /**
     * The field the popups write into; set by onClick(boolean, InputView) and read by onSetValue
     * and onSmallClick, so a field must be tapped before any popup value arrives.
     */
    private InputView mCurrentText;
    /**
     * Spacer appended to fragmentMonthlyPay the first time a popup opens; later opens only resize
     * it and show it again, and clossCalcPop hides it.
     */
    private View empView;
    private SmallCalcPop smallCalcPop;
    /**
     * Handed unchanged to every popup constructor and setTextView call.
     */
    private final static int TYPE = 2;


    /**
     * Current text of the selected field, used as the starting text when the user switches to the
     * big popup.
     */
    private String mCurrentStr;
    private BigCalcPop bigCalcPop;
    /**
     * Built once in initView from thresholdOptionItems and shown from the rl_threshold click.
     */
    private OptionsPickerView thresholdOptionPicker;
    public static MonthlyPayFragment newInstance() {
        return new MonthlyPayFragment();
    }


    private InputView inputMonthlyPay;
    private InputView inputAccuFund;
    private InputView inputMedi;
    private InputView inputEndowment;
    private InputView inputNemployment;
    private InputView inputInjury;
    private InputView inputBirth;
    private TextView btnCalc;
    private RelativeLayout rlThreshold;
    private TextView tvThreshold;
    private LinearLayout fragmentMonthlyPay;


    /**
     * Parallel lists: the label at index i is what the user sees and the number at the same index
     * is what calc uses, so entries must be appended to both in the same order.
     */
    private ArrayList<String> thresholdOptionItems=new ArrayList<>();
    private ArrayList<Double> thresholdOptionItemValue=new ArrayList<>();
    private MonthlyPayBean monthlyPayBean;
    /**
     * Starts at 0, so with no picker selection the calculation uses 5000.0, the first value added
     * in initView.
     */
    private int threasholdOptionIndex=0;

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monthly_pay;
    }

    @Override
    protected void initView(View rootView) {

        bindView(rootView);
        // Labels and values are added in pairs: index 0 maps "5000" to 5000.0 and index 1 maps the
        // second label to 4800.0.
        thresholdOptionItems.add("5000");
        thresholdOptionItems.add("4800(外籍及港、澳、台)");
        thresholdOptionItemValue.add(5000.0);
        thresholdOptionItemValue.add(4800.0);
        thresholdOptionPicker=new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvThreshold.setText(thresholdOptionItems.get(options1));
                threasholdOptionIndex=options1;
            }
        }).setTitleText("起征点").build();
        thresholdOptionPicker.setPicker(thresholdOptionItems);

        monthlyPayBean=new MonthlyPayBean();
        // 注册EventBus订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        inputMonthlyPay.setOnInputViewClick(this);
        inputAccuFund.setOnInputViewClick(this);
        inputMedi.setOnInputViewClick(this);
        inputEndowment.setOnInputViewClick(this);
        inputNemployment.setOnInputViewClick(this);
        inputInjury.setOnInputViewClick(this);
        inputBirth.setOnInputViewClick(this);
    }

    /**
     * Handles the three plain view clicks wired in bindView; taps on the InputView fields go to
     * onClick(boolean, InputView) instead.
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_monthly_pay) {
            clossCalcPop();
        } else if (id == R.id.btn_calc) {
            calc();
        } else if (id == R.id.rl_threshold) {
            // The popups and spacer are closed before the picker is shown, so only the picker is
            // open while a threshold is chosen.
            clossCalcPop();
            if (null != thresholdOptionPicker) {
                thresholdOptionPicker.show();
            }
        }
    }

    /**计算个税*/
    private void calc() {
        // Fields are checked in screen order and the first empty one shows its toast and stops the
        // method; values already stored during this run, and values from earlier runs, stay in the
        // reused bean.
        String monthlyPay = inputMonthlyPay.getValueText();
        // TextUtils.isEmpty treats null and "" alike; the other fields reach the same result with
        // "".equals followed by the null check.
        if(TextUtils.isEmpty(monthlyPay)){
            ToastUtils.showShort("请先输入您的月薪");
            return;
        }else{
            monthlyPayBean.setMonthlyPay(Double.valueOf(monthlyPay));
        }
        // The threshold is read from the value list at the picker index, which is either the
        // starting 0 or a row the picker returned, so it needs no empty check.
        monthlyPayBean.setThreshold(thresholdOptionItemValue.get(threasholdOptionIndex));
        String accuFund = inputAccuFund.getValueText();
        if("".equals(accuFund) || accuFund == null){
            ToastUtils.showShort("公积金比例不能为空");
            return;
        }else{
            // Each percentage is passed through MathExtendUtils.divide with 100 before storing,
            // while the salary above is stored as entered.
            monthlyPayBean.setAccuFund(MathExtendUtils.divide(Double.valueOf(accuFund),100));
        }

        String medi = inputMedi.getValueText();
        if("".equals(medi) || medi == null){
            ToastUtils.showShort("医疗保险比例不能为空");
            return;
        }else{
            monthlyPayBean.setMedi(MathExtendUtils.divide(Double.valueOf(medi),100));
        }

        String endowment = inputEndowment.getValueText();
        if("".equals(endowment) || endowment == null){
            ToastUtils.showShort("养老保险比例不能为空");
            return;
        }else{
            monthlyPayBean.setEndowment(MathExtendUtils.divide(Double.valueOf(endowment),100));
        }

        String nemployment = inputNemployment.getValueText();
        if("".equals(nemployment) || nemployment == null){
            ToastUtils.showShort("失业保险比例不能为空");
            return;
        }else{
            monthlyPayBean.setNemployment(MathExtendUtils.divide(Double.valueOf(nemployment),100));
        }

        String injury = inputInjury.getValueText();
        if("".equals(injury) || injury == null){
            ToastUtils.showShort("工伤保险比例不能为空");
            return;
        }else{
            monthlyPayBean.setInjury(MathExtendUtils.divide(Double.valueOf(injury),100));
        }

        String birth = inputBirth.getValueText();
        if("".equals(birth) || birth == null){
            ToastUtils.showShort("生育保险比例不能为空");
            return;
        }else{
            monthlyPayBean.setBirth(MathExtendUtils.divide(Double.valueOf(birth),100));
        }

        //计算
        PersonalTaxUtils.calcMonthlyPayResult(monthlyPayBean);
        //结果
        MonthlyPayResultActivity.start(getActivity(),monthlyPayBean);
    }

    /**
     * Clears all seven fields so that after a tap only the new field is marked selected.
     */
    private void clearSelected() {
        inputMonthlyPay.setSelected(false);
        inputAccuFund.setSelected(false);
        inputMedi.setSelected(false);
        inputEndowment.setSelected(false);
        inputNemployment.setSelected(false);
        inputInjury.setSelected(false);
        inputBirth.setSelected(false);
    }


    /**
     * Three cases: the first call builds the small popup and shows it at the bottom of
     * fragmentMonthlyPay; if the big popup is showing, only its text and mode are updated and the
     * method returns without touching the spacer; otherwise the existing small popup is given the
     * new text and shown if hidden.
     */
    public void showSmallCalcPop(boolean isPercent, InputView valueTextView) {
        if (smallCalcPop == null) {
            smallCalcPop = new SmallCalcPop(getActivity(), valueTextView.getValueText(), isPercent, TYPE);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.showAtLocation(fragmentMonthlyPay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (bigCalcPop != null && bigCalcPop.isShowing()) {
                bigCalcPop.setTextView(valueTextView.getValueText(), isPercent, TYPE);
                return;
            }
            if (!smallCalcPop.isShowing()) {
                smallCalcPop.setTextView(valueTextView.getValueText(), isPercent, TYPE);
                smallCalcPop.showAtLocation(fragmentMonthlyPay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                smallCalcPop.setTextView(valueTextView.getValueText(), isPercent, TYPE);
            }
        }
        if (empView != null) {
            // The height is half the screen cast to int, minus 50 dp from DisplayUtil.dp2px; a
            // 2000-pixel screen gives 1000 before the subtraction, and a width of 0 takes no
            // horizontal room.
            int screenHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5);
            int spaceHeight = screenHeight - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, spaceHeight));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(getActivity());
            int screenHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5);
            int spaceHeight = screenHeight - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, spaceHeight));
            fragmentMonthlyPay.addView(empView);
        }

    }

    /**
     * Dismisses whichever popups are showing and hides the spacer, keeping the objects for reuse
     * by the next tap.
     */
    private void clossCalcPop() {
        if (smallCalcPop != null && smallCalcPop.isShowing())
            smallCalcPop.dismiss();
        if (bigCalcPop != null && bigCalcPop.isShowing())
            bigCalcPop.dismiss();
        if (empView != null)
            empView.setVisibility(View.GONE);
    }

    /**
     * 显示大键盘
     **/
    @Override
    public void onBigClick() {

        // Built on the first switch and reused later; it always opens with isPercent false and
        // with mCurrentStr, the last value recorded for the selected field.
        if (bigCalcPop == null) {
            bigCalcPop = new BigCalcPop(getActivity(), mCurrentStr, false, TYPE);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);
        } else {
            bigCalcPop.setTextView(mCurrentStr, false, TYPE);
        }
        bigCalcPop.showAtLocation(fragmentMonthlyPay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (empView != null) {
            // Same spacer sizing as for the small popup but from 0.6 of the screen, so a
            // 2000-pixel screen starts from 1200 before subtracting 50 dp.
            int screenHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6);
            int spaceHeight = screenHeight - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, spaceHeight));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(getActivity());
            int screenHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6);
            int spaceHeight = screenHeight - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, spaceHeight));
            fragmentMonthlyPay.addView(empView);
        }

    }


    @Override
    public void onSetValue(String text) {
        // Parses the popup text as a double, writes it back formatted to 2 decimal places, and
        // copies the formatted text into mCurrentStr so that a switch to the big popup starts from
        // it.
        mCurrentText.setValueText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(text), 2));
        mCurrentStr = mCurrentText.getValueText();
    }


    @Override
    public void onClick(boolean isPercent, InputView valueTextView) {
        // Deselects every field first, records the tapped one as the popup target, opens or
        // retargets the popup, and only then marks it selected.
        clearSelected();
        mCurrentText = valueTextView;
        mCurrentStr = mCurrentText.getValueText();
        showSmallCalcPop(isPercent, mCurrentText);
        valueTextView.setSelected(true);
    }

    @Override
    public void onSmallClick() {
        // When the big popup still reports isShowing, showSmallCalcPop only updates its text and
        // returns, so the small popup is shown only after the big one has closed.
        showSmallCalcPop(false, mCurrentText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView; the guard there is needed because
        // EventBus.register throws for a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
    }

    // 此方法会在消息传递的时候调用
    // 在MAIN（UI线程）处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent event) {
        // Any ClosePopCalcEvent posted while this fragment is registered closes its popups and
        // hides the spacer.
        clossCalcPop();
    }


    private void bindView(View rootView) {

        inputMonthlyPay = rootView.findViewById(R.id.input_monthly_pay);
        fragmentMonthlyPay = rootView.findViewById(R.id.fragment_monthly_pay);
        inputAccuFund = rootView.findViewById(R.id.input_accu_fund);
        inputMedi = rootView.findViewById(R.id.input_medi);
        inputEndowment = rootView.findViewById(R.id.input_endowment);
        inputNemployment = rootView.findViewById(R.id.input_nemployment);
        inputInjury = rootView.findViewById(R.id.input_injury);
        inputBirth = rootView.findViewById(R.id.input_birth);
        rlThreshold = rootView.findViewById(R.id.rl_threshold);
        btnCalc = rootView.findViewById(R.id.btn_calc);
        tvThreshold = rootView.findViewById(R.id.tv_threshold);
        // fragmentMonthlyPay and mFragmentMonthlyPay, btnCalc and mBtnCalc, rlThreshold and
        // mRlThreshold each come from the same id; the listeners go on the m-prefixed references,
        // while the popups and spacer use fragmentMonthlyPay.
        mFragmentMonthlyPay = rootView.findViewById(R.id.fragment_monthly_pay);
        mBtnCalc = rootView.findViewById(R.id.btn_calc);
        mRlThreshold = rootView.findViewById(R.id.rl_threshold);

        mFragmentMonthlyPay.setOnClickListener(v -> onClick(v));
        mBtnCalc.setOnClickListener(v -> onClick(v));
        mRlThreshold.setOnClickListener(v -> onClick(v));

    }
    /**
     * These are ordinary instance fields, so being declared after bindView does not change when
     * they are assigned; bindView sets them and attaches the click listeners to them.
     */
    private View mFragmentMonthlyPay;
    private View mBtnCalc;
    private View mRlThreshold;
}
