/*
 * Invite template view callbacks: a loaded list of InviteMessageTemplateBean items, and
 * getSaveMessageLog, a no-argument notification.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.InviteMessageTemplateBean;

import java.util.List;

//邀请模板
public interface MessageTemplateContract {
    interface IMessageTemplateView extends IBaseView {
        void getMessageTemplateListSuccess(List<InviteMessageTemplateBean> beans);
        void getSaveMessageLog();


    }
}
