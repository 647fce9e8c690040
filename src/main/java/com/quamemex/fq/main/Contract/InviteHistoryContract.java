/*
 * Callbacks for the invite-history screen: a list of InviteHistoryBean entries, an untyped Object
 * from the phone lookup, and a no-argument save notification.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.InviteHistoryBean;

import java.util.List;

//邀请历史
public interface InviteHistoryContract {
    interface IInviteHistoryView extends IBaseView {
        void getInviteHistoryListSuccess(List<InviteHistoryBean> beans);
        void getCheckPhoneNumberSuccess(Object object);//根据手机号获取上级

        void getSaveMessageLog();//保存邀请历史


    }
}
