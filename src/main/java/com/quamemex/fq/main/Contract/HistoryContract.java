/*
 * Study history callbacks: records, course info with a failure case, goods details, deletion, end
 * of data and visitor saving.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.StudyRecordsBean;
import com.quamemex.fq.main.bean.VisitorBean;

import java.util.List;

public interface HistoryContract {
    interface IHistoryView extends IBaseView {
        void getHistorySuccess(List<StudyRecordsBean> studyRecords);
        void showCourseInfoSuccess(CourseInfoBean courseInfo);
        void showCourseInfoFail();
        void getGoodsDetailSuccess(EntityShopDetailBean entityShopDetailBean);
        void deleteStudyHistorySuccess();
        void showNoMoreData();

        void saveVisiorSuccess(VisitorBean visitorBean);
        void saveVisiorFailed(String msg);

        /**
         * The only method that returns a value: the view, not the caller, supplies the current
         * page number.
         */
        int getPage();
    }

}
