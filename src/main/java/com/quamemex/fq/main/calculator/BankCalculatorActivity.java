/*
 * Works as a five-field savings calculator whose values live in one BankBean: rate I, periods N,
 * present value PV, future value FV and payment PMT. Tapping a value row records which field is
 * targeted and opens a keypad popup, and the popup reports typed text back through onSetValue,
 * which writes it into that field. Tapping a row's equals view asks BankUtils to compute that
 * field from the bean and stores the result back, so later calculations use it. The scale value
 * sets the decimal places for every displayed number and is also handed to the popups. While a
 * popup is open, a blank spacer view added to llContent pushes the content up above it.
 */
package com.quamemex.fq.main.calculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.base.CalculatorActivityManager;
import com.quamemex.fq.main.calculator.base.CalculatorBaseActivity;
import com.quamemex.fq.main.calculator.bean.BankBean;
import com.quamemex.fq.main.calculator.calculateutils.BankUtils;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.calculator.widgets.BigCalcPop;
import com.quamemex.fq.main.calculator.widgets.SmallCalcPop;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 銀行：理財計算器
 */
public class BankCalculatorActivity extends CalculatorBaseActivity implements SmallCalcPop.onShowBigClick, SmallCalcPop.onValueChange, BigCalcPop.onShowSmallClick {
    private View mMybarIvBack;
    private View mMybarTvMenu;
    private View mTvContentTab1;
    private View mViewEqualTab1;
    private View mTvContentTab2;
    private View mViewEqualTab2;
    private View mTvContentTab3;
    private View mViewEqualTab3;
    private View mTvContentTab4;
    private View mViewEqualTab4;
    private View mTvContentTab5;
    private View mViewEqualTab5;
    ImageView mybarIvBack;
    TextView mybarTvTitle;
    TextView tvTitleRight;
    LinearLayout linItem;
    TextView tvTab1;
    TextView tvTab2;
    TextView tvTab3;
    TextView tvTab4;
    TextView tvTab5;
    View imgEnd;
    View imgStart;
    LinearLayout llContent;
    private View empView;
    /**
     * When true, onSetValue treats the last character of the value as a suffix, drops it and shows
     * "%"; every tab tap in this class sets it to false.
     */
    private boolean mIsCurrentInput = false;
    /**
     * Only mCurrentType gets the "" start value; mCurrentString stays null until a tab is tapped,
     * and it is the starting text passed to whichever popup opens.
     */
    private String mCurrentString, mCurrentType = "";
    private TextView mCurrentTv;
    private BankBean bankBean;
    private SmallCalcPop smallCalcPop;
    private BigCalcPop bigCalcPop;
    /**
     * Decimal places for display, kept between 0 and 8 by the point plus and minus buttons.
     */
    private int scale = 2;
    private View mLlStart;
    private View mLlEnd;
    private View mIvPointPlus;
    private View mIvPointReduce;
    private View mBtnReplay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_calculator);
    }


    @Override
    protected void initListener() {

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BankCalculatorActivity.class);
        context.startActivity(starter);
    }

    /**
     * bindView has to come before initBar, because initBar writes to the views it looks up; a
     * fresh BankBean starts every field at its default.
     */
    @Override
    protected void initView(View view) {
        bindView(view);
        initBar();
        // Sets the same title that initBar set and makes it bold.
        mybarTvTitle.setText("银从-理财计算器");
        mybarTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        bankBean = new BankBean();
    }

    private void initBar() {
        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("银从-理财计算器");
        tvTitleRight.setText("返回题目");
        tvTitleRight.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches every click by view id. Tab taps select the input target, equals taps compute,
     * and the other branches handle timing, precision, reset and leaving.
     */
    void onClick(View v) {
        if (v.getId() == R.id.mybar_iv_back) {
            finish();
            // After finishing, the activity also asks CalculatorActivityManager to drop it.
            CalculatorActivityManager.getInstance().killActivity(this);
        } else if (v.getId() == R.id.tv_content_tab1) {
            // Each tab branch follows the same order: it captures the current text for the popup,
            // moves the pressed highlight to this row, points mCurrentTv and mCurrentType at it,
            // and then opens the keypad.
            mCurrentString = tvTab1.getText().toString();
            clearBg();
            tvTab1.setBackgroundResource(R.drawable.textview_press);
            mIsCurrentInput = false;
            mCurrentTv = tvTab1;
            mCurrentType = "I";
            showSmallCalcPop();
        } else if (v.getId() == R.id.mybar_tv_menu) {
            // The "return to question" menu posts CLOSE_CALCULATOR on RxBus before finishing, so
            // other listeners on that bus can close too.
            BaseEvent baseEvent = new BaseEvent(BaseEvent.CLOSE_CALCULATOR, null);
            RxBus.getIntance().post(baseEvent);
            finish();
        } else if (v.getId() == R.id.tv_content_tab2) {
            mCurrentString = tvTab2.getText().toString();
            clearBg();
            tvTab2.setBackgroundResource(R.drawable.textview_press);
            mIsCurrentInput = false;
            mCurrentTv = tvTab2;
            mCurrentType = "N";
            showSmallCalcPop();
        } else if (v.getId() == R.id.tv_content_tab3) {
            clearBg();
            tvTab3.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvTab3.getText().toString();
            mIsCurrentInput = false;
            mCurrentTv = tvTab3;
            mCurrentType = "PV";
            showSmallCalcPop();
        } else if (v.getId() == R.id.tv_content_tab4) {
            clearBg();
            tvTab4.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvTab4.getText().toString();
            mIsCurrentInput = false;
            mCurrentTv = tvTab4;
            mCurrentType = "FV";
            showSmallCalcPop();
        } else if (v.getId() == R.id.tv_content_tab5) {
            clearBg();
            tvTab5.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvTab5.getText().toString();
            mIsCurrentInput = false;
            mCurrentTv = tvTab5;
            mCurrentType = "PMT";
            showSmallCalcPop();
        } else if (v.getId() == R.id.view_equal_tab1) {
            // The computed rate is multiplied by 100 before storing, so a result of 0.05 becomes I
            // = 5 and shows as "5.00" at scale 2.
            double iy = BankUtils.calculatorI(bankBean);
            Log.i("fzg", "iy=" + iy);
            if (iy != 0) {
                iy *= 100;
            }
            bankBean.I = iy;
            tvTab1.setText(DecimalFormatUtils.DoubleFormat(bankBean.I, scale));
        } else if (v.getId() == R.id.view_equal_tab2) {
            double n = BankUtils.calculatorN(bankBean);
            Log.i("fzg", "n=" + n);
            // Each equals branch writes its result back into bankBean, so it counts as an input
            // for the next calculation.
            bankBean.N = n;
            tvTab2.setText(DecimalFormatUtils.DoubleFormat(bankBean.N, scale));
        } else if (v.getId() == R.id.view_equal_tab3) {
            double pv = BankUtils.calculatorPV(bankBean);
            bankBean.PV = pv;
            tvTab3.setText(DecimalFormatUtils.DoubleFormat(bankBean.PV, scale));
        } else if (v.getId() == R.id.view_equal_tab4) {
            double fv = BankUtils.calculatorFV(bankBean);
            bankBean.FV = fv;
            tvTab4.setText(DecimalFormatUtils.DoubleFormat(bankBean.FV, scale));
        } else if (v.getId() == R.id.view_equal_tab5) {
            double pmt = BankUtils.calculatorPMT(bankBean);
            bankBean.PMT = pmt;
            tvTab5.setText(DecimalFormatUtils.DoubleFormat(bankBean.PMT, scale));
        } else if (v.getId() == R.id.ll_start) {
            imgEnd.setBackground(getResources().getDrawable(R.mipmap.ic_selected_no));
            imgStart.setBackground(getResources().getDrawable(R.mipmap.ic_selected));
            // isStart records the payment timing that BankUtils reads; the two images are swapped
            // like a radio pair.
            bankBean.isStart = true;
        } else if (v.getId() == R.id.ll_end) {
            imgStart.setBackground(getResources().getDrawable(R.mipmap.ic_selected_no));
            imgEnd.setBackground(getResources().getDrawable(R.mipmap.ic_selected));
            bankBean.isStart = false;
        } else if (v.getId() == R.id.iv_point_plus) {
            // Precision is capped at 8; setSale then redraws all five rows from the bean values,
            // not from the shown text, so no rounded display text is fed back.
            if (scale < 8) {
                scale++;
            }
            setSale();
        } else if (v.getId() == R.id.iv_point_reduce) {
            if (scale > 0) {
                scale--;
            }
            setSale();
        } else if (v.getId() == R.id.btn_replay) {
            // Reset replaces the bean, so all five values go back to their defaults, and setSale
            // shows them at the current scale.
            bankBean = new BankBean();
            setSale();
        }

    }

    /**
     * Removes the pressed background from all five rows, so that only the row tapped next is
     * highlighted.
     */
    private void clearBg() {
        tvTab1.setBackground(null);
        tvTab2.setBackground(null);
        tvTab3.setBackground(null);
        tvTab4.setBackground(null);
        tvTab5.setBackground(null);
    }

    /**
     * Rewrites every row from bankBean at the current scale; it is called after any change of
     * precision or reset.
     */
    private void setSale() {
        tvTab1.setText(DecimalFormatUtils.DoubleFormat(bankBean.I, scale));
        tvTab2.setText(DecimalFormatUtils.DoubleFormat(bankBean.N, scale));
        tvTab3.setText(DecimalFormatUtils.DoubleFormat(bankBean.PV, scale));
        tvTab4.setText(DecimalFormatUtils.DoubleFormat(bankBean.FV, scale));
        tvTab5.setText(DecimalFormatUtils.DoubleFormat(bankBean.PMT, scale));

    }


    /**
     * The first call builds the small popup from the current text, input mode and scale, and shows
     * it at the bottom. Later calls first check the big popup: if it is showing, it is pointed at
     * the new value and the method returns without touching the spacer. Otherwise the small popup
     * is refreshed and is shown again only if it was hidden.
     */
    public void showSmallCalcPop() {
        if (smallCalcPop == null) {
            smallCalcPop = new SmallCalcPop(this, mCurrentString, mIsCurrentInput, scale);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.setOutsideTouchable(true);
            smallCalcPop.showAtLocation(linItem, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (null != bigCalcPop && bigCalcPop.isShowing()) {
                bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
                return;
            } else {
                if (!smallCalcPop.isShowing()) {
                    smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
                    smallCalcPop.showAtLocation(linItem, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
                }
            }
        }

        // The spacer is 45% of the screen height minus 50dp; on a 2000px screen at density 3 that
        // is 900 - 150 = 750px. It is created and added to llContent once, and later calls only
        // resize it and show it again.
        if (empView != null) {
            double height_per = 0.45;
            int calcHight = (int) (ScreenUtils.getScreenHeight(this) * height_per) - DisplayUtil.dp2px(50);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, calcHight);
            empView.setLayoutParams(layoutParams);
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(this);
            double height_per = 0.45;
            int calcHight = (int) (ScreenUtils.getScreenHeight(this) * height_per) - DisplayUtil.dp2px(50);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, calcHight);
            empView.setLayoutParams(layoutParams);
            llContent.addView(empView);
        }

        // The dismiss listener is set again on every call and hides the spacer whenever the popup
        // closes.
        smallCalcPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                empView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the large keypad, building it on first use and otherwise loading the current value and
     * scale into it, and then shows it at the bottom each time.
     */
    @Override
    public void onBigClick() {
        if (null == bigCalcPop) {
            bigCalcPop = new BigCalcPop(this, mCurrentString, mIsCurrentInput, scale);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);
            bigCalcPop.setOutsideTouchable(true);
        } else {
            bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
        }

        bigCalcPop.showAtLocation(linItem, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (empView != null) {
            // The large keypad needs more room, so the spacer grows to 55% of the screen minus
            // 50dp; on a 2000px screen at density 3 that is 1100 - 150 = 950px.
            double height_per = 0.55;
            int calcHight = (int) (ScreenUtils.getScreenHeight(this) * height_per) - DisplayUtil.dp2px(50);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, calcHight);
            empView.setLayoutParams(layoutParams);
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(this);
            double height_per = 0.55;
            int calcHight = (int) (ScreenUtils.getScreenHeight(this) * height_per) - DisplayUtil.dp2px(50);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, calcHight);
            empView.setLayoutParams(layoutParams);
            llContent.addView(empView);
        }
        bigCalcPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                empView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The switch back to the small keypad goes through showSmallCalcPop. If the big popup is still
     * showing at that point, the method only refreshes the big one.
     */
    @Override
    public void onSmallClick() {
        showSmallCalcPop();
    }

    @Override
    public void onSetValue(String value) {
        mCurrentString = value;
        if ("I".equals(mCurrentType)) {
            bankBean.I = Double.parseDouble(value);
        } else if ("N".equals(mCurrentType)) {
            bankBean.N = Double.parseDouble(value);
        } else if ("PV".equals(mCurrentType)) {
            bankBean.PV = Double.parseDouble(value);
        } else if ("FV".equals(mCurrentType)) {
            bankBean.FV = Double.parseDouble(value);
        } else if ("PMT".equals(mCurrentType)) {
            bankBean.PMT = Double.parseDouble(value);
        }

        if (mIsCurrentInput) {
            // In percent mode the last character is cut off before parsing, so "5%" becomes 5 and
            // shows as "5.00%" at scale 2.
            double dValue = Double.parseDouble(value.substring(0, value.length() - 1));
            mCurrentTv.setText(DecimalFormatUtils.DoubleFormat(dValue, scale) + "%");
        } else {
            double v = Double.parseDouble(value);
            mCurrentTv.setText(DecimalFormatUtils.DoubleFormat(v, scale));
        }

    }

    @Override
    public boolean useEvent() {
        return true;
    }

    /**
     * Runs on the main thread, because dismissing popups and changing view visibility must happen
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent bean) {
        closePop();
    }

    /**
     * Dismisses whichever keypad is showing and hides the spacer; the spacer is hidden here too,
     * in case neither popup was open.
     */
    private void closePop() {
        if (null != smallCalcPop && smallCalcPop.isShowing()) {
            smallCalcPop.dismiss();
        }
        if (null != bigCalcPop && bigCalcPop.isShowing()) {
            bigCalcPop.dismiss();
        }

        if (empView != null) {
            empView.setVisibility(View.GONE);
        }

    }

    /**
     * Some views are looked up twice: the typed fields are used for text and images, and the
     * m-prefixed View fields only to attach click listeners. tvTitleRight and mMybarTvMenu both
     * refer to mybar_tv_menu.
     */
    private void bindView(View view) {
        mybarIvBack = view.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = view.findViewById(R.id.mybar_tv_title);
        tvTitleRight = view.findViewById(R.id.mybar_tv_menu);
        linItem = view.findViewById(R.id.lin_item);
        tvTab1 = view.findViewById(R.id.tv_content_tab1);
        tvTab2 = view.findViewById(R.id.tv_content_tab2);
        tvTab3 = view.findViewById(R.id.tv_content_tab3);
        tvTab4 = view.findViewById(R.id.tv_content_tab4);
        tvTab5 = view.findViewById(R.id.tv_content_tab5);
        imgEnd = view.findViewById(R.id.iv_end);
        imgStart = view.findViewById(R.id.iv_start);
        llContent = view.findViewById(R.id.llContent);
        mMybarIvBack = view.findViewById(R.id.mybar_iv_back);
        mTvContentTab1 = view.findViewById(R.id.tv_content_tab1);
        mViewEqualTab1 = view.findViewById(R.id.view_equal_tab1);
        mTvContentTab2 = view.findViewById(R.id.tv_content_tab2);
        mViewEqualTab2 = view.findViewById(R.id.view_equal_tab2);
        mTvContentTab3 = view.findViewById(R.id.tv_content_tab3);
        mViewEqualTab3 = view.findViewById(R.id.view_equal_tab3);
        mTvContentTab4 = view.findViewById(R.id.tv_content_tab4);
        mViewEqualTab4 = view.findViewById(R.id.view_equal_tab4);
        mTvContentTab5 = view.findViewById(R.id.tv_content_tab5);
        mViewEqualTab5 = view.findViewById(R.id.view_equal_tab5);
        mLlStart = view.findViewById(R.id.ll_start);
        mLlEnd = view.findViewById(R.id.ll_end);
        mIvPointPlus = view.findViewById(R.id.iv_point_plus);
        mIvPointReduce = view.findViewById(R.id.iv_point_reduce);
        mBtnReplay = view.findViewById(R.id.btn_replay);
        mMybarTvMenu = view.findViewById(R.id.mybar_tv_menu);

        // Every clickable view sends its clicks to the single onClick dispatcher.
        mMybarIvBack.setOnClickListener(v -> onClick(v));
        mTvContentTab1.setOnClickListener(v -> onClick(v));
        mViewEqualTab1.setOnClickListener(v -> onClick(v));
        mTvContentTab2.setOnClickListener(v -> onClick(v));
        mViewEqualTab2.setOnClickListener(v -> onClick(v));
        mTvContentTab3.setOnClickListener(v -> onClick(v));
        mViewEqualTab3.setOnClickListener(v -> onClick(v));
        mTvContentTab4.setOnClickListener(v -> onClick(v));
        mViewEqualTab4.setOnClickListener(v -> onClick(v));
        mTvContentTab5.setOnClickListener(v -> onClick(v));
        mViewEqualTab5.setOnClickListener(v -> onClick(v));
        mLlStart.setOnClickListener(v -> onClick(v));
        mLlEnd.setOnClickListener(v -> onClick(v));
        mIvPointPlus.setOnClickListener(v -> onClick(v));
        mIvPointReduce.setOnClickListener(v -> onClick(v));
        mBtnReplay.setOnClickListener(v -> onClick(v));
        mMybarTvMenu.setOnClickListener(v -> onClick(v));
    }

}
