/*
 * Groups one-call wrappers around remote endpoints on BaseModel, with no fields and no state
 * shared between calls. Every method has the same shape: it asks doRxRequest for an API interface
 * (HomeApi everywhere except saveVisitor, which uses BuyApi) and calls the matching endpoint with
 * the caller's arguments unchanged. It then subscribes on RxJava's IO scheduler and hands results
 * to the supplied BaseRxObserver on the Android main thread. No method returns a value, so data
 * and errors reach the caller only through the observer, and the methods can be called in any
 * order.
 */
package com.quamemex.fq.main.model;

import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.api.HomeApi;
import com.quamemex.fq.main.base.BaseListResponse;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ActivityApplyBean;
import com.quamemex.fq.main.bean.ActivityBean;
import com.quamemex.fq.main.bean.ActivityStatusBean;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.GoodsCategories;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.bean.HomeCourseBeanList;
import com.quamemex.fq.main.bean.HomeNewCouseData;
import com.quamemex.fq.main.bean.HomeSearchBean;
import com.quamemex.fq.main.bean.SystemBean;
import com.quamemex.fq.main.bean.UserFollowBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog;
import com.welvoria.ll.git.base_logic.bean.app.CourseVersionsBean;
import com.welvoria.ll.git.base_logic.bean.app.SaveCourseVersionSucceedBean;
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean;
import com.welvoria.ll.git.base_logic.bean.home.HomeBannerBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.bean.store.GroupingList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing here keeps a handle to a started subscription, so stopping a request early has to go
 * through the observer each method subscribes.
 */
