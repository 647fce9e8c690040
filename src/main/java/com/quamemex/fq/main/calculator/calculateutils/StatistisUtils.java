/*
 * Computes descriptive statistics for a list of (x, y) points and a least-squares line y = a + bx,
 * writing each result into a StatisticsResultBean; getY and getX then evaluate that line forward
 * or backward. getAverageValue makes one pass for the sums of x, y, x² and y², then derives the
 * mean and the sample and population standard deviations of x. Only when asked does it do the same
 * for y and make a second pass over deviations for the correlation and line coefficients. Each
 * group of results sits in a try with an empty catch, so a failing step leaves its later fields
 * unset and the bean is still returned.
 */
package com.quamemex.fq.main.calculator.calculateutils;

import com.quamemex.fq.main.calculator.bean.StatisticsParmasBean;
import com.quamemex.fq.main.calculator.bean.StatisticsResultBean;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;

import java.util.List;

/**
 * 统计计算的工具类，计算数据算法使用写在这里
 */
public class StatistisUtils {

    /**
     * 计算平均值、数学期望、方差、样本方差、标准偏差、相关系数
     * 返回结果的实体 见 StatisticsResultBean
     * @param list
     * @param isNeedXiangGuan 计算数据是否需要计算 a , b , xiangguanValue方法
     * @return
     */
    public static StatisticsResultBean getAverageValue(List<StatisticsParmasBean> list,boolean isNeedXiangGuan){

        StatisticsResultBean sbean=new StatisticsResultBean();

        // A null list skips all work and returns a bean with nothing set.
        if(list!=null){
            int size=list.size();
            double sizeV=size;
            double sx=0;
            double sy=0;
            double sumX=0;
            double sumY=0;
            double sumXX=0;
            double sumYY=0;

            for (int i=0;i<size;i++){
                double x=list.get(i).getxValue();
                double y=list.get(i).getYjValue();

                sx= MathExtendUtils.add(x,sx);
                sy= MathExtendUtils.add(y,sy);

                double xx=Math.pow(x,2d);
                double yy=Math.pow(y,2d);

                sumXX= MathExtendUtils.add(xx,sumXX);
                sumYY= MathExtendUtils.add(yy,sumYY);

            }
            sumX= MathExtendUtils.divide(sx,sizeV);
            sbean.setxAverage(sumX);//平均值

                // Both figures use the shortcut Σx² − (Σx)²/n for the sum of squared deviations,
                // divided by n − 1 for the sample and by n for the population. For x = 1, 2, 3
                // that sum is 14 − 12 = 2, giving a sample variance of 1 and a population variance
                // of 2/3. With a single point the sample divisor is zero.
                try{
                    //样本方差
                    double yxV=MathExtendUtils.divide(MathExtendUtils.subtract(sumXX, MathExtendUtils.divide(Math.pow(sx,2),sizeV)),size-1);
                    //样本标准差
                    sbean.setxYangbenValue(Math.pow(yxV,MathExtendUtils.divide(1.0,2.0)));
                    double yxYg=MathExtendUtils.divide(Math.pow(sx,2),sizeV);
                    //总体方差
                    double tv=MathExtendUtils.divide(MathExtendUtils.subtract(sumXX,yxYg),sizeV);
                    //总体标准差
                    sbean.setxZongtiValue(Math.pow(tv,MathExtendUtils.divide(1.0,2.0)));
                }catch (Exception e){

                }



            if(isNeedXiangGuan){
                // The y mean must be set before the second loop, which subtracts it from every y.
                sumY=MathExtendUtils.divide(sy,sizeV);
                sbean.setyAverage(sumY);//平均值

                try {
                    double yYavu=MathExtendUtils.divide(MathExtendUtils.subtract(sumYY,MathExtendUtils.divide(Math.pow(sy,2),sizeV)),size-1);
                    sbean.setyYangbenValue(Math.pow(yYavu,MathExtendUtils.divide(1.0,2.0)));
                    double yv=MathExtendUtils.divide(MathExtendUtils.subtract(sumYY,MathExtendUtils.divide(Math.pow(sy,2),sizeV)),sizeV);
                    sbean.setyZongtiValue(Math.pow(yv,MathExtendUtils.divide(1.0,2.0)));

                }catch (Exception e){

                }


                double cxy=0;//离差乘积之和
                double dx=0;//X离差平方和
                double dy=0;//Y离差平方和
                double sumXy=0;//xy乘积
                // cxy, dx and dy accumulate products and squares of deviations from the means,
                // while sumXy accumulates the raw x·y needed for the slope.
                for (int i=0;i< list.size();i++){
                    double xe= list.get(i).getxValue()-sumX;//X-X平均值
                    double ye= list.get(i).getYjValue()-sumY;//Y-Y平均值
                    cxy= MathExtendUtils.add(
                            cxy,
                            MathExtendUtils.multiply(xe,ye)
                    );
                    dx= MathExtendUtils.add(
                            dx,
                            Math.pow(xe,2)
                    );
                    dy= MathExtendUtils.add(
                            dy,
                            Math.pow(ye,2)
                    );
                    sumXy= MathExtendUtils.add(
                            MathExtendUtils.multiply(
                                    list.get(i).getxValue(),
                                    list.get(i).getYjValue()
                            ),
                            sumXy
                    );

                }

                // The correlation is cxy / sqrt(dx·dy), b = (nΣxy − ΣxΣy)/(nΣx² − (Σx)²) and a =
                // (Σy − bΣx)/n. For points (1,2), (2,4), (3,6): cxy 4, dx 2 and dy 8 give r = 1, b
                // = (84 − 72)/(42 − 36) = 2 and a = (12 − 12)/3 = 0. If an earlier step throws, b
                // and a stay unset.
                try {
                    sbean.setXiangguanValue(
                            MathExtendUtils.divide(
                                    cxy,
                                    Math.pow(
                                            MathExtendUtils.multiply(dx,dy),
                                            MathExtendUtils.divide(1.0,2.0)
                                    )
                            )
                    );

                    /**
                     * y=a+bx
                     */
                    double b=MathExtendUtils.divide(
                            MathExtendUtils.subtract(
                                    MathExtendUtils.multiply(
                                            sizeV,
                                            sumXy
                                    )
                                    ,MathExtendUtils.multiply(sx,sy)
                            ),
                            MathExtendUtils.subtract(
                                    MathExtendUtils.multiply(sizeV,sumXX),Math.pow(sx,2)
                            )
                    );
                    sbean.setB(b);//计算b值

                    sbean.setA(
                            MathExtendUtils.divide(
                                    MathExtendUtils.subtract(sy,MathExtendUtils.multiply(b,sx))
                                    ,sizeV
                            )
                    );

                }catch (Exception e){

                }

            }

            }

        return sbean;
    }

    /**
     * y=a+bx
     * @param a
     * @param b
     * @param x
     * @return
     */
    public static double getY(double a,double b,double x){
        // Evaluates the fitted line at x; an exception from the helpers returns 0.
        double y=0;
        try {
            y= MathExtendUtils.add(a, MathExtendUtils.multiply(b,x));
        }catch (Exception e){
            y=0;
        }


        return y;
    }

    /**
     * y=a+bx
     * @param a
     * @param b
     * @param y
     * @return
     */
    public static double getX(double a,double b,double y){
        // Inverts the line as (y − a)/b, so a 0, b 2 and y 6 give 3. An exception from the helpers
        // also returns 0.
        double x=0;
        try {
             x= MathExtendUtils.divide((MathExtendUtils.subtract(y, a)),b);
        }catch (Exception e){
            x=0;
        }



        return x;
    }
}
