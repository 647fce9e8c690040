package com.quamemex.fq.main.calculator.EventMessage;

/**
 * 统计动计算 重算EventBus事件
 */
public class ReplayEvent {
}
