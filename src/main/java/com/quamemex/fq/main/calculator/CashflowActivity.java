/*
 * Runs a calculator screen that computes NPV and IRR from an editable list of cash-flow rows, each
 * holding a cash-flow value and a second value that starts at 1. The rows live in
 * cashFlowParmasBeanList, which ChashFlowAdapter displays. Tapping a row field, the rate or the
 * guess records the target in mCurrentInputType, mIndex and mCurrentTv, then opens a small keypad
 * popup that can switch to a larger one. Each keypad edit comes back through onSetValue, which
 * writes it to that recorded target. The equals button sends the rows with the rate and guess to
 * CrashflowUtils, and setScale redraws every shown number at the chosen decimal places.
 */
package com.quamemex.fq.main.calculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.CloseCalMain;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.EventMessage.ScreenBitmapEvent;
import com.quamemex.fq.main.calculator.adapter.ChashFlowAdapter;
import com.quamemex.fq.main.calculator.base.CalculatorActivityManager;
import com.quamemex.fq.main.calculator.base.CalculatorBaseActivity;
import com.quamemex.fq.main.calculator.bean.CashFlowParmasBean;
import com.quamemex.fq.main.calculator.calculateutils.CrashflowUtils;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.calculator.utils.SharePreferencesUtil;
import com.quamemex.fq.main.calculator.widgets.BigCalcPop;
import com.quamemex.fq.main.calculator.widgets.SmallCalcPop;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
现金流计算器*/
public class CashflowActivity extends CalculatorBaseActivity implements SmallCalcPop.onShowBigClick,
        SmallCalcPop.onValueChange, BigCalcPop.onShowSmallClick {
    private ImageView mybarIvBack;
    private TextView mybarTvTitle;
    private TextView btnAdd;
    private LinearLayout llOther;
    private TextView tvI;
    private TextView tvIrr;
    private TextView tvNpv;
    private View ivPointPlus;
    private View ivPointReduce;
    private TextView btnReplay;
    private LinearLayout llContent;
    private RecyclerView rvParmars;
    /**
     * The adapter is built on this same list instance, so every mutation here must be followed by
     * notifyDataSetChanged for the rows to redraw.
     */
    public List<CashFlowParmasBean> cashFlowParmasBeanList = new ArrayList<>();

    public ChashFlowAdapter chashFlowAdapter;
    /**
     * Kept as a percentage number, so 5 means 5%; it is divided by 100 before being passed to
     * getNPV.
     */
    private double iValue = 0;//定义的i值
    /**
     * Starting point handed to getIrr; the redo button resets it to 0.1.
     */
    private double gessValue = 0.1;//定义的guess值
    /**
     * Holds the rate as a fraction and may be NaN, which is shown as "NaN%"; it is multiplied by
     * 100 only for display.
     */
    private double irrValue = 0;//定义的irr值
    private double npvVale = 0;//定义的npv值
    /**
     * The plus and minus buttons keep this between 0 and 4, and it is passed to the adapter and
     * both keypads.
     */
    private int scale = 2;//定义的小数位数
    private SmallCalcPop smallCalcPop;
    private BigCalcPop bigCalcPop;
    private View empView;
    private TextView tvGuess;
    private LinearLayout activityCashflow;
    private ImageView ivEqual;

    private String mCurrentString;//传递键盘的值
    private boolean mIsCurrentInput = false;//传递键盘的类型 数字值还是IRR值
    private String mCurrentInputType = "1";//0 现金流 1 净额 2 I值 3 guess
    /**
     * Set only by the rate and guess taps, and onSetValue reads it only for input types 2 and 3.
     */
    private TextView mCurrentTv;//键盘值得展示view
    private int mIndex;//选择的哪个位置
    private View rlBottom;
    private TextView tvTitleRight;
    /**
     * These m-prefixed fields look up the same view ids as the fields above and are used only to
     * attach click listeners in bindView.
     */
    private View mMybarIvBack;
    private View mBtnAdd;
    private View mIvPointPlus;
    private View mIvPointReduce;
    private View mBtnReplay;
    private View mTvI;
    private View mTvGuess;
    private View mActivityCashflow;
    private View mIvEqual;
    private View mMybarTvMenu;

    /**
     * Launches this screen from any Context with a plain explicit Intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CashflowActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashflow);
    }

    @Override
    protected void initView(View view) {
        // bindView must run first because initBar and the adapter setup read the bound views;
        // initOther fills the list before the adapter is built, so the adapter starts with six
        // rows.
        bindView(view);
        initBar();
        initOther();
        chashFlowAdapter = new ChashFlowAdapter(R.layout.item_cashflow, cashFlowParmasBeanList, scale);
        rvParmars.setLayoutManager(new LinearLayoutManager(this));
        rvParmars.setAdapter(chashFlowAdapter);
    }

    /**
     * Value stored under "is_float", empty by default; back handling compares it with getCalcName
     * to choose between finishing and moving to the background.
     */
    private String floatCalcName;

    private void initOther() {
        // Seeds rows numbered 0 to 5 with cash flow 0 and second value 1; only row 0 gets the true
        // flag, just as the add button does for an empty list.
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                cashFlowParmasBeanList.add(new CashFlowParmasBean(i, 0, 1, true));
            } else {
                cashFlowParmasBeanList.add(new CashFlowParmasBean(i, 0, 1, false));
            }

        }
    }

    private void initBar() {

        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("IRR与NPV计算器");
        tvTitleRight.setText("返回题目");
        tvTitleRight.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        tvTitleRight.setVisibility(View.VISIBLE);
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a change made while this screen was hidden is used by the
        // next back press.
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");
    }

    @Override
    protected void initListener() {
        rvParmars.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing all highlights first leaves only the field tapped now highlighted.
                clearBg();
                if (view.getId() == R.id.iv_delete) {
                    // After a removal, every remaining row is renumbered from 0 upward, matching
                    // the numbering of rows built by initOther and by the add button.
                    closePop();
                    cashFlowParmasBeanList.remove(position);
                    for (int i = 0; i < cashFlowParmasBeanList.size(); i++) {
                        CashFlowParmasBean bean = cashFlowParmasBeanList.get(i);
                        bean.setNum(i);
                    }
                    chashFlowAdapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.tv_nj_value) {
                    // "2" highlights the second-value cell, "1" the cash-flow cell, and clearBg
                    // resets both to "0"; mCurrentString is seeded from the row so the keypad
                    // opens showing its current value.
                    cashFlowParmasBeanList.get(position).setBgSelect("2");
                    chashFlowAdapter.notifyDataSetChanged();
                    mCurrentString = String.valueOf(cashFlowParmasBeanList.get(position).getNjValue());
                    mCurrentInputType = "1";//0 现金流 1 净额
                    mIsCurrentInput = false;
                    mIndex = position;
                    showSmallCalcPop();

                } else if (view.getId() == R.id.tv_cfj_value) {
                    cashFlowParmasBeanList.get(position).setBgSelect("1");
                    chashFlowAdapter.notifyDataSetChanged();
                    mCurrentString = String.valueOf(cashFlowParmasBeanList.get(position).getCfjValue());
                    mCurrentInputType = "0";//0 现金流 1 净额
                    mIsCurrentInput = false;
                    mIndex = position;
                    showSmallCalcPop();

                } else if (view.getId() == R.id.ll_item) {
                    // Tapping the row body outside its fields just closes any open keypad.
                    closePop();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts; auto-repeat events of a held key are ignored but still
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else {
                // When this screen is the one named as floating, it posts CloseCalMain and, if one
                // can be taken, a screenshot bitmap. It then sends the task to the back with no
                // animation instead of finishing, so the screen stays alive.
                if (getCalcName().equals(floatCalcName)) {
                    EventBus.getDefault().post(new CloseCalMain());
                    Bitmap bitmap = ScreenUtils.getBitmap(this);
                    if (bitmap != null) {
                        EventBus.getDefault().post(new ScreenBitmapEvent(bitmap));
                    }
                    moveTaskToBack(true);
                    overridePendingTransition(0, 0);
                } else {
                    finish();
                    CalculatorActivityManager.getInstance().killActivity(this);
                }
            }
        }
        // The back key is always reported as handled; every other key gets the default behaviour.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Single dispatcher for all click listeners set in bindView; it clears every highlight before
     * acting on the clicked view.
     */
    private void onClick(View view) {
        clearBg();
        if (view.getId() == R.id.mybar_iv_back) {
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else {
                if (getCalcName().equals(floatCalcName)) {
                    EventBus.getDefault().post(new CloseCalMain());
                    Bitmap bitmap = ScreenUtils.getBitmap(this);
                    if (bitmap != null) {
                        EventBus.getDefault().post(new ScreenBitmapEvent(bitmap));
                    }
                    moveTaskToBack(true);
                    overridePendingTransition(0, 0);
                } else {
                    finish();
                    CalculatorActivityManager.getInstance().killActivity(this);
                }
            }
        } else if (view.getId() == R.id.mybar_tv_menu) {
            // The title-bar menu view, labelled "返回题目", posts CLOSE_CALCULATOR on RxBus and
            // finishes, without calling killActivity as the back paths do.
            BaseEvent event = new BaseEvent(BaseEvent.CLOSE_CALCULATOR, null);
            RxBus.getIntance().post(event);
            finish();
        } else if (view.getId() == R.id.btn_add) {
            /*新增*/
            int index = cashFlowParmasBeanList.size();
            // The new row is numbered by the current list size, so with 4 rows it gets number 4;
            // only an empty list gives it the true flag.
            if (index == 0) {
                cashFlowParmasBeanList.add(new CashFlowParmasBean(index, 0, 1, true));
            } else {
                cashFlowParmasBeanList.add(new CashFlowParmasBean(index, 0, 1, false));
            }
            chashFlowAdapter.notifyDataSetChanged();
            // Scrolls so the newly appended last row is visible.
            rvParmars.smoothScrollToPosition(chashFlowAdapter.getItemCount() - 1);
        } else if (view.getId() == R.id.iv_point_plus) {
            /*加号*/
            if (scale < 4) {
                // The cap is 4, so pressing plus at 4 leaves it at 4, yet setScale still redraws.
                scale++;
            }
            setScale();
        } else if (view.getId() == R.id.iv_point_reduce) {
            /*减号*/
            if (scale > 0) {
                // The floor is 0, so values can be shown with no decimals at all.
                scale--;
            }
            setScale();
        } else if (view.getId() == R.id.btn_replay) {
            /*重做*/
            iValue = 0;
            irrValue = 0;
            npvVale = 0;
            gessValue = 0.1;
            // Keeps the row count but resets each row to cash flow 0 and second value 1; setScale
            // then redraws results as 0 and the guess as 0.1.
            for (int i = 0; i < cashFlowParmasBeanList.size(); i++) {
                cashFlowParmasBeanList.get(i).setCfjValue(0);
                cashFlowParmasBeanList.get(i).setNjValue(1);
            }
            setScale();
        } else if (view.getId() == R.id.tv_i) {
            /*点击i值*/
            tvI.setBackgroundResource(R.drawable.textview_press);
            // The keypad is seeded with the displayed text, which includes the percent sign;
            // mIsCurrentInput is true only for this rate input.
            mCurrentString = tvI.getText().toString();
            mCurrentTv = tvI;
            mIsCurrentInput = true;
            mCurrentInputType = "2";
            showSmallCalcPop();
        } else if (view.getId() == R.id.tv_guess) {
            /*点击guess值*/
            tvGuess.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvGuess.getText().toString();
            mCurrentTv = tvGuess;
            mIsCurrentInput = false;
            mCurrentInputType = "3";
            showSmallCalcPop();
        } else if (view.getId() == R.id.activity_cashflow) {
            closePop();
        } else if (view.getId() == R.id.iv_equal) {
            // The percentage becomes a fraction first: iValue 10 is passed as 0.1.
            npvVale = CrashflowUtils.getNPV(MathExtendUtils.divide(iValue, 100), cashFlowParmasBeanList);
            tvNpv.setText(DecimalFormatUtils.DoubleFormat(npvVale, scale));

            // The IRR is recomputed on every press from the current guess, and a NaN result is
            // shown literally instead of being formatted.
            irrValue = CrashflowUtils.getIrr(gessValue, cashFlowParmasBeanList);
            if (Double.isNaN(irrValue)) {
                tvIrr.setText("NaN%");
            } else {
                // A fraction of 0.125 becomes 12.5 before it is formatted to scale places and gets
                // a "%" suffix.
                String irr = DecimalFormatUtils.DoubleFormat(MathExtendUtils.multiply(irrValue, 100), scale) + "%";
                tvIrr.setText(irr);
            }

        }

    }

    /**
     * Has three cases. On the first call it creates and shows the small keypad. If the large
     * keypad is showing, it only refreshes that keypad and returns early, skipping the spacer and
     * scroll. Otherwise it refreshes the small keypad and shows it if hidden.
     */
    public void showSmallCalcPop() {
        if (smallCalcPop == null) {
            smallCalcPop = new SmallCalcPop(this, mCurrentString, mIsCurrentInput, scale);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.showAtLocation(activityCashflow, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (bigCalcPop != null && bigCalcPop.isShowing()) {
            bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
            return;
        } else {
            if (!smallCalcPop.isShowing()) {
                smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
                smallCalcPop.showAtLocation(activityCashflow, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
            }
        }
        if (empView != null) {
            // The spacer fills 45% of screen height minus 50dp and the bottom bar, so rows can
            // scroll above the keypad; on a 2000px screen with 50dp at 150px and a 200px bar it is
            // 900 − 150 − 200 = 550px.
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.45) - DisplayUtil.dp2px(50) - rlBottom.getHeight();
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(this);
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.45) - DisplayUtil.dp2px(50) - rlBottom.getHeight();
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            // The spacer is created and appended to llContent once; later calls only resize it and
            // make it visible again.
            llContent.addView(empView);
        }
        // Brings the row being edited into view; for rate and guess taps mIndex keeps its last row
        // value.
        rvParmars.scrollToPosition(mIndex);
    }

    @Override
    public void onBigClick() {
        if (bigCalcPop == null) {
            bigCalcPop = new BigCalcPop(this, mCurrentString, mIsCurrentInput, scale);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);
        } else {
            bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
        }

        bigCalcPop.showAtLocation(activityCashflow, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (empView != null) {
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.55) - DisplayUtil.dp2px(50) - rlBottom.getHeight();
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(this);
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.55) - DisplayUtil.dp2px(50) - rlBottom.getHeight();
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            llContent.addView(empView);
        }
        rvParmars.scrollToPosition(mIndex);
    }

    @Override
    public void onSetValue(String mCurrentString) {
        this.mCurrentString = mCurrentString;
        if ("0".equals(mCurrentInputType)) {
            cashFlowParmasBeanList.get(mIndex).setCfjValue(Double.parseDouble(mCurrentString));
            chashFlowAdapter.notifyDataSetChanged();
        } else if ("1".equals(mCurrentInputType)) {
            cashFlowParmasBeanList.get(mIndex).setNjValue(Double.parseDouble(mCurrentString));
            chashFlowAdapter.notifyDataSetChanged();
        } else if ("2".equals(mCurrentInputType)) {
            // The last character of the text, the percent sign, is cut off before parsing, so "5%"
            // stores 5.
            iValue = Double.parseDouble(mCurrentString.substring(0, this.mCurrentString.length() - 1));
            mCurrentTv.setText(DecimalFormatUtils.DoubleFormat(iValue, scale) + "%");
        } else if ("3".equals(mCurrentInputType)) {
            gessValue = Double.parseDouble(mCurrentString);
            // Only the displayed guess is rounded to scale places; gessValue keeps the full parsed
            // value.
            mCurrentTv.setText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(mCurrentString), scale));
        }
    }

    @Override
    public void onSmallClick() {
        showSmallCalcPop();
    }

    /**
     * Dismisses whichever keypads are showing and sets the spacer to GONE, so it stops taking up
     * layout space.
     */
    private void closePop() {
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
     * Fields keep full-precision values and only the text is rounded. Changing scale therefore
     * re-renders the rows, rate, IRR, NPV and guess from the stored doubles without losing digits.
     */
    private void setScale() {
        chashFlowAdapter.setScale(scale);
        chashFlowAdapter.notifyDataSetChanged();
        tvI.setText(DecimalFormatUtils.DoubleFormat(iValue, scale) + "%");
        if (Double.isNaN(irrValue)) {
            tvIrr.setText("NaN%");
        } else {
            tvIrr.setText(DecimalFormatUtils.DoubleFormat(MathExtendUtils.multiply(irrValue, 100), scale) + "%");
        }
        tvNpv.setText(DecimalFormatUtils.DoubleFormat(npvVale, scale));
        tvGuess.setText(DecimalFormatUtils.DoubleFormat(gessValue, scale));
    }

    /**
     * Resets every row's highlight to "0" and puts the white background back on the rate and guess
     * views.
     */
    private void clearBg() {
        for (CashFlowParmasBean bean : cashFlowParmasBeanList) {
            bean.setBgSelect("0");
        }
        chashFlowAdapter.notifyDataSetChanged();
        tvI.setBackgroundResource(R.drawable.textview_normal_wihte);
        tvGuess.setBackgroundResource(R.drawable.textview_normal_wihte);
    }

    /**
     * Closes the keypads when a ClosePopCalcEvent is posted, delivered on the main thread because
     * it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent event) {
        closePop();
    }

    @Override
    public boolean useEvent() {
        return true;
    }



    /**
     * tvTitleRight and mMybarTvMenu both refer to the mybar_tv_menu view, and every click listener
     * set here forwards to onClick.
     */
    private void bindView(View rootView) {
        mybarIvBack = rootView.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = rootView.findViewById(R.id.mybar_tv_title);
        btnAdd = rootView.findViewById(R.id.btn_add);
        llOther = rootView.findViewById(R.id.ll_other);
        tvI = rootView.findViewById(R.id.tv_i);
        tvIrr = rootView.findViewById(R.id.tv_irr);
        tvNpv = rootView.findViewById(R.id.tv_npv);
        ivPointPlus = rootView.findViewById(R.id.iv_point_plus);
        ivPointReduce = rootView.findViewById(R.id.iv_point_reduce);
        btnReplay = rootView.findViewById(R.id.btn_replay);
        llContent = rootView.findViewById(R.id.llContent);
        rvParmars = rootView.findViewById(R.id.rv_parmars);
        tvGuess = rootView.findViewById(R.id.tv_guess);
        activityCashflow = rootView.findViewById(R.id.activity_cashflow);
        ivEqual = rootView.findViewById(R.id.iv_equal);
        rlBottom = rootView.findViewById(R.id.rlBottom);
        tvTitleRight = rootView.findViewById(R.id.mybar_tv_menu);
        mMybarIvBack = rootView.findViewById(R.id.mybar_iv_back);
        mBtnAdd = rootView.findViewById(R.id.btn_add);
        mIvPointPlus = rootView.findViewById(R.id.iv_point_plus);
        mIvPointReduce = rootView.findViewById(R.id.iv_point_reduce);
        mBtnReplay = rootView.findViewById(R.id.btn_replay);
        mTvI = rootView.findViewById(R.id.tv_i);
        mTvGuess = rootView.findViewById(R.id.tv_guess);
        mActivityCashflow = rootView.findViewById(R.id.activity_cashflow);
        mIvEqual = rootView.findViewById(R.id.iv_equal);
        mMybarTvMenu = rootView.findViewById(R.id.mybar_tv_menu);
        mMybarIvBack.setOnClickListener(view -> onClick(view));
        mBtnAdd.setOnClickListener(view -> onClick(view));
        mIvPointPlus.setOnClickListener(view -> onClick(view));
        mIvPointReduce.setOnClickListener(view -> onClick(view));
        mBtnReplay.setOnClickListener(view -> onClick(view));
        mTvI.setOnClickListener(view -> onClick(view));
        mTvGuess.setOnClickListener(view -> onClick(view));
        mActivityCashflow.setOnClickListener(view -> onClick(view));
        mIvEqual.setOnClickListener(view -> onClick(view));
        mMybarTvMenu.setOnClickListener(view -> onClick(view));
    }

    /**
     * Back handling treats this screen as the floating calculator only when the stored "is_float"
     * value equals this name.
     */
    public static String getCalcName() {
        return "CashflowActivity";
    }
}
