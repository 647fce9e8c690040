/*
 * System message view. getPage asks the view for an int page value, making it the only method here
 * that returns data instead of receiving it.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.SystemBean;

import java.util.List;

/*
 * 系统消息
 * */
public interface MessageSystemContract {
    interface IMessageSystemView extends IBaseView {
        void showMessageDetailSuccess(List<SystemBean.ResultsBean> resultsBeans);
        int getPage();



    }
}
