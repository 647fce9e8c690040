/*
 * Callbacks for a category view: the loaded goods categories, and success or failure, with a
 * message, of saving visitor data.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.GoodsCategories;
import com.quamemex.fq.main.bean.VisitorBean;

import java.util.List;

public interface Classify1LevelContract {
    interface ClassifyView extends IBaseView {
        void onViewSuccess(List<GoodsCategories> categories);

        void saveVisiorSuccess(VisitorBean visitorBean);

        void saveVisiorFailed(String msg);
    }
}
