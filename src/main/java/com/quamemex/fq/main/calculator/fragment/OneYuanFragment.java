/*
 * Lets the user enter a list of numbered x values and compute statistics from them. The rows live
 * in statisticsParmasBeanList and are shown through StatisticsAdapter. The equal button hands the
 * list to StatistisUtils.getAverageValue and prints three results at the current decimal scale.
 * Tapping a row's value field stores its position in mIndex and opens a small bottom calculator
 * that can switch to a larger one; both report each new value back through onSetValue into that
 * row. EventBus events change the scale, reset the values or close the calculators, so the
 * registration in initView is paired with the unregister in onDestroy.
 */
package com.quamemex.fq.main.calculator.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Acts as the listener for both calculator pop-ups: SmallCalcPop calls onBigClick and onSetValue,
 * and BigCalcPop calls onSmallClick and onSetValue, so both pop-ups write into the same row
 * through the same fragment state.
 */
public class OneYuanFragment extends CalculatorBaseFragment implements SmallCalcPop.onShowBigClick, BigCalcPop.onShowSmallClick, SmallCalcPop.onValueChange {
    TextView btnAdd;
    RecyclerView rvParmars;
    ImageView btnEqual;
    LinearLayout llTipTop;
    View rlTipBottom;
    TextView tvAmount;
    TextView tvPrincipal;
    TextView tvInterst;
    LinearLayout fragmentOneYuan;
    /**
     * Backing list shared with statisticsAdapter, which holds the same instance. Every change here
     * is followed by notifyDataSetChanged so the list on screen stays in step.
     */
    private List<StatisticsParmasBean> statisticsParmasBeanList = new ArrayList<>();
    private StatisticsAdapter statisticsAdapter;
    /**
     * Holds the last computed results. Scale and reset events reformat these stored values rather
     * than recomputing them, so the text views can show them again at any scale without pressing
     * equal.
     */
    private StatisticsResultBean resultBean = new StatisticsResultBean();


    private BigCalcPop bigCalcPop;
    private SmallCalcPop smallCalcPop;
    /**
     * Text handed to whichever calculator opens. It is seeded from the tapped row's value and
     * updated by onSetValue.
     */
    private String mCurrentString;
    /**
     * Passed unchanged to every calculator constructor and setTextView call; nothing in this class
     * ever sets it to true.
     */
    private boolean mIsCurrentInput = false;
    /**
     * Spacer view that is appended to fragmentOneYuan once and then only resized or hidden, which
     * reserves room under the list for the calculator at the bottom.
     */
    private View empView;
    /**
     * Position of the row being edited. onSetValue writes into this row, and the calculator
     * methods scroll the list to it.
     */
    private int mIndex;
    /**
     * Number of decimal places used by the adapter and the result fields. It starts at 2, and the
     * plus and reduce events keep it within 0 to 8.
     */
    private int scale = 2;