public class HomeModel extends BaseModel {
    /**
     * The HashMap goes to the endpoint as is, with no keys added or checked. The result type
     * HomeCourseBeanList is shared with getCateGoryGoods and getHomeNewCourse, so one observer
     * type can serve all three.
     */
    public void getHomeCourse(HashMap<String, String> params, BaseRxObserver<HomeCourseBeanList> callback) {
        // subscribeOn(io) keeps the network work off the main thread, and observeOn(mainThread)
        // lets the observer touch views. Without the second step, callbacks would arrive on an IO
        // thread, and every wrapper below relies on the same pair.
        doRxRequest(HomeApi.class).
                getHomeCourse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }
    public void getHomeActivity(HashMap<String, String> params, BaseRxObserver<ActivityBean> callback) {
        doRxRequest(HomeApi.class).
                getHomeActivity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    /**
     * This takes any Map, while getHomeCourse and the newer course calls require a HashMap, so
     * callers cannot pass the same declared type to all of them.
     */
    public void getGoodsDetail(Map<String, String> params, BaseRxObserver<EntityShopDetailBean> callback) {
        doRxRequest(HomeApi.class).getGoodsDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The id string is forwarded without a null or empty check, so whatever the caller holds
     * reaches the endpoint.
     */
    public void getGroupingList(String id, BaseRxObserver<GroupingList> callback){
        doRxRequest(HomeApi.class).getGroupingList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * There are no arguments, and the list arrives as a single onNext value rather than item by
     * item.
     */
    public void getHomeBanner(BaseRxObserver<List<HomeBannerBean>> callback) {
        doRxRequest(HomeApi.class).getHomeBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The observer is typed Object, so the payload has no typed shape and callers can rely only on
     * success or error.
     */
    public void toJoinActivity(Map<String, String> params, BaseRxObserver<Object> callback) {
        doRxRequest(HomeApi.class).toJoinActivity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    public void getActivityState(Map<String, String> params, BaseRxObserver<ActivityStatusBean> callback) {
        doRxRequest(HomeApi.class).getActivityState(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    public void getActivityDetail(Map<String, String> params, BaseRxObserver<ActivityApplyBean> callback) {
        doRxRequest(HomeApi.class).getActivityDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * This takes Map<String, Object> and delivers CourseInfoBean, the same as getCourseInfoNew, so
     * moving a caller between the two changes the endpoint but not the observer.
     */
    public void getCourseInfo(Map<String, Object> params, BaseRxObserver<CourseInfoBean> callback) {
        doRxRequest(HomeApi.class).getCourseInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    public void getCourseInfoNew(Map<String, Object> params, BaseRxObserver<CourseInfoBean> callback) {
        doRxRequest(HomeApi.class).getCourseInfoNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getCourseNoteUser(Map<String, String> params, BaseRxObserver<CustomNoteListBean> callback) {
        doRxRequest(HomeApi.class).getCourseNoteUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    /**
     * The wrapper is named getTeacherInfo, but it calls HomeApi.getTeacherInfo1, which is the name
     * to search for when tracing the request.
     */
    public void getTeacherInfo(Map<String, Object> params, BaseRxObserver<List<TeacherIntroduceBean>> callback) {
        doRxRequest(HomeApi.class).getTeacherInfo1(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    /**
     * Binding delivers a UserFollowBean, while userFollowCancel below delivers an untyped Object,
     * so the two need different observer types.
     */
    public void userFollowBind(Map<String, String> params, BaseRxObserver<UserFollowBean> callback) {
        doRxRequest(HomeApi.class).userFollowBind(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }


    public void userFollowCancel(Map<String, String> params, BaseRxObserver<Object> callback) {
        doRxRequest(HomeApi.class).userFollowCancel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }
    public void getCateGoryGoods(Map<String, String> params, BaseRxObserver<HomeCourseBeanList> callback) {
        doRxRequest(HomeApi.class).getCateGoryGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    /**
     * goodsIds is forwarded unchanged as one string, so combining several ids into it is left to
     * the caller.
     */
    public void getCouponGoodsList(String goodsIds, BaseRxObserver<List<HomeCourseBean>> callback) {
        doRxRequest(HomeApi.class).getCouponGoodsList(goodsIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    /**
     * Results come wrapped in BaseListResponse of HomeSearchBean.SearchBean rather than as a bare
     * list.
     */
    public void homeSearch(Map<String, String> params, BaseRxObserver<BaseListResponse<HomeSearchBean.SearchBean>> callback) {
        doRxRequest(HomeApi.class).homeSearch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    public void getHomeSystemMessage(Map<String, String> params, BaseRxObserver<SystemBean> callback) {
        doRxRequest(HomeApi.class).getHomeSystemMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    public void getHomeNewCourse(HashMap<String, String> params, BaseRxObserver<HomeCourseBeanList> callback) {
        doRxRequest(HomeApi.class).getHomeNewCourse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * This calls HomeApi.getNewCouseRecommed, whose name differs from the wrapper, and delivers
     * HomeNewCouseData rather than HomeCourseBeanList.
     */
    public void getHomeRecommedNewCourse(HashMap<String, String> params, BaseRxObserver<HomeNewCouseData> callback) {
        doRxRequest(HomeApi.class).getNewCouseRecommed(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }



    /**
     * Unlike every other method here, the observer comes first and the params second, so callers
     * must pass them in that order.
     */
    public void getOpenRecommedNewCourse(BaseRxObserver<BaseListResponse<HomeCourseBean>> callback,HashMap<String, String> params) {
        doRxRequest(HomeApi.class).getOpenCouseRecommed(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }



    /**
     * This calls HomeApi.openOpenCouse and delivers a plain String.
     */
    public void openOpenCourse(HashMap<String, String> params, BaseRxObserver<String> callback) {
        doRxRequest(HomeApi.class).openOpenCouse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }





    /**
     * 获取课程更新内容
     * @param courseId
     * @param version
     * @param callback
     */
    public void getCourseUpdateContent(String courseId, int version, BaseRxObserver<List<CourseUpdateLog>> callback) {
        // courseId and version are sent as separate arguments rather than packed into a map.
        doRxRequest(HomeApi.class).getCourseUpdateContent(courseId, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 更新课程学习记录课程版本
     * @param courseId
     * @param version
     * @param updateVersion
     * @param callback
     */
    public void userConfirmCourseUpdateVersion(String courseId, int version, int updateVersion, BaseRxObserver<Object> callback) {
        // version and updateVersion are both ints, so swapping them still compiles but sends each
        // value in the other's place.
        doRxRequest(HomeApi.class).userConfirmCourseUpdateVersion(courseId, version, updateVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getHomeGoodsCategory(Map<String, String> params, BaseRxObserver<List<GoodsCategories>> callback) {
        doRxRequest(HomeApi.class).getHomeGoodsCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getCustomerServiceId(Map<String, String> params, BaseRxObserver<ChatCustomerServicedIdBean> callback) {
        doRxRequest(HomeApi.class).getCustomerServiceId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void saveVisitor(Map<String,Object> params, BaseRxObserver<VisitorBean> observer) {
        // This goes through BuyApi, not HomeApi. LearnModel has an identical saveVisitor, so both
        // classes reach the same endpoint.
        doRxRequest(BuyApi.class).saveVisitor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }





    /**
     * Fetches the list of CourseVersionsBean for one course id, and courseVersionsSave below sends
     * a chosen version back for that id.
     */
    public void getCoursesVersions(String courseId, BaseRxObserver<List<CourseVersionsBean>> observer) {
        doRxRequest(HomeApi.class).getCoursesVersions(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void courseVersionsSave(String courseId, int version, BaseRxObserver<SaveCourseVersionSucceedBean> observer) {
        doRxRequest(HomeApi.class).courseVersionsSave(courseId, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /**
     * 获取所有的协议和补充协议
     * @param observer
     */
    public void getAllMyAgreements(BaseRxObserver<List<AgreementBean.Agreement>> observer) {
        // No arguments are taken. This and getAllMyNeedSignedAgreements deliver the same
        // List<AgreementBean.Agreement> type and differ only in the endpoint called.
        doRxRequest(HomeApi.class).getAllMyAgreements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取所有需求签署的协议和补充协议
     * @param observer
     */
    public void getAllMyNeedSignedAgreements(BaseRxObserver<List<AgreementBean.Agreement>> observer) {
        doRxRequest(HomeApi.class).getAllMyNeedSignedAgreements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
