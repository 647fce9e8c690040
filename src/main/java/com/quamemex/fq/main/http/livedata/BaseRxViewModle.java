package com.quamemex.fq.main.http.livedata;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ViewModel that holds its requests' subscriptions and disposes them all when it is cleared.
 */
public class BaseRxViewModle extends ViewModel {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /** The page's load state that its layout shows: 1 loading, 2 loaded, 3 empty or failed. */
    public ObservableInt loadingState = new ObservableInt(1);

    /**
     * The value is set with no check. The layout reads 1, 2 or 3.
     */
    public void changeLogingState(int logingState) {
        loadingState.set(logingState);
    }

    /**
     * Only subscriptions added here are disposed along with the ViewModel.
     */
    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes every added subscription.
        mCompositeDisposable.clear();
    }
}
