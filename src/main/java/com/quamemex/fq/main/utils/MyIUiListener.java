/*
 * Reports the outcome of a share through IUiListener by showing a toast for success, failure or
 * cancel. The callback arguments are ignored.
 */
package com.quamemex.fq.main.utils;

import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class MyIUiListener implements IUiListener {
    /**
     * Package-private, so only classes in this package can create it.
     */
    MyIUiListener() {
    }

    @Override
    public void onComplete(Object o) {
        ToastUtils.show("分享成功!");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.show("分享失败!");
    }

    @Override
    public void onCancel() {
        ToastUtils.show("分享取消!");
    }
}
