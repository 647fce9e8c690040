/*
 * Reports a course's record and learning versions to the server with a GET request. Once the reply
 * body is read, it stores recordVersion in shared preferences. The request comes from a private
 * Retrofit interface created through RetrofitServiceManager; it runs on the io scheduler and
 * delivers its result on the Android main thread. Failures are only logged.
 */
package com.quamemex.fq.main.presenter;

import android.content.Context;

import com.quamemex.fq.main.calculator.utils.SharePreferencesUtil;
import com.quamemex.fq.main.http.RetrofitServiceManager;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class UploadCourseVersion {

    private String TAG = "UploadCourseVersion";

    public void uploadCourseVersion(final Context context, final String courseId, final int recordVersion, String learningVersion) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        // The int is turned into a string because the query map holds only strings.
        map.put("recordVersion", recordVersion + "");
        LogUtils.e("UploadCourseVersion*****", courseId + "*****" + recordVersion);
        map.put("learningVersion", learningVersion);
        Observable<ResponseBody> upLoadVersionObservable = RetrofitServiceManager.getInstance().create(UpCourseVersionData.class)
                .upLoadVersion(map);
        DisposableObserver<ResponseBody> disposableObserver = new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body, and saveData runs only if that read succeeds,
                    // so an IOException leaves the stored recordVersion unchanged.
                    LogUtils.e(TAG, "UPLOADsUCCESS" + responseBody.string());
                    SharePreferencesUtil.saveData(context, "recordVersion", recordVersion);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG, "ERROR");
            }

            @Override
            public void onComplete() {
                LogUtils.e(TAG, "onComplete");
            }
        };
        upLoadVersionObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }

    /**
     * Each map entry becomes a query parameter on this relative path, which is resolved against
     * the base URL of the Retrofit instance that creates the interface.
     */
    private interface UpCourseVersionData {
        @GET("front/edu/test/au/saveUserRecord.php")
        Observable<ResponseBody> upLoadVersion(@QueryMap Map<String, String> map);
    }
}
