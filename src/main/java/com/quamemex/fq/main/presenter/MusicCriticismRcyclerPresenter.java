/*
 * Presenter bound to the music criticism recycler view; it adds no members to BasePresenter.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.MusicCriticismRcyclerContract;
import com.quamemex.fq.main.base.BasePresenter;

public class MusicCriticismRcyclerPresenter extends BasePresenter<MusicCriticismRcyclerContract.MusicCriticismRcyclerView> {
}
