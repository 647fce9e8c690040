/*
 * Runs a bond calculator screen. The user types redemption price, coupon rate, return rate or bond
 * price into a pop-up keypad, picks buy and sell dates, and chooses a type row (normal or 360) and
 * a count row (1, 2, 4 or 12). Every input is stored in one BondBean. An equals icon checks the
 * inputs and runs BondUtils.calc, in mode 1 to fill the return rate or in mode 2 to fill the bond
 * price, and the NPV is shown alongside. Before the keypad opens, tapping a field records which
 * field is active; the keypad then reports back through onSetValue, which depends on that state.
 * One shared decimal count, scale, controls how every value is displayed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.CloseCalMain;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.EventMessage.ScreenBitmapEvent;
import com.quamemex.fq.main.calculator.base.CalculatorActivityManager;
import com.quamemex.fq.main.calculator.base.CalculatorBaseActivity;
import com.quamemex.fq.main.calculator.bean.BondBean;
import com.quamemex.fq.main.calculator.calculateutils.BondUtils;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.calculator.utils.SharePreferencesUtil;
import com.quamemex.fq.main.calculator.utils.TimeUtils;
import com.quamemex.fq.main.calculator.widgets.BigCalcPop;
import com.quamemex.fq.main.calculator.widgets.SmallCalcPop;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BondActivity extends CalculatorBaseActivity implements SmallCalcPop.onShowBigClick, SmallCalcPop.onValueChange, BigCalcPop.onShowSmallClick {
    /**
     * These View fields point to the same views as the typed fields declared further down, because
     * bindView looks up each id twice. These ones only carry the click listeners that forward to
     * onClick.
     */
    private View mMybarIvBack;
    private TextView mybarTvTitle;
    private View mTvRedemptionPrice;
    private View mTvCouponRate;
    private RelativeLayout rlBuyingDay;
    private View mRlBuyingDay;
    private TextView tvBuyingDay;
    private RelativeLayout rlSellingDay;
    private View mRlSellingDay;
    private TextView tvSellingDay;
    private View mTvReturnRate;
    private View mTvBondPrice;
    private View mIvPointPlus;
    private View mIvPointReduce;
    private View mBtnReplay;
    private View mActivityBond;
    private View mIvRrEqual;
    private View mIvBpEqual;
    private View mLlNormal;
    private View mLl360;
    private View mLl1;
    private View mLl2;
    private View mLl4;
    private View mLl12;
    private View mLlContent;
    private View mMybarTvMenu;
    /**
     * Launches this screen with a plain explicit Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BondActivity.class);
        context.startActivity(starter);
    }


    private boolean mIsCurrentInput = false;//小键盘当前输入的是利率还是价格   true:利率   false:价格
    private SmallCalcPop smallCalcPop;
    private BigCalcPop bigCalcPop;
    /**
     * Decimal count passed to DecimalFormatUtils for every displayed value and handed to both
     * keypads. The plus and minus icons keep it between 0 and 8.
     */
    private int scale = 2;
    private String mCurrentType = "";//当前点击的是赎回价格rp 票息利率cr 收益率rr 还是债券价格bp
    /**
     * Text of the field that was last tapped, sent to whichever keypad opens. onSetValue replaces
     * it with each new keypad value, so switching between the small and big keypads carries the
     * latest text across.
     */
    private String mCurrentString;
    /**
     * The TextView that onSetValue writes into. It is set only by the four value-field branches of
     * onClick, so it must be set before any keypad can call back.
     */
    private TextView mCurrentTv;
    /**
     * Value of the "is_float" preference, with "" when it is absent. Back handling compares it to
     * getCalcName() to decide between finishing and moving to the background. It is read again in
     * onResume so a change made on another screen is seen on return.
     */
    private String floatCalcName;
    private ImageView mybarIvBack, iv1, iv2, iv4, iv12, iv360, ivNormal;
    private TextView tvTitleRight, tvRedemptionPrice, tvCouponRate, tvReturnRate, tvBondPrice, btnReplay, tvBondNpv;
    private LinearLayout activityBond, ll1, ll2, ll4, ll12, ll360, llNormal, llContent;
    private ImageView ivRrEqual, ivBpEqual;
    private View ivPointPlus, ivPointReduce;

    private boolean isNormal = true;
    private double redemptionPrice = 100, couponRate = 0, returnRate = 0, bondPrice = 0;
    /**
     * Single holder of every input and result: prices, rates, dates, type, count, bond price and
     * NPV. The replay button replaces it with a new instance, so nothing should keep a reference
     * to an old one.
     */
    private BondBean bondBean = new BondBean();
    /**
     * Blank spacer added once to llContent while a keypad is open. It is resized for the small or
     * big keypad and set to GONE when the keypads close.
     */
    private View empView;
    /**
     * Copies of the bean's start and end dates, kept here for the date check before calculating
     * and to seed the date picker.
     */
    private Date buyingDay;
    private Date sellingDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bond);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initView(View inflateView) {
        // Views must be bound before initBar and the date labels below touch them, otherwise those
        // fields are still null.
        bindView(inflateView);
        initBar();
        // Both dates start at the current moment and are written both to the labels and to the
        // bean, so the screen and the calculation begin from the same dates.
        buyingDay = Calendar.getInstance().getTime();
        sellingDay = Calendar.getInstance().getTime();
        tvBuyingDay.setText(TimeUtils.getTime(buyingDay.getTime(), TimeUtils.DATE_FORMAT_DATE));
        tvSellingDay.setText(TimeUtils.getTime(sellingDay.getTime(), TimeUtils.DATE_FORMAT_DATE));
        bondBean.setStart(buyingDay);
        bondBean.setEnd(sellingDay);
    }

    /**
     * Shows the back icon, the title and a right-hand menu label. It also reads the
     * floating-window preference for the first time.
     */
    private void initBar() {
        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("债券计算器");
        tvTitleRight.setText("返回题目");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");
    }


    /**
     * Name compared with the "is_float" preference. It must match exactly what is stored there for
     * the floating-window path to be taken.
     */
    public static String getCalcName() {
        return "BondActivity";
    }

    @Override
    protected void onResume() {
        super.onResume();
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the toolbar back button. With no floating-window setting, or one
        // naming another calculator, the activity finishes and is removed from the manager. If the
        // setting names this calculator, a screenshot is posted for the floating window and the
        // task goes to the background instead. Back is always consumed; other keys go to the
        // default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else {
                //浮窗是否能显示？
                if (getCalcName().equals(floatCalcName)) {
                    // Unlike the toolbar back path, which posts CloseCalMain, this key path
                    // removes CalculatorMainActivity directly through the manager.
                    CalculatorActivityManager.getInstance().killActivity(CalculatorMainActivity.class);
                    Bitmap bmp = ScreenUtils.getBitmap(this);
                    if (bmp != null) {
                        EventBus.getDefault().post(new ScreenBitmapEvent(bmp));
                    }
                    moveTaskToBack(true);
                    overridePendingTransition(0, 0);
                } else {
                    finish();
                    CalculatorActivityManager.getInstance().killActivity(this);
                }
            }

            return true;
        }
        // Reached for back presses with a repeat count above 0 and for every other key. Back still
        // returns true, so held-down repeats are swallowed.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Central click handler for every view wired in bindView. clearBg runs first, so only the
     * field tapped this time keeps the pressed background.
     */
    private void onClick(View view) {
        clearBg();
        int id = view.getId();
        if (id == R.id.mybar_iv_back) {//后退 需要判断 是否是 当前计算器的   需要finish 并且退出当前activit
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else {
                //浮窗是否能显示？
                if (getCalcName().equals(floatCalcName)) {
                    EventBus.getDefault().post(new CloseCalMain());
                    Bitmap bmp = ScreenUtils.getBitmap(this);
                    if (bmp != null) {
                        EventBus.getDefault().post(new ScreenBitmapEvent(bmp));
                    }
                    moveTaskToBack(true);
                    overridePendingTransition(0, 0);
                } else {
                    finish();
                    CalculatorActivityManager.getInstance().killActivity(this);
                }
            }
        } else if (id == R.id.mybar_tv_menu) {//返回题目
            // Sends CLOSE_CALCULATOR on RxBus before finishing. Unlike the back paths, this does
            // not remove the activity from CalculatorActivityManager here.
            BaseEvent baseEvent = new BaseEvent(BaseEvent.CLOSE_CALCULATOR, null);
            RxBus.getIntance().post(baseEvent);
            finish();
        } else if (id == R.id.rl_buying_day) {
            rlBuyingDay.setBackgroundResource(R.drawable.textview_press);
            showTimePop(1);
        } else if (id == R.id.rl_selling_day) {
            rlSellingDay.setBackgroundResource(R.drawable.textview_press);
            showTimePop(2);

        } else if (id == R.id.tv_redemption_price) {
            // Each value-field branch sets the same four pieces of state: text, target view,
            // percent flag and type key. It then opens the keypad, which reads the text and flag
            // and later calls onSetValue.
            tvRedemptionPrice.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvRedemptionPrice.getText().toString();
            mCurrentTv = tvRedemptionPrice;
            mIsCurrentInput = false;
            mCurrentType = "rp";
            showSmallCalcPop();

        } else if (id == R.id.tv_coupon_rate) {
            tvCouponRate.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvCouponRate.getText().toString();
            mCurrentTv = tvCouponRate;
            // Rate fields set the flag to true, so onSetValue drops the last character of the
            // keypad text and shows a "%" suffix.
            mIsCurrentInput = true;
            mCurrentType = "cr";
            showSmallCalcPop();

        } else if (id == R.id.tv_return_rate) {
            tvReturnRate.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvReturnRate.getText().toString();
            mCurrentTv = tvReturnRate;
            mIsCurrentInput = true;
            mCurrentType = "rr";
            showSmallCalcPop();

        } else if (id == R.id.tv_bond_price) {
            tvBondPrice.setBackgroundResource(R.drawable.textview_press);
            mCurrentString = tvBondPrice.getText().toString();
            mCurrentTv = tvBondPrice;
            mIsCurrentInput = false;
            mCurrentType = "bp";
            showSmallCalcPop();

        } else if (id == R.id.activity_bond) {
            // A tap on the root layout closes any open keypad and hides the spacer.
            clossCalcPop();

        } else if (id == R.id.iv_rr_equal) {
            // Guards run in order, and the first failure shows a toast and stops. Redemption price
            // must be at least 1, the sell date must be strictly later than the buy date, and bond
            // price must be above 0. Equal dates are rejected, e.g. buying and selling on the same
            // timestamp.
            if (bondBean.getPrices() < 1) {
                ToastUtils.show("赎回价格必须>=1");
                return;
            }
            if (buyingDay.getTime() >= sellingDay.getTime()) {
                ToastUtils.show("卖出日期必须大于买入日期");
                return;
            }
            if (bondBean.getBondPrice() <= 0) {
                ToastUtils.show("债券价格必须>0");
                return;
            }
            // Mode 1 is followed by reading Y, the fraction form of the return rate. Y is
            // multiplied by 100 for display, e.g. a Y of 0.0425 is shown from 4.25 with a "%"
            // suffix.
            BondUtils.calc(bondBean, 1);
            double rr = MathExtendUtils.multiply(bondBean.getY(), 100);
            tvReturnRate.setText(DecimalFormatUtils.DoubleFormat(rr, scale) + "%");
            tvBondNpv.setText(DecimalFormatUtils.DoubleFormat(bondBean.getNpv(), scale));
        } else if (id == R.id.iv_bp_equal) {
            // The same guards apply here except for the bond price check, because this branch
            // produces the bond price instead of reading it.
            if (bondBean.getPrices() < 1) {
                ToastUtils.show("赎回价格必须>=1");
                return;
            }
            if (buyingDay.getTime() >= sellingDay.getTime()) {
                ToastUtils.show("卖出日期必须大于买入日期");
                return;
            }
            // Mode 2 is followed by reading the bond price and NPV from the bean. The return rate
            // text is left as it was.
            BondUtils.calc(bondBean, 2);
            tvBondPrice.setText(DecimalFormatUtils.DoubleFormat(bondBean.getBondPrice(), scale));
            tvBondNpv.setText(DecimalFormatUtils.DoubleFormat(bondBean.getNpv(), scale));

        } else if (id == R.id.ll_normal) {
            // The normal and 360 rows store type 1 or 2 in the bean and swap the two check icons.
            // The new type is only used at the next equals tap.
            bondBean.setType(1);
            ivNormal.setImageResource(R.mipmap.ic_selected);
            iv360.setImageResource(R.mipmap.ic_selected_no);
        } else if (id == R.id.ll_360) {
            bondBean.setType(2);
            ivNormal.setImageResource(R.mipmap.ic_selected_no);
            iv360.setImageResource(R.mipmap.ic_selected);


        } else if (id == R.id.ll_1) {
            // The count rows store 1, 2, 4 or 12 in the bean and mark only the tapped row. As with
            // the type rows, nothing is recalculated until an equals icon is tapped.
            bondBean.setCount(1);
            iv1.setImageResource(R.mipmap.ic_selected);
            iv2.setImageResource(R.mipmap.ic_selected_no);
            iv4.setImageResource(R.mipmap.ic_selected_no);
            iv12.setImageResource(R.mipmap.ic_selected_no);

        } else if (id == R.id.ll_2) {
            bondBean.setCount(2);
            iv1.setImageResource(R.mipmap.ic_selected_no);
            iv2.setImageResource(R.mipmap.ic_selected);
            iv4.setImageResource(R.mipmap.ic_selected_no);
            iv12.setImageResource(R.mipmap.ic_selected_no);

        } else if (id == R.id.ll_4) {
            bondBean.setCount(4);
            iv1.setImageResource(R.mipmap.ic_selected_no);
            iv2.setImageResource(R.mipmap.ic_selected_no);
            iv4.setImageResource(R.mipmap.ic_selected);
            iv12.setImageResource(R.mipmap.ic_selected_no);

        } else if (id == R.id.ll_12) {
            bondBean.setCount(12);
            iv1.setImageResource(R.mipmap.ic_selected_no);
            iv2.setImageResource(R.mipmap.ic_selected_no);
            iv4.setImageResource(R.mipmap.ic_selected_no);
            iv12.setImageResource(R.mipmap.ic_selected);

        } else if (id == R.id.iv_point_plus) {
            // The bounds are checked before changing scale, so scale never leaves 0 to 8. setScale
            // then reformats every field from the bean, e.g. 2 becomes 3 and all values are
            // redrawn with 3 passed as the digit count.
            if (scale < 8) {
                scale++;
            }
            setScale();

        } else if (id == R.id.iv_point_reduce) {
            if (scale > 0) {
                scale--;
            }
            setScale();

        } else if (id == R.id.btn_replay) {//重新输入
            // Starts over with a fresh bean and current-moment dates. The icons are reset to the 2
            // row and the normal row without calling setCount or setType, so the bean keeps
            // whatever its constructor sets. scale is not reset, and setScale redraws all values
            // from the new bean.
            bondBean = new BondBean();
            buyingDay = Calendar.getInstance().getTime();
            sellingDay = Calendar.getInstance().getTime();
            tvBuyingDay.setText(TimeUtils.getTime(buyingDay.getTime(), TimeUtils.DATE_FORMAT_DATE));
            tvSellingDay.setText(TimeUtils.getTime(sellingDay.getTime(), TimeUtils.DATE_FORMAT_DATE));
            bondBean.setStart(buyingDay);
            bondBean.setEnd(sellingDay);

            iv1.setImageResource(R.mipmap.ic_selected_no);
            iv2.setImageResource(R.mipmap.ic_selected);
            iv4.setImageResource(R.mipmap.ic_selected_no);
            iv12.setImageResource(R.mipmap.ic_selected_no);
            ivNormal.setImageResource(R.mipmap.ic_selected);
            iv360.setImageResource(R.mipmap.ic_selected_no);
            setScale();

        } else if (id == R.id.ll_content) {//触摸其他区域
            clossCalcPop();
        }
    }

    /**
     * Returns the two date rows and the four value fields to the normal background. Highlights are
     * therefore exclusive, because onClick calls this before setting the pressed one.
     */
    public void clearBg() {
        rlSellingDay.setBackgroundResource(R.drawable.textview_normal_cal);
        rlBuyingDay.setBackgroundResource(R.drawable.textview_normal_cal);
        tvRedemptionPrice.setBackgroundResource(R.drawable.textview_normal_cal);
        tvReturnRate.setBackgroundResource(R.drawable.textview_normal_cal);
        tvCouponRate.setBackgroundResource(R.drawable.textview_normal_cal);
        tvBondPrice.setBackgroundResource(R.drawable.textview_normal_cal);
    }

    /**
     * Creates the small keypad on first use and reuses it afterwards. If the big keypad is
     * showing, that one is refreshed instead and the method returns before touching the spacer, so
     * only one keypad is ever fed the new field.
     */
    public void showSmallCalcPop() {
        if (smallCalcPop == null) {
            smallCalcPop = new SmallCalcPop(this, mCurrentString, mIsCurrentInput, scale);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.showAtLocation(activityBond, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (bigCalcPop != null && bigCalcPop.isShowing()) {
                bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
                return;
            }
            // A hidden small keypad is refreshed and shown again. A visible one is only refreshed,
            // so tapping another field while it is open just retargets it.
            if (!smallCalcPop.isShowing()) {
                smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
                smallCalcPop.showAtLocation(activityBond, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
            }
        }


        // The spacer is 45% of the screen height minus 50dp, e.g. on a 2000px screen where 50dp is
        // 150px: 900 - 150 = 750px. It is added to llContent only once and later just resized and
        // shown.
        if (empView != null) {
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.45) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(this);
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.45) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            llContent.addView(empView);
        }
    }

    /**
     * Opens the big keypad with the current text, flag and scale, creating it on first use. The
     * small keypad is not dismissed here.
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
        bigCalcPop.showAtLocation(activityBond, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The big keypad uses a 55% spacer instead of 45%, e.g. 1100 - 150 = 950px on the same
        // 2000px screen with 50dp at 150px.
        if (empView != null) {
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.55) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(this);
            int height = (int) (ScreenUtils.getScreenHeight(this) * 0.55) - DisplayUtil.dp2px(50);
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            llContent.addView(empView);
        }

    }

    @Override
    public void onSetValue(String value) {
        mCurrentString = value;
        if ("rp".equals(mCurrentType)) {
            bondBean.setPrices(Double.parseDouble(value));
        } else if ("cr".equals(mCurrentType)) {
            // Rate text carries one trailing character that is dropped before parsing, and the
            // rest is turned into a fraction, e.g. "5.25%" gives 5.25 and then 0.0525 stored in
            // the bean.
            double cr = MathExtendUtils.divide(Double.parseDouble(value.substring(0, value.length() - 1)), 100);
            bondBean.setR(cr);
        } else if ("rr".equals(mCurrentType)) {
            double rr = MathExtendUtils.divide(Double.parseDouble(value.substring(0, value.length() - 1)), 100);
            bondBean.setY(rr);
        } else if ("bp".equals(mCurrentType)) {
            bondBean.setBondPrice(Double.parseDouble(value));
        }

        // The display keeps the percent form for rates and the plain number for prices, both
        // passed through scale. The bean holds the fraction for rates.
        if (mIsCurrentInput) {
            double percent = Double.parseDouble(value.substring(0, value.length() - 1));
            mCurrentTv.setText(DecimalFormatUtils.DoubleFormat(percent, scale) + "%");
        } else {
            mCurrentTv.setText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(value), scale));
        }
    }

    @Override
    public void onSmallClick() {
        showSmallCalcPop();
    }


    /**
     * type 1 updates the buy date, and any other value updates the sell date. Keypads are closed
     * first so they do not stay over the picker.
     */
    private void showTimePop(final int type) {
        clossCalcPop();
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Each choice updates the local date, the bean and the label together, keeping the
                // equals-icon date check and BondUtils in step.
                if (type == 1) {
                   buyingDay = date;
                   bondBean.setStart(date);
                   tvBuyingDay.setText(TimeUtils.getTime(date.getTime(), TimeUtils.DATE_FORMAT_DATE));
                } else {
                    sellingDay = date;
                    bondBean.setEnd(date);
                    tvSellingDay.setText(TimeUtils.getTime(date.getTime(), TimeUtils.DATE_FORMAT_DATE));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(22)
                .isCenterLabel(false)
                .isCyclic(true)
                .setBgColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_dialog_bg))
                .setTitleBgColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_dialog_bg))
                .setCancelColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_666666))
                .setSubmitColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333))
                .setTextColorCenter(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333))
                .setCancelColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999))
                .setSubmitColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333))
                .setDividerColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_split_F1F1F1))
                .build();
        // The picker always opens on the buy date, including when the sell date is being chosen.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(buyingDay);
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    public boolean useEvent() {
        return true;
    }

    /**
     * Dismisses whichever keypads are showing and sets the spacer to GONE, so it takes no layout
     * space until a keypad opens again. Safe to call when none were ever created.
     */
    private void clossCalcPop() {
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
     * Redraws every value field and the NPV from the bean with the current scale. Rates are stored
     * as fractions and are multiplied by 100 with a "%" suffix, e.g. R 0.05 is shown from 5.
     */
    private void setScale() {
        tvRedemptionPrice.setText(DecimalFormatUtils.DoubleFormat(bondBean.getPrices(), scale));
        double cr = MathExtendUtils.multiply(bondBean.getR(), 100);
        tvCouponRate.setText(DecimalFormatUtils.DoubleFormat(cr, scale) + "%");
        double rr = MathExtendUtils.multiply(bondBean.getY(), 100);
        tvReturnRate.setText(DecimalFormatUtils.DoubleFormat(rr, scale) + "%");
        tvBondPrice.setText(DecimalFormatUtils.DoubleFormat(bondBean.getBondPrice(), scale));
        tvBondNpv.setText(DecimalFormatUtils.DoubleFormat(bondBean.getNpv(), scale));
    }


    /**
     * Runs on the main thread because it dismisses pop-up windows, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent closePopCalcEvent) {
        clossCalcPop();
    }


    /**
     * Binds every view used by the screen and attaches click listeners. Both initBar and the date
     * setup in initView depend on the fields set here.
     */
    private void bindView(View inflateView) {
        mybarIvBack = inflateView.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = inflateView.findViewById(R.id.mybar_tv_title);
        tvRedemptionPrice = inflateView.findViewById(R.id.tv_redemption_price);
        tvCouponRate = inflateView.findViewById(R.id.tv_coupon_rate);
        tvBuyingDay = inflateView.findViewById(R.id.tv_buying_day);
        rlBuyingDay = inflateView.findViewById(R.id.rl_buying_day);
        tvSellingDay = inflateView.findViewById(R.id.tv_selling_day);
        rlSellingDay = inflateView.findViewById(R.id.rl_selling_day);
        tvReturnRate = inflateView.findViewById(R.id.tv_return_rate);
        tvBondPrice = inflateView.findViewById(R.id.tv_bond_price);
        ivPointPlus = inflateView.findViewById(R.id.iv_point_plus);
        ivPointReduce = inflateView.findViewById(R.id.iv_point_reduce);
        btnReplay = inflateView.findViewById(R.id.btn_replay);
        activityBond = inflateView.findViewById(R.id.activity_bond);
        ivRrEqual = inflateView.findViewById(R.id.iv_rr_equal);
        ivBpEqual = inflateView.findViewById(R.id.iv_bp_equal);
        tvBondNpv = inflateView.findViewById(R.id.tv_bond_npv);
        ivNormal = inflateView.findViewById(R.id.iv_normal);
        llNormal = inflateView.findViewById(R.id.ll_normal);
        iv360 = inflateView.findViewById(R.id.iv_360);
        ll360 = inflateView.findViewById(R.id.ll_360);
        iv1 = inflateView.findViewById(R.id.iv_1);
        ll1 = inflateView.findViewById(R.id.ll_1);
        iv2 = inflateView.findViewById(R.id.iv_2);
        ll2 = inflateView.findViewById(R.id.ll_2);
        iv4 = inflateView.findViewById(R.id.iv_4);
        ll4 = inflateView.findViewById(R.id.ll_4);
        iv12 = inflateView.findViewById(R.id.iv_12);
        ll12 = inflateView.findViewById(R.id.ll_12);
        llContent = inflateView.findViewById(R.id.ll_content);
        // The right-hand menu label is bound to mybar_tv_menu, the same id that mMybarTvMenu uses
        // for the return-to-question click.
        tvTitleRight = inflateView.findViewById(R.id.mybar_tv_menu);
        mMybarIvBack = inflateView.findViewById(R.id.mybar_iv_back);
        mRlBuyingDay = inflateView.findViewById(R.id.rl_buying_day);
        mRlSellingDay = inflateView.findViewById(R.id.rl_selling_day);
        mTvRedemptionPrice = inflateView.findViewById(R.id.tv_redemption_price);
        mTvCouponRate = inflateView.findViewById(R.id.tv_coupon_rate);
        mTvReturnRate = inflateView.findViewById(R.id.tv_return_rate);
        mTvBondPrice = inflateView.findViewById(R.id.tv_bond_price);
        mActivityBond = inflateView.findViewById(R.id.activity_bond);
        mIvRrEqual = inflateView.findViewById(R.id.iv_rr_equal);
        mIvBpEqual = inflateView.findViewById(R.id.iv_bp_equal);
        mLlNormal = inflateView.findViewById(R.id.ll_normal);
        mLl360 = inflateView.findViewById(R.id.ll_360);
        mLl1 = inflateView.findViewById(R.id.ll_1);
        mLl2 = inflateView.findViewById(R.id.ll_2);
        mLl4 = inflateView.findViewById(R.id.ll_4);
        mLl12 = inflateView.findViewById(R.id.ll_12);
        mIvPointPlus = inflateView.findViewById(R.id.iv_point_plus);
        mIvPointReduce = inflateView.findViewById(R.id.iv_point_reduce);
        mBtnReplay = inflateView.findViewById(R.id.btn_replay);
        mLlContent = inflateView.findViewById(R.id.ll_content);
        mMybarTvMenu = inflateView.findViewById(R.id.mybar_tv_menu);
        // Each listener just forwards to onClick, which tells the views apart by id.
        mMybarIvBack.setOnClickListener(view -> {
            onClick(view);
        });
        mRlBuyingDay.setOnClickListener(view -> {
            onClick(view);
        });
        mRlSellingDay.setOnClickListener(view -> {
            onClick(view);
        });
        mTvRedemptionPrice.setOnClickListener(view -> {
            onClick(view);
        });
        mTvCouponRate.setOnClickListener(view -> {
            onClick(view);
        });
        mTvReturnRate.setOnClickListener(view -> {
            onClick(view);
        });
        mTvBondPrice.setOnClickListener(view -> {
            onClick(view);
        });
        mActivityBond.setOnClickListener(view -> {
            onClick(view);
        });
        mIvRrEqual.setOnClickListener(view -> {
            onClick(view);
        });
        mIvBpEqual.setOnClickListener(view -> {
            onClick(view);
        });
        mLlNormal.setOnClickListener(view -> {
            onClick(view);
        });
        mLl360.setOnClickListener(view -> {
            onClick(view);
        });
        mLl1.setOnClickListener(view -> {
            onClick(view);
        });
        mLl2.setOnClickListener(view -> {
            onClick(view);
        });
        mLl4.setOnClickListener(view -> {
            onClick(view);
        });
        mLl12.setOnClickListener(view -> {
            onClick(view);
        });
        mIvPointPlus.setOnClickListener(view -> {
            onClick(view);
        });
        mIvPointReduce.setOnClickListener(view -> {
            onClick(view);
        });
        mBtnReplay.setOnClickListener(view -> {
            onClick(view);
        });
        mLlContent.setOnClickListener(view -> {
            onClick(view);
        });
        mMybarTvMenu.setOnClickListener(view -> {
            onClick(view);
        });
    }

}
