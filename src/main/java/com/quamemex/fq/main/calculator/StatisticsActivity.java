/*
 * Shows the statistics calculator as a two-page ViewPager (OneYuanFragment, TwoYuanFragment) under
 * a title bar. Every click goes through one private onClick dispatcher. It either switches pages
 * and swaps the radio icons, posts a data-less EventBus event (PointPlusEvent, PointReduceEvent,
 * ReplayEvent, ClosePopCalcEvent) for the fragments' listeners, or leaves the screen. How it
 * leaves depends on floatCalcName, read from the "is_float" preference. When the stored name
 * equals getCalcName(), the activity posts CloseCalMain and a screenshot, then moves the task to
 * the back instead of finishing. Back-key and back-arrow handling follow the same branches.
 */
package com.quamemex.fq.main.calculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.CloseCalMain;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.EventMessage.PointPlusEvent;
import com.quamemex.fq.main.calculator.EventMessage.PointReduceEvent;
import com.quamemex.fq.main.calculator.EventMessage.ReplayEvent;
import com.quamemex.fq.main.calculator.EventMessage.ScreenBitmapEvent;
import com.quamemex.fq.main.calculator.base.CalculatorActivityManager;
import com.quamemex.fq.main.calculator.base.CalculatorBaseActivity;
import com.quamemex.fq.main.calculator.fragment.OneYuanFragment;
import com.quamemex.fq.main.calculator.fragment.TwoYuanFragment;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.calculator.utils.SharePreferencesUtil;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;

import org.greenrobot.eventbus.EventBus;

public class StatisticsActivity extends CalculatorBaseActivity {
    /**
     * A second reference to the same R.id.mybar_iv_back view as mybarIvBack; it is the one the
     * click listener is attached to.
     */
    private View mMybarIvBack;
    private ImageView mybarIvBack;
    private TextView mybarTvTitle;
    /**
     * Bound to R.id.mybar_tv_menu, the same view as mMybarTvMenu, so taps on this right-hand title
     * text run the menu branch of onClick.
     */
    private TextView tvTitleRight;
    private ViewPager vpContent;
    private MyPagerAdapter myPagerAdapter;
    private View ivPointPlus;
    private View ivPointReduce;
    private TextView btnReplay;
    private LinearLayout llOne;
    private LinearLayout llTwo;
    private ImageView ivOne;
    private ImageView ivTwo;
    private OneYuanFragment oneYuanFragment;
    private TwoYuanFragment twoYuanFragment;
    private View mBtnReplay;
    private View mIvPointPlus;
    private View mIvPointReduce;
    private View mLlOne;
    private View mLlTwo;
    private View mMybarTvMenu;
    /**
     * An empty string means no floating calculator is stored (getData's default). Otherwise it is
     * compared with getCalcName() to choose between hiding the task and finishing.
     */
    private String floatCalcName;

