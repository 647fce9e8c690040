/*
 * Ties the base presenter to the answer history view with no added behavior.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.HistoryAnswerContract;
import com.quamemex.fq.main.base.BasePresenter;

public class HistoryAnswerPresenter extends BasePresenter<HistoryAnswerContract.IHistoryAnswerView> {
}
