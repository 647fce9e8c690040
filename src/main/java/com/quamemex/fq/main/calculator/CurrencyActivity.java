/*
 * Runs a time-value-of-money calculator screen with eight fields (n, iy, pv, pmt, fv, py, cy, g)
 * that are edited through a small or large pop-up keypad, plus equal buttons that solve for n, iy,
 * pv, pmt or fv. All numbers live in one CurrencyBean. onClick records which field is being edited
 * in mCurrentType, mCurrentTv and mCurrentString, and the pop-ups report the typed text back
 * through onSetValue, which parses it into the bean and reformats the field. CurrencyUtils reads
 * and writes that same bean when solving, and setSale redraws every field from it at the current
 * decimal scale. Leaving the screen either finishes it, or, when this calculator matches the
 * "is_float" preference, posts EventBus events and sends the task to the background.
 */
package com.quamemex.fq.main.calculator;

import android.animation.ObjectAnimator;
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

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.CloseCalMain;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.EventMessage.ScreenBitmapEvent;
import com.quamemex.fq.main.calculator.base.CalculatorActivityManager;
import com.quamemex.fq.main.calculator.base.CalculatorBaseActivity;
import com.quamemex.fq.main.calculator.bean.CurrencyBean;
import com.quamemex.fq.main.calculator.calculateutils.CurrencyUtils;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.calculator.utils.SharePreferencesUtil;
import com.quamemex.fq.main.calculator.widgets.BigCalcPop;
import com.quamemex.fq.main.calculator.widgets.SmallCalcPop;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 货币的时间价值
 */
public class CurrencyActivity extends CalculatorBaseActivity implements SmallCalcPop.onShowBigClick, SmallCalcPop.onValueChange, BigCalcPop.onShowSmallClick {

    private ImageView mybarIvBack;
    private TextView mybarTvTitle;
    private TextView tvCurrencyN;
    private ImageView ivCurrencyNEqual;
    private TextView tvCurrencyIy;
    private ImageView ivCurrencyIyEqual;
    private TextView tvCurrencyPv;
    private ImageView ivCurrencyPvEqual;
    private TextView tvCurrencyPmt;
    private ImageView ivCurrencyPmtEqual;
    private TextView tvCurrencyFv;
    private ImageView ivCurrencyFvEqual;
    private ImageView ivDown;
    private LinearLayout llOther;
    private TextView tvCurrencyPy;
    private ImageView ivCurrencyPyEqual;
    private TextView tvCurrencyCy;
    private ImageView ivCurrencyCyEqual;
    private TextView tvCurrencyG;
    private ImageView ivCurrencyGEqual;
    private View ivPointPlus;
    private View ivPointReduce;
    private TextView btnReplay;
    private LinearLayout llEnd;
    private LinearLayout llStart;
    /**
     * Whether llOther is expanded; the iv_down arrow toggles it, and the reset button forces it
     * back to collapsed.
     */
    private boolean isShowOther = false;
    private SmallCalcPop smallCalcPop;
    private View empView;
    private BigCalcPop bigCalcPop;
    /**
     * Passed to the pop-ups along with the current text; a field branch sets it to true only for
     * iy and g, whose text carries a trailing percent sign.
     */
    private boolean mIsCurrentInput = false;
    private LinearLayout activityCurrency;
    /**
     * Number of decimal places used for every displayed value; it starts at 2, and the plus/minus
     * buttons keep it between 0 and 8 inclusive.
     */
    private int scale = 2;
    /**
     * Text of the field under edit; it is handed to the pop-ups when they open and replaced by
     * each value they return.
     */
    private String mCurrentString;
    /**
     * Key of the field under edit ("n", "iy", "pv", "pmt", "fv", "py", "cy" or "g"), which
     * onSetValue uses to pick the bean setter. While it is still empty, onSetValue updates no bean
     * field and only reformats mCurrentTv.
     */
    private String mCurrentType = "";
    /**
     * The TextView that onSetValue rewrites; a field branch in onClick sets it before any keypad
     * opens.
     */
    private TextView mCurrentTv;
    private ImageView ivEnd;
    private ImageView ivStart;
    private boolean isEnd = true;
    /**
     * Holds every numeric input and result; iy and g are stored as fractions, the rest as typed.
     * The equal buttons solve into it, and the reset button replaces it with a fresh instance.
     */
    private CurrencyBean bean = new CurrencyBean();
    private LinearLayout llContent;
    private TextView tvTitleRight;
    /**
     * Value of the "is_float" preference, empty by default; it is compared with getCalcName() to
     * decide whether leaving the screen finishes it or only moves it to the background.
     */
    private String floatCalcName;

