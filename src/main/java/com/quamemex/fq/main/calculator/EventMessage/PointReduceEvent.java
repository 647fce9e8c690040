package com.quamemex.fq.main.calculator.EventMessage;

/**
 * 统计动计算 点减EventBus事件
 */
public class PointReduceEvent {
}
