/*
 * Contract for a presenter bound to one view type: attach and detach the view, check the binding,
 * track Rx disposables so all can be released together, and return the view.
 */
package com.quamemex.fq.main.base;

import io.reactivex.disposables.Disposable;

public interface IBasePresenter<V extends IBaseView> {
    /**
     * 绑定view
     */
    void attachView(V view);

    /**
     * 解绑view
     */
    void detachView();


    /**
     * 判断是否绑定了View
     */
    void checkAttachView();

    /**
     * 添加Disposable
     */
    void addDisposable(Disposable disposable);

    /**
     * 移除Disposable
     */
    void removeDisposable(Disposable disposable);

    /**
     * 移除所有的Disposable
     */
    void removeAllDisposable();
    /**
     * 获取view
     */
    V getView();
}
