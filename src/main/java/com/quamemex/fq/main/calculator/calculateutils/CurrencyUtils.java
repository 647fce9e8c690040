package com.quamemex.fq.main.calculator.calculateutils;

import com.quamemex.fq.main.calculator.bean.CurrencyBean;

/*
 * 货币的时间价值 (TVM)
 * n    期数（付款期）
 * iy   名义年利率（小数）
 * py   每年付款次数 P/Y，cy 每年复利次数 C/Y：每期利率 i = (1 + iy/cy)^(cy/py) - 1
 * g    每期付款增长率（小数）
 * isend 为true时期末付款，false时期初付款
 * 符号约定：PV + PMT × 年金系数 + FV × (1+i)^-n = 0
 * 每个方法求出一项写回bean，无解时写入NaN
 */
public class CurrencyUtils {

    public static void getN(CurrencyBean bean) {
        double i = rate(bean);
        double n;
        // At a zero rate with g 0 the annuity factor is n, so PV + PMT × n + FV = 0 gives n
        // directly. A PMT of 0 gives infinity or NaN, which finite turns into NaN.
        if (i == 0) {
            n = -(bean.getPv() + bean.getFv()) / bean.getPmt();
        } else {
            // k is the payment valued at period end; a payment at the start is worth (1 + i) times
            // as much.
            double k = bean.getPmt() * (1 + i * begin(bean));
            // For example PV −1000, PMT 0 and FV 1100 at i = 0.1 give ln(1.1) / ln(1.1) = 1
            // period. A negative log argument gives NaN.
            n = Math.log((k - bean.getFv() * i) / (k + bean.getPv() * i)) / Math.log(1 + i);
        }
        bean.setN(finite(n));
    }

    /** Solved per period by Newton's method from a few guesses, then turned back into a yearly rate. */
    public static void getIy(CurrencyBean bean) {
        double iy = Double.NaN;
        // With no positive n there is nothing to solve, and the result stays NaN.
        if (bean.getN() > 0) {
            // Tried in this order, and the first guess that converges wins. When several rates
            // balance, the order decides which one is returned.
            double[] guesses = {0.1, 0.01, 0.5, 0.001, 1, 5};
            for (double guess : guesses) {
                double i = solveRate(bean, guess);
                if (!Double.isNaN(i)) {
                    // The inverse of rate(): with py = cy = 12, i = 0.01 gives iy = 0.12.
                    iy = bean.getCy() * (Math.pow(1 + i, bean.getPy() / bean.getCy()) - 1);
                    break;
                }
            }
        }
        bean.setIy(finite(iy));
    }

    public static void getPv(CurrencyBean bean) {
        double i = rate(bean);
        double pv = -(bean.getPmt() * annuity(bean, i) + bean.getFv() * Math.pow(1 + i, -bean.getN()));
        bean.setPv(finite(pv));
    }

    public static void getPMT(CurrencyBean bean) {
        double i = rate(bean);
        double pmt = -(bean.getPv() + bean.getFv() * Math.pow(1 + i, -bean.getN())) / annuity(bean, i);
        bean.setPmt(finite(pmt));
    }

    public static void getFv(CurrencyBean bean) {
        double i = rate(bean);
        double fv = -(bean.getPv() + bean.getPmt() * annuity(bean, i)) * Math.pow(1 + i, bean.getN());
        bean.setFv(finite(fv));
    }

    /** Rate per payment period. */
    private static double rate(CurrencyBean bean) {
        // iy 0.12 with cy 12 and py 12 gives 0.01. With cy 12 and py 1 it gives 1.01^12 − 1 ≈
        // 0.1268.
        return Math.pow(1 + bean.getIy() / bean.getCy(), bean.getCy() / bean.getPy()) - 1;
    }

    private static int begin(CurrencyBean bean) {
        return bean.isend() ? 0 : 1;
    }

    /** Present value of n payments of 1 that grow by g each period, at i per period. */
    private static double annuity(CurrencyBean bean, double i) {
        double n = bean.getN();
        double g = bean.getG();
        double a;
        if (g == 0) {
            // For example i 0.1 and n 2 give (1 − 1/1.21) / 0.1 ≈ 1.7355.
            a = i == 0 ? n : (1 - Math.pow(1 + i, -n)) / i;
        } else if (Math.abs(i - g) < 1e-12) {
            // When i equals g the general form is 0/0. Its limit is n / (1 + i).
            a = n / (1 + i);
        } else {
            a = (1 - Math.pow((1 + g) / (1 + i), n)) / (i - g);
        }
        // Payments at the start of a period are each discounted one period less.
        return a * (1 + i * begin(bean));
    }

    /** The balance PV + PMT × a + FV × (1+i)^-n, zero at the right rate. */
    private static double balance(CurrencyBean bean, double i) {
        return bean.getPv() + bean.getPmt() * annuity(bean, i) + bean.getFv() * Math.pow(1 + i, -bean.getN());
    }

    private static double solveRate(CurrencyBean bean, double i) {
        // The tolerance grows with the amounts involved, and max(size, 1) keeps a floor when they
        // are all zero.
        double size = Math.abs(bean.getPv()) + Math.abs(bean.getPmt()) * bean.getN() + Math.abs(bean.getFv());
        for (int step = 0; step < 100; step++) {
            double f = balance(bean, i);
            if (Math.abs(f) < 1e-10 * Math.max(size, 1)) return i;
            // Central difference with a step relative to i, never below 1e-10.
            double h = Math.max(Math.abs(i), 1e-4) * 1e-6;
            double d = (balance(bean, i + h) - balance(bean, i - h)) / (2 * h);
            // A flat or undefined slope ends this guess, and getIy tries the next one.
            if (d == 0 || Double.isNaN(d)) return Double.NaN;
            double next = i - f / d;
            // the rate per period stays above -100%
            i = next <= -1 ? (i - 1) / 2 : next;
            if (Double.isNaN(i) || Double.isInfinite(i)) return Double.NaN;
        }
        // One hundred steps without convergence count as no solution.
        return Double.NaN;
    }

    private static double finite(double v) {
        // Infinities become NaN, so callers test for a single "no solution" value.
        return Double.isInfinite(v) ? Double.NaN : v;
    }
}
