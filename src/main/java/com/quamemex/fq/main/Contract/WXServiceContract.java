/*
 * One callback that gives the view a WxServiceBean. MyContract declares the same
 * showWXServiceInfo.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.WxServiceBean;

//微信客服
public interface WXServiceContract {
    interface WXServiceView extends IBaseView {
        void showWXServiceInfo(WxServiceBean wxServiceBean);
    }
}
