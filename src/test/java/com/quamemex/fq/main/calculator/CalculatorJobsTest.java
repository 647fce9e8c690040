package com.quamemex.fq.main.calculator;

import static com.quamemex.fq.main.calculator.Calc.click;
import static com.quamemex.fq.main.calculator.Calc.keys;
import static com.quamemex.fq.main.calculator.Calc.open;
import static com.quamemex.fq.main.calculator.Calc.page;
import static com.quamemex.fq.main.calculator.Calc.press;
import static com.quamemex.fq.main.calculator.Calc.text;
import static com.quamemex.fq.main.calculator.Calc.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.fragment.AnnualBonusFragment;
import com.quamemex.fq.main.calculator.fragment.BusinessLoanFragment;
import com.quamemex.fq.main.calculator.fragment.CurrentFragment;
import com.quamemex.fq.main.calculator.fragment.MonthlyPayFragment;
import com.quamemex.fq.main.calculator.fragment.OneYuanFragment;
import com.quamemex.fq.main.calculator.fragment.RegularFragment;
import com.quamemex.fq.main.calculator.fragment.TwoYuanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Each calculator opened from the menu (as MainApi.jumpCalculator opens it), values typed on its
 * keypad, the compute key pressed; the figures were worked out by hand.
 */
@RunWith(AppTestRunner.class)
public class CalculatorJobsTest {

    @Test
    public void scientificCalculatorEvaluatesBracketsAndPowers() {
        Activity a = open("普通计算器");
        View pad = a.getWindow().getDecorView();
        for (char c : "(1+2)*4=".toCharArray()) press(pad, c);
        assertEquals("12.00", text(pad, R.id.tv_result));
        for (char c : "C2^10=".toCharArray()) press(pad, c);
        assertEquals("1024.00", text(pad, R.id.tv_result));
    }

    @Test
    public void bankCalculatorSolvesFutureValue() {
        Activity a = open("银从-理财计算器");
        View v = a.getWindow().getDecorView();
        type(v, R.id.tv_content_tab1, "10");
        type(v, R.id.tv_content_tab2, "2");
        type(v, R.id.tv_content_tab3, "100±");
        click(v, R.id.view_equal_tab4);
        assertEquals("121.00", text(v, R.id.tv_content_tab4)); // 100 × 1.1²
    }

    @Test
    public void tvmCalculatorSolvesPaymentAtEndAndBegin() {
        Activity a = open("TVM计算器");
        View v = a.getWindow().getDecorView();
        type(v, R.id.tv_currency_n, "3");
        type(v, R.id.tv_currency_iy, "10%");
        type(v, R.id.tv_currency_pv, "1000±");
        click(v, R.id.iv_currency_pmt_equal);
        assertEquals("402.11", text(v, R.id.tv_currency_pmt)); // 1000 × 0.1 / (1 − 1.1⁻³)
        click(v, R.id.ll_start);
        click(v, R.id.iv_currency_pmt_equal);
        assertEquals("365.56", text(v, R.id.tv_currency_pmt)); // the same, ÷ 1.1
    }

    @Test
    public void bondCalculatorPricesAParBond() {
        Activity a = open("债券计算器");
        View v = a.getWindow().getDecorView();
        Calc.pickDate(a, R.id.rl_buying_day, 2024, 1, 15);
        Calc.pickDate(a, R.id.rl_selling_day, 2025, 1, 15);
        type(v, R.id.tv_coupon_rate, "5%");
        type(v, R.id.tv_return_rate, "5%");
        click(v, R.id.iv_bp_equal);
        // settled on a coupon date, yield = coupon: the price is par and nothing has accrued
        assertEquals("100.00", text(v, R.id.tv_bond_price));
        assertEquals("0.00", text(v, R.id.tv_bond_npv));
    }



    @Test
    public void interestRateCalculatorConvertsAprToEar() {
        Activity a = open("利率转换计算器");
        View v = a.getWindow().getDecorView();
        type(v, R.id.tv_name_interest, "12%");
        type(v, R.id.tv_m, "12");
        click(v, R.id.iv_ear_interest_equal);
        assertEquals("12.68%", text(v, R.id.tv_effective_interest)); // 1.01¹² − 1
    }

