/*
 * Single callback that gives the gift-ranking view a LiveGiftDetailRtn result.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.LiveGiftDetailRtn;

//礼物排行
public interface LiveGiftDetailContract {
    interface ILiveGiftDetailView extends IBaseView {
       void getDetailGiftSuccess(LiveGiftDetailRtn liveNoticeBean);

    }
}
