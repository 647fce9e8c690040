package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.DistributionContract;
import com.quamemex.fq.main.base.BasePresenter;

/**
 * Binds the distribution view; it adds no requests of its own.
 */
public class DistributionAllPresenter extends BasePresenter<DistributionContract.IDistributionView>{

}
