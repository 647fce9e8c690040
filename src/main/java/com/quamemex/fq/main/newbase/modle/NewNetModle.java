/*
 * Runs one Retrofit request built by the subclass's crateApiInterface on the IO scheduler and
 * delivers the outcome on the Android main thread to the registered OnServerRequestResult. A
 * response code of 1 with data calls onSuccess, code 1 with null data calls onEmpty, any other
 * code calls onError with the server's code and message, and a failure in the stream calls onError
 * with 404. setRequestResult has to be called before loadData; with no callback set, the response
 * is dropped. getMap creates the parameter map on first use and runs the beforeGetParamerMap hook
 * before returning it.
 */
package com.quamemex.fq.main.newbase.modle;

import com.quamemex.fq.main.http.RetrofitServiceManager;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**适配Rxjava和Retrofit的网络请求，并处理错误码 */
public abstract class NewNetModle<T> {
    /**
     * Fetched from RetrofitServiceManager on the first load and reused by later loads.
     */
    private Retrofit mRetrofit;
    private OnServerRequestResult requestResult;
    /**
     * Created by getMap and kept between calls, so keys the hook puts again are overwritten rather
     * than duplicated.
     */
    protected Map<String ,String> paramerMap;

    private final int DEFAULT_TIME_OUT = 10;
    private final int DEFAULT_READ_TIME_OUT = 10;

    //加载数据
    public void loadData(){
        if(mRetrofit == null) {
            mRetrofit = RetrofitServiceManager.getInstance().getRetrofit();
        }
        crateApiInterface(mRetrofit).subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<T>, BaseResponse<T>>() {
                    @Override
                    public BaseResponse<T> apply(BaseResponse<T> tBaseResponse) throws Exception {
                        return tBaseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<T> tBaseResponse) {
                        int code = tBaseResponse.getCode();
                        // Only code 1 counts as success; inside it, null data is reported as empty
                        // rather than as an error.
                        if(code == 1){
                            if(requestResult != null) {
                                if(tBaseResponse.getData() != null) {
                                    requestResult.onSuccess(tBaseResponse.getData());
                                }else {
                                    requestResult.onEmpty();
                                }
                            }
                        }else{
                            if(requestResult != null) {
                                requestResult.onError(code, tBaseResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(requestResult != null) {
                            // Any failure raised in the stream is reported with code 404 and a
                            // fixed message, so the UI shows its error state.
                            requestResult.onError(404,"\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnServerRequestResult<T>{
        void onSuccess(T data);
        void onError(int error_code,String error_msg);
        void onEmpty();
    }

    public void setRequestResult(OnServerRequestResult requestResult){
        this.requestResult = requestResult;
    }

    /**返回请求用的Observable*/
    public abstract Observable<BaseResponse<T>> crateApiInterface(Retrofit mRetrofit);

    /**可供子类对该集合进行添加参数*/
    protected Map<String, String> getMap() {
        if (paramerMap == null) {
            paramerMap = new HashMap<>();
        }
        // The hook runs on every getMap call, after the map exists, so subclasses can put defaults
        // into it.
        beforeGetParamerMap();
        return paramerMap;
    }

    /**子类可重写此方法，在返回参数map前添加默认参数 */
    protected void beforeGetParamerMap() {}
}
