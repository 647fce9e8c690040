package com.quamemex.fq.main.calculator.EventMessage;

/**
 * 关闭切换单选界面
 */
public class ClosePopCalcEvent {
}
