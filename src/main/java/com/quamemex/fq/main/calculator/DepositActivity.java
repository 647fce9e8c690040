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
import com.quamemex.fq.main.calculator.fragment.CurrentFragment;
import com.quamemex.fq.main.calculator.fragment.RegularFragment;
import com.quamemex.fq.main.calculator.widgets.NewSlidTablayout;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 存款计算器：活期（CurrentFragment）与定期（RegularFragment）两页。
 */
public class DepositActivity extends CalculatorBaseActivity {
    private final String[] TITLES = {"活期", "定期"};

    public static void start(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added here, so the context must be an Activity.
        context.startActivity(new Intent(context, DepositActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
    }

    @Override
    protected void initView(View view) {
        ImageView back = view.findViewById(R.id.mybar_iv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        ((TextView) view.findViewById(R.id.mybar_tv_title)).setText("存款计算器");
        TextView menu = view.findViewById(R.id.mybar_tv_menu);
        menu.setText("返回题目");
        menu.setVisibility(View.VISIBLE);
        menu.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        menu.setOnClickListener(v -> {
            // Posted before finish so that the menu closes every calculator page, not just this
            // one.
            RxBus.getIntance().post(new BaseEvent<>(BaseEvent.CLOSE_CALCULATOR, null));
            finish();
        });
        NewSlidTablayout tabs = view.findViewById(R.id.tabs);
        ViewPager vpContent = view.findViewById(R.id.vp_content);
        tabs.setTextSize(DisplayUtil.sp2px(16));
        // The page count follows TITLES.length. getItem returns CurrentFragment only at position 0
        // and RegularFragment at every other position, so a third title would get another
        // RegularFragment.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? CurrentFragment.newInstance() : RegularFragment.newInstance();
            }
        });
        // Converts 4dp to pixels for the current screen, e.g. 12 px at density 3.0. The cast to
        // int drops any fraction.
        vpContent.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        tabs.setViewPager(vpContent);
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // a keypad opened on the page being left is closed
                EventBus.getDefault().post(new ClosePopCalcEvent());
            }
        });
    }

    @Override
    protected void initListener() {
    }
}
