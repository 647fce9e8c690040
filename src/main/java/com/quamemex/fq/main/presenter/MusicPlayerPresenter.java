/*
 * Presenter for the music player view with no behaviour beyond BasePresenter.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.MusicPlayerContract;
import com.quamemex.fq.main.base.BasePresenter;

public class MusicPlayerPresenter extends BasePresenter<MusicPlayerContract.MusicPlayerView> {
}