    /**
     * Starts this screen with a plain Intent that carries no extras.
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, StatisticsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
    }

    @Override
    protected void initView(View view) {
        // bindView must run first because initBar and the adapter setup dereference the views it
        // assigns.
        bindView(view);
        initBar();
        // Fragments are supplied lazily by MyPagerAdapter and cached in this activity's fields.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(myPagerAdapter);
    }

    private void initBar() {
        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("统计计算器");
        tvTitleRight.setText("返回题目");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        // Read once at setup and read again in onResume, so leaving uses whatever value is stored
        // at that moment.
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stored floating-calculator name each time the screen returns to the
        // foreground.
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check makes a held BACK key act once, not on every auto-repeat.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else {
                // Example: if "is_float" holds "StatisticsActivity", this branch runs and the
                // activity stays alive in the background; any other non-empty value finishes it.
                if (getCalcName().equals(floatCalcName)) {
                    // Unlike the back-arrow path in onClick, this path also removes
                    // CalculatorMainActivity through the manager before posting CloseCalMain.
                    CalculatorActivityManager.getInstance().killActivity(CalculatorMainActivity.class);
                    EventBus.getDefault().post(new CloseCalMain());
                    // Capturing the screen may return null, and the ScreenBitmapEvent is posted
                    // only when a bitmap exists.
                    android.graphics.Bitmap bitmap = ScreenUtils.getBitmap(this);
                    if (bitmap != null) {
                        EventBus.getDefault().post(new ScreenBitmapEvent(bitmap));
                    }
                    // Sends the whole task to the background without destroying this activity; the
                    // zero transition hides the exit animation.
                    moveTaskToBack(true);
                    overridePendingTransition(0, 0);
                } else {
                    finish();
                    CalculatorActivityManager.getInstance().killActivity(this);
                }
            }
        }
        // BACK is always consumed, so the default back handling never runs here; every other key
        // goes to the default key handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Caches each fragment in the outer fields so repeated getItem calls reuse one instance per
     * page. getCount limits the positions to 0 and 1, so the null branch is not reached through
     * the pager.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (oneYuanFragment == null) {
                    oneYuanFragment = OneYuanFragment.newInstance();
                }
                return oneYuanFragment;
            } else if (position == 1) {
                if (twoYuanFragment == null) {
                    twoYuanFragment = TwoYuanFragment.newInstance();
                }
                return twoYuanFragment;
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Dispatches by view id. Only the back-arrow and menu branches leave the screen; the rest post
     * events or switch pages.
     */
    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mybar_iv_back) {
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else {
                if (getCalcName().equals(floatCalcName)) {
                    EventBus.getDefault().post(new CloseCalMain());
                    android.graphics.Bitmap bitmap = ScreenUtils.getBitmap(this);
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
        } else if (id == R.id.mybar_tv_menu) {
            // The menu branch broadcasts CLOSE_CALCULATOR on RxBus, with no payload, and finishes
            // without unregistering from CalculatorActivityManager.
            BaseEvent<Object> baseEvent = new BaseEvent<>(BaseEvent.CLOSE_CALCULATOR, null);
            RxBus.getIntance().post(baseEvent);
            finish();
        } else if (id == R.id.iv_point_plus) {
            EventBus.getDefault().post(new PointPlusEvent());
        } else if (id == R.id.iv_point_reduce) {
            EventBus.getDefault().post(new PointReduceEvent());
        } else if (id == R.id.btn_replay) {
            EventBus.getDefault().post(new ReplayEvent());
        } else if (id == R.id.ll_one) {
            // Icons are swapped by hand to mirror the selected page. setCurrentItem with false
            // jumps without a scroll animation, and ClosePopCalcEvent is then posted to close the
            // selector popup.
            ivOne.setImageResource(R.mipmap.ic_selected);
            ivTwo.setImageResource(R.mipmap.ic_selected_no);

            vpContent.setCurrentItem(0, false);
            EventBus.getDefault().post(new ClosePopCalcEvent());
        } else if (id == R.id.ll_two) {
            ivTwo.setImageResource(R.mipmap.ic_selected);
            ivOne.setImageResource(R.mipmap.ic_selected_no);
            vpContent.setCurrentItem(1, false);
            EventBus.getDefault().post(new ClosePopCalcEvent());
        }
    }

    private void bindView(View view) {
        mybarIvBack = view.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = view.findViewById(R.id.mybar_tv_title);
        vpContent = view.findViewById(R.id.vp_content);
        ivPointPlus = view.findViewById(R.id.iv_point_plus);
        ivPointReduce = view.findViewById(R.id.iv_point_reduce);
        btnReplay = view.findViewById(R.id.btn_replay);
        llOne = view.findViewById(R.id.ll_one);
        llTwo = view.findViewById(R.id.ll_two);
        ivOne = view.findViewById(R.id.iv_one);
        ivTwo = view.findViewById(R.id.iv_two);

        // The menu view is found twice, here and at mMybarTvMenu, and both references point to the
        // same view.
        tvTitleRight = view.findViewById(R.id.mybar_tv_menu);


        mMybarIvBack = view.findViewById(R.id.mybar_iv_back);
        // Each clickable view forwards to the single onClick dispatcher.
        mMybarIvBack.setOnClickListener((v) -> onClick(v));
        mIvPointPlus = view.findViewById(R.id.iv_point_plus);
        mIvPointPlus.setOnClickListener((v) -> onClick(v));
        mIvPointReduce = view.findViewById(R.id.iv_point_reduce);
        mIvPointReduce.setOnClickListener((v) -> onClick(v));
        mBtnReplay = view.findViewById(R.id.btn_replay);
        mBtnReplay.setOnClickListener((v) -> onClick(v));
        mLlOne = view.findViewById(R.id.ll_one);
        mLlOne.setOnClickListener((v) -> onClick(v));
        mLlTwo = view.findViewById(R.id.ll_two);
        mLlTwo.setOnClickListener((v) -> onClick(v));

        mMybarTvMenu = view.findViewById(R.id.mybar_tv_menu);
        mMybarTvMenu.setOnClickListener((v) -> onClick(v));
    }

    /**
     * A fixed name compared with the "is_float" preference value; it is static so other code can
     * read it without an instance.
     */
    public static String getCalcName() {
        return "StatisticsActivity";
    }
}
