/*
 * Share poster view with one callback receiving an InvitePosterQrBean, matching PosterContract's
 * getPosterSuccess.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.InvitePosterQrBean;

public interface SharePosterContract {
    interface SharePosterView extends IBaseView {
        void getPosterSuccess(InvitePosterQrBean bean);


    }
}
