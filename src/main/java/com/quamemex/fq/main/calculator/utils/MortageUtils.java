/*
 * Fills a MortageBean with mortgage results from its price, area, loan ratio, rate and payment
 * count. The loan is price × area × amount, and the down payment uses the remaining share 1 -
 * amount. Method type "0" computes equal monthly installments; "1" computes equal principal with a
 * falling payment. Some results are stored multiplied by 10000 (down payment, first month, monthly
 * reduction) while loanTotal, interest and repaymentTotal stay in the unit of price × area.
 */
package com.quamemex.fq.main.calculator.utils;

import com.quamemex.fq.main.calculator.bean.MortageBean;

public class MortageUtils {
    public static void calcLoan(MortageBean bean){
        // Principal P; amount acts as the loan share, since the down payment below uses 1 -
        // amount.
        double loanTemp = MathExtendUtils.multiply(
                MathExtendUtils.multiply(bean.getHosePrice(),bean.getArea()),
                bean.getAmount()
        );

        // getYear is used as the number of monthly payments n in every formula below, and is
        // copied to monthNum as is.
        bean.setMonthNum(bean.getYear()); //月供总数
        // Price × area × (1 - amount), times 10000.
        bean.setDownPayment(MathExtendUtils.multiply(
                MathExtendUtils.multiply(bean.getHosePrice(),bean.getArea()),
                MathExtendUtils.subtract(1.00,bean.getAmount())
        ) *10000); //首付总额
        bean.setLoanTotal(MathExtendUtils.multiply(
                MathExtendUtils.multiply(bean.getHosePrice(),bean.getArea()),
                bean.getAmount()
        )); //贷款总额

        // A null type throws NullPointerException here; any value other than "0" or "1" leaves
        // firstMonth, interest and repaymentTotal unchanged.
        if (bean.getMethodsType().equals("0")){ //等额本息
            //本金 * 月利率 / [1 - 1 / (1 + 年利率 / 12) ^ 总月数]
            double monthLoan = MathExtendUtils.divide(
                    MathExtendUtils.multiply(
                            loanTemp,
                            MathExtendUtils.divide(bean.getRate(), 12.00)
                    ),
                    MathExtendUtils.subtract(
                            1.00,
                            MathExtendUtils.divide(
                                    1.00,
                                    Math.pow(
                                            MathExtendUtils.add(
                                                    1.00,
                                                    MathExtendUtils.divide(bean.getRate(), 12.00)
                                            ),
                                            bean.getYear()
                                    )
                            )

                    )
            );
            // With the example above, about 888.5.
            bean.setFirstMonth(monthLoan * 10000); //首月交款
            // Interest is all payments minus principal: about 0.08885 × 12 - 1 = 0.0662 in the
            // example.
            bean.setInterest(MathExtendUtils.subtract(
                    MathExtendUtils.multiply(monthLoan, bean.getYear()),
                    loanTemp
            ));
            bean.setRepaymentTotal(MathExtendUtils.multiply(monthLoan, bean.getYear()));


        }else if (bean.getMethodsType().equals("1")){ //等额本金
            //首月月供 = 总本金/总月数+总本金*月利率
            double firstMonthLoan = MathExtendUtils.add(
                    MathExtendUtils.divide(loanTemp, bean.getYear()),
                    MathExtendUtils.multiply(loanTemp, MathExtendUtils.divide(bean.getRate(), 12.00))

            );
            bean.setFirstMonth(firstMonthLoan * 10000);  //首月月供

            //月递减 = 2*本金*月利率-(2*本金-本金/总月数)*月利率
            double monthReduce = MathExtendUtils.subtract(
                    MathExtendUtils.multiply(
                            2,
                            MathExtendUtils.multiply(
                                    loanTemp,
                                    MathExtendUtils.divide(bean.getRate(), 12.00)
                            )
                    ),
                    MathExtendUtils.multiply(
                            MathExtendUtils.subtract(
                                    MathExtendUtils.multiply(2, loanTemp),
                                    MathExtendUtils.divide(loanTemp, bean.getYear())
                            ),
                            MathExtendUtils.divide(bean.getRate(), 12.00)
                    )

            );
            bean.setMonthReduce(monthReduce * 10000); //月递减

            //利息总和 = [本金*总月数 - 本金/总月数*((总月数-1)*总月数/2)]*月利率
            double interTemp = MathExtendUtils.subtract(
                    MathExtendUtils.multiply(
                            loanTemp,
                            MathExtendUtils.add(
                                    MathExtendUtils.subtract(bean.getYear(), 1),
                                    1
                            )
                    ),
                    MathExtendUtils.multiply(
                            MathExtendUtils.divide(
                                    loanTemp,
                                    bean.getYear()
                            ),
                            MathExtendUtils.divide(
                                    MathExtendUtils.multiply(
                                            MathExtendUtils.subtract(
                                                    MathExtendUtils.add(
                                                            1,
                                                            bean.getYear()
                                                    ),
                                                    2
                                            ),
                                            MathExtendUtils.add(
                                                    MathExtendUtils.subtract(bean.getYear(),1),
                                                    1)
                                    ),2

                            )
                    )
            );

            // 78 × 0.01 = 0.78 total interest in the example.
            double inters = MathExtendUtils.multiply(
                    interTemp,
                    MathExtendUtils.divide(
                            bean.getRate(),
                            12.00
                    )
            );
            bean.setInterest(inters);
            //等额本金还款总额 = 利息总和 + 总本金
            bean.setRepaymentTotal(MathExtendUtils.add(loanTemp, inters));
        }

    }
}
