/*
 * Fills a HousingLoanBean with repayment figures for either equal-installment repayment (type
 * true) or equal-principal repayment (type false). calcHousingLoan first turns the nominal annual
 * rate into a per-payment rate. It then feeds that rate through four closed-form formulas: the
 * fixed payment, the interest and principal paid over periods a through b, and the balance left
 * after period b. The later steps read the payment and interest that earlier steps wrote into the
 * bean, so the calls must keep their order. An exception inside any of the four formula methods
 * becomes NaN instead of propagating.
 */
package com.quamemex.fq.main.calculator.calculateutils;

import com.quamemex.fq.main.calculator.bean.HousingLoanBean;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;

/**
 * Holds no state; every method is static and works only on its arguments and the bean passed in.
 */
public class HousingLoanUtils {

    /**
     * The bean supplies cy, py, iy, n, pv, fv, a, b and type, and is changed in place. Amortize is
     * set first because interest reads getAmortize, principal needs both amortize and interest,
     * and the balance needs amortize. Every formula call that takes cy and py passes 1 for both,
     * because the rate is already per payment period, so a term like (1+i/cy)^(n*cy/py) reduces to
     * (1+i)^n.
     */
    public static void calcHousingLoan(HousingLoanBean bean){
        //根据公式按照名义利率和付款期与计息期的关系计算出实际计算时能用的利率

        double i = getIy(bean.getCy(), bean.getPy(), bean.getIy());

        //计算每期需要支付的房贷还款金额
        bean.setAmortize(calcAmortize(bean.getN(), i, bean.getPv(), bean.getFv(),1d, 1d));
        //计算每期支付的利息金额
        bean.setInterst(calcInterst(i, 1d, bean.getPv(), 1d, bean.getAmortize(), bean.getN(), bean.getA(), bean.getB(),bean.isType()));
        //计算每期支付的本金
        bean.setPrincipal(calcPrincipal(bean.getAmortize(), bean.getA(), bean.getB(), bean.getInterst(), bean.getPv(), bean.getN(),bean.isType()));
        //计算每期支付后的余额
        bean.setSurprincipal(calcSurprincipal(bean.getPv(), i, bean.getB(), bean.getN(), 1d, 1d, bean.getAmortize(),bean.isType()));
    }

    /**
     * 计算房贷的参数PMT :每期等额还款数 ，也可以称为年金数，
     * @param n 付款总期数
     * @param i 有效利率
     * @param pv 本金金额
     * @param fv 终值
     * @param py 付款期
     * @param cy 计息期
     * @return
     */
    private static double  calcAmortize(double n,double i,double pv,double fv,double py,double  cy){
        // With cy and py at 1 this is the annuity payment with the future value folded in: (pv +
        // fv/(1+i)^n) * i / (1 - (1+i)^-n). For example, pv 1000, fv 0, i 0.01 and n 12 give 10 /
        // (1 - 0.88745) ≈ 88.85 per period. A zero rate makes the denominator 1 - 1/1 equal to
        // zero.
        double rate;
        try {
            rate=MathExtendUtils.divide(
                    //分子
                    MathExtendUtils.multiply(
                            MathExtendUtils.add(pv,
                                    MathExtendUtils.divide(fv,
                                            Math.pow(
                                                    MathExtendUtils.add(1,
                                                            MathExtendUtils.divide(i,cy)
                                                    ),
                                                    MathExtendUtils.divide(MathExtendUtils.multiply(n,cy),py)
                                            )
                                    )
                            ),
                            MathExtendUtils.subtract(
                                    Math.pow(
                                            MathExtendUtils.add(1,
                                                    MathExtendUtils.divide(i,cy)
                                            ),
                                            MathExtendUtils.divide(cy,py)),
                                    1)
                    ),
                    //分母
                    MathExtendUtils.subtract(1,
                            MathExtendUtils.divide(1,
                                    Math.pow(MathExtendUtils.add(1,
                                            MathExtendUtils.divide(i,cy)
                                    ),
                                            MathExtendUtils.divide(
                                                    MathExtendUtils.multiply(n,cy)
                                                    ,py)
                                    )
                            )
                    )
            );
        }catch (Exception e){
            rate=Double.NaN;//异常返回NaN
        }

        return rate;
    }

