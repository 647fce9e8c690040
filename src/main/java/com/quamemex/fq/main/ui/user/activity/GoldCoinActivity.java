/*
 * Shows the user's gold coin balance and a three-tab ledger of GoldCoinFragment pages in a
 * ViewPager. initView binds the views, requests the balance through SingleHttp, builds three
 * fragments with the arguments "", "1" and "0", and hands them with the tab titles to the sliding
 * tab layout. The recharge button opens the recharge screen with request code 1001. When that
 * screen returns RESULT_OK, the balance is fetched again and all three lists refresh.
 */
package com.quamemex.fq.main.ui.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.button.MaterialButton;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.ui.user.fragment.GoldCoinFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;

import java.util.ArrayList;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 金币
 */
@Route(path = "/app/ui/user/GoldCoinActivity")
public class GoldCoinActivity extends BaseActivity {

    private SlidingTabLayout slideTab;
    private ViewPager vpOrder;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles are paired with the fragments by index, so their order must match the order
     * fragments are added in initView.
     */
    private String[] name = {"全部", "收入", "支出"};
    private TextView tvGoldMoney;
    private MaterialButton add_money;
    private ImageView back;

    /**
     * References to the three pages are kept so onActivityResult can refresh each one.
     */
    private GoldCoinFragment allCoinFragment;
    private GoldCoinFragment incomCoinFragment;
    private GoldCoinFragment outCoinFragment;
    @Override
    protected void initView(View rootView) {
        // Views are looked up before anything else, because setOnclick and the balance callback
        // both write to them.
        bindView(rootView);
        initData();
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            // Clearing first keeps the list at exactly three pages if initView runs again on the
            // same instance.
            fragments.clear();
        }
        allCoinFragment = GoldCoinFragment.newInstance("");
        fragments.add(allCoinFragment);
        incomCoinFragment = GoldCoinFragment.newInstance("1");
        fragments.add(incomCoinFragment);
        outCoinFragment = GoldCoinFragment.newInstance("0");
        fragments.add(outCoinFragment);

        // Titles and fragments go in together; the pager then starts on the first page.
        slideTab.setViewPager(vpOrder, name, this, fragments);
        vpOrder.setCurrentItem(0);
        setOnclick();
    }

    private void setOnclick() {
        add_money.setOnClickListener(v -> {
            // 1001 is the request code that onActivityResult checks before refreshing.
            ARouterUtils.gotoGoldCoinRechargeActivity(this, 1001);
            GTUtils.onEvent("我的-金币-充值", null);
        });

        back.setOnClickListener(v -> {
             finish();
        });
    }


    private void initData() {
        SingleHttp.getInstance().getUserGold(new SingleHttp.OnLoadingListener<SingleBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(SingleBean resultData) {
                // A null result leaves the balance text unchanged; otherwise the amount is turned
                // into a double and formatted by NumberUtils.
                if (resultData != null)
                tvGoldMoney.setText(NumberUtils.toString(resultData.getAmount().doubleValue()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_coin;
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. A cancelled recharge or a different request code leaves the
        // balance and lists as they are.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            initData();
            allCoinFragment.refresh();
            incomCoinFragment.refresh();
            outCoinFragment.refresh();
        }
    }

    private void bindView(View rootView) {
        vpOrder = (ViewPager) rootView.findViewById(R.id.vp_order);
        slideTab = rootView.findViewById(R.id.slide_tab);
        tvGoldMoney = rootView.findViewById(R.id.tv_gold_money);
        back = rootView.findViewById(R.id.back);
        add_money = rootView.findViewById(R.id.add_money);

    }
}
