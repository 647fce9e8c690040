/*
 * One callback through which the message view receives an InformationBean.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.InformationBean;

/*
 * 消息
 * */
public interface MessageContract {
    interface IMessageView extends IBaseView {
        void getMessageSuccess(InformationBean informationBean);

    }
}