    /**
     * 计算每期支付的本金金额
     * @param pv
     * @param a
     * @param b
     * @param principal 每期支付的利息总额
     * @return
     */
    private static double calcPrincipal(double pv,double a,double b,double principal,double d,double n,boolean  type){
        // calcHousingLoan passes the per-period payment in pv, the cumulative interest in
        // principal and the loan amount in d. For type true, principal over periods a..b is
        // payment × (b − a + 1) minus that interest; a = b = 1 with payment 88.85 and interest 10
        // gives 78.85. For type false every period repays d / n, so 1200 over 12 periods with a =
        // 1 and b = 3 gives 300.
        double rate;
        try {
            rate=type?
                    MathExtendUtils.subtract(
                            MathExtendUtils.multiply(pv,
                            MathExtendUtils.add(
                                    MathExtendUtils.subtract(b,a)
                                    ,1)
                            ) ,principal) : MathExtendUtils.multiply(MathExtendUtils.add(MathExtendUtils.subtract(b,a),1),MathExtendUtils.divide(d,n));
        }catch (Exception e){
            rate=Double.NaN;//异常返回NaN
        }

        return rate;
    }

    /**
     * 计算每期支付的利息金额
     * @param i
     * @param cy
     * @param pv
     * @param py
     * @param pmt
     * @param n
     * @param a
     * @param b
     * @return
     */
    private static double calcInterst(double i, double cy, double pv, double py, double pmt, double n,double a,double b,boolean  type){
        // Returns the total interest for periods a through b inclusive. For type true it is the
        // amount paid, pmt × (b − a + 1), minus the drop in balance from period a − 1 to period b,
        // written out as pv((1+i)^b − (1+i)^(a−1)) − pmt(((1+i)^b − (1+i)^(a−1))/i − (b − a + 1)).
        // With pv 1000, i 0.01, pmt 88.85 and a = b = 1, this gives 1000 × 0.01 − 88.85 × (1 − 1)
        // = 10.
        double rate;
        try {
            // For type false, each period's interest is the balance before it times the rate. The
            // balances before periods a..b sum to pv(b − a + 1) − (pv/n)(a + b − 2)(b − a + 1)/2,
            // because period k starts with k − 1 instalments repaid. With pv 1200, n 12, i 0.01, a
            // = 1 and b = 2, this gives (2400 − 100) × 0.01 = 23, which is 12 + 11.
            rate=type?
                    //等额本息还款 利息计算方式
                    MathExtendUtils.subtract(
                            MathExtendUtils.multiply(
                                    pv,
                                    MathExtendUtils.subtract(
                                            Math.pow(
                                                    MathExtendUtils.add(1, MathExtendUtils.divide(i, cy)),
                                                    MathExtendUtils.divide(MathExtendUtils.multiply(b, cy), py)
                                            ),
                                            Math.pow(
                                                    MathExtendUtils.add(1, MathExtendUtils.divide(i, cy)),
                                                    MathExtendUtils.divide(MathExtendUtils.multiply(MathExtendUtils.subtract(a, 1),cy), py)
                                            )
                                    )
                            ),

                            MathExtendUtils.multiply(
                                    pmt,
                                    MathExtendUtils.subtract(
                                            MathExtendUtils.divide(
                                                    MathExtendUtils.subtract(
                                                            Math.pow(
                                                                    MathExtendUtils.add(1, MathExtendUtils.divide(i, cy)),
                                                                    MathExtendUtils.divide(MathExtendUtils.multiply(b, cy), py)
                                                            ),
                                                            Math.pow(
                                                                    MathExtendUtils.add(1, MathExtendUtils.divide(i, cy)),
                                                                    MathExtendUtils.divide(MathExtendUtils.multiply(MathExtendUtils.subtract(a, 1),cy), py)
                                                            )
                                                    ),
                                                    i
                                            ),
                                            MathExtendUtils.add(
                                                    MathExtendUtils.subtract(b, a),
                                                    1
                                            )
                                    )
                            )
                    )
                    :
                    //等额本金还款 利息计算方式
                    MathExtendUtils.multiply(MathExtendUtils.subtract(MathExtendUtils.multiply(pv,MathExtendUtils.add(1,MathExtendUtils.subtract(b,a))),MathExtendUtils.multiply(MathExtendUtils.divide(pv,n),MathExtendUtils.divide(MathExtendUtils.multiply(MathExtendUtils.subtract(MathExtendUtils.add(a,b),2),MathExtendUtils.add(MathExtendUtils.subtract(b,a),1)),2))),
                            MathExtendUtils.subtract(Math.pow(MathExtendUtils.add(1, MathExtendUtils.divide(i, cy)), MathExtendUtils.divide(cy, py)), 1)
                    );
        }catch (Exception e){
            rate=Double.NaN;
        }

        return rate;
    }

