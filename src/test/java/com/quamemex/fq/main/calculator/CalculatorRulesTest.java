package com.quamemex.fq.main.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quamemex.fq.main.calculator.bean.AnnualBonusBean;
import com.quamemex.fq.main.calculator.bean.BankBean;
import com.quamemex.fq.main.calculator.bean.CashFlowParmasBean;
import com.quamemex.fq.main.calculator.bean.CurrencyBean;
import com.quamemex.fq.main.calculator.bean.MonthlyPayBean;
import com.quamemex.fq.main.calculator.bean.MortageBean;
import com.quamemex.fq.main.calculator.calculateutils.AprToEarUtils;
import com.quamemex.fq.main.calculator.calculateutils.BankUtils;
import com.quamemex.fq.main.calculator.calculateutils.CrashflowUtils;
import com.quamemex.fq.main.calculator.calculateutils.CurrencyUtils;
import com.quamemex.fq.main.calculator.calculateutils.DateCalcUtils;
import com.quamemex.fq.main.calculator.utils.MortageUtils;
import com.quamemex.fq.main.calculator.utils.PersonalTaxUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** The branches the calculators' formulas rest on, called as the screens call them (no Application needed). */
public class CalculatorRulesTest {
    /**
     * Tolerance for comparing doubles.
     */
    private static final double E = 1e-6;

