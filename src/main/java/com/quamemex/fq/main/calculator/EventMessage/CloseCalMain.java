package com.quamemex.fq.main.calculator.EventMessage;

/**
 * 关闭所有页面
 */
public class CloseCalMain {
}
