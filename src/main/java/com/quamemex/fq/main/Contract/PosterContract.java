/*
 * Poster view callbacks that receive the poster QR data as an InvitePosterQrBean and a list of
 * invite message templates. SharePosterContract declares the same getPosterSuccess signature.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.InviteMessageTemplateBean;
import com.quamemex.fq.main.bean.InvitePosterQrBean;

import java.util.List;

public interface PosterContract {
    interface PosterView extends IBaseView {
        void getPosterSuccess(InvitePosterQrBean bean);

        void getMessageTemplateListSuccess(List<InviteMessageTemplateBean> sharePosterBeans);


    }
}
