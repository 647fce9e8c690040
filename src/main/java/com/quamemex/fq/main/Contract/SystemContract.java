/*
 * One callback that hands the system view a whole SystemBean.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.SystemBean;

public interface SystemContract {
    interface ISystemView extends IBaseView {
        void getSystemSuccess(SystemBean systemBeans);
    }
}
