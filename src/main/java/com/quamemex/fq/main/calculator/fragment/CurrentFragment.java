/*
 * Collects a deposit amount, a cycle and a rate in three InputView fields, lets the user fill them
 * with an on-screen calculator popup, and opens DepositResultActivity with the computed total and
 * income. A tap on a field goes to onClick(boolean, InputView), which stores that field in
 * mCurrentText and mCurrentStr and shows the small popup. The popups call back into onSetValue,
 * onBigClick and onSmallClick, which all read that stored field. While a popup is open, a spacer
 * view is added under the layout; clossCalcPop hides it on a background tap or a
 * ClosePopCalcEvent. initView must run before any tap, since it binds the views, creates the
 * DepositBean and registers with EventBus.
 */
package com.quamemex.fq.main.calculator.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrentFragment extends BaseFragment implements InputView.OnInputViewClick, SmallCalcPop.onShowBigClick, SmallCalcPop.onValueChange, BigCalcPop.onShowSmallClick {

    /**
     * The field the calculator popups write into; set in onClick(boolean, InputView) and read by
     * onSetValue and onSmallClick, so it must be set before either popup reports a value.
     */
    private InputView mCurrentText;
    /**
     * Spacer added to llCurrent the first time a popup opens and reused afterwards: later calls
     * only resize it and switch its visibility.
     */
    private View empView;
    private SmallCalcPop smallCalcPop;
    /**
     * Passed unchanged to every SmallCalcPop and BigCalcPop constructor and setTextView call.
     */
    private final static int TYPE = 2;
    private View mLlCurrent;
    private View mBtnCalc;
    /**
     * Latest text of mCurrentText, used as the starting text when the user switches to the big
     * popup.
     */
    private String mCurrentStr;
    private BigCalcPop bigCalcPop;
    /**
     * Reused for every calculation, so a field that is not reached because an earlier one failed
     * validation keeps its value from the previous run.
     */
    private DepositBean bean;
    public static CurrentFragment newInstance() {
        return new CurrentFragment();
    }


    private InputView inputAmount;
    private InputView inputCycle;
    private InputView inputRate;
    private TextView btnCalc;
    private LinearLayout llCurrent;


    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected void initView(View rootView) {
        bindView(rootView);
        bean = new DepositBean();
        // 注册EventBus订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        inputAmount.setOnInputViewClick(this);
        inputCycle.setOnInputViewClick(this);
        inputRate.setOnInputViewClick(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current;
    }

    /**
     * Handles the two plain view clicks wired in bindView; taps on the InputView fields go to the
     * overload onClick(boolean, InputView) instead.
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_current) {
            clossCalcPop();
        } else if (id == R.id.btn_calc) {
            calc();
        }
    }

    /**
     * 计算
     */
    private void calc() {
        // Each check calls "".equals first, which returns false for null without throwing, so both
        // null and empty text show the toast and stop before anything is computed.
        String amount = inputAmount.getValueText();
        if ("".equals(amount) || amount == null) {
            ToastUtils.showShort("存款金额不能为空");
            return;
        } else {
            bean.setAmount(Double.valueOf(amount));
        }
        String cycle = inputCycle.getValueText();
        if ("".equals(cycle) || cycle == null) {
            ToastUtils.showShort("存款周期不能为空");
            return;
        } else {
            // The cycle is passed through MathExtendUtils.divide with 12 and the rate below with
            // 100 before storing, so the bean holds converted values rather than the raw field
            // text.
            bean.setCycle(MathExtendUtils.divide(Double.valueOf(cycle),12));
        }
        String rate = inputRate.getValueText();
        if ("".equals(rate) || rate == null) {
            ToastUtils.showShort("存款利率不能为空");
            return;
        } else {
            bean.setRate(MathExtendUtils.divide(Double.valueOf(rate),100));
        }

        //计算结果
        DepositUtils.calc(bean);
        // DepositUtils.calc fills the bean in place, and its total and income are read only
        // afterwards, so these two calls must stay in this order.
        DepositResultActivity.start(getActivity(),bean.getTotal(),bean.getIncome());

    }

    /**
     * Three cases: the first call builds the small popup and shows it at the bottom of llCurrent;
     * if the big popup is on screen, only its text and mode are updated and the method returns
     * without touching the spacer; otherwise the existing small popup gets the new text and is
     * shown if hidden.
     */
    public void showSmallCalcPop(boolean isPercent, InputView textView) {
        if (smallCalcPop == null) {
            smallCalcPop = new SmallCalcPop(getActivity(), textView.getValueText(), isPercent, TYPE);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.showAtLocation(llCurrent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (bigCalcPop != null && bigCalcPop.isShowing()) {
                bigCalcPop.setTextView(textView.getValueText(), isPercent, TYPE);
                return;
            }
            if (!smallCalcPop.isShowing()) {
                smallCalcPop.setTextView(textView.getValueText(), isPercent, TYPE);
                smallCalcPop.showAtLocation(llCurrent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                smallCalcPop.setTextView(textView.getValueText(), isPercent, TYPE);
            }
        }
        if (empView != null) {
            // The spacer height is half the screen height cast to int, minus 50 dp converted by
            // DisplayUtil.dp2px; on a 2000-pixel screen the first part is 1000. Its width of 0
            // takes no horizontal room.
            int screenHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5);
            int spaceHeight = screenHeight - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, spaceHeight));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(getActivity());
            int screenHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5);
            int spaceHeight = screenHeight - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, spaceHeight));
            llCurrent.addView(empView);
        }

    }

    /**
     * Dismisses whichever popups are showing and hides the spacer, keeping all three objects for
     * reuse.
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

        // Created on the first switch and reused after that; the percent flag passed here is
        // always false, whatever mode the small popup was in.
        if (bigCalcPop == null) {
            bigCalcPop = new BigCalcPop(getActivity(), mCurrentStr, false, TYPE);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);
        } else {
            bigCalcPop.setTextView(mCurrentStr, false, TYPE);
        }
        bigCalcPop.showAtLocation(llCurrent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (empView != null) {
            // Same spacer as in showSmallCalcPop, but sized from 0.6 of the screen height, so a
            // 2000-pixel screen starts from 1200 before the 50 dp are subtracted.
            int screenHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6);
            int spaceHeight = screenHeight - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, spaceHeight));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(getActivity());
            int screenHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6);
            int spaceHeight = screenHeight - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, spaceHeight));
            llCurrent.addView(empView);
        }

    }


    @Override
    public void onSetValue(String text) {
        // Parses the popup text as a double, writes it back formatted to 2 decimal places, then
        // copies the result into mCurrentStr so that a later switch to the big popup starts from
        // it.
        mCurrentText.setValueText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(text), 2));
        mCurrentStr = mCurrentText.getValueText();
    }

    @Override
    public void onClick(boolean isPercent, InputView valueTextView) {
        // Clears the selection on all three fields first, so only the tapped field ends up
        // selected.
        clearSelected();
        mCurrentText = valueTextView;
        mCurrentStr = mCurrentText.getValueText();
        showSmallCalcPop(isPercent, mCurrentText);
        valueTextView.setSelected(true);
    }

    private void clearSelected() {
        inputAmount.setSelected(false);
        inputCycle.setSelected(false);
        inputRate.setSelected(false);
    }


    @Override
    public void onSmallClick() {
        // If the big popup still reports isShowing here, showSmallCalcPop only updates its text
        // and returns, so the small popup appears only once the big one is closed.
        showSmallCalcPop(false, mCurrentText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView; EventBus.register throws if the subscriber
        // is already registered, which is why that call checks isRegistered first.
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

        inputAmount = rootView.findViewById(R.id.input_amount);
        inputCycle = rootView.findViewById(R.id.input_cycle);
        inputRate = rootView.findViewById(R.id.input_rate);
        btnCalc = rootView.findViewById(R.id.btn_calc);
        // llCurrent and mLlCurrent are looked up from the same id, as are btnCalc and mBtnCalc;
        // the click listeners go on the m-prefixed references, while the popups and spacer use
        // llCurrent.
        llCurrent = rootView.findViewById(R.id.ll_current);
        mLlCurrent = rootView.findViewById(R.id.ll_current);
        mBtnCalc = rootView.findViewById(R.id.btn_calc);

        mLlCurrent.setOnClickListener(v -> onClick(v));
        mBtnCalc.setOnClickListener(v -> onClick(v));
    }

}
