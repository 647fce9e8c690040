/*
 * Fetches a course's agreement through LearnApi using BaseModel's doRxRequest. The request runs on
 * the RxJava IO scheduler, and its result or error reaches the callback on the Android main
 * thread.
 */
package com.quamemex.fq.main.video.model;

import com.quamemex.fq.main.api.LearnApi;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BigAudioModel extends BaseModel {
    public void getAgreementByCourseId(String courseId, BaseRxObserver<AgreementBean> callback) {
        doRxRequest(LearnApi.class)
                .getAgreementByCourseId(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
