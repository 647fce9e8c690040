package com.quamemex.fq.main.calculator;

import static com.quamemex.fq.main.calculator.Calc.click;
import static com.quamemex.fq.main.calculator.Calc.open;
import static com.quamemex.fq.main.calculator.Calc.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.bean.AnnualBonusBean;
import com.quamemex.fq.main.calculator.bean.CashFlowParmasBean;
import com.quamemex.fq.main.calculator.bean.CurrencyBean;
import com.quamemex.fq.main.calculator.bean.MonthlyPayBean;
import com.quamemex.fq.main.calculator.calculateutils.AprToEarUtils;
import com.quamemex.fq.main.calculator.calculateutils.CrashflowUtils;
import com.quamemex.fq.main.calculator.calculateutils.CurrencyUtils;
import com.quamemex.fq.main.calculator.calculateutils.DateCalcUtils;
import com.quamemex.fq.main.calculator.fragment.MonthlyPayFragment;
import com.quamemex.fq.main.calculator.utils.PersonalTaxUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** The branches the calculators' formulas and checks rest on. */
@RunWith(AppTestRunner.class)
public class CalculatorRulesTest {
    private static final double E = 1e-6;

    private static CurrencyBean tvm(double n, double iy, double pv, double pmt, double fv) {
        CurrencyBean b = new CurrencyBean();
        b.setN(n);
        b.setIy(iy);
        b.setPv(pv);
        b.setPmt(pmt);
        b.setFv(fv);
        return b;
    }

    @Test
    public void tvmZeroRateGrowthCompoundingAndSolvingBack() {
        CurrencyBean zero = tvm(4, 0, -1000, 0, 0);
        CurrencyUtils.getPMT(zero);
        assertEquals(250, zero.getPmt(), E); // no interest: the payments repay the principal
        CurrencyBean growing = tvm(3, 0.1, 0, 100, 0);
        growing.setG(0.05);
        CurrencyUtils.getPv(growing);
        assertEquals(-(100 / 1.1 + 105 / 1.21 + 110.25 / 1.331), growing.getPv(), E);
        CurrencyBean monthly = tvm(12, 0.12, -1000, 0, 0);
        monthly.setPy(12);
        monthly.setCy(12);
        CurrencyUtils.getFv(monthly);
        assertEquals(1000 * Math.pow(1.01, 12), monthly.getFv(), E);
        CurrencyBean n = tvm(0, 0.1, -1000, 402.1148036, 0);
        CurrencyUtils.getN(n);
        assertEquals(3, n.getN(), 1e-6);
        CurrencyBean iy = tvm(3, 0, -1000, 402.1148036, 0);
        CurrencyUtils.getIy(iy);
        assertEquals(0.1, iy.getIy(), 1e-8);
        CurrencyBean none = tvm(3, 0, -1000, -100, 0); // no sign change: no rate
        CurrencyUtils.getIy(none);
        assertTrue(Double.isNaN(none.getIy()));
    }

    @Test
    public void tvmRefusesCashFlowsOfOneSign() {
        Activity a = open("TVM计算器");
        click(a.getWindow().getDecorView(), R.id.iv_currency_iy_equal);
        assertEquals("现金流符号相同，无法计算结果", Calc.toast());
    }

    @Test
    public void irrNeedsASignChangeAndNpvDiscountsEachPeriod() {
        CashFlowParmasBean cf0 = new CashFlowParmasBean(0, 100, 1, true);
        CashFlowParmasBean cf1 = new CashFlowParmasBean(1, 50, 2, false);
        assertTrue(Double.isNaN(CrashflowUtils.getIrr(0.1, Arrays.asList(cf0, cf1))));
        assertEquals(100 + 50 / 1.1 + 50 / 1.21, CrashflowUtils.getNPV(0.1, Arrays.asList(cf0, cf1)), E);
    }

    @Test
    public void continuousCompounding() {
        assertEquals(Math.exp(0.1) - 1, AprToEarUtils.aprToEar(false, 0.1, 12), E);
        assertEquals(0.1, AprToEarUtils.earToApr(false, Math.exp(0.1) - 1, 12), E);
    }

    @Test
    public void taxBracketsAndThreshold() {
        MonthlyPayBean low = new MonthlyPayBean();
        low.setMonthlyPay(4000);
        low.setThreshold(5000);
        PersonalTaxUtils.calcMonthlyPayResult(low);
        assertEquals(0, low.getTax(), E);
        assertEquals(4000, low.getToget(), E);
        MonthlyPayBean high = new MonthlyPayBean();
        high.setMonthlyPay(25000);
        high.setThreshold(5000);
        PersonalTaxUtils.calcMonthlyPayResult(high);
        assertEquals(20000 * 0.2 - 1410, high.getTax(), E);
        AnnualBonusBean edge = new AnnualBonusBean();
        edge.setBonus(36000); // 3000 a month: still 3%
        PersonalTaxUtils.calcAnnualBonus(edge);
        assertEquals(1080, edge.getTax(), E);
        AnnualBonusBean over = new AnnualBonusBean();
        over.setBonus(36012); // 3001 a month: 10% less 210
        PersonalTaxUtils.calcAnnualBonus(over);
        assertEquals(3391.2, over.getTax(), E);
    }

    @Test
    public void emptyMonthlyPayIsRefused() {
        Activity a = open("个税计算器");
        View p = page(a, MonthlyPayFragment.class);
        click(p, R.id.btn_calc);
        assertEquals("请先输入您的月薪", Calc.toast());
    }

    @Test
    public void bondDayCounts() {
        Date jan31 = date(2023, 0, 31), mar1 = date(2023, 2, 1);
        assertEquals(29, DateCalcUtils.getDays(jan31, mar1, 1)); // actual
        assertEquals(31, DateCalcUtils.getDays(jan31, mar1, 2)); // 30/360: Jan 31 counts as the 30th
    }

    private static Date date(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, 10, 0, 0);
        return c.getTime();
    }
}
