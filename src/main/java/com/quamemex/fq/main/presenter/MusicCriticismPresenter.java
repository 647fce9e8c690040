/*
 * Presenter for the music criticism view, adding nothing beyond BasePresenter.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.MusicCriticismContract;
import com.quamemex.fq.main.base.BasePresenter;

public class MusicCriticismPresenter extends BasePresenter<MusicCriticismContract.MusicCriticismView> {
}
