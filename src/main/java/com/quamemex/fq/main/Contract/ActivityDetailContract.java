/*
 * Two callbacks: one hands the view the loaded activity details, the other reports that joining
 * succeeded.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.ActivityApplyBean;

public interface ActivityDetailContract {
    interface IActivityDetailView extends IBaseView {
        void getActivityDetailSuccess(ActivityApplyBean activityApplyBean);

        void toJoinActivitySuccess();
    }
}
