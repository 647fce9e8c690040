/*
 * Binds BasePresenter to the ICollectQuestionLstView contract type and adds no members of its own.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.CollectQuestionLstContract;
import com.quamemex.fq.main.base.BasePresenter;

public class CollectQuestionLstPresenter extends BasePresenter<CollectQuestionLstContract.ICollectQuestionLstView> {
}
