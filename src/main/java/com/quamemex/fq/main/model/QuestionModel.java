/*
 * Wraps three question requests from QuestionApi. Each method forwards the caller's String map,
 * runs the request on RxJava's io scheduler and hands the result to the caller's BaseRxObserver on
 * the Android main thread, keeping no state between calls.
 */
package com.quamemex.fq.main.model;

import com.quamemex.fq.main.api.QuestionApi;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionsByPageBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class QuestionModel extends BaseModel {

    /***
     * 获取问答列表
     */
    public void getQuestionsByPage(Map<String, String> requestMap, BaseRxObserver<QuestionsByPageBean> observer) {
        doRxRequest(QuestionApi.class).getQuestionsByPage(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /***
     * 获取我的问题列表
     */
    public void getUserQuestions(Map<String, String> requestMap, BaseRxObserver<UserQuestionsBean> observer) {
        // Yields UserQuestionsBean, the same type getSelectQuestionsByPage yields, while
        // getQuestionsByPage yields QuestionsByPageBean, so each observer must match its endpoint.
        doRxRequest(QuestionApi.class).getUserQuestions(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /***
     * 获取精选问题列表
     */
    public void getSelectQuestionsByPage(Map<String, String> requestMap, BaseRxObserver<UserQuestionsBean> observer) {
        // Paging or filter values travel only inside requestMap; the model adds no keys of its
        // own.
        doRxRequest(QuestionApi.class).getSelectQuestionsByPage(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



}
