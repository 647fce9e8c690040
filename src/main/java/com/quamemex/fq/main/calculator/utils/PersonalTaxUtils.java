package com.quamemex.fq.main.calculator.utils;

import com.quamemex.fq.main.calculator.bean.AnnualBonusBean;
import com.quamemex.fq.main.calculator.bean.MonthlyPayBean;

/**
 * 个人所得税（2019年起的月度税率表，综合所得年度表按月换算）
 * 应纳税所得额 = 月薪 - 五险一金 - 起征点；税额 = 应纳税所得额 × 税率 - 速算扣除数。
 * 年终奖单独计税：以奖金/12 查月度表定税率和速算扣除数，税额 = 奖金 × 税率 - 速算扣除数。
 */
public class PersonalTaxUtils {
    /** Upper bounds of the monthly brackets; the last one is open. */
    private static final double[] LEVELS = {3000, 12000, 25000, 35000, 55000, 80000};
    /**
     * RATES and DEDUCTIONS have one entry more than LEVELS, for the open top bracket. level()
     * returns 0 to 6.
     */
    private static final double[] RATES = {0.03, 0.10, 0.20, 0.25, 0.30, 0.35, 0.45};
    /**
     * Each quick deduction makes the brackets meet. For example 210 = 3000 × (0.10 − 0.03).
     */
    private static final double[] DEDUCTIONS = {0, 210, 1410, 2660, 4410, 7160, 15160};

    /**
     * The six contributions come in as rates of the monthly pay and go out as amounts, with the
     * tax, its rate, the quick deduction and the take-home pay.
     */
    public static void calcMonthlyPayResult(MonthlyPayBean bean) {
        double pay = bean.getMonthlyPay();
        // The rates on the bean are overwritten with amounts, so a second call on the same bean
        // multiplies by the pay again.
        bean.setAccuFund(MathExtendUtils.multiply(pay, bean.getAccuFund()));
        bean.setMedi(MathExtendUtils.multiply(pay, bean.getMedi()));
        bean.setEndowment(MathExtendUtils.multiply(pay, bean.getEndowment()));
        bean.setNemployment(MathExtendUtils.multiply(pay, bean.getNemployment()));
        bean.setInjury(MathExtendUtils.multiply(pay, bean.getInjury()));
        bean.setBirth(MathExtendUtils.multiply(pay, bean.getBirth()));
        double insurance = MathExtendUtils.add(MathExtendUtils.add(MathExtendUtils.add(bean.getAccuFund(), bean.getMedi()),
                MathExtendUtils.add(bean.getEndowment(), bean.getNemployment())), MathExtendUtils.add(bean.getInjury(), bean.getBirth()));
        // Pay 10000, contributions 2000 and threshold 5000 give taxable 3000, level 0 and tax 90.
        double taxable = MathExtendUtils.subtract(MathExtendUtils.subtract(pay, insurance), bean.getThreshold());
        // Zero or negative taxable income pays no tax and keeps rate and deduction at 0.
        if (taxable > 0) {
            int level = level(taxable);
            bean.setTaxrate(RATES[level]);
            bean.setDeductionNum(DEDUCTIONS[level]);
            bean.setTax(MathExtendUtils.subtract(MathExtendUtils.multiply(taxable, RATES[level]), DEDUCTIONS[level]));
        } else {
            bean.setTaxrate(0);
            bean.setDeductionNum(0);
            bean.setTax(0);
        }
        bean.setToget(MathExtendUtils.subtract(MathExtendUtils.subtract(pay, insurance), bean.getTax()));
    }

    public static void calcAnnualBonus(AnnualBonusBean bean) {
        double bonus = bean.getBonus();
        // The average only picks the bracket; the tax is on the whole bonus. A bonus of 36000
        // gives tax 1080, and 36001 gives 36001 × 0.10 − 210 = 3390.1.
        double average = MathExtendUtils.divide(bonus, 12);
        bean.setAverage(average);
        if (bonus > 0) {
            int level = level(average);
            bean.setTariff(RATES[level]);
            bean.setDeduction_num(DEDUCTIONS[level]);
            bean.setTax(MathExtendUtils.subtract(MathExtendUtils.multiply(bonus, RATES[level]), DEDUCTIONS[level]));
        } else {
            bean.setTariff(0);
            bean.setDeduction_num(0);
            bean.setTax(0);
        }
        bean.setToget(MathExtendUtils.subtract(bonus, bean.getTax()));
    }

    private static int level(double amount) {
        int level = 0;
        while (level < LEVELS.length && amount > LEVELS[level]) level++;
        return level;
    }
}
