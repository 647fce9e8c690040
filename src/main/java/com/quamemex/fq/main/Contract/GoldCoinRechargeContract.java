/*
 * Recharge callbacks: the user gold bean, payment data to start paying, and a sync step that
 * reports failure with a message or success with a flag.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.ui.user.beans.PayInfoNew;

public interface GoldCoinRechargeContract {
    interface IGoldCoinRechargeView extends IBaseView {
        void showUserGoldSuccess(SingleBean mSingleBean);
        void onPayData(PayInfoNew payInfoNew);
        void syncRechargeFailed(String msg);
        void syncRechargeSuccess(boolean success);

    }
}
