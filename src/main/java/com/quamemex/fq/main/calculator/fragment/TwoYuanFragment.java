/*
 * A fragment for two-variable statistics. It keeps a list of numbered (x, y) rows in a
 * RecyclerView and lets the user edit any cell, or the bottom x and y fields, through a small or a
 * big popup calculator. Each calculator result comes back through onSetValue and is routed by
 * three fields: mIndex, isSetX and isInputBottom. Pressing equal hands the rows to StatistisUtils
 * and shows the returned figures; the two fit buttons then use that result's A and B to turn y
 * into x or x into y. EventBus events change the display precision, reset all values, or close the
 * popups, so initView registers the fragment and onDestroy unregisters it.
 */
package com.quamemex.fq.main.calculator.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.EventMessage.PointPlusEvent;
import com.quamemex.fq.main.calculator.EventMessage.PointReduceEvent;
import com.quamemex.fq.main.calculator.EventMessage.ReplayEvent;
import com.quamemex.fq.main.calculator.adapter.StatisticsAdapter;
import com.quamemex.fq.main.calculator.base.CalculatorBaseFragment;
import com.quamemex.fq.main.calculator.bean.StatisticsParmasBean;
import com.quamemex.fq.main.calculator.bean.StatisticsResultBean;
import com.quamemex.fq.main.calculator.calculateutils.StatistisUtils;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.calculator.widgets.BigCalcPop;
import com.quamemex.fq.main.calculator.widgets.SmallCalcPop;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 统计 二元函数计算器
 */
public class TwoYuanFragment extends CalculatorBaseFragment implements SmallCalcPop.onShowBigClick, SmallCalcPop.onValueChange, BigCalcPop.onShowSmallClick {
    // 添加
    TextView btnAdd;
    // 平均值
    TextView tvXAmount;
    TextView tvYAmount;
    // 样本方差
    TextView tvXPrincipal;
    TextView tvYPrincipal;
    // 总体方差
    TextView tvXInterst;
    TextView tvYInterst;
    // 相关性
    TextView tvAbourt;
    // 等式
    TextView tvEquation;
    // 计算等式值
    ImageView btnEqual;
    // 输入的X Y轴的点位置
    TextView tvX;
    TextView tvY;
    // 计算拟合结果X Y
    ImageView ivEqualX;
    ImageView ivEqualY;

    LinearLayout llTipTop;
    RelativeLayout rlTipBottom;

    RecyclerView rvParmars;
    /**
     * Holds the rows shown by the list. The adapter is built on this same list instance, so edits
     * made here become visible once notifyDataSetChanged is called. Row numbers are kept 1-based
     * and contiguous by the add and delete paths.
     */
    private List<StatisticsParmasBean> statisticsParmasBeanList = new ArrayList<>();
    private StatisticsAdapter statisticsAdapter;
    LinearLayout fragmentTwoYuan;
    TextView tvA;
    TextView tvB;
    /**
     * The last computed statistics. Equal replaces it, replay zeroes it, and the precision events
     * re-render it. The fit buttons read its A and B, so they use whatever the last equal press
     * produced.
     */
    private StatisticsResultBean resultBean = new StatisticsResultBean();
    /**
     * Text of the value being edited. It seeds the popup when the popup opens and is overwritten
     * by every onSetValue callback.
     */
    private String mCurrentString;
    private SmallCalcPop smallCalcPop;
    private BigCalcPop bigCalcPop;
    private View empView;
    /**
     * List position of the row being edited. onSetValue writes into this row and the popups scroll
     * the list back to it.
     */
    private int mIndex;
    /**
     * Passed unchanged to every popup construction and refresh in this class.
     */
    private boolean mIsCurrentInput = false;
    /**
     * Number of decimal places used for every formatted value. It starts at 2 and the plus and
     * reduce events keep it between 0 and 4.
     */
    private int scale = 2;
    /**
     * Values of the bottom x and y fields, which are used for fitting. They are kept as doubles so
     * that reformatting at a new scale starts from the full value, not from the shown text.
     */
    private double xRValue = 0;
    private double yRvalue = 0;
    /**
     * True when the popup is editing the bottom x/y fields rather than a list row; onSetValue uses
     * it to pick the target.
     */
    boolean isInputBottom = false;
    private Handler handler = new Handler() {
    };
    /**
     * These are one-element arrays so that the anonymous layout listeners in initListener can
     * write to them. The two height slots and the flag are shared between both listeners.
     */
    final int[] llHeight = {0};
    final int[] rlTipBottomHeight = {0};
    final boolean[] isSetRvParmarsHeight = {false};

