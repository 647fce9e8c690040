/*
 * Serializable set of public double fields N, I, PV, PMT and FV plus an isStart flag, with no
 * accessors.
 */
package com.quamemex.fq.main.calculator.bean;

import java.io.Serializable;

public class BankBean implements Serializable {
    public double N;
    public double I;
    public double PV;
    public double PMT;
    public double FV;
    public boolean isStart;
}
