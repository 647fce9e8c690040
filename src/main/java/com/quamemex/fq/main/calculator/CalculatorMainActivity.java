package com.quamemex.fq.main.calculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.CloseCalMain;
import com.quamemex.fq.main.calculator.base.CalculatorActivityManager;
import com.quamemex.fq.main.calculator.base.CalculatorBaseActivity;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 金融计算器菜单：每一项打开一个计算器。计算器上的"返回题目"发出 CLOSE_CALCULATOR，
 * 这里收到后关掉所有计算器页面，回到题目。
 */
public class CalculatorMainActivity extends CalculatorBaseActivity {
    /**
     * TITLES, ICONS and TARGETS are parallel arrays, so entry i of each belongs to the same menu
     * item. The loop runs to TITLES.length, so a shorter ICONS or TARGETS throws
     * ArrayIndexOutOfBoundsException, and extra entries are ignored.
     */
    private static final String[] TITLES = {"普通计算器", "银从-理财计算器", "TVM计算器", "债券计算器",
            "IRR与NPV计算器", "利率转换计算器", "房贷计算器", "个税计算器", "统计计算器", "存款计算器"};
    private static final int[] ICONS = {R.drawable.icon_common, R.drawable.icon_bank, R.drawable.icon_currency,
            R.drawable.icon_bond, R.drawable.icon_cash, R.drawable.icon_money, R.drawable.icon_mortgage,
            R.drawable.icon_tax, R.drawable.icon_statistics, R.drawable.icon_deposit};
    private static final Class<?>[] TARGETS = {CalculatorActivity.class, BankCalculatorActivity.class,
            CurrencyActivity.class, BondActivity.class, CashflowActivity.class, InterestRateActivity.class,
            MortageActivity.class, PersonalTaxActivity.class, StatisticsActivity.class, DepositActivity.class};

    public static void start(Context context) {
        Intent intent = new Intent(context, CalculatorMainActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_main);
        // This subscription is paired with the unSubscribe in onDestroy.
        RxBus.getIntance().subscribe(this, BaseEvent.class, event -> {
            if (event.getCode() == BaseEvent.CLOSE_CALCULATOR) {
                CalculatorActivityManager.getInstance().finishAllActivity();
            }
        });
    }

    @Override
    protected void initView(View view) {
        ImageView back = view.findViewById(R.id.mybar_iv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        ((TextView) view.findViewById(R.id.mybar_tv_title)).setText("金融计算器");
        LinearLayout list = view.findViewById(R.id.ll_calculators);
        for (int i = 0; i < TITLES.length; i++) {
            // i changes on every pass and is not effectively final, so it cannot be used inside
            // the lambda. This local gives each listener its own target.
            final Class<?> target = TARGETS[i];
            // The list is passed as the parent so the item gets the right LayoutParams, and false
            // keeps it unattached until addView. The item layout's root must be a TextView, or the
            // cast throws ClassCastException.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_calculator_main, list, false);
            item.setText(TITLES[i]);
            item.setCompoundDrawablesWithIntrinsicBounds(ICONS[i], 0, 0, 0);
            item.setOnClickListener(v -> startActivity(new Intent(this, target)));
            list.addView(item);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public boolean useEvent() {
        return true;
    }

    /** A calculator that goes to the background as the floating one closes the menu. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCalMain(CloseCalMain event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getIntance().unSubscribe(this);
    }
}
