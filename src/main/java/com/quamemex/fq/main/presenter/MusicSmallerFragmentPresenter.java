/*
 * Presenter for the smaller music fragment view; all of its behaviour comes from BasePresenter.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.MusicSmallerFragmentContract;
import com.quamemex.fq.main.base.BasePresenter;

public class MusicSmallerFragmentPresenter extends BasePresenter<MusicSmallerFragmentContract.IMusicSmallerFragmentView> {
}
