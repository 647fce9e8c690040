/*
 * One callback that gives the share view a ShareInfoBean.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.ShareInfoBean;

public interface ShareCircleContract {
    interface IShareCircleView extends IBaseView {
        void getShareImageSuccess(ShareInfoBean shareInfoBean);
    }
}
