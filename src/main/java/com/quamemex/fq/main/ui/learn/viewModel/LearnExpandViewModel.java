/*
 * Loads learning data and publishes each result in its own LiveData for the view to observe:
 * grouped course categories, course details and the latest course. Each method builds an API call,
 * applies schedulersTransformer and subscribes with a CommObserver tied to mViewModel. The
 * loading, content and error states are therefore driven from those observer callbacks. The three
 * requests are independent of one another.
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
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnExpandViewModel extends BaseCommViewModel {

    /**
     * Grouped course categories from getUserCourseCategory.
     */
    public MutableLiveData<List<GroupLearnBean>> groupLearnListBean = new MutableLiveData<>();
    /**
     * Holds course details, or a placeholder marked isError when the detail request fails.
     */
    public MutableLiveData<CourseInfoBean> courseLiveData = new MutableLiveData<>();
    /**
     * Holds the latest course, or null when there is none or the request failed.
     */
    public MutableLiveData<LearnListBean> latestCourseLiveData = new MutableLiveData<>();

    public LearnExpandViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 查看学习记录
     */
    public void getUserCourseCategory() {
        getApiService(LearnApi.class).getUserCourseCategory()
                .compose(schedulersTransformer())
                .subscribe(new CommObserver<List<GroupLearnBean>>(mViewModel) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onLoadSuccess(List<GroupLearnBean> bean) {
                        // Content is shown before the list is posted, and the list is posted even
                        // if it is null or empty.
                        LearnExpandViewModel.this.showContent();
                        groupLearnListBean.setValue(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, the loading view is hidden and the error view is shown; the
                        // category LiveData keeps its previous value.
                        super.onError(e);
                        LearnExpandViewModel.this.hideLoadingView();
                        LearnExpandViewModel.this.showErrorView();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Loading is also hidden on completion, so both the success path and the
                        // error path clear it.
                        LearnExpandViewModel.this.hideLoadingView();
                    }
                });
    }

    /**
     * 获取课程详情
     */
    public void getCourseDetail(String courseId) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("courseId", courseId);
        // loginSign is "1" when logged in and "0" otherwise; courseId is passed unchanged.
        mapParams.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        getApiService(HomeApi.class).getCourseInfo(mapParams)
                .compose(schedulersTransformer())
                .subscribe(new CommObserver<CourseInfoBean>(mViewModel) {
                    @Override
                    protected void onLoadSuccess(CourseInfoBean bean) {
                        // A null detail is dropped, so observers receive nothing for it.
                        if (bean != null) {
                            courseLiveData.setValue(bean);
                        }
                    }
                    @Override
                    public void onLoadFailed(String message) {
                        // Failure posts a stub carrying only the requested courseId and
                        // isError=true, so observers can tell which course failed instead of
                        // receiving null.
                        CourseInfoBean courseInfoBean =new CourseInfoBean();
                        courseInfoBean.setCourseId(courseId);
                        courseInfoBean.isError=true;
                        courseLiveData.setValue(courseInfoBean);
                    }
                });

    }

    public void getLatestCourse() {
        getApiService(LearnApi.class).getLatestCourse()
                .compose(schedulersTransformer())
                .subscribe(new CommObserver<LearnListBean>(mViewModel) {
                    @Override
                    protected void onLoadSuccess(LearnListBean bean) {
                        // A null body here and an error in onError both post null, so observers
                        // treat either one as no latest course to show.
                        if (bean != null) {
                            latestCourseLiveData.setValue(bean);
                        } else {
                            latestCourseLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LearnExpandViewModel.this.hideLoadingView();
                        latestCourseLiveData.setValue(null);
                    }
                });
    }
}
