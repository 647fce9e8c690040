/*
 * Notice view that combines IListDataView paging over LiveNoticeBean with IBaseView and adds one
 * callback taking an int id.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.base.IListDataView;
import com.quamemex.fq.main.bean.LiveNoticeBean;

public interface LiveNoticeContract {
    interface ILiveNoticeView extends IListDataView<LiveNoticeBean>, IBaseView {
        void showNoticeMessage(int id);
    }
}
