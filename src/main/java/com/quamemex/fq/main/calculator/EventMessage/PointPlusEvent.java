package com.quamemex.fq.main.calculator.EventMessage;

/**
 * 统计计算 EventBus事件
 */
public class PointPlusEvent {
}
