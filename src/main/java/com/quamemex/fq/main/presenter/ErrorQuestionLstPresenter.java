/*
 * Ties the base presenter to the error-question list view without adding any behavior.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.ErrorQuestionLstContract;
import com.quamemex.fq.main.base.BasePresenter;

public class ErrorQuestionLstPresenter extends BasePresenter<ErrorQuestionLstContract.IErrorQuestionLstView> {
}
