/*
 * Two callbacks deliver loaded data to the view: course info, and goods details.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;

public interface DownFileEditContract {
    interface IDownFileEditView extends IBaseView {
        void showCourseInfoSuccess(CourseInfoBean courseInfo);

        void getGoodsDetailSuccess(EntityShopDetailBean entityShopDetailBean);
    }
}
