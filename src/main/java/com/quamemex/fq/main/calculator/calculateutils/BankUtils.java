package com.quamemex.fq.main.calculator.calculateutils;

import android.util.Log;

import com.quamemex.fq.main.calculator.bean.BankBean;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

/*
*
* PMT 年金。每期付款或收款的固定金额
* FV 未来值。所有付款全部完成后的预期现金结存。
* PV 现值。相当于未来付款现值总和的本金总额。
* I 利率(百分数)。贷款或投资的贴现利率。
* N 期数。付款的总期数。
* isStart 为true时期初付款,false时期末付款
* */

public class BankUtils {
    //    计算每期付款额
    public static double calculatorPMT(BankBean bankBean) {
        double result = 0;

        // Compound case; isStart enters through the (1 + i·isStart) factor. Example: PV 1000, FV
        // 0, I 10, N 2, end-of-period gives -0.1 × (1000 + 1000/0.21) ≈ -576.19, opposite in sign
        // to PV.
        if (bankBean.I > 0 || bankBean.I < 0) {
            int isStart = bankBean.isStart ? 1 : 0;
            result = ((-bankBean.I / 100) / (1 + ((bankBean.I / 100) * isStart))) * (bankBean.PV + ((bankBean.PV + bankBean.FV) / (Math.pow((1 + (bankBean.I / 100)), bankBean.N) - 1)));
        } else {
            // Zero rate: the balance is split evenly, so PV 1000, FV 0, N 10 gives -100.
            result = (-1 * (bankBean.PV + bankBean.FV)) / bankBean.N;
        }

        // Dividing doubles by zero gives Infinity or NaN instead of throwing, so this check is
        // what catches inputs such as N = 0.
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            ToastUtils.show("无法计算结果");
            return 0;
        }

