/*
 * Computes simple deposit interest in place: income = amount × cycle × rate, then total = income +
 * amount, so 10000 for cycle 1.0 at rate 0.015 gives 150 and 10150.
 */
package com.quamemex.fq.main.calculator.utils;

import com.quamemex.fq.main.calculator.bean.DepositBean;

/**
 * 定期存款计算器算法
 */
public class DepositUtils {
    public static void calc(DepositBean bean) {
        bean.setIncome(
                MathExtendUtils.multiply(
                        MathExtendUtils.multiply(bean.getAmount(),bean.getCycle())
                        ,bean.getRate())
        );
        bean.setTotal(
                MathExtendUtils.add(
                        bean.getIncome(),
                        bean.getAmount()
                )
        );
    }
}
