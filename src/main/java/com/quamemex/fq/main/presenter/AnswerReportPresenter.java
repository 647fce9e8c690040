/*
 * Presenter for the answer-report view; it adds nothing to BasePresenter.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.AnswerReportContract;
import com.quamemex.fq.main.base.BasePresenter;

public class AnswerReportPresenter extends BasePresenter<AnswerReportContract.IAnswerReportView> {

}