    public static TwoYuanFragment newInstance() {
        return new TwoYuanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_two_yuan, container, false);
    }

    @Override
    protected void initView(View view) {
        bindView(view);
        // Seeds five empty rows numbered 1 through 5.
        for (int i = 1; i < 6; i++) {
            StatisticsParmasBean statisticsParmasBean = new StatisticsParmasBean(i);
            statisticsParmasBeanList.add(statisticsParmasBean);
        }
        // The adapter receives the current scale at construction; later changes reach it through
        // setScale in the precision events.
        statisticsAdapter = new StatisticsAdapter(R.layout.item_eryuan, statisticsParmasBeanList, "1", scale);
        rvParmars.setLayoutManager(new LinearLayoutManager(mActivity));
        rvParmars.setAdapter(statisticsAdapter);


        // 注册EventBus事件
        EventBus.getDefault().register(this);
    }

    /**
     * Selects which axis the popup edits: x when true, y when false. It applies both to list rows
     * and to the bottom fields.
     */
    boolean isSetX = true;

    @Override
    protected void initListener() {
        // Handles taps on child views inside a row, telling them apart by view id.
        rvParmars.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every row's highlight first, so that at most the tapped cell stays marked
                // after the branch below runs.
                clearBg();
                if (view.getId() == R.id.iv_delete) {
                    // After a removal the remaining rows are renumbered from 1. For example, with
                    // rows 1 to 5, deleting position 1 (row 2) leaves rows renumbered 1 to 4 in
                    // their old order.
                    statisticsParmasBeanList.remove(position);
                    for (int i = 0; i < statisticsParmasBeanList.size(); i++) {
                        StatisticsParmasBean statisticsParmasBean = statisticsParmasBeanList.get(i);
                        statisticsParmasBean.setNum(i + 1);
                    }
                    statisticsAdapter.notifyDataSetChanged();
                    // A delete also closes any open calculator and hides the spacer.
                    closePop();
                } else if (view.getId() == R.id.tv_x_value) {
                    // Input-select value 1 marks the x cell and 2 marks the y cell; clearBg resets
                    // both to 0.
                    statisticsParmasBeanList.get(position).setInputSelect(1);
                    statisticsAdapter.notifyDataSetChanged();
                    // The popup opens showing the cell's current value. mIndex and the flags are
                    // set before showSmallCalcPop, so that its result lands in this cell.
                    mCurrentString = String.valueOf(statisticsParmasBeanList.get(position).getxValue());
                    mIndex = position;
                    isSetX = true;
                    isInputBottom = false;
                    showSmallCalcPop();
                } else if (view.getId() == R.id.tv_y_value) {
                    statisticsParmasBeanList.get(position).setInputSelect(2);
                    statisticsAdapter.notifyDataSetChanged();
                    mCurrentString = String.valueOf(statisticsParmasBeanList.get(position).getYjValue());
                    mIndex = position;
                    isSetX = false;
                    isInputBottom = false;
                    showSmallCalcPop();
                } else if (view.getId() == R.id.ll_item) {
                    closePop();
                }
            }
        });

        // Records the top panel's height on each layout pass. The two listeners together flip
        // isSetRvParmarsHeight once: whichever of them first sees the other panel's height already
        // recorded as nonzero sets it, and after that neither enters the inner block again.
        llTipTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 在这里获取LinearLayout的高度
                llHeight[0] = llTipTop.getHeight();
                if (!isSetRvParmarsHeight[0]) {
                    if (rlTipBottomHeight[0] != 0) {
                        int screenHeight = ScreenUtils.getScreenHeight(mActivity);
                        int llHeight1 = llTipTop.getHeight();
                        int rlTipBottomHeight1 = rlTipBottom.getHeight();
                        int statusHeight = ScreenUtils.getStatusHeight(mActivity);
                        int dp2px = DisplayUtil.dp2px(47 * 3 - 3);
                        isSetRvParmarsHeight[0] = true;
                    }
                }

            }
        });
        // Mirror of the listener above for the bottom panel: it stores that panel's height and
        // checks the top panel's stored height.
        rlTipBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 在这里获取RelativeLayout的高度
                rlTipBottomHeight[0] = rlTipBottom.getHeight();
                if (!isSetRvParmarsHeight[0]) {
                    if (llHeight[0] != 0) {
                        int screenHeight = ScreenUtils.getScreenHeight(mActivity);
                        int llHeight1 = llTipTop.getHeight();
                        int rlTipBottomHeight1 = rlTipBottom.getHeight();
                        int statusHeight = ScreenUtils.getStatusHeight(mActivity);
                    int dp2px = DisplayUtil.dp2px(47 * 3 - 3);
                        isSetRvParmarsHeight[0] = true;
                    }
                }
            }
        });


    }

    /**
     * Single entry point for the click listeners set in bindView; it dispatches on the clicked
     * view's id.
     */
    void onClick(View view) {
        clearBg();
        if (view.getId() == R.id.btn_add) {
            // Because deletes renumber the rows, size + 1 is always the next number in sequence.
            // For example, 4 rows give a new row numbered 5.
            int size = statisticsParmasBeanList.size() + 1;
            StatisticsParmasBean statisticsParmasBean = new StatisticsParmasBean(size);
            statisticsParmasBeanList.add(statisticsParmasBean);
            statisticsAdapter.notifyDataSetChanged();
            // Scrolls so the newly appended row is visible.
            rvParmars.smoothScrollToPosition(statisticsAdapter.getItemCount() - 1);
        } else if (view.getId() == R.id.fragment_two_yuan) {
            // A tap on the fragment's root background dismisses whichever popup is open and hides
            // the spacer.
            if (smallCalcPop != null && smallCalcPop.isShowing()) {
                smallCalcPop.dismiss();
            }
            if (bigCalcPop != null && bigCalcPop.isShowing()) {
                bigCalcPop.dismiss();
            }
            if (empView != null) {
                empView.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.btn_equal) {
            // With no rows there is nothing to compute, so a toast is shown and the current
            // results are left unchanged.
            if (statisticsParmasBeanList.size() == 0) {

                ToastUtils.show("请至少添加一组数列");
                return;
            }
            // The result bean is replaced as a whole. Each figure is then formatted at the current
            // scale; the precision events repeat the same nine assignments.
            resultBean = StatistisUtils.getAverageValue(statisticsParmasBeanList, true);
            tvXAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxAverage(), scale));
            tvXPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxYangbenValue(), scale));
            tvXInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxZongtiValue(), scale));
            tvYAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyAverage(), scale));
            tvYPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyYangbenValue(), scale));
            tvYInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyZongtiValue(), scale));
            tvAbourt.setText(DecimalFormatUtils.DoubleFormat(resultBean.getXiangguanValue(), scale));
            tvA.setText(DecimalFormatUtils.DoubleFormat(resultBean.getA(), scale));
            tvB.setText(DecimalFormatUtils.DoubleFormat(resultBean.getB(), scale));
        } else if (view.getId() == R.id.tv_x) {
            // The bottom x field opens the popup on its current double value. isInputBottom routes
            // the popup's result to xRValue instead of a row.
            mCurrentString = String.valueOf(xRValue);
            isSetX = true;
            isInputBottom = true;
            showSmallCalcPop();
        } else if (view.getId() == R.id.tv_y) {
            mCurrentString = String.valueOf(yRvalue);
            isSetX = false;
            isInputBottom = true;
            showSmallCalcPop();
        } else if (view.getId() == R.id.iv_equal_x) {
            // 根据Y值拟合X值
            xRValue = StatistisUtils.getX(resultBean.getA(), resultBean.getB(), yRvalue);
            tvX.setText(DecimalFormatUtils.DoubleFormat(xRValue, scale));

        } else if (view.getId() == R.id.iv_equal_y) {
            // 根据X值拟合Y值
            yRvalue = StatistisUtils.getY(resultBean.getA(), resultBean.getB(), xRValue);
            tvY.setText(DecimalFormatUtils.DoubleFormat(yRvalue, scale));
        }
    }

    /**
     * Four cases. With no small popup yet, one is created, wired to this fragment and shown. If
     * the big popup is showing, only its text is refreshed and the method returns early, so the
     * spacer and scroll below are skipped. A hidden small popup is refreshed and shown again, and
     * a visible one only has its text refreshed.
     */
    public void showSmallCalcPop() {
        if (smallCalcPop == null) {
            smallCalcPop = new SmallCalcPop(mActivity, mCurrentString, mIsCurrentInput, scale);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.showAtLocation(fragmentTwoYuan, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (bigCalcPop != null && bigCalcPop.isShowing()) {
            bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
            return;
        } else if (smallCalcPop != null && !smallCalcPop.isShowing()) {
            smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
            smallCalcPop.showAtLocation(fragmentTwoYuan, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
        }
        // 需要计算键盘高度 - rlTipBottom 高度
        if (empView != null) {
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(mActivity);
            fragmentTwoYuan.addView(empView);
        }
        int screenHeight = ScreenUtils.getScreenHeight(mActivity);
        // Sizes the spacer as 45% of the screen minus 50 dp and minus the bottom panel. For
        // example, on a 2000 px screen where 50 dp is 150 px and the panel is 300 px: 900 − 150 −
        // 300 = 450 px.
        int height = (int) (0.45 * screenHeight) - DisplayUtil.dp2px(50) - rlTipBottom.getHeight();
        empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
        // Brings the edited row back into view above the spacer.
        rvParmars.scrollToPosition(mIndex);
    }

    @Override
    public void onBigClick() {
        if (bigCalcPop == null) {
            bigCalcPop = new BigCalcPop(mActivity, mCurrentString, mIsCurrentInput, scale);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);
        } else {
            bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
        }
        bigCalcPop.showAtLocation(fragmentTwoYuan, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        if (empView != null) {
            int screenHeight = ScreenUtils.getScreenHeight(mActivity);
            // The big popup gets a taller spacer than the small one: 55% of the screen instead of
            // 45%, with the same 50 dp and bottom-panel deductions.
            int height = (int) (0.55 * screenHeight) - DisplayUtil.dp2px(50) - rlTipBottom.getHeight();
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(mActivity);
            int screenHeight = ScreenUtils.getScreenHeight(mActivity);
            int height = (int) (0.55 * screenHeight) - DisplayUtil.dp2px(50) - rlTipBottom.getHeight();
            empView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
            fragmentTwoYuan.addView(empView);
        }

        rvParmars.scrollToPosition(mIndex);
    }

    @Override
    public void onSmallClick() {
        showSmallCalcPop();
    }

    @Override
    public void onSetValue(String currentString) {
        mCurrentString = currentString;
        if (isInputBottom) {
            if (isSetX) {
                xRValue = Double.parseDouble(currentString);
                tvX.setText(DecimalFormatUtils.DoubleFormat(xRValue, scale));
            } else {
                yRvalue = Double.parseDouble(currentString);
                tvY.setText(DecimalFormatUtils.DoubleFormat(yRvalue, scale));
            }
        } else {
            if (isSetX) {
                statisticsParmasBeanList.get(mIndex).setxValue(Double.parseDouble(currentString));
            } else {
                statisticsParmasBeanList.get(mIndex).setYjValue(Double.parseDouble(currentString));
            }
            statisticsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册EventBus事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Raises the precision by one, up to 4; at 4 the event leaves it unchanged. Every shown number
     * is then reformatted from its stored double, including the list through the adapter's scale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlusEvent(PointPlusEvent event) {
        // 处理pointPlus事件
        if (scale < 4) {
            scale++;
        }
        statisticsAdapter.setScale(scale);
        statisticsAdapter.notifyDataSetChanged();

        tvXAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxAverage(), scale));
        tvXPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxYangbenValue(), scale));
        tvXInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxZongtiValue(), scale));
        tvYAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyAverage(), scale));
        tvYPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyYangbenValue(), scale));
        tvYInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyZongtiValue(), scale));
        tvAbourt.setText(DecimalFormatUtils.DoubleFormat(resultBean.getXiangguanValue(), scale));
        tvA.setText(DecimalFormatUtils.DoubleFormat(resultBean.getA(), scale));
        tvB.setText(DecimalFormatUtils.DoubleFormat(resultBean.getB(), scale));
        tvY.setText(DecimalFormatUtils.DoubleFormat(yRvalue, scale));
        tvX.setText(DecimalFormatUtils.DoubleFormat(xRValue, scale));
    }

    /**
     * Lowers the precision by one, down to 0, and then reformats the same values as onPlusEvent
     * does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReduceEvent(PointReduceEvent event) {
        // 处理pointReduc事件
        if (scale > 0) {
            scale--;
        }
        statisticsAdapter.setScale(scale);
        statisticsAdapter.notifyDataSetChanged();

        tvXAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxAverage(), scale));
        tvXPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxYangbenValue(), scale));
        tvXInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxZongtiValue(), scale));
        tvYAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyAverage(), scale));
        tvYPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyYangbenValue(), scale));
        tvYInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyZongtiValue(), scale));
        tvAbourt.setText(DecimalFormatUtils.DoubleFormat(resultBean.getXiangguanValue(), scale));
        tvA.setText(DecimalFormatUtils.DoubleFormat(resultBean.getA(), scale));
        tvB.setText(DecimalFormatUtils.DoubleFormat(resultBean.getB(), scale));
        tvY.setText(DecimalFormatUtils.DoubleFormat(yRvalue, scale));
        tvX.setText(DecimalFormatUtils.DoubleFormat(xRValue, scale));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplay(ReplayEvent event) {
        resultBean.setxAverage(0);
        resultBean.setxYangbenValue(0);
        resultBean.setxZongtiValue(0);
        resultBean.setyYangbenValue(0);
        resultBean.setyAverage(0);
        resultBean.setyZongtiValue(0);
        resultBean.setXiangguanValue(0);
        resultBean.setA(0);
        resultBean.setB(0);
        xRValue = 0;
        yRvalue = 0;
        for (int i = 0; i < statisticsParmasBeanList.size(); i++) {
            statisticsParmasBeanList.get(i).setxValue(0);
            statisticsParmasBeanList.get(i).setYjValue(0);
        }
        statisticsAdapter.notifyDataSetChanged();
        tvXAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxAverage(), scale));
        tvXPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxYangbenValue(), scale));
        tvXInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxZongtiValue(), scale));
        tvYAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyAverage(), scale));
        tvYPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyYangbenValue(), scale));
        tvYInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getyZongtiValue(), scale));
        tvAbourt.setText(DecimalFormatUtils.DoubleFormat(resultBean.getXiangguanValue(), scale));
        tvA.setText(DecimalFormatUtils.DoubleFormat(resultBean.getA(), scale));
        tvB.setText(DecimalFormatUtils.DoubleFormat(resultBean.getB(), scale));
        tvY.setText(DecimalFormatUtils.DoubleFormat(yRvalue, scale));
        tvX.setText(DecimalFormatUtils.DoubleFormat(xRValue, scale));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent event) {
        closePop();
    }

    /**
     * Sets every row's input-select state to 0, which removes all cell highlights, and then
     * redraws the list.
     */
    private void clearBg() {
        for (StatisticsParmasBean statisticsParmasBean : statisticsParmasBeanList) {
            statisticsParmasBean.setInputSelect(0);
        }
        statisticsAdapter.notifyDataSetChanged();
    }

    /**
     * Dismisses whichever popups are showing and hides the spacer without removing it, so
     * showSmallCalcPop or onBigClick can reuse it.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清除Handler的消息队列
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // 释放Handler和相关资源
        handler = null;
    }

    private TextView mTvCurrentInput;

    private View mBtnAdd;

    private View mFragmentTwoYuan;

    private View mBtnEqual;

    private View mTvX;

    private View mTvY;

    private View mIvEqualX;

    private View mIvEqualY;

    /**
     * Looks up every view by id; the fields above stay null until this runs. initView calls it
     * before it builds the rows and the adapter, and initListener relies on rvParmars, llTipTop
     * and rlTipBottom being set here.
     */
    private void bindView(View view) {
        btnAdd = view.findViewById(R.id.btn_add);
        rvParmars = view.findViewById(R.id.rv_parmars);
        tvXAmount = view.findViewById(R.id.tv_x_amount);
        tvYAmount = view.findViewById(R.id.tv_y_amount);
        tvXPrincipal = view.findViewById(R.id.tv_x_principal);
        tvYPrincipal = view.findViewById(R.id.tv_y_principal);
        tvXInterst = view.findViewById(R.id.tv_x_interst);
        tvYInterst = view.findViewById(R.id.tv_y_interst);
        tvAbourt = view.findViewById(R.id.tv_abourt);
        tvEquation = view.findViewById(R.id.tv_equation);
        btnEqual = view.findViewById(R.id.btn_equal);
        llTipTop = view.findViewById(R.id.ll_tip_top);
        rlTipBottom = view.findViewById(R.id.rl_tip_bottom);
        fragmentTwoYuan = view.findViewById(R.id.fragment_two_yuan);
        tvA = view.findViewById(R.id.tv_a);
        tvB = view.findViewById(R.id.tv_b);
        tvY = view.findViewById(R.id.tv_y);
        ivEqualY = view.findViewById(R.id.iv_equal_y);
        tvX = view.findViewById(R.id.tv_x);
        ivEqualX = view.findViewById(R.id.iv_equal_x);

        // Second references to some of the same views, used only to attach the click listeners
        // below.
        mBtnAdd = view.findViewById(R.id.btn_add);
        mFragmentTwoYuan = view.findViewById(R.id.fragment_two_yuan);
        mBtnEqual = view.findViewById(R.id.btn_equal);
        mTvX = view.findViewById(R.id.tv_x);
        mTvY = view.findViewById(R.id.tv_y);
        mIvEqualX = view.findViewById(R.id.iv_equal_x);
        mIvEqualY = view.findViewById(R.id.iv_equal_y);

        // Each listener forwards to onClick, which tells the views apart by id. A view added here
        // needs a matching branch in onClick.
        mBtnAdd.setOnClickListener(v -> {
            onClick(v);
        });

        mFragmentTwoYuan.setOnClickListener(v -> {
            onClick(v);
        });

        mBtnEqual.setOnClickListener(v -> {
            onClick(v);
        });

        mTvX.setOnClickListener(v -> {
            onClick(v);
        });

        mTvY.setOnClickListener(v -> {
            onClick(v);
        });

        mIvEqualX.setOnClickListener(v -> {
            onClick(v);
        });

        mIvEqualY.setOnClickListener(v -> {
            onClick(v);
        });
    }
}
