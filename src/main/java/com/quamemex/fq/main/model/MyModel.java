/*
 * Wraps requests from MyApi, UserApi and BuyApi into one-shot calls. Each method gets an endpoint
 * interface from the inherited doRxRequest and sends it the caller's map or a multipart body built
 * from a file. It then runs the request on RxJava's io scheduler and delivers the result to the
 * caller's BaseRxObserver on the Android main thread. Three methods use MyApi, the upload uses
 * UserApi and saveVisitor uses BuyApi, and no state is kept between calls.
 */
package com.quamemex.fq.main.model;

import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.api.MyApi;
import com.quamemex.fq.main.api.UserApi;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.InformationBean;
import com.quamemex.fq.main.bean.SystemBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.http.MultipartBuilder;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;

public class MyModel extends BaseModel {


    public void getMyInformation(Map<String, String> map, BaseRxObserver<InformationBean> observer) {
        doRxRequest(MyApi.class).getMyInformation(map)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(observer);
    }


    public void getMessageDetail(Map<String, String> requestMap, BaseRxObserver<SystemBean> observer) {
        doRxRequest(MyApi.class).getMessageDetail(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getAppBugCommit(Map<String, String> requestMap, BaseRxObserver<Object> observer) {
        // The observer is typed Object, so the response body reaches it without a typed bean.
        doRxRequest(MyApi.class).getAppBugCommit(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void upLoadFile(File file, BaseRxObserver<UploadBean> observer) {
        // The body is built on the calling thread; only the upload itself runs on the io
        // scheduler.
        MultipartBody multipartBody = MultipartBuilder.filesToMultipartBody(file);
        doRxRequest(UserApi.class).upLoadFile(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void saveVisitor(Map<String, Object> map, BaseRxObserver<VisitorBean> visitorBaseRxObserver) {
        // Identical to LiveModel.saveVisitor: both post the same map type to BuyApi.saveVisitor.
        doRxRequest(BuyApi.class).saveVisitor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visitorBaseRxObserver);
    }
}
