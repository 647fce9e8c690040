/*
 * Supplies the profile screen with user info, gold, coupon count, message-centre data, shop
 * balance, support contacts, study data and agreements to sign, each fetched through one of
 * several models. It also exposes a LiveData of unread messages from MsgRepositry. Request methods
 * share one pattern. They return early when checkView() is true, store getView() in mView and
 * build a BaseRxObserver that sends the outcome to a view callback. They then start the model call
 * and register the observer with addDisposable. The unread-message LiveData is wired by addSource,
 * which the constructor calls.
 */
package com.quamemex.fq.main.presenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.quamemex.fq.main.Contract.MyContract;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.DiscountListBean;
import com.quamemex.fq.main.bean.InformationBean;
import com.quamemex.fq.main.bean.ShopMoneyBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.quamemex.fq.main.database.repository.MsgRepositry;
import com.quamemex.fq.main.database.table.MsgVo;
import com.quamemex.fq.main.model.BuyModel;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.model.LearnModel;
import com.quamemex.fq.main.model.MyModel;
import com.quamemex.fq.main.model.UserModel;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPresenter extends BasePresenter<MyContract.IMyView> {

    private MyContract.IMyView mView;

    private MsgRepositry repositry = MsgRepositry.getInstance();

    //===============未读消息===================//
    private MediatorLiveData<List<MsgVo>> unRedMsg = new MediatorLiveData<>();

    /**
     * All field initializers, including the repository and the unRedMsg mediator, run before this
     * body, so addSource can use them even though some fields are declared below the constructor.
     */
    public MyPresenter() {
        addSource();
    }

    private HomeModel homeModel = new HomeModel();

    private UserModel userModel = new UserModel();

    private MyModel mMyModel = new MyModel();

    private BuyModel buyModel = new BuyModel();

    private LearnModel learnModel = new LearnModel();


    /**
     * Attaches the repository's unread-message LiveData for the user id from
     * AppUtils.getUserInfoBean().getExt(). When that ext is null no source is attached, and
     * unRedMsg then never gets a value. MediatorLiveData observes its sources only while it has
     * active observers, so values arrive only once something observes getUnreadMsgs.
     */
    public void addSource() {
        if (AppUtils.getUserInfoBean().getExt() != null) {
            unRedMsg.addSource(repositry.loadUnreadMsgs(AppUtils.getUserInfoBean().getExt().getUserId()), msgVos -> {
                unRedMsg.setValue(msgVos);
            });
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        if (checkView()) {
            return;
        }

        mView = getView();

        // Unlike most requests here, this observer is typed, and its failures go to
        // showPersonInfoFail rather than showFailed.
        BaseRxObserver<UserInfoBean> observer = new BaseRxObserver<UserInfoBean>(this) {
            @Override
            public void onLoadFailed(String failedMessage) {
                mView.showPersonInfoFail(failedMessage);
            }

            @Override
            public void onLoadSuccess(UserInfoBean data) {
                mView.showPersonInfoData(data);
            }
        };

        userModel.getUserInfo(observer);

        addDisposable(observer);

    }


    /**
     * 获取用户金币
     */
    public void getUserGold() {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<SingleBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(SingleBean data) {
                mView.onUserGoldSuccess(data);
            }
        };

        userModel.getUserGold(observer);

        addDisposable(observer);

    }

    /**
     * 获取该用户的优惠券数量
     */
    public void getUserCoupons() {
        if (checkView()) {
            return;
        }

        mView = getView();

        // Requests page 1 of up to 100 coupons with status 0; only the total count from the
        // response is used, not the items.
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(1));
        param.put("size", "100");
        param.put("status", String.valueOf(0));

        BaseRxObserver observer = new BaseRxObserver<DiscountListBean>(this) {
            @Override
            public void onLoadSuccess(DiscountListBean data) {
                if (data != null) {
                    // The count comes from getTotalElements rather than from the size of the
                    // returned page. Null data produces no callback, and failures are ignored, so
                    // the view keeps its previous count.
                    int couponCount = data.getTotalElements();
                    mView.onCouponSuccess(couponCount);
                }
            }

            @Override
            public void onLoadFailed(String failedMessage) {
                //do nothing
            }
        };

        buyModel.getListUserCoupons(param, observer);

        addDisposable(observer);

    }

    /**
     * 获取消息中心数据
     */
    public void getMessageData(Map<String, String> data) {
        if (checkView()) {
            return;
        }
        mView = getView();
        BaseRxObserver observer = new BaseRxObserver<InformationBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(InformationBean data) {
                mView.getMessageSuccess(data);
            }
        };
        mMyModel.getMyInformation(data, observer);
        addDisposable(observer);
    }

    /**
     * 获取店铺金额信息
     */
    public void getShopDetailMoney() {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<ShopMoneyBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                // Shop balance failures go to their own view callback rather than showFailed.
                mView.getShopDetailMoneyFail(failedMessage);
            }

            @Override
            protected void onLoadSuccess(ShopMoneyBean data) {
                mView.getShopDetailMoneySuccess(data);
            }
        };
        userModel.getShopDetailMoney(observer);
        addDisposable(observer);
    }

    /**
     * 获取微信客服信息
     */
    public void getWXServiceInfo() {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<WxServiceBean>(this) {
            @Override
            protected void onLoadSuccess(WxServiceBean data) {
                mView.showWXServiceInfo(data);
            }

            // Failure is ignored here, so the view only hears about a successful lookup.
            @Override
            protected void onLoadFailed(String failedMessage) {
                //do nothing
            }
        };

        userModel.getWXServiceInfo(observer);

        addDisposable(observer);
    }

    /**
     * 获取用户学习数据
     */
    public void getStudyInfo(HashMap<String, Object> params) {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<LearnBean>(this) {
            @Override
            protected void onLoadSuccess(LearnBean data) {
                mView.showStudyInfoSuccess(data);
            }

            // Study data failures are also ignored; the view keeps whatever it showed before.
            @Override
            protected void onLoadFailed(String failedMessage) {
                //do nothing
            }
        };

        learnModel.getStudyInfo(params, observer);

        addDisposable(observer);
    }

    /**
     * 获取客服id
     */
    public void getCustomerServiceId(HashMap<String, String> param) {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<ChatCustomerServicedIdBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.getKeFuIdFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(ChatCustomerServicedIdBean data) {
                mView.getKeFuIdSuccess(data);
            }

            // Overriding onError without calling super replaces the base error handling with a
            // toast of the exception message, so getKeFuIdFailed is reached only through
            // onLoadFailed.
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };

        homeModel.getCustomerServiceId(param, observer);

        addDisposable(observer);
    }

    public void cheeckNeedSign(){
        if (checkView()){
            return;
        }
        mView=getView();
        // This observer is created without the presenter argument and is not handed to
        // addDisposable, unlike the other requests in this class.
        homeModel.getAllMyNeedSignedAgreements(new BaseRxObserver<List<AgreementBean.Agreement>>() {
            @Override
            protected void onLoadFailed(String message) {
                ToastUtils.show(message);
            }

            @Override
            protected void onLoadSuccess(List<AgreementBean.Agreement> data) {
                mView.checkNeedSignResult(data);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then the exception message is toasted; load failures
                // are also toasted instead of being passed to the view.
                super.onError(e);
                ToastUtils.show(e.getMessage());
            }
        });
    }

    /**
     * Returns the mediator as read-only LiveData; observers receive the unread messages for the
     * user whose id was read when addSource ran.
     */
    public LiveData<List<MsgVo>> getUnreadMsgs() {
        return unRedMsg;
    }
}
