/*
 * No-op implementation of every IBaseView callback, for code that needs a view object but reacts
 * to none or only some of the calls.
 */
package com.quamemex.fq.main.base;

public class BaseView implements IBaseView {
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailed(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showEmpty(int type,int top) {

    }

    @Override
    public void showEmpty(int... fullScreen) {

    }

    @Override
    public void againLogin() {

    }

    @Override
    public void notLogin() {

    }
}