        return result;
    }

    //    计算未来值
    public static double calculatorFV(BankBean bankBean) {
        double result = 0;

        if (bankBean.I > 0 || bankBean.I < 0) {
            int isStart = bankBean.isStart ? 1 : 0;
            // With A = (1+i·isStart)·PMT/i, FV = A − (1+i)^N·(PV + A).
            result = ((1 + (bankBean.I / 100) * isStart) * bankBean.PMT) / (bankBean.I / 100) - (Math.pow((1 + (bankBean.I / 100)), bankBean.N) * (bankBean.PV + ((1 + (bankBean.I / 100) * isStart) * bankBean.PMT) / (bankBean.I / 100)));
        } else {
            // Zero rate: PV -1000, PMT -100, N 10 gives FV 2000.
            result = -(bankBean.PV + bankBean.PMT * bankBean.N);
        }
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            ToastUtils.show("无法计算结果");
            return 0;
        }
        return result;
    }

    //    计算现值
    public static double calculatorPV(BankBean bankBean) {
        double result = 0;
        if (bankBean.I > 0 || bankBean.I < 0) {
            int isStart = bankBean.isStart ? 1 : 0;
            // Inverse of the FV formula: PV = (A − FV)·(1+i)^−N − A, with the same A.
            result = (((1 + (bankBean.I / 100) * isStart) * bankBean.PMT) / (bankBean.I / 100) - bankBean.FV) * Math.pow((1 / (1 + (bankBean.I / 100))), bankBean.N) - ((1 + (bankBean.I / 100) * isStart) * bankBean.PMT) / (bankBean.I / 100);
        } else {
            result = -(bankBean.FV + bankBean.PMT * bankBean.N);
        }
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            ToastUtils.show("无法计算结果");
            return 0;
        }
        return result;
    }

    //    计算期数
    public static double calculatorN(BankBean bankBean) {
        double result = 0;
        if (bankBean.I > 0 || bankBean.I < 0) {
            int isStart = bankBean.isStart ? 1 : 0;
            double I100 = (bankBean.I / 100);
            // A zero or negative ratio inside Math.log gives NaN or infinity, which is rejected
            // below.
            result = Math.log((((1 + I100 * isStart) * bankBean.PMT) - bankBean.FV * I100) / (((1 + I100 * isStart) * bankBean.PMT) + bankBean.PV * I100)) / Math.log(1 + I100);
        } else {
            // Zero rate: PV 1000, FV 0, PMT -100 gives N 10.
            result = (-(bankBean.PV + bankBean.FV)) / (bankBean.PMT);
        }
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            ToastUtils.show("无法计算结果");
            return 0;
        }
        Log.i("fzg", "期数n=" + result);

        //        小数部分大于0.05时进一期
        if (result >= 0) {
            String resultText = String.valueOf(result);
            if (resultText.contains(".")) {
                String[] arr = resultText.split("\\.");
                arr[1] = "0." + arr[1];
                double fraction = Double.parseDouble(arr[1]);
                double whole = Double.parseDouble(arr[0]);
                if (fraction > 0.05) {
                    result = whole + 1;
                } else {
                    result = whole;
                }
            }

        } else {
            String resultText = String.valueOf(result);
            if (resultText.contains(".")) {
                String[] arr = resultText.split("\\.");
                arr[1] = "0." + arr[1];
                double fraction = Double.parseDouble(arr[1]);
                // The leading minus sign is kept, so a negative result stays negative; whole - 1 moves it
                // one period further from zero.
                double whole = Double.parseDouble(arr[0]);
                Log.i("fzg", "期数n22=" + fraction);
                Log.i("fzg", "期数n33=" + whole);
                if (fraction > 0.05) {
                    result = whole - 1;
                } else {
                    result = whole;
                }
            }

        }
        return result;
    }

    /**
     * Returns the per-period rate as a fraction, 0.1 for ten percent, not in the percent form used
     * by I.
     */
    public static double calculatorI(BankBean bankBean) {
        double result = 0;
        // Without payments, PV·(1+r)^N + FV = 0 gives r = (−FV/PV)^(1/N) − 1. For example, PV
        // -1000, FV 1210 and N 2 give 0.1.
        if (bankBean.PMT == 0) {
            if (bankBean.PV == 0) {
                ToastUtils.show("无法计算结果");
                return 0;
            }
            if ((bankBean.FV > 0 && bankBean.PV > 0 && bankBean.N > 0) || (bankBean.FV < 0 && bankBean.PV < 0 && bankBean.N < 0)) {
                ToastUtils.show("现金流符号相同，无法计算出结果");
                return 0;
            }
            double growthFactor = Math.pow(MathExtendUtils.divide(MathExtendUtils.subtract(0, bankBean.FV), bankBean.PV), MathExtendUtils.divide(1, bankBean.N));
            // A negative base raised to a fractional power gives NaN, so PV and FV with the same
            // sign that passed the earlier check end here.
            if (String.valueOf(growthFactor).equals("NaN")) {
                ToastUtils.show("现金流符号相同，无法计算出结果");
                return 0;
            }
            result = MathExtendUtils.subtract(growthFactor, 1);
        } else {
            double guess = 1;
//            依次用不同的猜测值求解，取最后一个有效结果
            double[] guesses = new double[]{1, 0.5, 2, 0.01, 10, 1.5, 0.75, 0.001, 100, 2.5, 0.25, 0.00001, 0.0000001};
            for (int i = 0; i < 13; i++) {
                guess = guesses[i];
                // Rate and LEvalRate take true to mean end-of-period payments, which is why
                // isStart is negated.
                double rate = Rate(bankBean.N, bankBean.PMT, bankBean.PV, bankBean.FV, !bankBean.isStart, guess);
                if (!Double.isNaN(rate)) {
                    result = rate;
                }
            }
        }
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            ToastUtils.show("无法计算结果");
            return 0;
        }
        return result;
    }

    /// <summary>