    @Test
    public void mortgageCalculatorShowsTheMonthlyPayment() {
        Activity a = open("房贷计算器");
        View p = page(a, BusinessLoanFragment.class);
        type(p, R.id.input_hose_price, "1");
        type(p, R.id.input_area, "100");
        click(p, R.id.btn_calc);
        View r = Calc.next(a).getWindow().getDecorView();
        // 70万 (7成 of 100万) over 360 months at 4.9% / 12
        assertEquals("3715.09", text(r, R.id.tv_first_month));
        assertEquals("70.00万元", text(r, R.id.tv_loan_total));
    }

    @Test
    public void personalTaxOnMonthlyPayAndAnnualBonus() {
        Activity a = open("个税计算器");
        View p = page(a, MonthlyPayFragment.class);
        type(p, R.id.input_monthly_pay, "10000");
        click(p, R.id.btn_calc);
        View r = Calc.next(a).getWindow().getDecorView();
        // 10000 − 22.5% insurance − 5000 = 2750 taxed at 3%
        assertEquals("82.50", text(r, R.id.iv_tax));
        assertEquals("7667.50", text(r, R.id.tv_get));

        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(1);
        Calc.idle();
        View b = page(a, AnnualBonusFragment.class);
        type(b, R.id.input_bonus, "60000");
        click(b, R.id.btn_calc);
        View rb = Calc.next(a).getWindow().getDecorView();
        assertEquals("5790.00", text(rb, R.id.iv_tax)); // 60000 × 10% − 210 (5000 a month)
        assertEquals("10.00%", text(rb, R.id.tv_tariff));
    }

    @Test
    public void statisticsForOneAndTwoVariables() {
        Activity a = open("统计计算器");
        View one = page(a, OneYuanFragment.class);
        for (int i = 0; i < 5; i++) {
            Calc.tapRow(one, R.id.rv_parmars, i, R.id.tv_x_value);
            keys(String.valueOf(i + 1));
        }
        click(one, R.id.btn_equal);
        assertEquals("3.00", text(one, R.id.tv_amount));
        assertEquals("1.58", text(one, R.id.tv_principal)); // √2.5, sample
        assertEquals("1.41", text(one, R.id.tv_interst)); // √2, population

        click(a.getWindow().getDecorView(), R.id.ll_two);
        View two = page(a, TwoYuanFragment.class);
        for (int i = 0; i < 5; i++) {
            Calc.tapRow(two, R.id.rv_parmars, i, R.id.tv_x_value);
            keys(String.valueOf(i + 1));
            Calc.tapRow(two, R.id.rv_parmars, i, R.id.tv_y_value);
            keys(String.valueOf(2 * (i + 1)));
        }
        click(two, R.id.btn_equal);
        assertEquals("0.00", text(two, R.id.tv_a)); // y = 0 + 2x, r = 1
        assertEquals("2.00", text(two, R.id.tv_b));
        assertEquals("1.00", text(two, R.id.tv_abourt));
        type(two, R.id.tv_x, "6");
        click(two, R.id.iv_equal_y);
        assertEquals("12.00", text(two, R.id.tv_y));
    }

    @Test
    public void depositCalculatorsShowTotalAndIncome() {
        Activity a = open("存款计算器");
        View current = page(a, CurrentFragment.class);
        type(current, R.id.input_amount, "10000");
        type(current, R.id.input_cycle, "12");
        click(current, R.id.btn_calc);
        View r = Calc.next(a).getWindow().getDecorView();
        assertEquals("10035.00元", text(r, R.id.tv_total)); // 0.35% for a year
        assertEquals("35.00元", text(r, R.id.tv_income));

        View regular = page(a, RegularFragment.class);
        type(regular, R.id.input_amount, "10000");
        click(regular, R.id.btn_calc);
        r = Calc.next(a).getWindow().getDecorView();
        assertEquals("10150.00元", text(r, R.id.tv_total)); // one year at 1.50%
    }

