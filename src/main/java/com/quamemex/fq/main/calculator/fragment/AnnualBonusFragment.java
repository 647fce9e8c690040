/*
 * Screen where the user enters an annual bonus; the calculate button passes it to
 * PersonalTaxUtils.calcAnnualBonus and then opens AnnualBonusResultActivity with the filled bean.
 * Tapping the input opens a small calculator popup whose result is written back into that field,
 * and listener callbacks switch between it and a larger popup. While a popup is open, an empty
 * view sized from the screen height sits at the end of rl_annualbonus. That view is hidden when
 * the popups close, which happens on a tap on that layout or on a ClosePopCalcEvent from EventBus.
 */
package com.quamemex.fq.main.calculator.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.calculator.AnnualBonusResultActivity;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.bean.AnnualBonusBean;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.PersonalTaxUtils;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.calculator.widgets.BigCalcPop;
import com.quamemex.fq.main.calculator.widgets.InputView;
import com.quamemex.fq.main.calculator.widgets.SmallCalcPop;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnnualBonusFragment extends BaseFragment implements InputView.OnInputViewClick,SmallCalcPop.onShowBigClick,SmallCalcPop.onValueChange, BigCalcPop.onShowSmallClick {

    /**
     * The popups are anchored to this container, and the spacer view is added to it.
     */
    private LinearLayout rlAnnualbonus;
    private SmallCalcPop smallCalcPop;
    private BigCalcPop bigCalcPop;
    /**
     * The zero-width spacer is created the first time a popup opens and reused afterwards.
     */
    private View empView;
    /**
     * These hold the field most recently tapped and its text. onSetValue writes into the field and
     * onBigClick opens with the text, so both rely on onClick(boolean, InputView) having run
     * first.
     */
    private String mCurrentStr;
    private InputView mCurrentText;

    public static AnnualBonusFragment newInstance() {
        return new AnnualBonusFragment();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_annual_bonus;
    }

    @Override
    protected void getBundle(Bundle arguments) {

    }

    @Override
    protected TitleView getTitle() {
        return null;
    }
    @Override
    protected void initView(View views) {
        bindView(views);
        // EventBus rejects registering the same subscriber twice, so this check keeps repeated
        // initView calls from throwing; the matching unregister is in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        inputBonus.setOnInputViewClick(this);
    }

    private InputView inputBonus;

    private View mRlAnnualbonus, mBtnCalc;

    private void bindView(View v) {
        inputBonus = v.findViewById(R.id.input_bonus);
        rlAnnualbonus = v.findViewById(R.id.rl_annualbonus);

        // This is the same view as rlAnnualbonus, looked up again as a plain View to attach the
        // click listener.
        mRlAnnualbonus = v.findViewById(R.id.rl_annualbonus);
        mBtnCalc = v.findViewById(R.id.btn_calc);

        mRlAnnualbonus.setOnClickListener(view -> {
            onClick(view);
        });
        mBtnCalc.setOnClickListener(view -> {
            onClick(view);
        });
    }

    private void onClick(View v) {
        int id = v.getId();
        // A tap on the background layout closes any open popup; the button runs the calculation.
        if (id == R.id.rl_annualbonus) {
            clossCalcPop();
        } else if (id == R.id.btn_calc) { // 计算按钮
            calc();
        }
    }


    private void calc() {
        String value = inputBonus.getValueText();
        // Empty input stops here with a short toast asking for the bonus amount, so parsing never
        // sees an empty string.
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShort("请先输入您的奖金金额");
            return;
        }

        AnnualBonusBean bonusBean = new AnnualBonusBean();
        bonusBean.setBonus(Double.valueOf(value));
        PersonalTaxUtils.calcAnnualBonus(bonusBean);
        AnnualBonusResultActivity.start(getActivity(),bonusBean);
    }

    /**
     * The first call builds and shows the small popup. On later calls, if the big popup is
     * showing, only its text is refreshed and the method returns before the spacer is touched.
     * Otherwise the small popup is re-shown, or just refreshed if it is already visible.
     */
    public void showSmallCalcPop(boolean isType, InputView value){
        if(smallCalcPop==null){
            smallCalcPop=new SmallCalcPop(getActivity(),value.getValueText(),isType,2);

            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);

            smallCalcPop.showAtLocation(rlAnnualbonus, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }else {
            if(bigCalcPop!=null&&bigCalcPop.isShowing()){
                bigCalcPop.setTextView(value.getValueText(),isType,2);
                return;
            }else{
                if(!smallCalcPop.isShowing()){

                    smallCalcPop.setTextView(value.getValueText(),isType,2);
                    smallCalcPop.showAtLocation(rlAnnualbonus, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else {
                    smallCalcPop.setTextView(value.getValueText(),isType,2);
                }

            }
        }

        if(empView!=null){
            // The spacer height is half the screen height less 50 dp; zero width means it only
            // takes vertical space.
            int height=(int) (ScreenUtils.getScreenHeight(getActivity())*0.5)- DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0,height));
            empView.setVisibility(View.VISIBLE);
        }else {
            empView=new View(getActivity());
            int height=(int) (ScreenUtils.getScreenHeight(getActivity())*0.5)- DisplayUtil.dp2px(50);

            empView.setLayoutParams(new LinearLayout.LayoutParams(0,height));
            rlAnnualbonus.addView(empView);

        }



    }

    /**
     * Dismisses whichever popups are showing and hides the spacer, keeping all three objects for
     * reuse.
     */
    private void clossCalcPop(){
        if(smallCalcPop!=null){
            if(smallCalcPop.isShowing()){
                smallCalcPop.dismiss();
            }
        }
        if(bigCalcPop!=null){
            if(bigCalcPop.isShowing()){
                bigCalcPop.dismiss();
            }
        }

        if(empView!=null){
            empView.setVisibility(View.GONE);
        }
    }

    /**
     * The big popup is built once and later reopened with mCurrentStr; here the spacer grows to
     * 60% of the screen height less 50 dp.
     */
    @Override
    public void onBigClick() {

        if(bigCalcPop==null){
            bigCalcPop=new BigCalcPop(getActivity(),mCurrentStr,false,2);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);
        }else {
            bigCalcPop.setTextView(mCurrentStr,false,2);
        }
        bigCalcPop.showAtLocation(rlAnnualbonus, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        if(empView!=null){
            int height=(int) (ScreenUtils.getScreenHeight(getActivity())*0.6)- DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0,height));
            empView.setVisibility(View.VISIBLE);
        }else {
            empView=new View(getActivity());
            int height=(int) (ScreenUtils.getScreenHeight(getActivity())*0.6)- DisplayUtil.dp2px(50);

            empView.setLayoutParams(new LinearLayout.LayoutParams(0,height));
            rlAnnualbonus.addView(empView);

        }
    }

    @Override
    public void onSetValue(String value) {
        // The value is parsed, formatted by DoubleFormat with 2, and written to the current field.
        // mCurrentStr is then read back from the field, so a later onBigClick opens with the
        // formatted text.
        mCurrentText.setValueText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(value),2));

        mCurrentStr=mCurrentText.getValueText();
    }

    @Override
    public void onClick(boolean isType, InputView value) {
        mCurrentText =value;
        mCurrentStr=value.getValueText();
        showSmallCalcPop(isType,mCurrentText);
        value.setSelected(true);
    }

    @Override
    public void onSmallClick() {
        showSmallCalcPop(false,mCurrentText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the popups can be dismissed here
     * whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent clos){
        clossCalcPop();
    }
}