    public static OneYuanFragment newInstance() {
        return new OneYuanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_one_yuan, container, false);
    }

    @Override
    protected void initView(View bindSource) {
        // Views must be bound before the adapter is attached, because rvParmars is looked up here.
        bindView(bindSource);
        // Seeds five rows numbered 1 to 5, since i runs from 1 while below 6.
        for (int i = 1; i < 6; i++) {
            statisticsParmasBeanList.add(new StatisticsParmasBean(i));
        }
        statisticsAdapter = new StatisticsAdapter(R.layout.item_yiyuan, statisticsParmasBeanList, "0", scale);
        rvParmars.setLayoutManager(new LinearLayoutManager(mActivity));
        rvParmars.setAdapter(statisticsAdapter);
        // Subscribes the @Subscribe methods below; onDestroy removes this registration.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initListener() {
        rvParmars.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every row's highlight first, so only the row whose value field was just
                // tapped ends up selected.
                clearBg();

                int id = view.getId();
                if (id == R.id.iv_delete) {
                    // After the removal, mIndex is shifted to keep pointing at the same row. For
                    // example, with mIndex 3, deleting row 1 makes it 2. If the deleted row is the
                    // one being edited, the calculator is closed instead.
                    statisticsParmasBeanList.remove(position);
                    if (position < mIndex) {
                        mIndex--;
                    } else if (position == mIndex) {
                        closePop();
                    }
                    // Renumbers the remaining rows from 1 so the labels stay consecutive; deleting
                    // the second of five rows leaves numbers 1 to 4.
                    for (int i = 0; i < statisticsParmasBeanList.size(); i++) {
                        statisticsParmasBeanList.get(i).setNum(i + 1);
                    }
                    statisticsAdapter.notifyDataSetChanged();
                } else if (id == R.id.tv_x_value) {
                    // Marks this row as selected for the adapter. The value goes to the calculator
                    // as String.valueOf of the double, so a fresh row shows "0.0".
                    statisticsParmasBeanList.get(position).setInputSelect(1);
                    statisticsAdapter.notifyDataSetChanged();
                    mCurrentString = String.valueOf(statisticsParmasBeanList.get(position).getxValue());
                    mIndex = position;
                    showSmallCalcPop();
                } else if (id == R.id.ll_item) {
                    closePop();
                }
            }
        });

        final int[] llHeight = {0};
        final int[] rlTipBottomHeight = {0};
        final boolean[] isSetRvParmarsHeight = {false};
        llTipTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llHeight[0] = llTipTop.getHeight();
                if (!isSetRvParmarsHeight[0] && rlTipBottomHeight[0] != 0) {
                    int topHeight = llTipTop.getHeight();
                    int bottomHeight = rlTipBottom.getHeight();
                    int screenHeight = ScreenUtils.getScreenHeight(mActivity) - ScreenUtils.getStatusHeight(mActivity);
                    int butomHeight = DisplayUtil.dp2px(138);
                    int rvParmarsHeight = screenHeight - topHeight - bottomHeight - butomHeight;
                    isSetRvParmarsHeight[0] = true;
                }

            }
        });
        rlTipBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlTipBottomHeight[0] = rlTipBottom.getHeight();
                if (!isSetRvParmarsHeight[0] && llHeight[0] != 0) {
                    int topHeight = llTipTop.getHeight();
                    int bottomHeight = rlTipBottom.getHeight();
                    int screenHeight = ScreenUtils.getScreenHeight(mActivity) - ScreenUtils.getStatusHeight(mActivity);
                    int butomHeight = DisplayUtil.dp2px(138);
                    int rvParmarsHeight = screenHeight - topHeight - bottomHeight - butomHeight;
                    isSetRvParmarsHeight[0] = true;
                }
            }
        });
    }

    /**
     * Handles the add button, the equal button and taps on the root layout; bindView wires all
     * three here.
     */
    void onClick(View view) {
        clearBg();
        int id = view.getId();
        if (id == R.id.btn_add) {
            // New rows are numbered size + 1, matching the numbering rebuilt after deletes; with
            // five rows the new one is number 6.
            int size = statisticsParmasBeanList.size() + 1;
            statisticsParmasBeanList.add(new StatisticsParmasBean(size));
            statisticsAdapter.notifyDataSetChanged();
            rvParmars.smoothScrollToPosition(statisticsAdapter.getItemCount() - 1);
        } else if (id == R.id.btn_equal) {
            // An empty list stops here with a toast and leaves the previous results on screen.
            if (statisticsParmasBeanList.size() == 0) {
                ToastUtils.show("请至少添加一组数列");
                return;
            }
            // The whole list is passed with false as the second argument. The stored bean is
            // replaced, so later scale changes reformat these new results.
            resultBean = StatistisUtils.getAverageValue(statisticsParmasBeanList, false);
            tvAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxAverage(), scale));
            tvPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxYangbenValue(), scale));
            tvInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxZongtiValue(), scale));
        } else if (id == R.id.fragment_one_yuan) {
            closePop();
        }
    }

    /**
     * Hides whichever calculator is showing and hides the spacer. The pop-ups and the spacer are
     * kept for reuse, not cleared.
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
     * The first call creates the small calculator, wires its callbacks and shows it. Later calls
     * reuse it: if the big calculator is on screen, only its text is refreshed and the method
     * returns early, so the spacer and scroll position are left alone. Otherwise the small
     * calculator gets the current text and is shown if hidden.
     */
    public void showSmallCalcPop() {

        if (smallCalcPop == null) {
            smallCalcPop = new SmallCalcPop(mActivity, mCurrentString, mIsCurrentInput, scale);
            smallCalcPop.setOnShowBigClick(this);
            smallCalcPop.setmOnValueChange(this);
            smallCalcPop.showAtLocation(fragmentOneYuan, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (bigCalcPop != null && bigCalcPop.isShowing()) {
                bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
                return;
            }
            if (!smallCalcPop.isShowing()) {
                smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
                smallCalcPop.showAtLocation(fragmentOneYuan, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                smallCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
            }

        }

        // 占位视图，为底部弹出的计算器留出空间
        if (empView != null) {
            // The spacer height is 45% of the screen height minus 50dp and minus the bottom tip
            // bar. For example, on a 2000px screen where 50dp is 150px and the bar is 200px, that
            // gives 900 - 150 - 200 = 550px.
            int emptViewHeightHeight = (int) (ScreenUtils.getScreenHeight(mActivity) * 0.45) - DisplayUtil.dp2px(50) - rlTipBottom.getHeight();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, emptViewHeightHeight);
            empView.setLayoutParams(lp);
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(mActivity);
            int emptViewHeightHeight = (int) (ScreenUtils.getScreenHeight(mActivity) * 0.45) - DisplayUtil.dp2px(50) - rlTipBottom.getHeight();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, emptViewHeightHeight);
            empView.setLayoutParams(lp);
            // Only the first spacer is added to the layout; later calls reuse this same view.
            fragmentOneYuan.addView(empView);
        }
        // Brings the edited row into view above the reserved space.
        rvParmars.scrollToPosition(mIndex);
    }

    /**
     * Creates the big calculator once and then refreshes its text on later calls. It is shown at
     * the bottom of the same root view as the small one.
     */
    @Override
    public void onBigClick() {
        if (bigCalcPop == null) {
            bigCalcPop = new BigCalcPop(mActivity, mCurrentString, mIsCurrentInput, scale);
            bigCalcPop.setOnShowBigClick(this);
            bigCalcPop.setmOnValueChange(this);
        } else {
            bigCalcPop.setTextView(mCurrentString, mIsCurrentInput, scale);
        }
        bigCalcPop.showAtLocation(fragmentOneYuan, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        if (empView != null) {
            // Uses 55% of the screen height instead of 45% to fit the larger calculator. With the
            // same numbers as above, 1100 - 150 - 200 = 750px.
            int emptViewHeightHeight = (int) (ScreenUtils.getScreenHeight(mActivity) * 0.55) - DisplayUtil.dp2px(50) - rlTipBottom.getHeight();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, emptViewHeightHeight);
            empView.setLayoutParams(lp);
            empView.setVisibility(View.VISIBLE);
        } else {
            empView = new View(mActivity);
            int emptViewHeightHeight = (int) (ScreenUtils.getScreenHeight(mActivity) * 0.55) - DisplayUtil.dp2px(50) - rlTipBottom.getHeight();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, emptViewHeightHeight);
            empView.setLayoutParams(lp);
            fragmentOneYuan.addView(empView);
        }
        rvParmars.scrollToPosition(mIndex);
    }

    /**
     * Called back from the big calculator. If the big one is still showing when this runs,
     * showSmallCalcPop only refreshes the big one's text.
     */
    @Override
    public void onSmallClick() {
        this.showSmallCalcPop();
    }


    @Override
    public void onSetValue(String currentString) {
        // Throws NumberFormatException if the calculator passes text that is not a plain number.
        // The value goes into row mIndex; deleting rows keeps mIndex on the picked row, or closes
        // the calculator when that row itself is removed.
        mCurrentString = currentString;
        statisticsParmasBeanList.get(mIndex).setxValue(Double.parseDouble(currentString));
        statisticsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Raises the decimal scale by one, up to 8; at 8 the event only refreshes. The adapter and the
     * three result fields are redrawn so every visible number uses the new scale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlusEvent(PointPlusEvent event) {
        if (scale < 8) {
            scale++;
        }
        statisticsAdapter.setScale(scale);
        statisticsAdapter.notifyDataSetChanged();
        tvAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxAverage(), scale));
        tvPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxYangbenValue(), scale));
        tvInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxZongtiValue(), scale));
    }

    /**
     * Lowers the scale by one, down to 0, and then redraws the list and the stored results in the
     * same way as onPlusEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReduceEvent(PointReduceEvent event) {
        if (scale > 0) {
            scale--;
        }
        statisticsAdapter.setScale(scale);
        statisticsAdapter.notifyDataSetChanged();
        tvAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxAverage(), scale));
        tvPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxYangbenValue(), scale));
        tvInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxZongtiValue(), scale));
    }

    /**
     * Zeroes the stored results and every row's value but keeps the rows and their numbers, then
     * shows the zeros at the current scale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplay(ReplayEvent event) {
        resultBean.setxAverage(0);
        resultBean.setxYangbenValue(0);
        resultBean.setxZongtiValue(0);
        for (int i = 0; i < statisticsParmasBeanList.size(); i++) {
            statisticsParmasBeanList.get(i).setxValue(0);
        }
        statisticsAdapter.notifyDataSetChanged();
        tvAmount.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxAverage(), scale));
        tvPrincipal.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxYangbenValue(), scale));
        tvInterst.setText(DecimalFormatUtils.DoubleFormat(resultBean.getxZongtiValue(), scale));
    }

    /**
     * Does the same as closePop, triggered by an event posted from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePop(ClosePopCalcEvent event) {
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
     * 清除 输入框 选中样式
     */
    private void clearBg() {
        for (StatisticsParmasBean statisticsParmasBean : statisticsParmasBeanList) {
            statisticsParmasBean.setInputSelect(0);
        }
        statisticsAdapter.notifyDataSetChanged();
    }

    /**
     * Also binds the add button, equal button and root layout into the mBtn* fields, which exist
     * only to attach the click handlers below. The root layout's handler is what closes the
     * calculators when the user taps outside the list.
     */
    private void bindView(View view) {
        btnAdd = view.findViewById(R.id.btn_add);
        rvParmars = view.findViewById(R.id.rv_parmars);
        btnEqual = view.findViewById(R.id.btn_equal);
        tvAmount = view.findViewById(R.id.tv_amount);
        tvPrincipal = view.findViewById(R.id.tv_principal);
        tvInterst = view.findViewById(R.id.tv_interst);
        fragmentOneYuan = view.findViewById(R.id.fragment_one_yuan);
        llTipTop = view.findViewById(R.id.ll_tip_top);
        rlTipBottom = view.findViewById(R.id.rl_tip_bottom);
        mBtnAdd = view.findViewById(R.id.btn_add);
        mBtnEqual = view.findViewById(R.id.btn_equal);
        mFragmentOneYuan = view.findViewById(R.id.fragment_one_yuan);

        mBtnAdd.setOnClickListener(v -> onClick(v));
        mBtnEqual.setOnClickListener(v -> onClick(v));
        mFragmentOneYuan.setOnClickListener(v -> onClick(v));

    }

    private View mBtnAdd;

    private View mBtnEqual;

    private View mFragmentOneYuan;
}