    public static void start(Context context) {
        Intent intent = new Intent(context, CurrencyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unlike start, returns the intent so the caller decides how to launch it.
     */
    public static Intent actionIntent(Context context) {
        return new Intent(context, CurrencyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);
    }

    @Override
    public boolean useEvent() {
        return true;
    }

    @Override
    protected void initView(View view) {
        bindView(view);
        initBar();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Shows the back arrow, the title and the right-hand menu text in the accent colour, and loads
     * floatCalcName.
     */
    private void initBar() {
        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("TVM计算器");
        tvTitleRight.setText("返回题目");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so that a change to the preference made while this screen was
        // paused takes effect for the back handling.
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");
    }

    /**
     * 重写的OnKeyDown。按返回键时关闭计算器，悬浮模式下则退到后台。
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key acts; repeats are ignored. The back key is always
        // consumed; every other key goes to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // An empty preference means no floating calculator is set, so the screen is finished
            // and CalculatorActivityManager is asked to kill it.
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else if (getCalcName().equals(floatCalcName)) {
                // This calculator is the floating one: post CloseCalMain, pass a screenshot along
                // when one can be taken, then move the whole task back with no transition instead
                // of finishing, so the activity is not destroyed.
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
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    /**
     * Single dispatcher for every listener set in bindView, branching on view id. clearBg runs
     * first, so at most one field keeps the pressed background: the one the matching field branch
     * below highlights again.
     */
    private void onClick(View view) {
        clearBg();
        int id = view.getId();
        // Same three-way choice as the back key in onKeyDown.
        if (id == R.id.mybar_iv_back) {//返回按钮。
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else if (getCalcName().equals(floatCalcName)) {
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
        } else if (id == R.id.mybar_tv_menu) {
            // Posts CLOSE_CALCULATOR on RxBus and finishes, without consulting floatCalcName or
            // calling killActivity.
            BaseEvent baseEvent = new BaseEvent(BaseEvent.CLOSE_CALCULATOR, null);
            RxBus.getIntance().post(baseEvent);
            finish();
        } else if (id == R.id.iv_down) {
            //展开/收起列表动画
            if (isShowOther) {
                isShowOther = false;
                llOther.setVisibility(View.GONE);
                // Collapsing rotates the arrow from 180 to 360 degrees, which looks the same as 0,
                // so the next expand can again animate from 0 to 180.
                ObjectAnimator animator = ObjectAnimator.ofFloat(ivDown, "rotation", 180, 360);
                animator.setDuration(150);
                animator.start();
            } else {
                isShowOther = true;
                llOther.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(ivDown, "rotation", 0, 180).setDuration(150).start();
            }
        } else if (id == R.id.tv_currency_n) {
            // Each field branch highlights its view, records it as the current field with its text
            // and key, sets whether it is a percent field, then opens or refreshes the keypad.
            tvCurrencyN.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvCurrencyN.getText().toString();
            mCurrentTv = tvCurrencyN;
            mIsCurrentInput = false;
            mCurrentType = "n";
            showSmallCalcPop();
        } else if (id == R.id.tv_currency_iy) {
            tvCurrencyIy.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvCurrencyIy.getText().toString();
            mCurrentTv = tvCurrencyIy;
            // iy is a percent field, so its keypad text ends in a percent sign and onSetValue
            // strips that sign.
            mIsCurrentInput = true;
            mCurrentType = "iy";
            showSmallCalcPop();
        } else if (id == R.id.tv_currency_pv) {
            tvCurrencyPv.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvCurrencyPv.getText().toString();
            mCurrentTv = tvCurrencyPv;
            mIsCurrentInput = false;
            mCurrentType = "pv";
            showSmallCalcPop();
        } else if (id == R.id.tv_currency_pmt) {
            tvCurrencyPmt.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvCurrencyPmt.getText().toString();
            mCurrentTv = tvCurrencyPmt;
            mIsCurrentInput = false;
            mCurrentType = "pmt";
            showSmallCalcPop();
        } else if (id == R.id.tv_currency_fv) {
            tvCurrencyFv.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvCurrencyFv.getText().toString();
            mCurrentTv = tvCurrencyFv;
            mIsCurrentInput = false;
            mCurrentType = "fv";
            showSmallCalcPop();
        } else if (id == R.id.tv_currency_py) {
            tvCurrencyPy.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvCurrencyPy.getText().toString();
            mCurrentTv = tvCurrencyPy;
            mCurrentType = "py";
            mIsCurrentInput = false;
            showSmallCalcPop();
        } else if (id == R.id.tv_currency_cy) {
            tvCurrencyCy.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvCurrencyCy.getText().toString();
            mCurrentTv = tvCurrencyCy;
            mCurrentType = "cy";
            mIsCurrentInput = false;
            showSmallCalcPop();

        } else if (id == R.id.tv_currency_g) {
            tvCurrencyG.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvCurrencyG.getText().toString();
            mCurrentTv = tvCurrencyG;
            mCurrentType = "g";
            mIsCurrentInput = true;
            showSmallCalcPop();

        } else if (id == R.id.activity_currency || id == R.id.ll_content) {//弹窗隐藏。
            // Tapping the page or the content area dismisses whichever keypad is open and hides
            // the spacer, the same as closePop.
            if (smallCalcPop != null && smallCalcPop.isShowing()) {
                smallCalcPop.dismiss();
            }

            if (bigCalcPop != null && bigCalcPop.isShowing()) {
                bigCalcPop.dismiss();
            }
            if (empView != null) {
                empView.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_point_plus) {
            // Clamped at 8 going up and 0 going down; for example, from 2, three plus taps give 5,
            // and setSale then reformats every field at that scale.
            if (scale < 8) {
                scale++;
            }
            setSale();
        } else if (id == R.id.iv_point_reduce) {
            if (scale > 0) {
                scale--;
            }
            setSale();
        } else if (id == R.id.btn_replay) {
            // Replaces the bean, collapses the extra section if it is open, marks the end option
            // as selected and redraws all fields from the fresh bean; scale keeps its current
            // value.
            bean = new CurrencyBean();
            if (isShowOther) {
                isShowOther = false;
                llOther.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(ivDown, "rotation", 180, 360);
                animator.setDuration(150);
                animator.start();
            }
            ivEnd.setImageResource(R.mipmap.ic_selected);
            ivStart.setImageResource(R.mipmap.ic_selected_no);
            setSale();
        } else if (id == R.id.ll_end) {
            // Payment timing: ll_end stores isend true and ll_start stores false. Only the bean
            // and the two radio icons change; no field is recalculated.
            bean.setIsend(true);
            ivEnd.setImageResource(R.mipmap.ic_selected);
            ivStart.setImageResource(R.mipmap.ic_selected_no);
        } else if (id == R.id.ll_start) {
            bean.setIsend(false);
            ivEnd.setImageResource(R.mipmap.ic_selected_no);
            ivStart.setImageResource(R.mipmap.ic_selected);
        } else if (id == R.id.iv_currency_n_equal) {
            // Solving n needs g equal to 0 and cash flows of mixed sign. For example, pv -1000,
            // pmt 0, fv 1100 passes, because neither the all-nonnegative nor the all-nonpositive
            // test holds; pv 0, pmt 0, fv 0 is rejected, because zero satisfies both tests.
            if (bean.getG() != 0) {
                ToastUtils.show("无法计算出结果，g必须等于0");
                return;
            } else if ((bean.getPv() >= 0 && bean.getPmt() >= 0 && bean.getFv() >= 0) ||
                    (bean.getPv() <= 0 && bean.getPmt() <= 0 && bean.getFv() <= 0)) {
                ToastUtils.show("现金流符号相同，无法计算结果");
                return;
            }
            // CurrencyUtils writes the result into the bean. A NaN result is shown as text, but
            // the bean field is reset to 0 so that later solves do not take NaN as input.
            CurrencyUtils.getN(bean);
            if (Double.isNaN(bean.getN())) {
                tvCurrencyN.setText("NaN");
                bean.setN(0);
                ToastUtils.show("无法计算结果");
            } else {
                tvCurrencyN.setText(DecimalFormatUtils.DoubleFormat(bean.getN(), scale));
            }
        } else if (id == R.id.iv_currency_iy_equal) {
            // Same g and cash-flow sign checks as for n.
            if (bean.getG() != 0) {
                ToastUtils.show("无法计算出结果，g必须等于0");
                return;
            } else if ((bean.getPv() >= 0 && bean.getPmt() >= 0 && bean.getFv() >= 0) ||
                    (bean.getPv() <= 0 && bean.getPmt() <= 0 && bean.getFv() <= 0)) {
                ToastUtils.show("现金流符号相同，无法计算结果");
                return;
            }
            CurrencyUtils.getIy(bean);

            if (Double.isNaN(bean.getIy())) {
                tvCurrencyIy.setText("NaN%");
                bean.setIy(0);
                ToastUtils.show("无法计算结果");
            } else {
                // iy is kept as a fraction, so 0.0525 is multiplied to 5.25, formatted at scale,
                // and given a percent sign.
                tvCurrencyIy.setText(DecimalFormatUtils.DoubleFormat(MathExtendUtils.multiply(bean.getIy(), 100), scale) + "%");
            }

        } else if (id == R.id.iv_currency_pv_equal) {
            // pv, like fv below, is solved without any precondition check; only a NaN result is
            // handled.
            CurrencyUtils.getPv(bean);
            if (Double.isNaN(bean.getPv())) {
                tvCurrencyPv.setText("NaN");
                bean.setPv(0);
                ToastUtils.show("无法计算结果");
            } else {
                tvCurrencyPv.setText(DecimalFormatUtils.DoubleFormat(bean.getPv(), scale));
            }

        } else if (id == R.id.iv_currency_pmt_equal) {
            // Solving pmt is refused while n is 0.
            if (bean.getN() == 0) {
                ToastUtils.show("n 不能等于0");
                return;
            }
            CurrencyUtils.getPMT(bean);

            if (Double.isNaN(bean.getPmt())) {
                tvCurrencyPmt.setText("NaN");
                bean.setPmt(0);
                ToastUtils.show("无法计算结果");
            } else {
                tvCurrencyPmt.setText(DecimalFormatUtils.DoubleFormat(bean.getPmt(), scale));
            }

        } else if (id == R.id.iv_currency_fv_equal) {
            CurrencyUtils.getFv(bean);
            if (Double.isNaN(bean.getFv())) {
                tvCurrencyFv.setText("NaN");
                bean.setFv(0);
                ToastUtils.show("无法计算结果");
            } else {
                tvCurrencyFv.setText(DecimalFormatUtils.DoubleFormat(bean.getFv(), scale));
            }

        }
    }

    /**
     * Opens or refreshes the keypad for the current field. The first call creates the small
     * pop-up, registers this activity for its big-keypad and value callbacks, and shows it at the
     * bottom. Later calls push the new field's state into the big pop-up if that is showing,
     * returning before the spacer step; otherwise the state goes into the small pop-up, which is
     * shown if hidden.
     */
    public void showSmallCalcPop() {
        if (smallCalcPop == null) {
            smallCalcPop = new SmallCalcPop(this, mCurrentString, mIsCurrentInput, scale);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.showAtLocation(activityCurrency, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (bigCalcPop != null && bigCalcPop.isShowing()) {
                bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
                return;
            }
            if (!smallCalcPop.isShowing()) {
                smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
                smallCalcPop.showAtLocation(activityCurrency, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
            }

        }
        // A zero-width spacer appended to activityCurrency is sized to 45% of screen height minus
        // 50dp; for example, a 2000 px screen at density 3 gives 900 - 150 = 750 px. It is created
        // on the first call and reused after that.
        if (empView != null) {
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.45) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(this);
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.45) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            activityCurrency.addView(empView);
        }
    }

    /**
     * Called by the small pop-up to switch to the big keypad. It creates the big keypad on first
     * use with the current field's state, otherwise refreshes its text, shows it, and resizes the
     * spacer to 55% of screen height minus 50dp (1100 - 150 = 950 px with the numbers above).
     */
    @Override
    public void onBigClick() {
        if (bigCalcPop == null) {
            bigCalcPop = new BigCalcPop(this, mCurrentString, mIsCurrentInput, scale);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);
        } else {
            bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
        }
        bigCalcPop.showAtLocation(activityCurrency, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (empView != null) {
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.55) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(this);
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.55) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            activityCurrency.addView(empView);
        }
    }

    /**
     * Receives the text entered in either keypad. Values are parsed with Double.parseDouble, so
     * text that is not a number throws NumberFormatException.
     */
    @Override
    public void onSetValue(String value) {

        mCurrentString = value;
        if ("n".equals(mCurrentType)) {
            bean.setN(Double.parseDouble(value));
        } else if ("iy".equals(mCurrentType)) {
            // Drops the trailing percent sign and divides by 100, so "5.25%" is stored as 0.0525.
            double iy = MathExtendUtils.divide(Double.parseDouble(value.substring(0, value.length() - 1)), 100);
            bean.setIy(iy);
        } else if ("pv".equals(mCurrentType)) {
            bean.setPv(Double.parseDouble(value));
        } else if ("pmt".equals(mCurrentType)) {
            bean.setPmt(Double.parseDouble(value));
        } else if ("fv".equals(mCurrentType)) {
            bean.setFv(Double.parseDouble(value));
        }else if ("py".equals(mCurrentType)) {
            bean.setPy(Double.parseDouble(value));
        }else if ("cy".equals(mCurrentType)) {
            bean.setCy(Double.parseDouble(value));
        }else if ("g".equals(mCurrentType)) {
            // g follows the same rule as iy: "3.00%" is stored as 0.03, and the last character of
            // value must be the percent sign.
            double g = MathExtendUtils.divide(Double.parseDouble(value.substring(0, value.length() - 1)), 100);
            bean.setG(g);
        }
        // mIsCurrentInput is true only for the iy and g fields, so only those strings have their
        // last character stripped here. Any other field's value must be a plain number.
        if (mIsCurrentInput) {
            double percent = Double.parseDouble(value.substring(0, value.length() - 1));
            mCurrentTv.setText(DecimalFormatUtils.DoubleFormat(percent, scale) + "%");
        } else {
            double number = Double.parseDouble(value);
            mCurrentTv.setText(DecimalFormatUtils.DoubleFormat(number, scale));
        }
    }

    @Override
    public void onSmallClick() {

        // Goes through showSmallCalcPop, so the same create-or-refresh rules apply.
        showSmallCalcPop();
    }

    /**
     * Redraws all eight fields from the bean at the current scale; iy and g are multiplied by 100
     * and given a percent sign. Because it runs after scale changes and after reset, every field's
     * text is replaced by the bean's stored value.
     */
    private void setSale() {
        tvCurrencyN.setText(DecimalFormatUtils.DoubleFormat(bean.getN(), scale));
        double iy = MathExtendUtils.multiply(bean.getIy(), 100);
        tvCurrencyIy.setText(DecimalFormatUtils.DoubleFormat(iy, scale) + "%");
        tvCurrencyPv.setText(DecimalFormatUtils.DoubleFormat(bean.getPv(), scale));
        tvCurrencyPmt.setText(DecimalFormatUtils.DoubleFormat(bean.getPmt(), scale));
        tvCurrencyFv.setText(DecimalFormatUtils.DoubleFormat(bean.getFv(), scale));
        tvCurrencyPy.setText(DecimalFormatUtils.DoubleFormat(bean.getPy(), scale));
        tvCurrencyCy.setText(DecimalFormatUtils.DoubleFormat(bean.getCy(), scale));
        double g = MathExtendUtils.multiply(bean.getG(), 100);
        tvCurrencyG.setText(DecimalFormatUtils.DoubleFormat(g, scale) + "%");

    }

    //重置输入框背景
    private void clearBg() {
        // Restores the normal background on all eight fields; onClick calls it before it
        // highlights the tapped one.
        tvCurrencyN.setBackgroundResource(R.drawable.textview_normal_cal);
        tvCurrencyIy.setBackgroundResource(R.drawable.textview_normal_cal);
        tvCurrencyPv.setBackgroundResource(R.drawable.textview_normal_cal);
        tvCurrencyPmt.setBackgroundResource(R.drawable.textview_normal_cal);
        tvCurrencyFv.setBackgroundResource(R.drawable.textview_normal_cal);
        tvCurrencyPy.setBackgroundResource(R.drawable.textview_normal_cal);
        tvCurrencyCy.setBackgroundResource(R.drawable.textview_normal_cal);
        tvCurrencyG.setBackgroundResource(R.drawable.textview_normal_cal);
    }

    /**
     * Captures the window's decor view through its drawing cache and returns a copy made with
     * Bitmap.createBitmap.
     */
    private Bitmap getBitmap() {
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return Bitmap.createBitmap(bitmap);
    }

    //收到关闭事件时隐藏对话框。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent e) {
        // Runs on the main thread because of ThreadMode.MAIN, so the pop-ups are dismissed on the
        // UI thread wherever the event was posted.
        closePop();
    }

    /**
     * Hides any open keypad and the spacer; field highlights and bean values are left as they are.
     */
    private void closePop() {
        //隐藏对话框。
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
     * Looks up every view by id. The typed fields are used to read and write text and icons, while
     * the View-typed m-prefixed fields point at the same ids and carry the click listeners, each
     * forwarding to onClick.
     */
    private void bindView(View view){
        mybarIvBack = view.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = view.findViewById(R.id.mybar_tv_title);
        tvCurrencyN = view.findViewById(R.id.tv_currency_n);
        ivCurrencyNEqual = view.findViewById(R.id.iv_currency_n_equal);
        tvCurrencyIy = view.findViewById(R.id.tv_currency_iy);
        ivCurrencyIyEqual = view.findViewById(R.id.iv_currency_iy_equal);
        tvCurrencyPv = view.findViewById(R.id.tv_currency_pv);
        ivCurrencyPvEqual = view.findViewById(R.id.iv_currency_pv_equal);
        tvCurrencyPmt = view.findViewById(R.id.tv_currency_pmt);
        ivCurrencyPmtEqual = view.findViewById(R.id.iv_currency_pmt_equal);
        tvCurrencyFv = view.findViewById(R.id.tv_currency_fv);
        ivCurrencyFvEqual = view.findViewById(R.id.iv_currency_fv_equal);
        ivDown = view.findViewById(R.id.iv_down);
        tvCurrencyPy = view.findViewById(R.id.tv_currency_py);
        ivCurrencyPyEqual = view.findViewById(R.id.iv_currency_py_equal);
        tvCurrencyCy = view.findViewById(R.id.tv_currency_cy);
        ivCurrencyCyEqual = view.findViewById(R.id.iv_currency_cy_equal);
        tvCurrencyG = view.findViewById(R.id.tv_currency_g);
        ivCurrencyGEqual = view.findViewById(R.id.iv_currency_g_equal);
        ivPointPlus = view.findViewById(R.id.iv_point_plus);
        ivPointReduce = view.findViewById(R.id.iv_point_reduce);
        btnReplay = view.findViewById(R.id.btn_replay);
        llOther = view.findViewById(R.id.ll_other);
        llEnd = view.findViewById(R.id.ll_end);
        llStart = view.findViewById(R.id.ll_start);
        activityCurrency = view.findViewById(R.id.activity_currency);
        ivEnd = view.findViewById(R.id.iv_end);
        ivStart = view.findViewById(R.id.iv_start);
        llContent = view.findViewById(R.id.ll_content);

        tvTitleRight = view.findViewById(R.id.mybar_tv_menu);

        mIvDown = view.findViewById(R.id.iv_down);
        mMybarIvBack = view.findViewById(R.id.mybar_iv_back);
        mTvCurrencyN = view.findViewById(R.id.tv_currency_n);
        mTvCurrencyIy = view.findViewById(R.id.tv_currency_iy);
        mTvCurrencyPv = view.findViewById(R.id.tv_currency_pv);
        mTvCurrencyPmt = view.findViewById(R.id.tv_currency_pmt);
        mTvCurrencyFv = view.findViewById(R.id.tv_currency_fv);
        mTvCurrencyPy = view.findViewById(R.id.tv_currency_py);
        mTvCurrencyCy = view.findViewById(R.id.tv_currency_cy);
        mTvCurrencyG = view.findViewById(R.id.tv_currency_g);
        mActivityCurrency = view.findViewById(R.id.activity_currency);
        mIvPointPlus = view.findViewById(R.id.iv_point_plus);
        mIvPointReduce = view.findViewById(R.id.iv_point_reduce);
        mBtnReplay = view.findViewById(R.id.btn_replay);
        mIvCurrencyNEqual = view.findViewById(R.id.iv_currency_n_equal);
        mIvCurrencyIyEqual = view.findViewById(R.id.iv_currency_iy_equal);
        mLlEnd = view.findViewById(R.id.ll_end);
        mLlStart = view.findViewById(R.id.ll_start);
        mIvCurrencyPmtEqual = view.findViewById(R.id.iv_currency_pmt_equal);
        mIvCurrencyPvEqual = view.findViewById(R.id.iv_currency_pv_equal);
        mIvCurrencyFvEqual = view.findViewById(R.id.iv_currency_fv_equal);
        mLlContent = view.findViewById(R.id.ll_content);
        mMybarTvMenu = view.findViewById(R.id.mybar_tv_menu);

        mIvDown.setOnClickListener(v -> onClick(v));
        mMybarIvBack.setOnClickListener(v -> onClick(v));
        mTvCurrencyN.setOnClickListener(v -> onClick(v));
        mTvCurrencyIy.setOnClickListener(v -> onClick(v));
        mTvCurrencyPv.setOnClickListener(v -> onClick(v));
        mTvCurrencyPmt.setOnClickListener(v -> onClick(v));
        mTvCurrencyFv.setOnClickListener(v -> onClick(v));
        mTvCurrencyPy.setOnClickListener(v -> onClick(v));
        mTvCurrencyCy.setOnClickListener(v -> onClick(v));
        mTvCurrencyG.setOnClickListener(v -> onClick(v));
        mActivityCurrency.setOnClickListener(v -> onClick(v));
        mIvPointPlus.setOnClickListener(v -> onClick(v));
        mIvPointReduce.setOnClickListener(v -> onClick(v));
        mBtnReplay.setOnClickListener(v -> onClick(v));
        mIvCurrencyNEqual.setOnClickListener(v -> onClick(v));
        mIvCurrencyIyEqual.setOnClickListener(v -> onClick(v));
        mLlEnd.setOnClickListener(v -> onClick(v));
        mLlStart.setOnClickListener(v -> onClick(v));
        mIvCurrencyPmtEqual.setOnClickListener(v -> onClick(v));
        mIvCurrencyPvEqual.setOnClickListener(v -> onClick(v));
        mIvCurrencyFvEqual.setOnClickListener(v -> onClick(v));
        mLlContent.setOnClickListener(v -> onClick(v));
        mMybarTvMenu.setOnClickListener(v -> onClick(v));
    }

    /**
     * Fixed name compared with the "is_float" preference to tell whether this calculator is the
     * floating one.
     */
    public static String getCalcName(){
        return "CurrencyActivity";
    }
    private View mIvDown;
    private View mMybarIvBack;
    private View mTvCurrencyN;
    private View mTvCurrencyIy;
    private View mTvCurrencyPv;
    private View mTvCurrencyPmt;
    private View mTvCurrencyFv;
    private View mTvCurrencyPy;
    private View mTvCurrencyCy;
    private View mTvCurrencyG;
    private View mActivityCurrency;
    private View mIvPointPlus;
    private View mIvPointReduce;
    private View mBtnReplay;
    private View mIvCurrencyNEqual;
    private View mIvCurrencyIyEqual;
    private View mLlEnd;
    private View mLlStart;
    private View mIvCurrencyPmtEqual;
    private View mIvCurrencyPvEqual;
    private View mIvCurrencyFvEqual;
    private View mLlContent;
    private View mMybarTvMenu;
}
