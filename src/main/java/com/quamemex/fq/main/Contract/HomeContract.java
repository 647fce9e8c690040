/*
 * Declares the callbacks a home screen implements. Each success method hands one loaded result to
 * the view. loadComplete and getDataFailAndFinishRefresh end a load cycle without passing data.
 * The view also inherits whatever IBaseView declares, so an implementer must provide those methods
 * too.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.ActivityBean;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.bean.HomeNewCouseData;
import com.quamemex.fq.main.bean.InformationBean;
import com.quamemex.fq.main.bean.SystemBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean;
import com.welvoria.ll.git.base_logic.bean.home.HomeBannerBean;

import java.util.List;

public interface HomeContract {
    interface IHomeView extends IBaseView {

        void getHomeBannerSuccess(List<HomeBannerBean> list);

        //获取最新课程成功
        void getHomeNewCourseSuccess(HomeNewCouseData list);
        /**
         * Takes the same HomeNewCouseData type as getHomeNewCourseSuccess, so one bean class
         * serves both the newest and the recommended course results.
         */
        void getHomRecommedNewCourseSuccess(HomeNewCouseData list);

        //获取公开课成功
        void getOpenCoursesSuccess(List<HomeCourseBean> resultsBeans);

        //公开课就听报名成功
        void openOpenCourseSuccess(String info);



        void saveVisiorSuccess(VisitorBean visitorBean);

        void saveVisiorFailed(String info);

        void showTeacherInfoSuccess(List<TeacherIntroduceBean> teacherIntroduceBeans);

        void getMessageSuccess(InformationBean informationBean);

        void loadComplete();

        /**
         * Reports a failed load with no message argument, so the view gets no detail about the
         * cause.
         */
        void getDataFailAndFinishRefresh();

        void showHomeSystemMessageSuccess(SystemBean systemMessageBeans);


        void getHomeActivitySuccess(ActivityBean activityBean);



        void showCourseInfoSuccess(CourseInfoBean homeCourseBean);

    }
}
