/*
 * Observer that shows loading with an empty message when subscribed, sends each non-null item to
 * onLoadSuccess and a null one to onLoadFailed, and hides loading on completion or on error, where
 * it also passes the error message to showError.
 */
package com.quamemex.fq.main.base;

import io.reactivex.observers.DisposableObserver;

public abstract class WxRxObserver<T> extends DisposableObserver<T> {

  private IBaseView mView;

  /**
   * The view is read from the presenter once here; when it is null, every loading and error
   * callback is skipped.
   */
  public WxRxObserver(BasePresenter mPresenter) {
    this.mView = mPresenter.getView();
  }

  @Override protected void onStart() {
    super.onStart();
    if (mView != null) {
      mView.showLoading("");
    }
  }

  @Override public void onNext(T t) {
    if (t == null) {
      onLoadFailed();
    } else {
      onLoadSuccess(t);
    }
  }

  @Override public void onError(Throwable e) {
    if (mView != null) {
      mView.hideLoading();
      mView.showError(e.getMessage());
    }
  }

  @Override public void onComplete() {
    if (mView != null) {
      mView.hideLoading();
    }
  }

  protected abstract void onLoadFailed();

  protected abstract void onLoadSuccess(T t);
}
