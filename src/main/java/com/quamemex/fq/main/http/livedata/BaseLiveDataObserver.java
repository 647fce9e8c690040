/*
 * Abstract observer of BaseResponse values that declares success, empty and failure hooks for
 * subclasses; onChanged from Observer is not implemented here, so each concrete subclass must
 * supply it.
 */
package com.quamemex.fq.main.http.livedata;

import androidx.lifecycle.Observer;

import com.welvoria.ll.git.base_logic.bean.BaseResponse;

public abstract class BaseLiveDataObserver<T> implements Observer<BaseResponse<T>> {

    private static boolean isLoginIng = false;

    protected abstract void onLoadSuccess(T response);

    protected abstract void onLoadEmpty();

    protected abstract void onLoadFailed(String msg);
}
