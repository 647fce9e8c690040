/*
 * Holds the attached view and a lazily created CompositeDisposable for a presenter's
 * subscriptions. attachView and detachView set and clear the view reference, and the disposable
 * methods let the owner drop pending work when the view goes away.
 */
package com.quamemex.fq.main.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 用户做一些公共工作的基类，比如网络界面的切换
 */

public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private V mIBaseView;
    private CompositeDisposable compositeDisposable;


    public BasePresenter() {
    }

    @Override
    public void attachView(V view) {
        mIBaseView = view;
    }

    @Override
    public void detachView() {
        mIBaseView = null;
    }

    @Override
    public V getView() {
        checkAttachView();
        return mIBaseView;
    }

    @Override
    public void checkAttachView() {

    }

    @Override
    public void addDisposable(Disposable subscription) {
        // Created on first use, so remove and clear also work before anything has been added.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscription);
    }

    @Override
    public void removeDisposable(Disposable subscription) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.remove(subscription);
    }

    @Override
    public void removeAllDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // clear disposes every tracked subscription but leaves the container usable for new ones.
        compositeDisposable.clear();
    }

    /**
     * 判断View是否销毁
     *
     * @return
     */
    protected boolean checkView() {
        // Returns true when no view is attached, so callers stop when it is true.
        if (getView() == null) {
            return true;
        }
        return false;
    }
}