    @Test
    public void backToQuestionClosesTheCalculators() throws Exception {
        CalculatorMainActivity menu = Calc.menu();
        Calc.awaitBus();
        Activity tvm = open(menu, "TVM计算器");
        click(tvm.getWindow().getDecorView(), R.id.mybar_tv_menu); // 返回题目
        for (int i = 0; i < 100 && !menu.isFinishing(); i++) {
            Thread.sleep(10);
            Calc.idle();
        }
        assertTrue(tvm.isFinishing());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void tvmRefusesCashFlowsOfOneSign() {
        Activity a = open("TVM计算器");
        click(a.getWindow().getDecorView(), R.id.iv_currency_iy_equal);
        assertEquals("现金流符号相同，无法计算结果", Calc.toast());
    }

    @Test
    public void emptyMonthlyPayIsRefused() {
        Activity a = open("个税计算器");
        View p = page(a, MonthlyPayFragment.class);
        click(p, R.id.btn_calc);
        assertEquals("请先输入您的月薪", Calc.toast());
    }

    @Test
    public void cashFlowCalculatorGivesNpvAndIrr() {
        Activity a = open("IRR与NPV计算器");
        View v = a.getWindow().getDecorView();
        Calc.tapRow(v, R.id.rv_parmars, 0, R.id.tv_cfj_value);
        keys("100±");
        Calc.tapRow(v, R.id.rv_parmars, 1, R.id.tv_cfj_value);
        keys("110");
        type(v, R.id.tv_i, "10%");
        click(v, R.id.iv_equal);
        assertEquals("0.00", text(v, R.id.tv_npv)); // −100 + 110 / 1.1
        assertEquals("10.00%", text(v, R.id.tv_irr));
    }

    @Test
    public void bigKeypadIgnoresASecondPowerKeyAfterABracket() {
        Activity a = open("银从-理财计算器");
        View v = a.getWindow().getDecorView();
        type(v, R.id.tv_content_tab1, "");
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_show_big);
        keys("(2+3)^^2=");
        assertEquals("25.00", text(v, R.id.tv_content_tab1));
    }

    @Test
    public void bigKeypadKeepsAPercentTheFieldHolds() {
        Activity a = open("利率转换计算器");
        View v = a.getWindow().getDecorView();
        type(v, R.id.tv_name_interest, "12.5%");
        assertEquals("12.50%", text(v, R.id.tv_name_interest));
        type(v, R.id.tv_name_interest, "");
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_show_big);
        keys("=");
        assertEquals("12.50%", text(v, R.id.tv_name_interest));
    }

    @Test
    public void keypadStartsFromTheValueTheFieldHolds() {
        Activity a = open("银从-理财计算器");
        View v = a.getWindow().getDecorView();
        type(v, R.id.tv_content_tab3, "100");
        type(v, R.id.tv_content_tab3, "±");
        assertEquals("-100.00", text(v, R.id.tv_content_tab3));
    }

    @Test
    public void tappingTheKeypadsResultLineKeepsTheValue() {
        Activity a = open("银从-理财计算器");
        View v = a.getWindow().getDecorView();
        type(v, R.id.tv_content_tab2, "5=");
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_result);
        assertEquals("5.00", text(v, R.id.tv_content_tab2));
    }

    @Test
    public void scientificCalculatorBackspaceTakesTheDigitOut() {
        Activity a = open("普通计算器");
        View pad = a.getWindow().getDecorView();
        for (char c : "12".toCharArray()) press(pad, c);
        click(pad, R.id.ll_back);
        for (char c : "+1=".toCharArray()) press(pad, c);
        assertEquals("2.00", text(pad, R.id.tv_result));
    }

    @Test
    public void bankCalculatorSolvesZeroPeriods() {
        Activity a = open("银从-理财计算器");
        View v = a.getWindow().getDecorView();
        type(v, R.id.tv_content_tab1, "10");
        type(v, R.id.tv_content_tab3, "100±");
        type(v, R.id.tv_content_tab4, "100");
        click(v, R.id.view_equal_tab2);
        assertEquals("0.00", text(v, R.id.tv_content_tab2)); // nothing to grow: no period
    }

    @Test
    public void bondCalculatorPricesAParBondInItsLastPeriod() {
        Activity a = open("债券计算器");
        View v = a.getWindow().getDecorView();
        Calc.pickDate(a, R.id.rl_buying_day, 2024, 7, 15);
        Calc.pickDate(a, R.id.rl_selling_day, 2025, 1, 15);
        type(v, R.id.tv_coupon_rate, "5%");
        type(v, R.id.tv_return_rate, "5%");
        click(v, R.id.iv_bp_equal);
        // one half-year coupon left, yield = coupon: the price is par
        assertEquals("100.00", text(v, R.id.tv_bond_price));
    }
}
