/*
 * Two callbacks hand the view a detail bean: one for the FX kind and one for the TiXian kind, each
 * with its own bean type.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.FXShopDetailBean;
import com.quamemex.fq.main.bean.TXShopDetailBean;

public interface DetailContract {
    interface IDetailView extends IBaseView {
        void getDetailFXSuccess(FXShopDetailBean fxShopDetailBean);

        void getDetailTiXianSuccess(TXShopDetailBean txShopDetailBean);
    }
}
