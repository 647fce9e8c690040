/*
 * Loads the home screen's data for an IHomeView. Each request method checks the view, caches it in
 * mView and builds a BaseRxObserver whose callbacks send results to one matching view method. It
 * then starts the call on HomeModel (MyModel for messages) and registers the observer with
 * addDisposable. All callbacks read the shared mView field, so results go to whatever view the
 * latest request fetched. Separately, the constructor wires a Room-backed LiveData of unread
 * messages into unRedMsg, which the view reads through getUnreadMsgs. Failure handling differs per
 * method: some finish the view's refresh, some only log, some do nothing.
 */
package com.quamemex.fq.main.presenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.quamemex.fq.main.Contract.HomeContract;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseListResponse;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ActivityBean;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.bean.HomeNewCouseData;
import com.quamemex.fq.main.bean.InformationBean;
import com.quamemex.fq.main.bean.SystemBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.database.repository.MsgRepositry;
import com.quamemex.fq.main.database.table.MsgVo;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.model.MyModel;
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean;
import com.welvoria.ll.git.base_logic.bean.home.HomeBannerBean;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.IHomeView> {

    /**
     * View taken from getView() at the start of each request; the anonymous observers read this
     * field when their callbacks fire, not a captured local.
     */
    private HomeContract.IHomeView mView;
    private HomeModel homeModel;
    private MyModel mMyModel;

    private MsgRepositry repositry;
    /**
     * Mediator that re-emits the repository's unread-message list; it never gets a value when the
     * user info has no ext part, because addSource then attaches nothing.
     */
    private MediatorLiveData<List<MsgVo>> unRedMsg;


    /**
     * Attaches the unread-message source immediately, so AppUtils.getUserInfoBean() is
     * dereferenced during construction and must already return an object here.
     */
    public HomePresenter() {

        repositry = MsgRepositry.getInstance();
        unRedMsg = new MediatorLiveData<>();
        homeModel = new HomeModel();
        mMyModel = new MyModel();
        addSource();
    }

    /*
        Room框架的数据 通过观察者模式模式 更新UI
     */
    public void addSource() {


        // Without an ext part there is no user id to query, so no source is added and
        // getUnreadMsgs stays silent.
        if (AppUtils.getUserInfoBean().getExt() != null) {
            // As a MediatorLiveData, unRedMsg observes this source only while it has an active
            // observer itself, so query results flow only while something observes getUnreadMsgs.
            unRedMsg.addSource(repositry.loadUnreadMsgs(AppUtils.getUserInfoBean().getExt().getUserId()), new Observer<List<MsgVo>>() {
                @Override
                public void onChanged(List<MsgVo> msgVos) {
                    // Forwards each emitted list unchanged, so the view always observes this one
                    // LiveData rather than the repository's.
                    unRedMsg.setValue(msgVos);
                }
            });
        }


    }

    /**
     * 读取未读消息
     * @return
     */
    public LiveData<List<MsgVo>> getUnreadMsgs() {

        return unRedMsg;
    }

    /**
     * 读取首页活动
     * @param map
     */
    public void getHomeActivity(HashMap<String, String> map){
        if (checkView()) {
            return;
        }
        // Each request refreshes the shared view field before building its observer.
        mView = getView();
        // A server-reported failure and a thrown error both call getDataFailAndFinishRefresh, so
        // the view's refresh state is ended on either failure path.
        BaseRxObserver<ActivityBean> observer = new BaseRxObserver<ActivityBean>(this) {
            @Override
            protected void onLoadSuccess(ActivityBean data) {
                mView.getHomeActivitySuccess(data);
            }
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.getDataFailAndFinishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                mView.getDataFailAndFinishRefresh();
            }
        };
        homeModel.getHomeActivity(map, observer);
        // Reached only when checkView() was false; an early return skips both the request and this
        // registration.
        addDisposable(observer);
    }


    /**
     * 获取Banner
     */
    public void getHomeBanner(boolean isRefresh) {

        if (checkView()) {
            return;
        }
        mView = getView();
        // A refresh skips the loading indicator, yet hideLoading still runs on every outcome
        // below; e.g. getHomeBanner(true) leads to hideLoading with no matching showLoading.
        if(!isRefresh){
            mView.showLoading("1");
        }

        BaseRxObserver<List<HomeBannerBean>> observer = new BaseRxObserver<List<HomeBannerBean>>(this) {
            @Override
            protected void onLoadSuccess(List<HomeBannerBean> data) {
                mView.hideLoading();
                mView.getHomeBannerSuccess(data);
            }

            // Failure only hides the loading indicator; the view receives no failure callback.
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.hideLoading();

            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }
        };

        homeModel.getHomeBanner(observer);

        addDisposable(observer);

    }

    /**
     * 首页系统公告
     *
     * @param map
     */
    public void getHomeSystemMessage(HashMap<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<SystemBean> observer = new BaseRxObserver<SystemBean>(this) {

            @Override
            protected void onLoadSuccess(SystemBean data) {
                mView.showHomeSystemMessageSuccess(data);
            }

            // A failed announcement is only logged and the view is not told; thrown errors go to
            // the base observer's onError, which is not overridden here.
            @Override
            protected void onLoadFailed(String failedMessage) {
                LogUtils.e("系统公告******", "系统公告访问error ------> begin");
                LogUtils.e("系统公告******", failedMessage);
                LogUtils.e("系统公告******", "系统公告访问error ------> end");
            }
        };

        homeModel.getHomeSystemMessage(map, observer);

        addDisposable(observer);
    }


    /**
     * Uses the same model call as getHomeRecommedNewCourse but reports to getHomeNewCourseSuccess,
     * and ignores failures instead of ending the refresh.
     */
    public void getHomeNewCourse(HashMap<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<HomeNewCouseData> observer = new BaseRxObserver<HomeNewCouseData>(this) {
            @Override
            protected void onLoadSuccess(HomeNewCouseData data) {
                mView.getHomeNewCourseSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };

        homeModel.getHomeRecommedNewCourse(map, observer);

        addDisposable(observer);
    }

    /**
     * 公开课列表
     */
    public void getOpenCourses() {

        // Always asks for page 1 with five items; the map is built before the view check, so it is
        // simply dropped on an early return.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "5");

        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<BaseListResponse<HomeCourseBean>> observer = new BaseRxObserver<BaseListResponse<HomeCourseBean>>(this) {

            @Override
            protected void onLoadSuccess(BaseListResponse<HomeCourseBean> data) {
                // Only the results list is passed on; the rest of the list response is not
                // forwarded.
                mView.getOpenCoursesSuccess(data.getResults());
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.getDataFailAndFinishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                mView.getDataFailAndFinishRefresh();
            }
        };

        homeModel.getOpenRecommedNewCourse(observer, map);

        addDisposable(observer);
    }

    /**
     * 老师信息
     *
     * @param map
     */
    public void getTeacherInfo(Map<String, Object> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        // onError is overridden without calling super and onLoadFailed is empty, so the view hears
        // only of success.
        BaseRxObserver<List<TeacherIntroduceBean>> observer = new BaseRxObserver<List<TeacherIntroduceBean>>(this) {

            @Override
            protected void onLoadSuccess(List<TeacherIntroduceBean> data) {
                mView.showTeacherInfoSuccess(data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };

        homeModel.getTeacherInfo(map, observer);

        addDisposable(observer);
    }


    /**
     * 公开课
     *
     * @param map
     */
    public void openOpenCourse(HashMap<String, String> map) {

        if (checkView()) {
            return;
        }

        mView = getView();


        // Same shape as getTeacherInfo: only a successful String result reaches the view, and both
        // failure paths are empty.
        BaseRxObserver<String> observer = new BaseRxObserver<String>(this) {

            @Override
            protected void onLoadSuccess(String data) {
                mView.openOpenCourseSuccess(data);

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };

        homeModel.openOpenCourse(map, observer);

        addDisposable(observer);
    }


    /**
     * 请求消息列表数据
     */
    public void getMessageData(Map<String, String> map) {

        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<InformationBean> observer = new BaseRxObserver<InformationBean>(this) {

            @Override
            protected void onLoadSuccess(InformationBean data) {
                mView.getMessageSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                LogUtils.e("onErrrorMessage", "ONeRROR");
            }
        };
        // Goes through MyModel rather than HomeModel; a failure is only logged and the view gets
        // no callback.
        mMyModel.getMyInformation(map, observer);
        addDisposable(observer);
    }


    /**
     * Reports to getHomRecommedNewCourseSuccess and, unlike getHomeNewCourse, ends the view's
     * refresh on either failure path.
     */
    public void getHomeRecommedNewCourse(HashMap<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<HomeNewCouseData> observer = new BaseRxObserver<HomeNewCouseData>(this) {
            @Override
            protected void onLoadSuccess(HomeNewCouseData data) {
                mView.getHomRecommedNewCourseSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.getDataFailAndFinishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                mView.getDataFailAndFinishRefresh();
            }
        };

        homeModel.getHomeRecommedNewCourse(map, observer);

        addDisposable(observer);
    }

    /**
     * 记录访客信息
     *
     * @param map
     */
    public void saveVisior(HashMap<String ,Object >map){
        if (checkView()) {
            return;
        }
        mView = getView();
        // Server failures carry their message to saveVisiorFailed, while thrown errors skip the
        // view and show the exception message as a toast.
        BaseRxObserver<VisitorBean> observer = new BaseRxObserver<VisitorBean>(this) {
            @Override
            protected void onLoadSuccess(VisitorBean data) {
                mView.saveVisiorSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.saveVisiorFailed(failedMessage);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        homeModel.saveVisitor(map,observer);
        addDisposable(observer);
    }

}