    /**
     * Here rates are fractions (0.1 is 10%), unlike the percents typed on screen.
     */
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
        // At a zero rate the principal is just split: 1000 / 4 = 250.
        CurrencyBean zero = tvm(4, 0, -1000, 0, 0);
        CurrencyUtils.getPMT(zero);
        assertEquals(250, zero.getPmt(), E); // no interest: the payments repay the principal
        CurrencyBean growing = tvm(3, 0.1, 0, 100, 0);
        // Payments grow 5% a period (100, 105, 110.25) and are discounted at 10%.
        growing.setG(0.05);
        CurrencyUtils.getPv(growing);
        assertEquals(-(100 / 1.1 + 105 / 1.21 + 110.25 / 1.331), growing.getPv(), E);
        CurrencyBean monthly = tvm(12, 0.12, -1000, 0, 0);
        // 12% a year paid and compounded monthly is 1% for each of 12 periods.
        monthly.setPy(12);
        monthly.setCy(12);
        CurrencyUtils.getFv(monthly);
        assertEquals(1000 * Math.pow(1.01, 12), monthly.getFv(), E);
        // The PMT solved in the job test; solving N from it returns 3 periods.
        CurrencyBean n = tvm(0, 0.1, -1000, 402.1148036, 0);
        CurrencyUtils.getN(n);
        assertEquals(3, n.getN(), 1e-6);
        // IY starts at 0 and is solved back to 10%.
        CurrencyBean iy = tvm(3, 0, -1000, 402.1148036, 0);
        CurrencyUtils.getIy(iy);
        assertEquals(0.1, iy.getIy(), 1e-8);
        CurrencyBean none = tvm(3, 0, -1000, -100, 0); // no sign change: no rate
        CurrencyUtils.getIy(none);
        assertTrue(Double.isNaN(none.getIy()));
    }

    @Test
    public void irrNeedsASignChangeAndNpvDiscountsEachPeriod() {
        CashFlowParmasBean cf0 = new CashFlowParmasBean(0, 100, 1, true);
        CashFlowParmasBean cf1 = new CashFlowParmasBean(1, 50, 2, false);
        // Both flows are positive, so there is no rate that zeroes them and IRR is NaN.
        assertTrue(Double.isNaN(CrashflowUtils.getIrr(0.1, Arrays.asList(cf0, cf1))));
        // The expected NPV counts the 50 at both period 1 and period 2.
        assertEquals(100 + 50 / 1.1 + 50 / 1.21, CrashflowUtils.getNPV(0.1, Arrays.asList(cf0, cf1)), E);
    }

    @Test
    public void bankFutureValueBeginEndAndZeroRate() {
        BankBean b = new BankBean();
        b.I = 10;
        b.N = 1;
        b.PMT = -100;
        assertEquals(100, BankUtils.calculatorFV(b), E); // paid at the end: no interest on it
        b.isStart = true;
        assertEquals(110, BankUtils.calculatorFV(b), E); // paid at the start: a period of interest
        b.I = 0;
        b.N = 2;
        b.PV = -100;
        b.PMT = -10;
        b.isStart = false;
        // Zero rate: 100 + 2 × 10 = 120.
        assertEquals(120, BankUtils.calculatorFV(b), E);
    }

    @Test
    public void mortgageEqualPrincipalFallsEachMonth() {
        MortageBean m = new MortageBean();
        m.setHosePrice(1); // 1万 a square metre
        m.setArea(100);
        m.setAmount(0.7);
        // 360 is a count of months, as the monthly rate below shows.
        m.setYear(360);
        m.setRate(0.049);
        m.setMethodsType("1");
        MortageUtils.calcLoan(m);
        double r = 0.049 / 12;
        // 700000 / 360 = 1944.44 of principal plus 700000 × 0.004083 = 2858.33 of interest,
        // 4802.78 in all.
        assertEquals((70.0 / 360 + 70 * r) * 10000, m.getFirstMonth(), 0.01);
        // 1944.44 × 0.004083 = 7.94 less interest each month.
        assertEquals(70.0 / 360 * r * 10000, m.getMonthReduce(), 0.01); // one month's principal less interest on it
    }

    @Test
    public void continuousCompounding() {
        // e^0.1 − 1 ≈ 10.517%; the false flag selects continuous compounding, whatever m is.
        assertEquals(Math.exp(0.1) - 1, AprToEarUtils.aprToEar(false, 0.1, 12), E);
        assertEquals(0.1, AprToEarUtils.earToApr(false, Math.exp(0.1) - 1, 12), E);
    }

    @Test
    public void taxBracketsAndThreshold() {
        MonthlyPayBean low = new MonthlyPayBean();
        low.setMonthlyPay(4000);
        low.setThreshold(5000);
        // Pay below the 5000 threshold has no tax, and with no insurance rate set, take-home
        // equals pay.
        PersonalTaxUtils.calcMonthlyPayResult(low);
        assertEquals(0, low.getTax(), E);
        assertEquals(4000, low.getToget(), E);
        MonthlyPayBean high = new MonthlyPayBean();
        high.setMonthlyPay(25000);
        high.setThreshold(5000);
        PersonalTaxUtils.calcMonthlyPayResult(high);
        // 25000 − 5000 = 20000 falls in the 20% band: 4000 − 1410 = 2590.
        assertEquals(20000 * 0.2 - 1410, high.getTax(), E);
        AnnualBonusBean edge = new AnnualBonusBean();
        edge.setBonus(36000); // 3000 a month: still 3%
        PersonalTaxUtils.calcAnnualBonus(edge);
        assertEquals(1080, edge.getTax(), E);
        AnnualBonusBean over = new AnnualBonusBean();
        over.setBonus(36012); // 3001 a month: 10% less 210
        PersonalTaxUtils.calcAnnualBonus(over);
        // 36012 × 10% − 210 = 3391.2; one yuan a month over the edge changes the band.
        assertEquals(3391.2, over.getTax(), E);
    }

    @Test
    public void bondDayCounts() {
        // Calendar months count from 0, so 0 is January and 2 is March.
        Date jan31 = date(2023, 0, 31), mar1 = date(2023, 2, 1);
        // 2023 isn't a leap year: 28 February days plus 1 gives 29.
        assertEquals(29, DateCalcUtils.getDays(jan31, mar1, 1)); // actual
        // (3 − 1) × 30 + (1 − 30) = 31.
        assertEquals(31, DateCalcUtils.getDays(jan31, mar1, 2)); // 30/360: Jan 31 counts as the 30th
    }

    private static Date date(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        // Both dates share a time of day and the same leftover milliseconds, so their gap is whole
        // days.
        c.set(y, m, d, 10, 0, 0);
        return c.getTime();
    }
}
