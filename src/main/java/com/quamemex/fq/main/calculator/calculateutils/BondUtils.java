/*
 * Prices a coupon bond from a yield, or finds its yield from a price, and writes the answer and
 * the accrued interest back into the BondBean. calc turns coupons per year into a coupon step in
 * months. It then steps coupon dates back from maturity to bracket the settlement date and
 * measures days through DateCalcUtils with the bean's day-count type. With more than one period
 * left, the price is a discounted sum of coupons and redemption, and the yield is found by a step
 * search over that price; within the final period a simple-interest formula is used instead.
 */
package com.quamemex.fq.main.calculator.calculateutils;

import com.quamemex.fq.main.calculator.bean.BondBean;

import java.util.Calendar;
import java.util.Date;

public class BondUtils {

    /**
     * Type 1 turns BondPrice into Y and Type 2 turns Y into BondPrice. Unless start precedes end,
     * the bean is returned unchanged.
     */
    public static BondBean calc(BondBean m, int Type) {
        int nAll;
        // Coupons per year become months per coupon: 12→1, 4→3, 2→6, 1→12.
        switch (m.getCount()) {
            case 12:
//按月
                nAll = 1;
                break;
            case 4:
//按季度
                nAll = 3;
                break;
            case 2:
//按半年
                nAll = 6;
                break;
            case 1:
//按年
                nAll = 12;
                break;
            default:
                nAll = 0;
                break;
        }
        int i, nCount = 0;
        double k;
        Date nextCouponDate, lastCouponDate, couponDate;
        double dDays1;

        if (m.getStart().compareTo(m.getEnd()) < 0) {
            //从到期日按付息周期向前推，得到结算日之前的付息日
            lastCouponDate = m.getEnd();
            // This steps back from maturity to the last coupon date on or before settlement; nextCouponDate
            // is then the next coupon date after it.
            while (lastCouponDate.compareTo(m.getStart()) > 0)
                lastCouponDate = addMonth(lastCouponDate, -(nAll));

            //结算日之后的下一个付息日
            nextCouponDate = lastCouponDate;
            while (nextCouponDate.compareTo(m.getStart()) <= 0)
                nextCouponDate = addMonth(nextCouponDate, nAll);

            if (m.getStart() != m.getEnd()) {
                // dDays1 is the coupon period in days, dcs is the days since the last coupon and
                // dsc is the days to the next one; cpn is the annual coupon per 100 of face value.
                dDays1 = getDays(lastCouponDate, nextCouponDate, m.getType());
                double rdv1 = m.getPrices();
                double dcs = getDays(lastCouponDate, m.getStart(), m.getType());
                double dsc = dDays1 - dcs;
                double cpn = m.getR() * 100;
                double e = dDays1;

                if (Type == 1) {
//计算收益率
                    if (m.getBondPrice() <= 0)
                        return m;

                    // When more than one period is left, nCount counts the coupon dates after
                    // lastCouponDate up to maturity.
                    if (addMonth(m.getStart(), nAll).compareTo(m.getEnd()) < 0) {
                        //到期日之前的付息期数
                        couponDate = lastCouponDate;
                        while (addMonth(couponDate, nAll).compareTo(m.getEnd()) <= 0) {
                            couponDate = addMonth(couponDate, nAll);
                            nCount++;
                        }
                        i = 1;
                        double dPrice;
                        double h = 1, tempH = 1;
                        // The search on the periodic yield h starts at 1 with a step of 1. A
                        // market price above the computed price lowers h, and any other
                        // non-matching price raises it. Each change of direction, and a first
                        // upward move, divides the step by ten.
                        int state = 0;// 1增 0减
                        do {
                            dPrice = CalculdarYield(e, rdv1, nCount, dcs, dsc, cpn, h, m.getCount());
                            if (m.getBondPrice() > dPrice) {
                                if (state == 1)
                                    tempH /= 10;
                                h = h - tempH;
                                state = 0;
                            } else if (!(m.getBondPrice() >= dPrice)) {
                                if (state == 0)
                                    tempH /= 10;
                                h = h + tempH;
                                state = 1;
                            } else {
                                m.setBondPrice(dPrice);
                                break;
                            }
                            i++;
                        } while (i <= 8000);
                        // h is per period, so h 0.025 with 2 coupons a year gives Y 0.05.
                        m.setY(h * m.getCount());
                    } else {
                        // In the final period, simple interest is used: the gain to redemption
                        // plus the last coupon is divided by the purchase amount and annualised by
                        // count·E over the days to maturity.
                        double k1 = (rdv1 / 100 + m.getR() / m.getCount()) - (m.getBondPrice() / 100 + m.getR() / m.getCount() * (dcs / e));
                        k1 = k1 * ((m.getCount() * e) / (getDays(m.getStart(), m.getEnd(), m.getType())));
                        k1 = k1 / (m.getBondPrice() / 100 + ((dcs / e) * (m.getR() / m.getCount())));
                        m.setY(k1);
                    }
                } else if (Type == 2) {
//计算全价 && 净价 给定YIELD计算价格。
                    k = m.getY() / m.getCount();

                    if (addMonth(m.getStart(), nAll).compareTo(m.getEnd()) >= 0) {
//最后一期
                        double dk = (100d + getDays(m.getStart(), m.getEnd(), m.getType()) / e * k * 100d);
                        double k1 = 100 * (rdv1 + (cpn / m.getCount())) / dk;//计算全价
                        k1 -= dcs / e * cpn / m.getCount();//由全价得到净价
                        m.setBondPrice(k1);

                    } else {
//中间期
                        couponDate = lastCouponDate;
                        while (addMonth(couponDate, nAll).compareTo(m.getEnd()) <= 0) {
                            couponDate = addMonth(couponDate, nAll);
                            nCount++;
                        }

                        // k becomes 1 + y/count. As in CalculdarYield, each flow is discounted by
                        // dsc/E of a period to the next coupon plus one whole period for each
                        // later coupon.
                        k += 1;
                        double k1 = rdv1 / (Math.pow(k, nCount - 1 + (dsc / e)));
                        double k2 = 0;

                        for (i = 1; i <= (nCount); i++) {
                            k2 += cpn / m.getCount() / (Math.pow(k, (i - 1 + (dsc / e))));
                        }

                        k1 += k2;

//计算净价
                        k1 -= cpn / m.getCount() * dcs / e;
                        m.setBondPrice(k1);
                    }
                }
                // Accrued interest is one period's coupon times the elapsed fraction dcs/dDays1.
                m.setNpv((m.getR() * m.getPrices() / m.getCount()) * ((getDays(lastCouponDate, m.getStart(), m.getType()) / (double) (getDays(lastCouponDate, nextCouponDate, m.getType())))));
            }

        }
        return m;
    }

    //按给定收益率计算债券价格
    private static double CalculdarYield(double E, double RDV, int N, double DCS, double DSC, double CPN, double h, int nYear) {
        double v = 1 + h;
        double dP = RDV / Math.pow(v, (N - 1 + (DSC / E)));

//计算利息现值
        double dI = 0;
        for (int i = 1; i <= (N); i++) {
            dI += CPN / nYear / Math.pow(v, (i - 1 + (DSC / E)));
        }

        return dP + dI - CPN / nYear * DCS / E;
    }

    //指定日期添加指定月数
    public static Date addMonth(Date date, int num) {
        // Calendar.add clamps the day to the month's length, so Jan 31 plus one month gives the
        // last day of February, and chained steps keep the shorter day.
        Calendar c = Calendar.getInstance();//日历对象

        c.setTimeInMillis(date.getTime());//设置日历时间
        System.out.println(c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-----" + num);
        c.add(Calendar.MONTH, num);//在日历的月数上增加num个月

        System.out.println(c.get(Calendar.YEAR));

        return c.getTime();//返回增加月数后的结果
    }

    public static int getDays(Date date1, Date date2, int Type) {
        return DateCalcUtils.getDays(date1, date2, Type);
    }

}
