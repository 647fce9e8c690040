/*
 * Reads two first-time flags from AppUtils, one for practice and one for cases, and passes each as
 * a boolean to the matching view method. No network request is made.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.PracticeDetailContract;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenter;

public class PracticeDetailPresenter extends BasePresenter<PracticeDetailContract.IPracticeDetailView> {

    private PracticeDetailContract.IPracticeDetailView mView;

    /**
     * 练习
     */
    public void checkFirstPractice(){
        if (checkView())return;
        mView=getView();
        // The view receives exactly the value that AppUtils.isFirstPractice() returned; the case
        // check below works the same way with its own flag.
        if (AppUtils.isFirstPractice()) {
            mView.isFirstPractice(true);
        } else {
            mView.isFirstPractice(false);
        }
    }

    /**
     * 案例
     */
    public void checkFirstPracticeCase(){
        if (checkView())return;
        mView=getView();
        if (AppUtils.isFirstPracticeCase()) {
            mView.isFirstPracticeCase(true);
        } else {
            mView.isFirstPracticeCase(false);
        }
    }


}
