/*
 * Callbacks that presenters and observers use to drive a screen's loading, error, empty and login
 * states.
 */
package com.quamemex.fq.main.base;

public interface IBaseView {
    void showLoading(String msg);

    void hideLoading();

    void showFailed(String msg);

    void showError(String msg);

    void showEmpty(int type,int top);

    void showEmpty(int... fullScreen);

    void againLogin();

    void notLogin();

}
