/*
 * Hosts the mortgage calculator as three swipeable tabs with a title bar. initView binds the
 * views, fills in the bar, attaches a FragmentPagerAdapter to the ViewPager and links the tab
 * strip to it. Selecting any page posts a ClosePopCalcEvent on the default EventBus. The back icon
 * only finishes the activity, while the right-hand text button first posts CLOSE_CALCULATOR on
 * RxBus and then finishes. The adapter keeps each page's fragment in an activity field, and two of
 * the tabs reuse BusinessLoanFragment with different arguments.
 */
package com.quamemex.fq.main.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.base.CalculatorBaseActivity;
import com.quamemex.fq.main.calculator.fragment.BusinessLoanFragment;
import com.quamemex.fq.main.calculator.fragment.CombinationFragment;
import com.quamemex.fq.main.calculator.widgets.NewSlidTablayout;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public class MortageActivity extends CalculatorBaseActivity {
    /**
     * tvTitleRight and mMybarTvMenu are both bound to the view with id mybar_tv_menu, and
     * mybarIvBack and mMybarIvBack both point to mybar_iv_back.
     */
    ImageView mybarIvBack;
    TextView mybarTvTitle, tvTitleRight;
    NewSlidTablayout tabs;
    ViewPager vpContent;
    private MyPagerAdapter myPagerAdapter;
    /**
     * These fields cache one fragment per tab; the adapter fills them the first time it is asked
     * for each position.
     */
    private BusinessLoanFragment businessLoanFragment;
    private BusinessLoanFragment businessLoanFragment1;
    private CombinationFragment combinationFragment;
    private View mMybarIvBack;
    private View mMybarTvMenu;

    /**
     * Starts this screen with no extras, so every tab opens with whatever defaults its fragment
     * sets up.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MortageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortage);
    }

    @Override
    protected void initView(View inflate) {
        // bindView must run first, because initBar and the tab setup below dereference the fields
        // it assigns.
        bindView(inflate);
        initBar();
        tabs.setTextSize(DisplayUtil.sp2px(16));
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(myPagerAdapter);
        // Converts 4 dp into pixels for the current screen; at density 3.0 that is 12 px, and the
        // int cast drops any fraction.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        vpContent.setPageMargin(pageMargin);
        // The adapter is set before the pager is linked, so the tab strip is attached to a pager
        // that already has its three pages.
        tabs.setViewPager(vpContent);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any tab change, whether by swipe or by tap, broadcasts ClosePopCalcEvent so
                // EventBus subscribers can react to the switch; the position itself is not sent.
                EventBus.getDefault().post(new ClosePopCalcEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initBar() {
        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("房贷计算器");
        tvTitleRight.setText("返回题目");
        tvTitleRight.setVisibility(View.VISIBLE);
        // The colour comes from the base_logic module's resources, not from this module's R.
        tvTitleRight.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
    }

    @Override
    protected void initListener() {
    }

    /**
     * Dispatches on the clicked view id, and ids other than the two bar buttons are ignored. The
     * menu button posts CLOSE_CALCULATOR with a null payload before finishing, so RxBus
     * subscribers hear it while this activity is still alive.
     */
    void onClick(View v) {
        int id = v.getId();

        if (id == R.id.mybar_iv_back) {
            finish();
        } else if (id == R.id.mybar_tv_menu) {
            BaseEvent<Object> baseEvent = new BaseEvent<>(BaseEvent.CLOSE_CALCULATOR, null);
            RxBus.getIntance().post(baseEvent);
            finish();
        }

    }

    private void bindView(View inflate) {
        mybarIvBack = inflate.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = inflate.findViewById(R.id.mybar_tv_title);
        tabs = inflate.findViewById(R.id.tabs);
        vpContent = inflate.findViewById(R.id.vp_content);
        tvTitleRight = inflate.findViewById(R.id.mybar_tv_menu);
        mMybarIvBack = inflate.findViewById(R.id.mybar_iv_back);
        mMybarTvMenu = inflate.findViewById(R.id.mybar_tv_menu);
        // Both buttons route to onClick, which tells them apart by view id.
        mMybarIvBack.setOnClickListener(view -> {
            onClick(view);
        });
        mMybarTvMenu.setOnClickListener(view -> {
            onClick(view);
        });
    }

    /**
     * Page order, titles and count all come from TITLES, so adding a tab means adding a title here
     * and a matching branch in getItem.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"商业贷款", "公积金贷款", "组合贷款"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions stay within 0..2 because getCount reports TITLES.length.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // Reusing the cached instance means repeated calls for a position return the same
                // fragment object.
                if (businessLoanFragment == null){
                    businessLoanFragment = BusinessLoanFragment.newInstance("0");

                }
                return businessLoanFragment;
            } else if (position == 1) {
                if (businessLoanFragment1 == null){
                    // The second tab uses the same fragment class as the first; only the "1"
                    // argument passed to newInstance separates it from position 0.
                    businessLoanFragment1 = BusinessLoanFragment.newInstance("1");
                }
                return businessLoanFragment1;
            } else if (position == 2) {
                if (combinationFragment == null){
                    combinationFragment = CombinationFragment.newInstance();
                }
                return combinationFragment;
            }
            // Reached only for positions other than 0, 1 and 2, which getCount keeps the pager
            // from asking for.
            return null;
        }
    }
}