    /**
     * 计算房贷的参数FV :每期完成后的还款余额
     * @param pv 本金金额
     * @param i 有效利率
     * @param b 指定期数
     * @param n 付款总期数
     * @param cy 计息期
     * @param py 付款期
     * @param pmt 等额还款额
     * @return
     */
    private static double  calcSurprincipal(double pv,double i,double b,double n,double cy,double py,double pmt,boolean  type){
        // Returns the balance left after b payments. For type true it is pv grown for b periods
        // minus the grown payments, pv(1+i)^b − pmt((1+i)^b − 1)/i; pv 1000, i 0.01, pmt 88.85 and
        // b = 1 give 1010 − 88.85 = 921.15. For type false it subtracts b instalments of pv/n, so
        // n 12 and b 3 give 1200 − 300 = 900.
        double rate;
        try {
            rate=type?
                    MathExtendUtils.subtract(
                            //房贷余额计算方法
                            MathExtendUtils.multiply(
                                    pv,
                                    Math.pow(MathExtendUtils.add(1, MathExtendUtils.divide(i, cy)), MathExtendUtils.divide(MathExtendUtils.multiply(b, cy), py))
                            ),
                            MathExtendUtils.divide(
                                    MathExtendUtils.multiply(
                                            pmt,
                                            MathExtendUtils.subtract(
                                                    Math.pow(MathExtendUtils.add(1, MathExtendUtils.divide(i, cy)), MathExtendUtils.divide(MathExtendUtils.multiply(b, cy), py)),
                                                    1
                                            )
                                    ),
                                    MathExtendUtils.subtract(
                                            Math.pow(MathExtendUtils.add(1, MathExtendUtils.divide(i, cy)), MathExtendUtils.divide(cy, py)),
                                            1
                                    )
                            )
                    )
                    :
                    //剩余贷款=全部本金金额-每月归还的本金金额 * 已归还月数
                    MathExtendUtils.subtract(pv, MathExtendUtils.multiply(b, MathExtendUtils.divide(pv,n)));

        }catch (Exception e){
            rate=Double.NaN;
        }

        return rate;
    }

    /**
     * 获取房贷使用时的有效年利率
     * @param cy 计息期
     * @param py 付款期
     * @param iy 名义年利率
     * @return
     */
    private static double getIy(double cy,double py, double iy){
        // Computes (1 + iy/cy)^(cy/py) − 1 through exp and log: the nominal rate is split over cy
        // compounding periods, then compounded by the ratio cy/py. For example, iy 0.12 with cy 12
        // and py 12 gives 0.01 per payment, and cy 2 with py 12 gives 1.06^(1/6) − 1 ≈ 0.00976.
        // There is no try here, so an exception reaches the caller of calcHousingLoan.
        double ei =MathExtendUtils.subtract(
                Math.exp(
                        MathExtendUtils.multiply(
                                MathExtendUtils.divide(
                                        cy,py
                                ), //在幂运算上按月根据利息计算本金
                                Math.log(
                                        MathExtendUtils.add(
                                                MathExtendUtils.divide(iy,cy),
                                                1
                                        )//在底数上按计息期计算本金
                                )
                        )
                ),1);
        return ei;
    }
}
