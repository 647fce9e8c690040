/*
 * Backs a learning-record screen by fetching study records filtered by course type, the latest
 * course and course details, each published through its own LiveData. Every call goes through
 * schedulersTransformer and a CommObserver bound to mViewModel. The record request also hides the
 * loading view and shows content itself, while the detail request calls no view-state methods of
 * its own. On failure, records and the latest course fall back to null, and course details fall
 * back to an error-marked stub.
 */
package com.quamemex.fq.main.ui.learn.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.api.HomeApi;
import com.quamemex.fq.main.api.LearnApi;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.model.BaseCommViewModel;
import com.quamemex.fq.main.base.tools.CommObserver;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习记录
 */
public class LearnRecordViewModel extends BaseCommViewModel {

    public MutableLiveData<CourseInfoBean> courseLiveData = new MutableLiveData<>();
    public MutableLiveData<List<LearnListBean>> recordsLiveData = new MutableLiveData<>();
    public MutableLiveData<LearnListBean> latestCourseLiveData = new MutableLiveData<>();
    public LearnRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 查看学习记录
     */
    public void getLearnCourse(int type) {
        Map<String, Object> mapParams = new HashMap<>();
        // A type of 0 means no filter, and courseType is left out of the request; any other value,
        // for example 2, is sent as courseType=2.
        if (type!=0){
            mapParams.put("courseType", type);
        }
        getApiService(LearnApi.class).getStudyInfo(mapParams)
                .compose(schedulersTransformer())
                .subscribe(new CommObserver<LearnBean>(mViewModel) {
                    @Override
                    protected void onLoadSuccess(LearnBean bean) {
                        // Loading is hidden on success whether or not a bean arrived, but content
                        // is shown only for a non-null bean.
                        LearnRecordViewModel.this.hideLoadingView();
                        if (bean != null) {
                            LearnRecordViewModel.this.showContent();
                            // Posts the bean's results list as it is, which may itself be null or
                            // empty.
                            recordsLiveData.setValue(bean.getResults());
                        } else {
                            recordsLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors post null, so observers get the same value as for a null
                        // response.
                        super.onError(throwable);
                        LearnRecordViewModel.this.hideLoadingView();
                        recordsLiveData.setValue(null);
                    }
                });
    }
    public void getLatestCourse() {
        getApiService(LearnApi.class).getLatestCourse()
                .compose(schedulersTransformer())
                .subscribe(new CommObserver<LearnListBean>(mViewModel) {
                    @Override
                    protected void onLoadSuccess(LearnListBean bean) {
                        // A null body here and an error in onError both post null, meaning there
                        // is no latest course to show.
                        if (bean != null) {
                            latestCourseLiveData.setValue(bean);
                        } else {
                            latestCourseLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path hides loading itself, because the success path above
                        // never touches the loading view.
                        LearnRecordViewModel.this.hideLoadingView();
                        latestCourseLiveData.setValue(null);
                    }
                });
    }

    /**
     * 获取课程详情
     */
    public void getCourseDetail(String courseId) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("courseId", courseId);
        mapParams.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        getApiService(HomeApi.class).getCourseInfo(mapParams)
                .compose(schedulersTransformer())
                .subscribe(new CommObserver<CourseInfoBean>(mViewModel) {
                    @Override
                    public void onLoadFailed(String message) {
                        // On failure, a stub holding the requested courseId and isError=true is
                        // posted instead of null, so observers can tell which course failed.
                        CourseInfoBean courseInfoBean =new CourseInfoBean();
                        courseInfoBean.setCourseId(courseId);
                        courseInfoBean.isError=true;
                        courseLiveData.setValue(courseInfoBean);
                    }
                    @Override
                    protected void onLoadSuccess(CourseInfoBean bean) {
                        // A null detail posts nothing, so the LiveData keeps its previous value.
                        if (bean != null) {
                            courseLiveData.setValue(bean);
                        }
                    }
                });
    }

}
