/*
 * Converts between a nominal rate in tvNameInterest and an effective rate in tvEffectiveInterest,
 * using the period count in tvM and the isNfcs mode chosen by two option rows. Values are typed
 * through a small or big calculator popup that writes into whichever view mTvCurrentInput points
 * at. The last parsed numbers are cached in aprRValue, earRValue and M, and setScale reprints all
 * three with the current number of decimals. Back handling depends on the "is_float" preference.
 * When it equals getCalcName(), the screen posts a screenshot and moves the task to the back
 * instead of finishing.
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

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.CloseCalMain;
import com.quamemex.fq.main.calculator.EventMessage.ScreenBitmapEvent;
import com.quamemex.fq.main.calculator.base.CalculatorActivityManager;
import com.quamemex.fq.main.calculator.base.CalculatorBaseActivity;
import com.quamemex.fq.main.calculator.calculateutils.AprToEarUtils;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.calculator.utils.SharePreferencesUtil;
import com.quamemex.fq.main.calculator.widgets.BigCalcPop;
import com.quamemex.fq.main.calculator.widgets.SmallCalcPop;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class InterestRateActivity extends CalculatorBaseActivity implements SmallCalcPop.onShowBigClick, BigCalcPop.onShowSmallClick {

    TextView mybarTvTitle;
    LinearLayout activityInterestRate;
    TextView tvNameInterest;
    TextView tvEffectiveInterest;
    TextView btnReplay;
    LinearLayout llCompoundNum;
    LinearLayout llCompound;
    ImageView ivAprInterestEqual;
    ImageView ivEarInterestEqual;
    /**
     * Mode flag passed to AprToEarUtils. It is true by default and when the ll_compound_num row is
     * picked, and false when the ll_compound row is picked.
     */
    private boolean isNfcs = true;
    TextView tvM;
    private BigCalcPop bigCalcPop;
    private SmallCalcPop smallCalcPop;
    ImageView ivCompoundNum;
    ImageView ivCompound;
    /**
     * Text view that the calculator popups write into. The flag is true for the two percentage
     * fields and false for tvM, and it is handed to the popups with the target.
     */
    private TextView mTvCurrentInput;
    private boolean mIsCurrentInput = false;
    TextView tvTitleRight;
    ImageView mybarIvBack;
    /**
     * Value of the "is_float" preference. It is read in initBar and again in onResume so it is
     * current after returning to this screen. An empty value means the screen finishes normally on
     * back.
     */
    private String floatCalcName;
    /**
     * Cached percentages without the "%" sign (5.00% is held as 5.0), plus the period count M,
     * which starts at 1. setScale reprints the fields from these.
     */
    private double earRValue = 0.00;
    private double aprRValue = 0.00;
    private double M = 1;
    /**
     * Decimal places used when printing. It starts at 2 and the point buttons keep it within 0 to
     * 8.
     */
    private int scale = 2;
    LinearLayout llContent;
    View ivPointPlus;
    View ivPointReduce;
    /**
     * Second set of references to the same ids as the typed fields above; bindView uses them only
     * to attach click listeners.
     */
    private View    mBtnReplay;
    private View    mActivityInterestRate;
    private View    mTvEffectiveInterest;
    private View    mIvEarInterestEqual;
    private View    mIvPointPlus;
    private View    mMybarTvMenu;
    private View    mTvM;
    private View    mLlCompoundNum;
    private View    mLlCompound;
    private View    mTvNameInterest;
    private View    mMybarIvBack;
    private View    mIvPointReduce;
    private View    mIvAprInterestEqual;

    public static void start(Context context) {
        Intent intent = new Intent(context, InterestRateActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only sets the layout; view lookup and the title bar are done in initView.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_rate);
    }

    protected void initView(View view) {
        bindView(view);
        initBar();
    }

    private void initBar() {
        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("利率转换计算器");
        tvTitleRight.setText("返回题目");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");
    }

    protected void initListener() {
    }


    protected void onResume() {
        super.onResume();
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");
    }

    /**
     * Acts only on the first back event (repeat count 0). In floating mode it closes
     * CalculatorMainActivity through the manager, posts a screenshot if one could be taken, and
     * moves the whole task back with no transition.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else {
                if (getCalcName().equals(floatCalcName)) {
                    CalculatorActivityManager.getInstance().killActivity(CalculatorMainActivity.class);
                    Bitmap bitmap = ScreenUtils.getBitmap(InterestRateActivity.this);
                    if (bitmap != null) {
                        EventBus.getDefault().post(new ScreenBitmapEvent(bitmap));
                    }
                    moveTaskToBack(true);// true对任何Activity都适用
                    overridePendingTransition(0, 0);
                } else {
                    finish();
                    CalculatorActivityManager.getInstance().killActivity(this);
                }
            }

        }
        // Returns true for every back key, including repeats, so the default back handling never
        // runs; other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Every click first resets the three input backgrounds, so only the field just tapped is
     * highlighted.
     */
    void onClick(View v) {
        clearBg();
        int id = v.getId();
        if (id == R.id.mybar_iv_back) {
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else {
                if (getCalcName().equals(floatCalcName)) {
                    // Unlike the hardware back key, the toolbar back posts CloseCalMain on
                    // EventBus rather than killing CalculatorMainActivity directly.
                    EventBus.getDefault().post(new CloseCalMain());
                    Bitmap bitmap = ScreenUtils.getBitmap(InterestRateActivity.this);
                    if (bitmap != null) {
                        EventBus.getDefault().post(new ScreenBitmapEvent(bitmap));
                    }
                    moveTaskToBack(true);// true对任何Activity都适用
                    overridePendingTransition(0, 0);
                } else {
                    finish();
                    CalculatorActivityManager.getInstance().killActivity(this);
                }
            }
        } else if (id == R.id.mybar_tv_menu) {
            // Broadcasts a close-calculator event with a null payload on RxBus, then finishes this
            // screen.
            BaseEvent event = new BaseEvent<Integer>(BaseEvent.CLOSE_CALCULATOR, null);
            RxBus.getIntance().post(event);
            finish();
        } else if (id == R.id.tv_name_interest) {
            mTvCurrentInput = tvNameInterest;
            mIsCurrentInput = true;
            tvNameInterest.setBackgroundResource(R.drawable.textview_press);
            showSmallCalcPop();
        } else if (id == R.id.activity_interest_rate) {
            // Tapping the root layout dismisses whichever popup is showing.
            if (smallCalcPop != null && smallCalcPop.isShowing()) {
                smallCalcPop.dismiss();
            }
            if (bigCalcPop != null && bigCalcPop.isShowing()) {
                bigCalcPop.dismiss();
            }
        } else if (id == R.id.tv_effective_interest) {
            mTvCurrentInput = tvEffectiveInterest;
            mIsCurrentInput = true;
            tvEffectiveInterest.setBackgroundResource(R.drawable.textview_press);
            showSmallCalcPop();
        } else if (id == R.id.ll_compound_num) {
            isNfcs = true;
            ivCompoundNum.setImageResource(R.mipmap.ic_selected);
            ivCompound.setImageResource(R.mipmap.ic_selected_no);
        } else if (id == R.id.ll_compound) {
            isNfcs = false;
            ivCompound.setImageResource(R.mipmap.ic_selected);
            ivCompoundNum.setImageResource(R.mipmap.ic_selected_no);
        } else if (id == R.id.tv_m) {
            mTvCurrentInput = tvM;
            mIsCurrentInput = false;
            tvM.setBackgroundResource(R.drawable.textview_press);
            showSmallCalcPop();
        } else if (id == R.id.iv_ear_interest_equal) {
            aprToEar();
        } else if (id == R.id.iv_apr_interest_equal) {
            earToApr();
        } else if (id == R.id.iv_point_plus) {
            if (scale < 8) {
                scale++;
            }
            // Re-parses the displayed values before reprinting, dropping the trailing "%" ("5.00%"
            // gives 5.0). A failing parse, such as on an empty text where substring(0, -1) throws,
            // is swallowed. Values assigned before the failure keep their new value and later ones
            // keep the cached value.
            try {
                String earText = tvEffectiveInterest.getText().toString();
                earRValue = Double.parseDouble(earText.substring(0, earText.length() - 1));
                String aprText = tvNameInterest.getText().toString();
                aprRValue = Double.parseDouble(aprText.substring(0, aprText.length() - 1));
                M = Double.parseDouble(tvM.getText().toString());
            } catch (Exception e) {
            }
            setScale();
        } else if (id == R.id.iv_point_reduce) {
            if (scale > 0) {
                scale--;
            }
            // Same re-parse as for the plus button, so that reducing decimals rounds the on-screen
            // values rather than stale cached ones.
            try {
                String earText = tvEffectiveInterest.getText().toString();
                earRValue = Double.parseDouble(earText.substring(0, earText.length() - 1));
                String aprText = tvNameInterest.getText().toString();
                aprRValue = Double.parseDouble(aprText.substring(0, aprText.length() - 1));
                M = Double.parseDouble(tvM.getText().toString());
            } catch (Exception e) {
            }
            setScale();
        } else if (id == R.id.btn_replay) {
            // Resets the cached values to 0%, 0% and 1 and reprints them at the current scale;
            // scale itself is kept.
            earRValue = 0.00;
            aprRValue = 0.00;
            M = 1;
            setScale();
        }

    }

    /**
     * Rebuilds all three texts from the cached values. Only the two rates get the "%" suffix that
     * the parsers later strip.
     */
    private void setScale() {
        tvEffectiveInterest.setText(DecimalFormatUtils.DoubleFormat(earRValue, scale) + "%");
        tvNameInterest.setText(DecimalFormatUtils.DoubleFormat(aprRValue, scale) + "%");
        tvM.setText(DecimalFormatUtils.DoubleFormat(M, scale));
    }

    public void clearBg() {
        // tvM uses a different normal background drawable from the two rate fields.
        tvM.setBackgroundResource(R.drawable.textview_normal_wihte);
        tvEffectiveInterest.setBackgroundResource(R.drawable.textview_normal_cal);
        tvNameInterest.setBackgroundResource(R.drawable.textview_normal_cal);
    }

    /**
     * Takes the effective percentage, removes its last character (the "%" that setScale adds) and
     * divides by 100. For example "6.00%" becomes 0.06, which is converted with isNfcs and the tvM
     * count. The result is multiplied by 100 and shown in the nominal field. Empty texts or any
     * parse or conversion exception show an input-error toast and leave the cache unchanged.
     */
    private void earToApr() {
        String earText = tvEffectiveInterest.getText().toString();
        String periodsText = tvM.getText().toString();
        if (!"".equals(earText) && !"".equals(periodsText)) {
            try {
                double ear = MathExtendUtils.divide(Double.valueOf(earText.substring(0, earText.length() - 1)), 100);
                double apr = AprToEarUtils.earToApr(isNfcs, ear, Double.valueOf(periodsText));
                aprRValue = MathExtendUtils.multiply(apr, 100);
                earRValue = Double.valueOf(earText.substring(0, earText.length() - 1));
                M = Double.valueOf(tvM.getText().toString());
                tvNameInterest.setText(DecimalFormatUtils.DoubleFormat(aprRValue, scale) + "%");
            } catch (Exception e) {
                ToastUtils.show("数值输入有误，请重新输入");
            }
        } else {
            ToastUtils.show("数值输入有误，请重新输入");
        }
    }

    /**
     * Mirror of earToApr. It reads the nominal field, converts with the same mode and count, and
     * writes only the effective field. The cache is refreshed only after the conversion succeeds.
     */
    private void aprToEar() {
        String aprText = tvNameInterest.getText().toString();
        String periodsText = tvM.getText().toString();
        if (!"".equals(aprText) && !"".equals(periodsText)) {
            try {
                double apr = MathExtendUtils.divide(Double.valueOf(aprText.substring(0, aprText.length() - 1)), 100);
                double ear = AprToEarUtils.aprToEar(isNfcs, apr, Double.valueOf(periodsText));
                double earPercent = MathExtendUtils.multiply(ear, 100);
                aprRValue = Double.valueOf(aprText.substring(0, aprText.length() - 1));
                earRValue = earPercent;
                M = Double.valueOf(tvM.getText().toString());
                tvEffectiveInterest.setText(DecimalFormatUtils.DoubleFormat(earPercent, scale) + "%");
            } catch (Exception e) {
                ToastUtils.show("数值输入有误，请重新输入");
            }
        } else {
            ToastUtils.show("数值输入有误，请重新输入");
        }
    }


    /**
     * Three cases. On the first call it creates the small popup for the current target and scale
     * and shows it at the bottom. If the big popup is showing, it only retargets the big one.
     * Otherwise it retargets the small popup and shows it if hidden.
     */
    public void showSmallCalcPop() {
        if (smallCalcPop == null) {
            smallCalcPop = new SmallCalcPop(this, mTvCurrentInput, mIsCurrentInput, scale);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.showAtLocation(activityInterestRate, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (bigCalcPop != null && bigCalcPop.isShowing()) {
            bigCalcPop.setTextView(mTvCurrentInput, mIsCurrentInput);
        } else {
            if (!smallCalcPop.isShowing()) {
                smallCalcPop.setTextView(mTvCurrentInput, mIsCurrentInput, scale);
                smallCalcPop.showAtLocation(activityInterestRate, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                smallCalcPop.setTextView(mTvCurrentInput, mIsCurrentInput, scale);
            }
        }
    }


    @Override
    public void onBigClick() {
        if (bigCalcPop == null) {
            bigCalcPop = new BigCalcPop(this, mTvCurrentInput, mIsCurrentInput);
            bigCalcPop.setOnShowBigClick(this);
        } else {
            bigCalcPop.setTextView(mTvCurrentInput, mIsCurrentInput);
        }
        bigCalcPop.showAtLocation(activityInterestRate, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onSmallClick() {
        showSmallCalcPop();
    }

    /**
     * Must run before initBar and any click, because every view field stays null until it is
     * assigned here.
     */
    private void bindView(View mContentView) {
        mybarIvBack = mContentView.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = mContentView.findViewById(R.id.mybar_tv_title);
        tvNameInterest = mContentView.findViewById(R.id.tv_name_interest);
        activityInterestRate = mContentView.findViewById(R.id.activity_interest_rate);
        tvEffectiveInterest = mContentView.findViewById(R.id.tv_effective_interest);
        llContent = mContentView.findViewById(R.id.ll_content);
        llCompoundNum = mContentView.findViewById(R.id.ll_compound_num);
        tvM = mContentView.findViewById(R.id.tv_m);
        llCompound = mContentView.findViewById(R.id.ll_compound);
        ivCompoundNum = mContentView.findViewById(R.id.iv_compound_num);
        ivCompound = mContentView.findViewById(R.id.iv_compound);
        ivAprInterestEqual = mContentView.findViewById(R.id.iv_apr_interest_equal);
        ivEarInterestEqual = mContentView.findViewById(R.id.iv_ear_interest_equal);
        ivPointPlus = mContentView.findViewById(R.id.iv_point_plus);
        ivPointReduce = mContentView.findViewById(R.id.iv_point_reduce);
        btnReplay = mContentView.findViewById(R.id.btn_replay);
        // tvTitleRight is bound to the mybar_tv_menu view. The text and colour set in initBar
        // therefore apply to the view whose click sends the close-calculator event.
        tvTitleRight = mContentView.findViewById(R.id.mybar_tv_menu);
        mMybarIvBack = mContentView.findViewById(R.id.mybar_iv_back);
        mTvNameInterest = mContentView.findViewById(R.id.tv_name_interest);
        mTvEffectiveInterest = mContentView.findViewById(R.id.tv_effective_interest);
        mActivityInterestRate = mContentView.findViewById(R.id.activity_interest_rate);
        mLlCompoundNum = mContentView.findViewById(R.id.ll_compound_num);
        mLlCompound = mContentView.findViewById(R.id.ll_compound);
        mTvM = mContentView.findViewById(R.id.tv_m);
        mIvEarInterestEqual = mContentView.findViewById(R.id.iv_ear_interest_equal);
        mIvAprInterestEqual = mContentView.findViewById(R.id.iv_apr_interest_equal);
        mIvPointPlus = mContentView.findViewById(R.id.iv_point_plus);
        mIvPointReduce = mContentView.findViewById(R.id.iv_point_reduce);
        mBtnReplay = mContentView.findViewById(R.id.btn_replay);
        mMybarTvMenu = mContentView.findViewById(R.id.mybar_tv_menu);
        mMybarIvBack.setOnClickListener(v -> onClick(v));
        mTvNameInterest.setOnClickListener(v -> onClick(v));
        mTvEffectiveInterest.setOnClickListener(v -> onClick(v));
        mActivityInterestRate.setOnClickListener(v -> onClick(v));
        mLlCompoundNum.setOnClickListener(v -> onClick(v));
        mLlCompound.setOnClickListener(v -> onClick(v));
        mTvM.setOnClickListener(v -> onClick(v));
        mIvEarInterestEqual.setOnClickListener(v -> onClick(v));
        mIvAprInterestEqual.setOnClickListener(v -> onClick(v));
        mIvPointPlus.setOnClickListener(v -> onClick(v));
        mIvPointReduce.setOnClickListener(v -> onClick(v));
        mBtnReplay.setOnClickListener(v -> onClick(v));
        mMybarTvMenu.setOnClickListener(v -> onClick(v));
    }

    /**
     * Fixed name compared with the "is_float" preference to decide whether this screen is the
     * floating calculator.
     */
    public static String getCalcName() {
        return "InterestRateActivity";
    }
}
