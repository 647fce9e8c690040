/*
 * Computes net present value and internal rate of return for cash flows given as amount and
 * repeat-count pairs. Both public methods first expand each pair into that many consecutive
 * periods, with the first expanded flow at period 0. getNPV discounts the expanded list at the
 * given rate. getIrr passes it to CalcIrr, which runs Newton–Raphson from a list of starting rates
 * and returns the first result at or above -1, or NaN.
 */
package com.quamemex.fq.main.calculator.calculateutils;

import com.quamemex.fq.main.calculator.bean.CashFlowParmasBean;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;

import java.util.ArrayList;
import java.util.List;

/*
* Cj=净现金流量=CFj
* Nj=频率
* */
public class CrashflowUtils {

    public static double getNPV(double nprvr, List<CashFlowParmasBean> valueList) {
        double d = 1 + nprvr;
        List<Double> cashFlows = new ArrayList<>();
//        每笔现金流按其频率展开
        for (int i = 0; i < valueList.size(); i++) {
            double nj = valueList.get(i).getNjValue();
            double cfj = valueList.get(i).getCfjValue();
            // The count is a double and the loop runs while j < nj, so a count of 2.5 adds the
            // flow three times, and a count of 0 or less adds nothing.
            for (int j = 0; j < nj; j++) {
                cashFlows.add(cfj);
            }
        }
        double npv = 0;
        for (int i = 0; i < cashFlows.size(); i++) {
            // The flow at index i is divided by (1+rate)^i, so the first flow is undiscounted. For
            // example, rate 0.1 with flows -100 and 110 gives -100 + 100 = 0.
            npv = MathExtendUtils.add(npv,MathExtendUtils.divide(cashFlows.get(i), Math.pow(d, i)));
        }
        return npv;
    }

    public static double getIrr(double guess, List<CashFlowParmasBean> valueList) {
        List<Double> cashFlows = new ArrayList<>();
//        每笔现金流按其频率展开
        for (int i = 0; i < valueList.size(); i++) {
            double nj = valueList.get(i).getNjValue();
            double cfj = valueList.get(i).getCfjValue();
            for (int j = 0; j < nj; j++) {
                cashFlows.add(cfj);
            }
        }
        return new CalcIrr(cashFlows).calc(guess);
    }

    /*
    * 用牛顿-拉弗森法求内部收益率：使 Σ cj/(1+Irr)^j = 0
    * */
    private static class CalcIrr {
        /**
         * Each Newton run is limited to 200 steps. Tolerance bounds the absolute sum of discounted
         * flows, not the change in rate.
         */
        private  int MaxIterations = 200;
        private  double Tolerance = 0.00001d;
        private  int _numberOfIterations;
        private  List<Double> values;

        public CalcIrr(List<Double> values) {
            this.values = values;
        }


        public  double calc(double irrResult) {
//依次尝试不同的初始估计值，返回第一个收敛的结果
            double[] IrrResultFixes = new double[]{irrResult, 0.0000001, 1, .5, 2, .01, 10, 1.5, .75, .001, 100, 2.5, .25, .00001, -.5, -.1, -.000001};

            for (int i = 0; i < 17; i++) {
                irrResult = IrrResultFixes[i];
                // The counter is shared by the recursive calls, so it must be reset for each
                // starting rate; otherwise a later guess would start with its step budget already
                // used.
                _numberOfIterations = 0;
                double result = calculate(irrResult);
                if (!Double.isNaN(result))
                    return result;
            }
            return Double.NaN;
        }

        private  double calculate(double irrResult) {
            double result = DoNewtonRapshonCalculation(irrResult);
            // A result below -1 makes 1+rate negative, so it is dropped and the next guess is
            // tried.
            if (result < -1)
                return Double.NaN;//内部收益率小于-1时视为无效，返回NaN
            else
                return result;
        }

        private  double DoNewtonRapshonCalculation(double irrResult) {

            // Each call makes one step in one stack frame, so a failing run nests up to 200 calls
            // before returning NaN.
            if (HasConverged(irrResult))
                return irrResult;

            _numberOfIterations++;
//x1=x0-(y/y')
            double Result1 = irrResult - (SumOfIRRPolynomial(irrResult) / IRRDerivativeSum(irrResult));
//递归方法迭代
            return _numberOfIterations < MaxIterations ? DoNewtonRapshonCalculation(Result1) : Double.NaN;//在最大迭代次数内完成则返回内部收益率，否则返回NaN
        }


        /// <summary>
        /// 按估计收益率计算各期现金流现值之和
        /// </summary>
        /// <param name="estimatedReturnRate">内部收益率</param>
        /// <returns></returns>
        private  double SumOfIRRPolynomial(double estimatedReturnRate) {
            // Rates out of range (exactly -1, where 1+rate is zero, or beyond the int range) give
            // 1, which never counts as converged.
            if (!IsValidIterationBounds(estimatedReturnRate))
                return 1;
            double Equation = 0;
            for (int i = 0; i < values.size(); i++) {
                double B = values.get(i);
                double Result = Math.pow(1 + estimatedReturnRate, i);
                double Part = B / Result;
                Equation = Equation + Part;
            }
            return Equation;

        }

        /// <summary>
        /// 测试内部收益的公式是否在误差范围之内，
        /// </summary>
        /// <param name="estimatedReturnRate">估计收益率</param>
        /// <returns></returns>
        private  boolean HasConverged(double estimatedReturnRate) {


            return Math.abs(SumOfIRRPolynomial(estimatedReturnRate)) <= Tolerance;
        }

        /// <summary>
        /// 现值之和对收益率的导数
        /// </summary>
        /// <param name="estimatedReturnRate">变量</param>
        /// <returns></returns>
        private  double IRRDerivativeSum(double estimatedReturnRate) {

            double IRRDerivativePolynomial = 0;

            if (IsValidIterationBounds(estimatedReturnRate)) {
                // The sum starts at index 1 because the period-0 flow does not depend on the rate.
                // The sum is negated to give the slope for the Newton step, and a rate out of
                // range gives a slope of zero.
                for (int i = 1; i < values.size(); i++) {
                    double D = values.get(i);
                    double Result = Math.pow(1d + estimatedReturnRate, i);
                    double Part = (i * D) / Result;
                    IRRDerivativePolynomial = IRRDerivativePolynomial + Part;

                }
            }

            IRRDerivativePolynomial *= -1;

            return IRRDerivativePolynomial;

        }

        private static boolean IsValidIterationBounds(double estimatedReturnRate) {
            return estimatedReturnRate != -1 &&
                    estimatedReturnRate < Integer.MAX_VALUE &&
                    estimatedReturnRate > Integer.MIN_VALUE;
        }
    }

}
