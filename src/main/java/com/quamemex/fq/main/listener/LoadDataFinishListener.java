/*
 * Single callback with no arguments and no return value.
 */
package com.quamemex.fq.main.listener;

/**
 * 功能描述: 监听数据加载完成回调
 **/

public interface LoadDataFinishListener {
    public void loadDataFinish();
}
