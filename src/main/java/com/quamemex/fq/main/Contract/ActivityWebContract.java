/*
 * A single callback passes the view the fetched activity status bean.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.ActivityStatusBean;

public interface ActivityWebContract {
    interface IActivityWebView extends IBaseView {
        void getActivityStateSuccess(ActivityStatusBean activityStatusBean);
    }
}