/// 返回年金每期的利率。
/// </summary>
/// <param name="NPer">总支付期数。</param>
/// <param name="Pmt">在年金有效期内每期应支付的款额，在年金有效期内其金额不变。</param>
/// <param name="PV">从该项投资（或贷款）开始计算时已经入帐的款项，或一系列未来付款当前值的累积和。</param>
/// <param name="FV">未来值，或在支付最后一笔款项后希望得到的现金余额。</param>
/// <param name="tvmType">判断年金付款时间的逻辑值。为 true 表示年金付款在每期末，为 false 表示在每期初。</param>
/// <param name="Guess">猜测值。</param>
/// <returns>每期的利率。</returns>
    private static double Rate(double NPer, double Pmt, double PV, double FV, boolean tvmType, double Guess) {
// Error trap
        if (NPer <= 0)
            return Double.NaN;
// Initialize values
        double Rate0 = Guess;
        // A positive first residual halves the guess and any other doubles it, which gives two
        // distinct points for the secant step.
        double fval0 = LEvalRate(Rate0, NPer, Pmt, PV, FV, tvmType);
        Guess = Rate0;
        if (fval0 > 0)
            Rate0 *= 0.5d;
        else
            Rate0 *= 2d;
        double fval1 = LEvalRate(Rate0, NPer, Pmt, PV, FV, tvmType);
        int iterCount = 0;
        while (true) {
// If derivative is zero then market return rate too high
            if (fval0 == fval1) {
                // Equal residuals would divide by zero in the secant step, so the older point is
                // nudged 0.00001 away from Rate0. If the residuals are still equal, the method
                // returns NaN.
                double Precision = 0.00001d;
                if (Rate0 <= Guess)
                    Precision = -Precision;
                Guess -= Precision;
                fval0 = LEvalRate(Guess, NPer, Pmt, PV, FV, tvmType);
                if (fval0 == fval1)
                    return Double.NaN;
            }
// Secant iteration
            double Rate1 = Rate0 - (Rate0 - Guess) * fval1 / (fval1 - fval0);
            double fval2 = LEvalRate(Rate1, NPer, Pmt, PV, FV, tvmType);
            // Convergence is judged on the residual, not on the change in rate.
            if (Math.abs(fval2) < 1.0E-07d)
                return Rate1;
// Increment loop
            iterCount += 1;
            // After 40 steps without convergence, NaN lets calculatorI try its next guess.
            if (iterCount > 39)
                return Double.NaN;
// Setup for next iteration
            fval0 = fval1;
            fval1 = fval2;
            Guess = Rate0;
            Rate0 = Rate1;
        }
    }

/// <summary>
/// 按给定利率计算年金方程的值（为零时利率即为所求）。
/// </summary>
/// <param name="Rate">每期的利率。</param>
/// <param name="NPer">总支付期数。</param>
/// <param name="Pmt">在年金发生期内各期的应付金额，在年金发生期内其值不变。</param>
/// <param name="PV">从该投资（或贷款）开始计算时已经入帐的款项，即一系列未来付款当前值的累积和。</param>
/// <param name="dFv">要达到的未来值，即在最后一次支付后希望得到的现金余额。</param>
/// <param name="tvmType">年金类型。为 true 表示期末付款；为 false 表示期初付款。</param>
/// <returns>年金方程的值。</returns>
    private static double LEvalRate(double Rate, double NPer, double Pmt, double PV, double dFv, boolean tvmType) {
        double result;
        if (Rate != 0) {
            double fv = Math.pow(1 + Rate, NPer);
            // This is zero at the wanted rate. Example: r 0.1, N 2, PV 1000, Pmt -576.19, FV 0,
            // end-of-period gives 1210 − 576.19·0.21/0.1 ≈ 0.
            result = (fv) * PV + (Pmt * (tvmType ? 1d : 1 + Rate) * (fv - 1)) / Rate + dFv;
        } else {
            // At r = 0 the annuity term's limit is Pmt·N.
            result = PV + Pmt * NPer + dFv;
        }
        return result;
    }

}
