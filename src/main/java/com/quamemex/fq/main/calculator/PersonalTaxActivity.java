/*
 * Hosts the personal income tax calculator as two swipeable tabs, 月薪 and 年终奖, beneath a title bar.
 * initView binds the views, sets up the bar, attaches a FragmentPagerAdapter to the ViewPager and
 * links the tab strip to it. Each page selection posts ClosePopCalcEvent on the default EventBus.
 * The back icon finishes the activity, while the right-hand text button posts CLOSE_CALCULATOR on
 * RxBus before finishing. The adapter lazily creates one fragment per tab and caches it in an
 * activity field.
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
import com.quamemex.fq.main.calculator.fragment.AnnualBonusFragment;
import com.quamemex.fq.main.calculator.fragment.MonthlyPayFragment;
import com.quamemex.fq.main.calculator.widgets.NewSlidTablayout;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public class PersonalTaxActivity extends CalculatorBaseActivity {
    ImageView mybarIvBack;
    /**
     * tvTitleRight and mMybarTvMenu both bind to the view with id mybar_tv_menu: one is used for
     * styling, the other for the click listener.
     */
    TextView mybarTvTitle, tvTitleRight;
    NewSlidTablayout tabs;
    ViewPager vpContent;
    private MyPagerAdapter myPagerAdapter;
    /**
     * These fields are filled the first time the adapter asks for their position and are reused
     * after that.
     */
    private MonthlyPayFragment monthlyPayFragment;
    private AnnualBonusFragment annualBonusFragment;
    private View mMybarIvBack;
    private View mMybarTvMenu;

    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalTaxActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_tax);
    }

    @Override
    protected void initView(View inflate) {
        // bindView must come first, since initBar and the tab wiring dereference the fields it
        // assigns.
        bindView(inflate);
        initBar();
        tabs.setTextSize(DisplayUtil.sp2px(16));
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(myPagerAdapter);
        // Converts a 4 dp gap between pages into pixels at the current density; at density 2.0
        // this gives 8 px, and the int cast truncates any fraction.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        vpContent.setPageMargin(pageMargin);
        // The adapter is attached before the tabs are linked, so the strip sees a pager that
        // already has both pages.
        tabs.setViewPager(vpContent);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Fires on every tab switch and carries no position, so subscribers treat any
                // change of page alike.
                EventBus.getDefault().post(new ClosePopCalcEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initBar() {
        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("个税计算器");
        tvTitleRight.setText("返回题目");
        tvTitleRight.setVisibility(View.VISIBLE);
        // The colour resource belongs to the base_logic module, which is why it is fully
        // qualified.
        tvTitleRight.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
    }


    @Override
    protected void initListener() {
    }

    /**
     * Dispatches by view id and ignores other ids. The menu path posts CLOSE_CALCULATOR with a
     * null payload first, then finishes this activity.
     */
    void onClick(View v) {
        int id = v.getId();

        if (id == R.id.mybar_iv_back) {
            finish();
        } else if (id == R.id.mybar_tv_menu){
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
        // Both listeners forward to onClick, which separates the buttons by id.
        mMybarIvBack.setOnClickListener(view -> {
            onClick(view);
        });
        mMybarTvMenu.setOnClickListener(view -> {
            onClick(view);
        });
    }

    class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Tab order and count come from this array, so getItem's branches must cover each index of
         * it.
         */
        private final String[] TITLES = {"月薪", "年终奖"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The index is safe only within 0..1, the range getCount gives the pager.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are created on first request and then returned from the cached field, so
            // each position always maps to a single instance.
            if (position == 0) {
                if (monthlyPayFragment == null) {
                    monthlyPayFragment = MonthlyPayFragment.newInstance();
                }
                return monthlyPayFragment;
            } else if (position == 1) {
                if (annualBonusFragment == null) {
                    annualBonusFragment = AnnualBonusFragment.newInstance();
                }
                return annualBonusFragment;
            }
            // Only reached for a position other than 0 or 1, which getCount keeps the pager from
            // requesting.
            return null;
        }
    }
}
