package com.aliyun.player.aliplayerscreenprojection.listener;

import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectErrorEnum;

/**
 * <pre>
 *      @desc           : 投屏错误监听
 * </pre>
 *
 */
public interface AliPlayerScreenProjectErrorListener {

    /**
     *  只要投屏过程中有错误就回调到此方法
     * @param aliPlayerScreenProjectErrorEnum  错误码
     */
    void onError(AliPlayerScreenProjectErrorEnum aliPlayerScreenProjectErrorEnum);
}
