/*
 * Callbacks for a course-type list screen. List paging comes from IListDataView typed to
 * HomeCourseBean, while getOpenCoursesSuccess receives CourseInfoBean items instead.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.bean.VisitorBean;

import java.util.List;

public interface HomeTypeContract {

    interface IHomeTypeView extends IListDataView<HomeCourseBean> {

        //获取公开课成功
        void getOpenCoursesSuccess(List<CourseInfoBean> resultsBeans);



        void saveVisiorSuccess(VisitorBean visitorBean);

        void saveVisiorFailed(String info);


        void showCourseInfoSuccess(CourseInfoBean homeCourseBean);




    }
}
