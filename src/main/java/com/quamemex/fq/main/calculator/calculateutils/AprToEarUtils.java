package com.quamemex.fq.main.calculator.calculateutils;

/*
*
* Apr 名义利率
* Ear 有效利率
* m 每年复利次数
* */
public class AprToEarUtils {

    //    知名义利率求有效利率
    public static double aprToEar(boolean isNfcs, double apr, double m) {
        // With isNfcs false the rate is continuously compounded, so m is ignored; example apr
        // 0.12, m 12 gives about 0.1268.
        return isNfcs ? (Math.pow((1 + apr / m), m) - 1) : (Math.exp(apr) - 1); //      连续复利时 有效利率=Math.exp(名义利率)-1
    }

    //    给定有效利率求其名义利率
    public static double earToApr(boolean isNfcs, double ear, double m) {
        // This is the inverse of aprToEar, so it uses the same isNfcs switch and the same m.
        return isNfcs ? ((Math.pow(ear + 1, (1 / m)) - 1) * m) : (Math.log(ear + 1)); //        利率=每年复利总期数 * [(1+利率)^(1/每年复利总期数)-1]或者利率=Math.log(1+年利率)
    }
}
