/*
 * Feeds a learning screen with study records, a customer service id and the latest course, each
 * through its own LiveData. All three requests share the schedulersTransformer and CommObserver
 * pattern. For records, null stands for "nothing to show" across empty, failed-load and failed
 * re-login responses. A thrown error is instead reported separately through statusLiveData.
 */
package com.quamemex.fq.main.ui.learn.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.api.HomeApi;
import com.quamemex.fq.main.api.LearnApi;
import com.quamemex.fq.main.base.model.BaseCommViewModel;
import com.quamemex.fq.main.base.tools.CommObserver;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnViewModel extends BaseCommViewModel {

    public MutableLiveData<List<LearnListBean>> recordsLiveData = new MutableLiveData<>();
    public MutableLiveData<ChatCustomerServicedIdBean> serviceLiveData = new MutableLiveData<>();
    /**
     * Set to 1 when the records request errors; no other value is written to it here.
     */
    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public MutableLiveData<LearnListBean> latestCourseLiveData = new MutableLiveData<>();

    public LearnViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 查看学习记录
     */
    public void getLearnCourse() {
        // An empty map sends no courseType, so the request carries no type filter.
        Map<String, Object> mapParams = new HashMap<>();
        getApiService(LearnApi.class).getStudyInfo(mapParams)
                .compose(schedulersTransformer())
                .subscribe(new CommObserver<LearnBean>(mViewModel) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onLoadSuccess(LearnBean bean) {
                        // Only a non-empty list is posted. A null bean, null results or a list of
                        // size 0 all post null.
                        if (bean != null && bean.getResults() != null && bean.getResults().size() > 0) {
                            recordsLiveData.setValue(bean.getResults());
                        } else {
                            recordsLiveData.setValue(null);
                        }
                    }
                    @Override
                    protected void onLoadFailed(String message) {
                        // A failed load posts null, the same as an empty list.
                        super.onLoadFailed(message);
                        recordsLiveData.setValue(null);
                    }
                    @Override
                    protected void reLoginFail() {
                        // A failed re-login also posts null, so the view falls back to its empty
                        // state.
                        super.reLoginFail();
                        recordsLiveData.setValue(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error leaves recordsLiveData untouched and flags statusLiveData with
                        // 1 instead.
                        super.onError(e);
                        statusLiveData.setValue(1);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // For this request, the loading view is hidden only on completion.
                        LearnViewModel.this.hideLoadingView();
                    }
                });
    }

    /**
     * 查询客服id
     */
    public void getCustomerServiceId() {
        Map<String, String> mapParams = new HashMap<>();
        // The role is sent as the string "3" in a String map.
        mapParams.put("role", "3");
        getApiService(HomeApi.class).getCustomerServiceId(mapParams)
                .compose(schedulersTransformer())
                .subscribe(new CommObserver<ChatCustomerServicedIdBean>(mViewModel) {
                    @Override
                    protected void onLoadSuccess(ChatCustomerServicedIdBean bean) {
                        // The bean is posted unchanged, null included; no failure handler is
                        // overridden, so on failure serviceLiveData keeps its last value.
                        serviceLiveData.setValue(bean);
                    }
                });
    }

    public void getLatestCourse() {
        getApiService(LearnApi.class).getLatestCourse()
                .compose(schedulersTransformer())
                .subscribe(new CommObserver<LearnListBean>(mViewModel) {
                    @Override
                    protected void onLoadSuccess(LearnListBean bean) {
                        // A null body and an error both post null, meaning there is no latest
                        // course.
                        if (bean != null) {
                            latestCourseLiveData.setValue(bean);
                        } else {
                            latestCourseLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path hides loading itself, because nothing else in this
                        // request does.
                        LearnViewModel.this.hideLoadingView();
                        latestCourseLiveData.setValue(null);
                    }
                });
    }

}
