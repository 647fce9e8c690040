/*
 * Binds BasePresenter to the test-paper list view type without adding any behavior.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.TestPaperLstContract;
import com.quamemex.fq.main.base.BasePresenter;

public class TestPaperLstPresenter  extends BasePresenter<TestPaperLstContract.ITestPaperLstView> {

}
