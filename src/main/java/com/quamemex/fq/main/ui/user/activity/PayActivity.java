/*
 * Hosts the order-confirmation screen around a single PayFragmentNew. initView builds that
 * fragment from buyCarListBean when one was passed, otherwise from buyCarBean, handing type to
 * either form, and adds it to the frameLayout container. Results from screens opened for this
 * order are relayed to the same fragment: request 2010 brings back a chosen DiscountBean and
 * request 2009 a chosen AddressBean.
 */
package com.quamemex.fq.main.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.BuyCarListBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.ui.user.fragment.PayFragmentNew;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 购物车生成订单(立即购买)
 */
@Route(path = "/app/ui/user/PayActivity")
public class PayActivity extends BaseActivity {

    /**
     * Created once in initView and reused afterwards; onActivityResult forwards nothing while it
     * is still null.
     */
    private PayFragmentNew mPayFragment;

    /**
     * These three fields are filled from Intent extras by the ARouter injector before initView
     * reads them.
     */
    BuyCarBean buyCarBean;
    BuyCarListBean buyCarListBean;
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public boolean isTransStatusBar() {
        return false;
    }

    @Override
    protected void initView(View parentView) {
        // The null check keeps an existing fragment rather than building a second one if initView
        // runs again.
        if (mPayFragment == null) {
            if (buyCarListBean != null) {
                mPayFragment = PayFragmentNew.newInstance(buyCarListBean, type);
            } else {
                mPayFragment = PayFragmentNew.newInstance(buyCarBean, type);
            }
        }
        addFragment(R.id.frameLayout, mPayFragment);
    }

    @Override
    public void setStatusBar() {

    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2010 && data != null && mPayFragment != null) {
                DiscountBean discountBean = (DiscountBean) data.getSerializableExtra("discountBean");
                // A result without a discountBean extra is dropped instead of being passed on as
                // null.
                if (discountBean == null) {
                    return;
                }
                mPayFragment.setTvCutMoney(discountBean);
            } else if (requestCode == 2009 && data != null && mPayFragment != null) {
                // Unlike the discount branch, a missing addressBean extra is forwarded to
                // setHistory as null.
                AddressBean historyBean = (AddressBean) data.getSerializableExtra("addressBean");
                mPayFragment.setHistory(historyBean);
            }
        }
    }

}
