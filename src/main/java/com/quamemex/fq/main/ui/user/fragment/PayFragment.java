/*
 * Drives a checkout screen that lists the items being bought, applies an optional coupon and
 * gold-coin deduction, picks a delivery address and payment channel, then creates an order and
 * launches WeChat or Alipay payment. The items come either from the BuyCarBean passed in the
 * arguments (plus gift rows built from its activity) or from the presenter's shop-cart request,
 * and every item list passes through myShopCarData, which filters it, prices it and sets buyType.
 * Pressing pay runs agreement check, optional gold password check, then createOrder, which picks
 * the patch, group or normal order request; each of these ends in remoteSinOrder when money is
 * still due. Payment callbacks and onResume call syncOrderStatus, and onOrderStatus/gotoPayResult
 * close the screen. The flow shares orderNo, isPaying, isDialogTips, discountBean, singleBean and
 * addressBean across these asynchronous callbacks.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.PayContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.PatchOrderBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WXPayBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.ConfirmDialogDouble;
import com.quamemex.fq.main.dialog.PassWordDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AppPayListener;
import com.quamemex.fq.main.presenter.PayPresenter;
import com.quamemex.fq.main.ui.user.activity.OrderDetailActivity;
import com.quamemex.fq.main.ui.user.adapter.AgreementAdapter;
import com.quamemex.fq.main.ui.user.adapter.BuyCarAdapter;
import com.quamemex.fq.main.ui.user.adapter.PayWayAdapter;
import com.quamemex.fq.main.ui.user.beans.CreateOrderBean;
import com.quamemex.fq.main.ui.user.beans.Graduation;
import com.quamemex.fq.main.ui.user.beans.PayAgreementBean;
import com.quamemex.fq.main.ui.user.beans.PayCourseBean;
import com.quamemex.fq.main.ui.user.beans.PayInfoNew;
import com.quamemex.fq.main.ui.user.beans.PayWayBean;
import com.quamemex.fq.main.ui.user.beans.SkidBean;
import com.quamemex.fq.main.ui.user.beans.SkidsRequest;
import com.quamemex.fq.main.ui.user.beans.SkuParam;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.GeTuiEventManager;
import com.quamemex.fq.main.utils.KeyboardUtil;
import com.quamemex.fq.main.utils.PayUtils;
import com.quamemex.fq.main.utils.RequestBodyUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.store.ActivityDialogBean;
import com.welvoria.ll.git.base_logic.bean.store.ActivitySkuBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.bean.store.SkuCoupon;
import com.welvoria.ll.git.base_logic.utils.ActivityMangers;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PayFragment extends BasePresenterFragment<PayPresenter, PayContract.IPayView>
        implements PayContract.IPayView, BuyCarAdapter.OnCarNumberChangeListener, AppPayListener.OnWeChatPayStatusListener, AppPayListener.OnAliPayStatusListener {
    /**
     * Purchase mix written by myShopCarData: 0 when only type-0 items are found, 1 when only
     * type-1 items, 2 when both; it is passed to the result screen and chooses which refresh
     * events sendMessage posts.
     */
    private int buyType;
    private TitleView title;
    private SwipeRecyclerView rvBuyCar;
    private LinearLayout llCoupon;
    private LinearLayout llJinBi;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvLabel;
    private TextView tvLocal;
    private TextView tvCutMoney;
    private TextView tvIsHaveCoupon;
    private LinearLayout llAddress;
    private LinearLayout llAddressAdd;
    private ImageView ivArrow;
    private TextView tvAddAddress;
    private TextView tvAtOncePay;
    private ImageView ivJinBiSel;
    private LinearLayout llIsVisAdd;
    private TextView tvGoldDesc;
    private TextView tvMoney;
    private TextView mAgreementTitle;

    private LinearLayout bottomLayout;
    private RecyclerView mCourseRv;
    private LinearLayout mAgreementLayout;
    private RecyclerView mRecyclerView;
    private CheckBox agreeCheckBox;
    private RelativeLayout agreeLayout;

    private BuyCarAdapter buyCarAdapter;
    /**
     * Starts as the bean from the arguments (null when opened from the shop cart), but item clicks
     * and numberChange overwrite it with the touched row, so later checks of its flags and ctype
     * read that row.
     */
    private BuyCarBean buyCarBean;
    /**
     * Chosen delivery address; createOrder refuses to continue while this is null unless goodsType
     * is 3, and its locationId is sent with group and normal orders.
     */
    private AddressBean addressBean;
    /**
     * Sku ids of the current item list, rebuilt by myShopCarData and sent to getCourseIds to look
     * up course agreements.
     */
    private List<String> skuIds = new ArrayList<>();
    private double orderAmount;//金额
    private ConfirmDialogDouble mConfirmDialogDouble;
    /**
     * Set right after a payment request is sent and cleared in gotoPayResult; onResume only
     * re-queries the order status while it is true.
     */
    private boolean isPaying = false;//是否在支付
    private int goodsType;//商品类型，3-优惠券, 4-课程
    /**
     * Coupon picked on the discount screen via setTvCutMoney; cleared whenever the quantity
     * changes because the old cut may no longer fit the new total.
     */
    private DiscountBean discountBean;
    /**
     * Payment type string returned by remoteSinOrder's response; onResume compares it against the
     * channel names to decide whether to re-query.
     */
    private String currentPayWay;

    /**
     * Gold balance from showUserGoldSuccess; amount times rate gives the money value the gold can
     * cover.
     */
    private SingleBean singleBean;
    /**
     * Becomes true once the "has this order been paid" dialog has been shown, so the next unpaid
     * status goes straight to the result screen instead of asking again.
     */
    private boolean isDialogTips;
    /**
     * Number of the order being paid; written by whichever create request succeeds (or copied from
     * patchOrderNo) and read by remoteSinOrder, syncOrderStatus and gotoPayResult.
     */
    private String orderNo;
    /**
     * An existing patch order number; when empty createOrder creates a new patch order, otherwise
     * it pays this one directly.
     */
    private String patchOrderNo = "";
    private GraduationFragment graduationFragment;
    /**
     * True for the patch-price and order-detail flows set up in initData; routes createOrder to
     * the patch branch.
     */
    private boolean isSingBuy = false;
    private PassWordDialog passWordDialog;
    /**
     * Sku id and quantity list handed to the coupon lookup and the discount screen; rebuilt from
     * scratch on each myShopCarData call.
     */
    private SkidsRequest skidsRequest = new SkidsRequest();
    /**
     * 0 when opened with a bean, 1 when opened from the shop cart; sent as isShopCar and decides
     * whether quantity changes are done locally or through the cart request.
     */
    private int isEnterFromShopCar = 0;//判断是否从购物车进来
    /**
     * Pay password typed in the dialog, sent with the order only when the gold option is selected.
     */
    private String paypwd;

    private AgreementAdapter mAgreementAdapter;
    private PayWayAdapter mPayWayAdapter;

    /**
     * Set by any agreement callback; once true the pay button demands the agreement checkbox and
     * the keyboard listener also hides and restores the agreement row.
     */
    private boolean isNeedAgreeLayout; //是否需要协议同意的布局

    /**
     * The bean goes in as a Serializable and getBundle reads both values back under the same keys;
     * a null bean means the cart flow.
     */
    public static PayFragment newInstance(BuyCarBean buyCarBean, int goodsType) {
        PayFragment fragment = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goodsType", goodsType);
        bundle.putSerializable("buyCarBean", buyCarBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    /**
     * Single click handler for the five rows wired in bindView; 2009 and 2010 are the request
     * codes passed to the address and discount screens.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_address) {
            ARouterUtils.gotoAddressActivity(getActivity(), 1, 2009);
        } else if (id == R.id.tv_add_address) {
            ARouterUtils.gotoCommonActivity(getActivity(), 1009, 2009);//添加新地址
        } else if (id == R.id.ll_coupon) {//使用优惠卷
            // Passes skidsRequest so the discount screen can check coupons against the current
            // items and quantities.
            ARouterUtils.gotoDiscountActivity(getActivity(), 11, skidsRequest, 2010);
            GTUtils.onEvent("支付页面-优惠券", null);
        } else if (id == R.id.tv_at_once_pay) {//立即支付
            //防止用户连续快速点击购买按钮
            if (isFastClick()) {
                return;
            }

            //判断是否需要选择协议
            if (isNeedAgreeLayout) {
                if (!agreeCheckBox.isChecked()) {
                    if (goodsType==3){
                        ToastUtils.show("请查看并确认同意优惠券协议内容");
                    }else {
                        ToastUtils.show("请查看并确认同意课程协议内容");
                    }
                    return;
                }
            }

            // With gold selected the password flow runs first: the marker value "val" makes
            // checkGoldPassWordSuccess treat the reply as the "is a password set" check rather
            // than a real password check.
            if (ivJinBiSel.isSelected()) {
                checkPassWord("val");//检查是否设置支付密码
            } else {
                createOrder();
            }

            GTUtils.onEvent("支付页面-立即支付", null);
        } else if (id == R.id.ll_jin_bi) {
            // Toggling gold is refused when the balance is unknown or not positive, so the
            // selected state only exists with a usable balance.
            if (singleBean == null || singleBean.getAmount() == null || singleBean.getAmount() <= 0.0) {
                showToast("您没有可用金币");
            } else {
                ivJinBiSel.setSelected(!ivJinBiSel.isSelected());
                setGoldMoney();
            }
            GTUtils.onEvent("支付页面-金币", null);
        }
    }

    /**
     * Recomputes the gold description and payable amount for the four coupon/gold combinations;
     * nothing changes while the balance or rate is missing. Example with 100 gold at rate 0.1
     * (worth 10): a 50 total with a 5 coupon and gold on gives 50 - (10 + 5) = 35 payable and "use
     * 100 gold". A total of 8 with no coupon and gold on is below 10, so the gold used is 8 / 0.1
     * = 80 and payable is 0.
     */
    private void setGoldMoney() {
        //使用金币抵消
        if (singleBean != null && singleBean.getAmount() != null && singleBean.getRate() != null) {
            double singleMoney = singleBean.getAmount() * singleBean.getRate();
            String allMoneyString = NumberUtils.keepTwoDecimal(singleBean.getAmount());
            String singleMoneyString = NumberUtils.keepTwoDecimal(singleMoney);
            if (discountBean != null && ivJinBiSel.isSelected()) {
                // Combined deduction of gold value and coupon cut; the payable amount is clamped
                // at 0 when the deductions reach the total.
                double money = NumberUtils.add(singleMoney, discountBean.getCutMoney());
                if (goodsTotalPrice() > money) {
                    double mul = NumberUtils.sub(goodsTotalPrice(), money);
                    tvMoney.setText(NumberUtils.keepTwoDecimal(mul));
                } else {
                    tvMoney.setText(NumberUtils.keepTwoDecimal(0.0));
                }
                // The description is based on what remains after the coupon; when that remainder
                // is at least the gold value all gold is used, otherwise only remainder / rate
                // gold is used. With no remainder left the description is not updated.
                double price = goodsTotalPrice() - discountBean.getCutMoney();
                if (price > 0) {
                    if (price >= singleMoney) {
                        tvGoldDesc.setText("共" + allMoneyString + "金币,使用" + allMoneyString + "金币,冲抵¥ " + NumberUtils.keepTwoDecimal(singleMoney));
                    } else {
                        String usedGold = NumberUtils.keepTwoDecimal(NumberUtils.div(price, singleBean.getRate(), 2));
                        tvGoldDesc.setText("共" + allMoneyString + "金币,使用" + usedGold + "金币,冲抵¥ " + NumberUtils.keepTwoDecimal(price));
                    }
                }
            } else if (discountBean != null && !ivJinBiSel.isSelected()) {
                if (goodsTotalPrice() <= discountBean.getCutMoney()) {
                    tvMoney.setText(NumberUtils.keepTwoDecimal(0.0));
                } else {
                    double mul = NumberUtils.sub(goodsTotalPrice(), discountBean.getCutMoney());
                    tvMoney.setText(NumberUtils.keepTwoDecimal(mul));
                }
            } else if (discountBean == null && ivJinBiSel.isSelected()) {
                if (goodsTotalPrice() >= singleMoney) {
                    tvGoldDesc.setText("共" + allMoneyString + "金币,使用" + allMoneyString + "金币,冲抵¥ " + singleMoneyString);
                    tvMoney.setText(NumberUtils.keepTwoDecimal(NumberUtils.sub(goodsTotalPrice(), singleMoney)));
                } else {
                    double five = NumberUtils.div(goodsTotalPrice(), singleBean.getRate(), 2);
                    tvGoldDesc.setText("共" + allMoneyString + "金币,使用" + NumberUtils.keepTwoDecimal(five) + "金币,冲抵¥ " + NumberUtils.keepTwoDecimal(goodsTotalPrice()));
                    tvMoney.setText(NumberUtils.keepTwoDecimal(0.0));
                }
            } else {
                tvGoldDesc.setText("共" + allMoneyString + "金币,可冲抵¥ " + singleMoneyString);
                tvMoney.setText(NumberUtils.keepTwoDecimal(goodsTotalPrice()));
            }
        }
    }

    //展示密码输入框
    public void showInputPassWord() {

        if (passWordDialog != null) {
            passWordDialog = null;
        }
        passWordDialog = new PassWordDialog(getActivity());
        passWordDialog.setOnPassWordListener(new PassWordDialog.OnPassWordListener() {
            @Override
            public void onClickForgetPassWord() {
                ARouterUtils.gotoModifyPayPassActivity(1);//忘记密码
            }

            // The typed password is checked through the presenter; a wrong password comes back
            // through showFailed, a correct one through checkGoldPassWordSuccess with isGold
            // false, which calls createOrder.
            @Override
            public void onFinishInput(String password) {
                //检查密码
                checkPassWord(password);
                // Kept so the order request built later can include it when gold is used.
                paypwd = password;

            }

            @Override
            public void onDismissDialog() {
                KeyboardUtil.hideKeyboard(title);
            }

        });
        passWordDialog.show();
    }

    /**
     * Entry point for every order after the checks in onViewClicked: posts the refresh events,
     * closes the password dialog, enforces an address for everything except coupon goods, then
     * chooses the patch, group or normal request.
     */
    private void createOrder() {
        sendMessage();
        if (passWordDialog != null)
            passWordDialog.dismiss();
        if (goodsType != 3 && addressBean == null) {
            showToast("请选择收货地址!");
        } else {
            if (isSingBuy) {
                // With no known patch order one is created first; otherwise the existing patch
                // order number becomes orderNo and is paid directly.
                if (TextUtils.isEmpty(patchOrderNo)) {
                    createPatchOrder();
                    Log.i("fzg123", "createPatchOrder");
                } else {
                    orderNo = patchOrderNo;
                    remoteSinOrder();
                    Log.i("fzg123", "remoteSinOrder");
                }
            } else {
                // A non-zero ctype on the current bean marks a group purchase; cart purchases have
                // no bean and always use the normal order.
                if (buyCarBean != null && buyCarBean.getCtype() != 0) {
                    createGroupOrder();
                    Log.i("fzg123", "createGroupOrder");
                } else {
                    createNormalOrder();
                    Log.i("fzg123", "createNormalOrder");
                }
            }
        }
    }

    /**
     * Returns the id of the payment channel whose list index is first in the adapter's isCheck, or
     * -1 when nothing is selected; getPayWayFromNet selects index 0 after loading, so the first
     * channel is the default.
     */
    private int getChannelId() {
        if (mPayWayAdapter != null && mPayWayAdapter.isCheck.size() > 0) {
            int checkChannel = mPayWayAdapter.isCheck.get(0);
            List<PayWayBean> data = mPayWayAdapter.getData();
            PayWayBean checkBean = data.get(checkChannel);
            return checkBean.getId();
        }
        return -1;
    }


    //补差价
    private void createPatchOrder() {
        // Order requests are silently skipped while no channel is selected.
        int channelId = getChannelId();
        if (channelId == -1) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("buyType", 0);
        // For a patch order the original order id from the bean is sent as orderNo.
        map.put("orderNo", buyCarBean.getOrderId());
        map.put("channelId", channelId);
        map.put("hasselGold", ivJinBiSel.isSelected() ? "1" : "0");
        if (ivJinBiSel.isSelected()) {
            map.put("paypwd", paypwd);
        }
        SingleHttp.getInstance().patchOrder(map, new SingleHttp.OnLoadingListener<BaseResponse<CreateOrderBean>>() {
            @Override
            public void onStart() {
                showNewLoadingDialog();
            }

            @Override
            public void onFinish(BaseResponse<CreateOrderBean> createOrderBaseResponse) {
                if (createOrderBaseResponse != null && createOrderBaseResponse.getData() != null) {
                    CreateOrderBean patchOrderBean = createOrderBaseResponse.getData();
                    // A response message of "1" means the patch needs no payment, so the screen
                    // closes and the result screen opens with status 1 for the old order number;
                    // any other message pays the new patch order.
                    if (createOrderBaseResponse.getMsg() != null && createOrderBaseResponse.getMsg().equals("1")) {//1-不需支付
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        orderNo = patchOrderBean.getOldOrderNo();
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, "补差价购买");
                    } else {
                        orderNo = patchOrderBean.getOrderNo();
                        remoteSinOrder();
                    }
                }


            }

            @Override
            public void onComplete() {
                hideLoadingView();
            }

        });


    }

    //生成团购订单
    private void createGroupOrder() {
        int channelId = getChannelId();
        if (channelId == -1) return;
        // Group orders are only possible from a single bean, since skuId, num, goodsId and ctype
        // all come from it.
        if (buyCarBean == null) return;
        Map map = new HashMap<>();
        map.put("buyType", 0);
        map.put("channelId", channelId);
        map.put("isShopCar", isEnterFromShopCar);
        map.put("hasselGold", ivJinBiSel.isSelected() ? "1" : "0");
        map.put("skuId", buyCarBean.getSkuId());
        map.put("num", buyCarBean.getSkuNum());
        map.put("goodsId", buyCarBean.getGoodsId());
        map.put("ctype", String.valueOf(buyCarBean.getCtype()));
        if (ivJinBiSel.isSelected()) {
            map.put("paypwd", paypwd);
        }
        if (addressBean != null) {
            map.put("locationId", addressBean.getLocationId());
        }
        if (discountBean != null) {//优惠券id
            map.put("couponId", discountBean.getCouponId());
        }
        // ctype 2 joins an existing group, so its group id is sent as well; the same distinction
        // picks the extra argument of the result screen below.
        if (buyCarBean.getCtype() == 2) {
            map.put("groupId", buyCarBean.getGroupId());
        }

        RequestBody requestBody = RequestBodyUtil.getInstance().createRequestBody(map);

        SingleHttp.getInstance().createGroupOrder(requestBody, new SingleHttp.OnLoadingListener<BaseResponse<CreateOrderBean>>() {
            @Override
            public void onStart() {
                showNewLoadingDialog();
            }

            @Override
            public void onFinish(BaseResponse<CreateOrderBean> data) {
                CreateOrderBean orderBean = data.getData();
                orderNo = orderBean.getOrderNo();
                // A real price of 0 or less means nothing is left to pay (for example fully
                // covered by coupon and gold), so the flow jumps to the result screen with status
                // 1 instead of starting a payment.
                if (orderBean.getRealPrice() <= 0) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    if (buyCarBean != null && buyCarBean.getCtype() == 1) {
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, "createGroup");
                    } else if (buyCarBean != null && buyCarBean.getCtype() == 2) {
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, buyCarBean.getGroupId());
                    } else
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, null);
                } else {
                    remoteSinOrder();
                }
            }

            @Override
            public void onComplete() {
                hideLoadingView();
            }
        });


    }

    /**
     * 创建普通订单
     **/
    private void createNormalOrder() {
        // Builds the order from all non-gift rows in the adapter, so it serves both single-item
        // and cart purchases.
        int channelId = getChannelId();
        if (channelId == -1) return;

        Map map = new HashMap<>();
        // A course order needs the graduation form. If the form is not created yet or
        // getGraduationData returns null, no order is sent. graduationFragment is only created
        // after the graduation request completes.
        if (goodsType == 4) { //课程@用户信息
            Graduation graduationData = graduationFragment == null ? null : graduationFragment.getGraduationData();
            if (graduationData == null) return;
            map.put("orderGraduation", graduationData);
        }
        // Unlike the patch and group requests, buyType is sent here as the string "0".
        map.put("buyType", "0");
        map.put("channelId", channelId);
        map.put("isShopCar", isEnterFromShopCar);
        map.put("hasselGold", ivJinBiSel.isSelected() ? "1" : "0");
        map.put("skuIds", getSkuIds());
        if (ivJinBiSel.isSelected()) {
            map.put("paypwd", paypwd);
        }
        if (addressBean != null) {
            map.put("locationId", addressBean.getLocationId());
        }

        if (discountBean != null) {//优惠券id
            map.put("couponId", discountBean.getCouponId());
        }
        RequestBody requestBody = RequestBodyUtil.getInstance().createRequestBody(map);
        //创建订单请求
        SingleHttp.getInstance().createOrder(requestBody, new SingleHttp.OnLoadingListener<BaseResponse<CreateOrderBean>>() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onFinish(BaseResponse<CreateOrderBean> data) {
                CreateOrderBean orderBean = data.getData();
                orderNo = orderBean.getOrderNo();
                // Same zero-price short cut as the group order: close and show status 1, otherwise
                // request payment parameters.
                if (orderBean.getRealPrice() <= 0) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    if (buyCarBean != null && buyCarBean.getCtype() == 1) {
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, "createGroup");
                    } else if (buyCarBean != null && buyCarBean.getCtype() == 2) {
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, buyCarBean.getGroupId());
                    } else
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, null);
                } else {
                    remoteSinOrder();
                }

            }

            @Override
            public void onComplete() {
                hideLoadingView();
            }
        });
    }

    //获取支付方式
    private void getPayWayFromNet() {
        SingleHttp.getInstance().getPayWay(new SingleHttp.OnLoadingListener<List<PayWayBean>>() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onFinish(List<PayWayBean> data) {
                // An empty or null channel list leaves isCheck empty, so getChannelId keeps
                // returning -1 and no order can be created.
                if (data != null && data.size() > 0) {
                    mPayWayAdapter.setNewData(data);
                    mPayWayAdapter.isCheck.add(0);
                }
            }

            @Override
            public void onComplete() {
                hideLoadingView();
            }
        });
    }

    //普通购买
    private void remoteSinOrder() {
        if (mPayWayAdapter != null && mPayWayAdapter.isCheck.size() > 0) {
            int channelIndex = mPayWayAdapter.isCheck.get(0);
            int channelId = mPayWayAdapter.getData().get(channelIndex).getId();

            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", orderNo);
            map.put("channelId", channelId);

            SingleHttp.getInstance().remoteSinOrder(map, new SingleHttp.OnLoadingListener<PayInfoNew>() {
                @Override
                public void onStart() {
                    showLoadingView(0);
                }

                @Override
                public void onFinish(PayInfoNew data) {
                    // The returned type decides the SDK: WECHAT copies the seven fields from
                    // paymentParams into a WXPayBean, ALIPAY passes the body string to the Alipay
                    // helper.
                    currentPayWay = data.getType();
                    if ("WECHAT".equals(currentPayWay)) {
                        WXPayBean bean = new WXPayBean();
                        bean.setAppid((String) data.getPaymentParams().get("appid"));
                        bean.setWechatpackage((String) data.getPaymentParams().get("package"));
                        bean.setTimestamp((String) data.getPaymentParams().get("timestamp"));
                        bean.setSign((String) data.getPaymentParams().get("sign"));
                        bean.setPartnerid((String) data.getPaymentParams().get("partnerid"));
                        bean.setPrepayid((String) data.getPaymentParams().get("prepayid"));
                        bean.setNoncestr((String) data.getPaymentParams().get("noncestr"));
                        PayUtils.getInstance().wxPay(bean);
                    } else if ("ALIPAY".equals(currentPayWay)) {
                        String body = (String) data.getPaymentParams().get("body");
                        PayUtils.getInstance().aliPay(getActivity(), body);
                    } else if ("KUAIQIAN_WECHAT".equals(currentPayWay)) {

                    }
                }

                @Override
                public void onComplete() {
                    hideLoadingView();
                }
            });


            // These flags are set as soon as the request is issued, not when the response arrives,
            // so a resume after this point already re-queries the status and a fresh confirm
            // dialog may appear once.
            isPaying = true;
            isDialogTips = false;
        }
    }

    //微信支付成功
    @Override
    public void weChatPaySuccess() {
        Log.i("tag", "wechat pay success=");
        syncOrderStatus();
    }

    //支付失败
    @Override
    public void wechatPayFailed(String code) {
        Log.i("tag", "wechat pay failed");
        syncOrderStatus();
    }

    //支付宝支付成功
    @Override
    public void weAliPaySuccess() {
        Log.i("tag", "ali pay success");
        syncOrderStatus();
    }

    @Override
    public void onNotInstallWx() {
        gotoPayResult(-1);
    }

    /**
     * For KUAIQIAN_ALIPAY and WECHAT the order status is re-queried each time the screen returns
     * to the foreground during a payment; other types rely on their callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPaying) {
            if ("KUAIQIAN_ALIPAY".equals(currentPayWay)) {
                syncOrderStatus();
            } else if ("WECHAT".equals(currentPayWay)) {
                syncOrderStatus();
            }
        }
    }

    //获取最新订单状态
    private void syncOrderStatus() {
        if (mPresenter != null) {
            mPresenter.getOrderStatus(orderNo);
        }
    }

    @Override
    public void onOrderStatus(int status) {
        if (status == 1 || isDialogTips) {
            gotoPayResult(status);
        } else {
            showPayConfirmDialog();
            isDialogTips = true;
        }
    }

    /**
     * Clearing isPaying first stops onResume from querying again; the hosting activity and any
     * open order detail screen are closed before the result screen opens with the status and group
     * information.
     */
    private void gotoPayResult(int status) {
        isPaying = false;
        if (getActivity() != null) {
            getActivity().finish();
        }
        ActivityMangers.getAppManager().finishActivity(OrderDetailActivity.class);
        if (buyCarBean != null && buyCarBean.getCtype() == 1) {
            ARouterUtils.gotoCommonActivity(orderNo, status, buyType, "createGroup");
        } else if (buyCarBean != null && buyCarBean.getCtype() == 2) {
            ARouterUtils.gotoCommonActivity(orderNo, status, buyType, buyCarBean.getGroupId());
        } else
            ARouterUtils.gotoCommonActivity(orderNo, status, buyType, null);
    }


    /**
     * "未支付" goes straight to the result with status 0; "已支付" queries again, and because
     * isDialogTips is then true the next reply opens the result screen whatever the status is.
     */
    private void showPayConfirmDialog() {
        if (mConfirmDialogDouble == null) {
            mConfirmDialogDouble = new ConfirmDialogDouble(getActivity());
        }
        mConfirmDialogDouble.setCanceledOnTouchOutside(false);
        mConfirmDialogDouble.setCancelable(false);
        mConfirmDialogDouble.setContent("该订单是否已支付~").setLeftBottom("未支付").setRightBottom("已支付")
                .setCancelListener(view -> {
                    mConfirmDialogDouble.dismiss();
                    gotoPayResult(0);
                }).setSureListener(view -> {
            mConfirmDialogDouble.dismiss();
            syncOrderStatus();
        });
        mConfirmDialogDouble.show();
    }


    /**
     * Sums price times quantity over all rows; in the order-detail and patch-price flows each
     * row's balance is used as its price instead of the sku price. Example: two rows at 12.5 x 2
     * and 0 x 1 give 25.
     */
    private Double goodsTotalPrice() {
        Double total = 0.0;
        Double price = 0.0;
        List<BuyCarBean> data = buyCarAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (buyCarBean != null) {
                if (buyCarBean.isFromOrderDetail() || buyCarBean.isPurchaseStatus()) {
                    price = Double.valueOf(data.get(i).getBalance());
                } else {
                    price = data.get(i).getSkuPrice();
                }
            } else {
                price = data.get(i).getSkuPrice();
            }

            total += NumberUtils.mul(price, data.get(i).getSkuNum());
        }
        return total;
    }

    @Override
    protected void initListener() {
        // Quantity buttons on a row: adding is refused when the quantity equals the stock count,
        // cutting is refused at 1, so quantities stay between 1 and the stock.
        buyCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Overwrites the shared bean with the tapped row so addOrCutCar changes that row.
                buyCarBean = buyCarAdapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.tv_add) {
                    if (buyCarBean.getSkuStockCount() == buyCarBean.getSkuNum()) {
                        showToast(buyCarBean.getSkuName() + "库存不足");
                        return;
                    }
                    addOrCutCar(buyCarBean.getSkuNum() + 1);
                    GeTuiEventManager.gsManagerEnentAttribute("支付页面-数量增加", "单品名称", buyCarBean.getSkuName());
                } else if (id == R.id.tv_cut) {
                    if (buyCarBean.getSkuNum() == 1) {
                        showToast("最低购买一件");
                        return;
                    }
                    addOrCutCar(buyCarBean.getSkuNum() - 1);
                    GeTuiEventManager.gsManagerEnentAttribute("支付页面-数量减少", "单品名称", buyCarBean.getSkuName());
                }

            }
        });
        buyCarAdapter.setOnCarNumberChangeListener(this);

        // Registers this fragment as the receiver of the app-wide WeChat and Alipay results.
        AppPayListener.getInstance().setOnWeChatPayStatusListener(this);
        AppPayListener.getInstance().setOnAliPayStatusListener(this);

        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the soft keyboard is open, so the bottom pay bar and,
                // when present, the agreement row are hidden until it closes.
                if (height > 0) {
                    bottomLayout.setVisibility(View.GONE);
                    if (isNeedAgreeLayout)
                        agreeLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    if (isNeedAgreeLayout)
                        agreeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Any quantity change drops the selected coupon. Single-item flows rebuild the list locally
     * from the bean and its gifts; the cart flow updates the cart on the server and reloads it
     * through addOrCutShopCarSuccess.
     */
    private void addOrCutCar(int i) {
        discountBean = null;
        if (buyCarBean != null && isEnterFromShopCar == 0) {//本地更新
            buyCarBean.setSkuNum(i);
            ArrayList<BuyCarBean> buyCarBeans = new ArrayList<>();
            buyCarBeans.add(buyCarBean);//主订单商品
            buyCarBeans.addAll(getActivityGoods(buyCarBean)); //赠品
            myShopCarData(buyCarBeans);
            Log.i("fzg", "addOrCutCar111");
        } else {//从购物车进来，调用购物车接口
            HashMap<String, String> map = new HashMap<>();
            map.put("skuId", buyCarBean.getSkuId());
            map.put("num", String.valueOf(i));
            mPresenter.addOrCutShopCar(map);
            Log.i("fzg", "addOrCutCar222");

        }
    }

    @Override
    protected void initData() {
        if (buyCarBean != null) {
            isEnterFromShopCar = 0;
            if (buyCarBean.isPurchaseStatus()) {//补差价
                isSingBuy = true;
                HashMap<String, String> map = new HashMap<>();
                map.put("oldOrderNo", buyCarBean.getOrderId());
                llCoupon.setVisibility(View.GONE);
                // Asks whether a patch order already exists for the old order; haspatchOrder
                // stores its number and hides the gold row.
                mPresenter.haspatchOrder(map);

            } else {
                if (buyCarBean.isFromOrderDetail()) {//扩打
                    patchOrderNo = buyCarBean.getPatchOrderNo();
                    isSingBuy = true;
                    // When the order-detail bean already carries a patch order number, gold cannot
                    // be used, so the gold row is hidden.
                    if (!TextUtils.isEmpty(patchOrderNo)) {//补差价不使用金币抵现
                        llJinBi.setVisibility(View.GONE);
                    }
                    llCoupon.setVisibility(View.GONE);
                }
            }
        } else {
            //从购物车进来的
            isEnterFromShopCar = 1;
        }
        mPresenter.getUserInfo();
        // Must run before initGraduation: for course goods that method reads the first adapter
        // row, which initBuyCarData fills synchronously when a bean was passed.
        initBuyCarData();
        initPayView();
        initAgreement();
        initGraduation();

        if (isSingBuy) {
            buyCarAdapter.setllCutAddVis(true);
        } else {
            buyCarAdapter.setllCutAddVis(false);
        }

        getPayWayFromNet();

    }

    private void initPayView() {
        mPayWayAdapter = new PayWayAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(mPayWayAdapter);
    }


    private void initAgreement() {
        mAgreementAdapter = new AgreementAdapter();
        mCourseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCourseRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseRv.setAdapter(mAgreementAdapter);
    }

    /**
     * Coupon goods (3) load their coupon agreement from the bean's SkuCoupon; course goods (4)
     * load the graduation form data and the first row's agreement. Both hide the coupon row.
     */
    private void initGraduation() {
        if (goodsType == 3) {
            llCoupon.setVisibility(View.GONE);
            SkuCoupon skuCoupon = buyCarBean.getSkuCoupon();
            mPresenter.getCouponDeal(skuCoupon.getAgreementId());
        } else if (goodsType == 4) {
            llCoupon.setVisibility(View.GONE);
            mPresenter.getLastOrderGraduation();
            BuyCarBean data = buyCarAdapter.getData().get(0);
            mPresenter.getCouponAgreement(data.getAgreementId());
        }
    }

    @Override
    public void onCouponDealSuccess(PayAgreementBean payAgreementBean) {
        if (payAgreementBean != null) {
            mAgreementLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.VISIBLE);
            isNeedAgreeLayout = true;
            mAgreementTitle.setText("优惠券使用协议");
            agreeCheckBox.setText("我已查看并同意优惠券使用协议内容");
            Drawable agreementIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_jieye);
            agreementIcon.setBounds(0, 0, agreementIcon.getMinimumWidth(), agreementIcon.getMinimumHeight());
            mAgreementTitle.setCompoundDrawables(agreementIcon, null, null, null);
            List<PayAgreementBean> list = new ArrayList<>();
            list.add(payAgreementBean);
            mAgreementAdapter.setNewData(list);
        }

    }


    @Override
    public void onCouponAgreeSuccess(PayAgreementBean couponDeal) {
        if (couponDeal != null) {
            mAgreementLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.VISIBLE);
            isNeedAgreeLayout = true;
            mAgreementTitle.setText("代付授权协议");
            agreeCheckBox.setText("我已查看并同意代付授权协议内容");
            Drawable agreementIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_jieye);
            agreementIcon.setBounds(0, 0, agreementIcon.getMinimumWidth(), agreementIcon.getMinimumHeight());
            mAgreementTitle.setCompoundDrawables(agreementIcon, null, null, null);
            List<PayAgreementBean> list = new ArrayList<>();
            couponDeal.setGraduation(true);
            list.add(couponDeal);
            mAgreementAdapter.setNewData(list);
        }

    }

    @Override
    public void onAgreementFail() {
    }

    @Override
    public void onGraduationSuccess(Graduation graduation) {
        graduationFragment = GraduationFragment.newInstance(graduation, 0, 0);
        FragmentUtils.add(getChildFragmentManager(), graduationFragment, R.id.graduation_fl);

    }

    @Override
    public void onGraduationFail() {
        // On failure the form is still added, just without pre-filled data.
        graduationFragment = GraduationFragment.newInstance(null, 0, 0);
        FragmentUtils.add(getChildFragmentManager(), graduationFragment, R.id.graduation_fl);
    }


    /**
     * A null item triggers a fresh address load; otherwise the card is filled and the item becomes
     * the order address. Labels containing "家" or "公司" get their own background; other labels keep
     * the current one.
     */
    public void setHistory(AddressBean item) {
        if (getContext() == null) {
            return;
        }
        if (item == null) {
            mPresenter.getLocation();
        } else {
            if (TextUtils.isEmpty(item.getLabel())) {
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(item.getLabel());
                if (item.getLabel().contains("家")) {
                    tvLabel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_red_bg_2));
                } else if (item.getLabel().contains("公司")) {
                    tvLabel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_compay_bg));
                }
            }

            tvName.setText(item.getName());
            tvPhone.setText(item.getPhone());
            // Builds "地址 : " followed by province, city, area and, when present, the detail
            // address, with no separators.
            StringBuilder address = new StringBuilder("地址 : ");
            address.append(item.getProvinceName());
            address.append(item.getCityName());
            address.append(item.getAreaName());
            if (!TextUtils.isEmpty(item.getAddress())) {
                address.append(item.getAddress());
            }
            tvLocal.setText(address.toString());
            this.addressBean = item;
        }

    }

    private void initDiscountData(SkidsRequest skuIds) {
        mPresenter.userCouponAvailable(skuIds);
    }

    public void initAddressData() {
        mPresenter.getLocation();
    }

    /**
     * Gold balance is requested in every flow; items come from the bean plus its gifts, or from
     * the cart request, and both paths end in myShopCarData.
     */
    private void initBuyCarData() {
        mPresenter.getUserGold();
        if (buyCarBean != null) {//从商品详情进来
            ArrayList<BuyCarBean> buyCarBeans = new ArrayList<>();
            buyCarBeans.add(buyCarBean);//主订单商品
            buyCarBeans.addAll(getActivityGoods(buyCarBean)); //附属的赠品
            myShopCarData(buyCarBeans);
        } else {
            mPresenter.myShopCar();
        }
    }


    /**
     * Turns each sku of the bean's activity into a gift row: price 0, quantity 1, selected, marked
     * free and tagged with the activity id, so myShopCarData keeps it and later aligns its
     * quantity with the main item.
     */
    private List<BuyCarBean> getActivityGoods(BuyCarBean data) {
        ActivityDialogBean activityBean = data.getActivityBean();
        List<BuyCarBean> buyCarBeans = new ArrayList<>();
        if (activityBean != null) {
            List<ActivitySkuBean> skuList = activityBean.getSkuList();
            if (skuList != null && skuList.size() > 0) {
                for (ActivitySkuBean skuBean : skuList
                ) {
                    BuyCarBean carBean = new BuyCarBean();
                    carBean.setSkuNum(1);
                    carBean.setGoodsImg(skuBean.getSkuBackImg());
                    carBean.setSkuId(skuBean.getSkuId());
                    carBean.setSkuImg(skuBean.getSkuBackImg());
                    carBean.setSkuPrice(0.00);
                    carBean.setSkuName("[赠送]" + skuBean.getSkuName());
                    carBean.setGoodsName("[赠送]" + skuBean.getLongName());
                    // The id comes from the buyCarBean field rather than the data argument; every
                    // caller passes that same field.
                    carBean.setActivityId(buyCarBean.getActivityId());//增加活动id/是否选中
                    carBean.setSel(1);
                    carBean.setType(skuBean.getType());
                    carBean.setIsfree(1);//标记为赠品
                    buyCarBeans.add(carBean);
                }
            }

        }
        return buyCarBeans;

    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            goodsType = bundle.getInt("goodsType");
            buyCarBean = (BuyCarBean) bundle.getSerializable("buyCarBean");
        }
    }

    @Override
    protected void bindView(View view) {
        title = (TitleView) view.findViewById(R.id.title);
        rvBuyCar = (SwipeRecyclerView) view.findViewById(R.id.rv_buy_car);
        llCoupon = (LinearLayout) view.findViewById(R.id.ll_coupon);
        llJinBi = (LinearLayout) view.findViewById(R.id.ll_jin_bi);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvLabel = (TextView) view.findViewById(R.id.tv_label);
        tvLocal = (TextView) view.findViewById(R.id.tv_local);
        tvCutMoney = (TextView) view.findViewById(R.id.tv_cut_money);
        tvIsHaveCoupon = (TextView) view.findViewById(R.id.tv_is_have_coupon);
        llAddress = (LinearLayout) view.findViewById(R.id.ll_address);
        llAddressAdd = (LinearLayout) view.findViewById(R.id.ll_address_add);
        ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        tvAddAddress = (TextView) view.findViewById(R.id.tv_add_address);
        tvAtOncePay = (TextView) view.findViewById(R.id.tv_at_once_pay);
        ivJinBiSel = (ImageView) view.findViewById(R.id.iv_jin_bi_sel);
        llIsVisAdd = (LinearLayout) view.findViewById(R.id.ll_is_vis_add);
        tvGoldDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvMoney = (TextView) view.findViewById(R.id.tv_money);
        mCourseRv = (RecyclerView) view.findViewById(R.id.course_rv);
        mAgreementTitle = (TextView) view.findViewById(R.id.deal_name_tv);
        mAgreementLayout = (LinearLayout) view.findViewById(R.id.course_agreement_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.pay_way_list);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.agree_cb);
        agreeLayout = (RelativeLayout) view.findViewById(R.id.agree_cb_layout);
        mLlCoupon = view.findViewById(R.id.ll_coupon);
        mLlJinBi = view.findViewById(R.id.ll_jin_bi);
        mTvAddAddress = view.findViewById(R.id.tv_add_address);
        mTvAtOncePay = view.findViewById(R.id.tv_at_once_pay);
        mLlAddress = view.findViewById(R.id.ll_address);
        mLlCoupon.setOnClickListener(v -> onViewClicked(v));
        mLlJinBi.setOnClickListener(v -> onViewClicked(v));
        mTvAddAddress.setOnClickListener(v -> onViewClicked(v));
        mTvAtOncePay.setOnClickListener(v -> onViewClicked(v));
        mLlAddress.setOnClickListener(v -> onViewClicked(v));
    }

    private View mLlCoupon;
    private View mLlJinBi;
    private View mTvAddAddress;
    private View mTvAtOncePay;
    private View mLlAddress;

    @Override
    protected void findView(View view) {
        rvBuyCar.setLayoutManager(new LinearLayoutManager(getContext()));
        buyCarAdapter = new BuyCarAdapter();
        buyCarAdapter.setGoodsType(goodsType);
        rvBuyCar.setAdapter(buyCarAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }


    @Override
    public void createOrderSuccess(String orderNo) {

    }

    /**
     * Builds the sku list for the normal order: gift rows (free with an activity id) are skipped,
     * rows with an activity id carry it, others send only sku id and quantity.
     */
    private List<SkuParam> getSkuIds() {
        List<BuyCarBean> data = buyCarAdapter.getData();
        List<SkuParam> skuParams = new ArrayList<>();
        //过滤掉赠品
        for (BuyCarBean buyCarBean : data) {
            if (!TextUtils.isEmpty(buyCarBean.getActivityId()) && buyCarBean.getIsfree() == 1) {
                continue;
            } else if (TextUtils.isEmpty(buyCarBean.getActivityId())) {
                SkuParam skuParam = new SkuParam(buyCarBean.getSkuId(), buyCarBean.getSkuNum());
                skuParams.add(skuParam);
            } else {
                SkuParam skuParam = new SkuParam(buyCarBean.getSkuId(), buyCarBean.getSkuNum(), buyCarBean.getActivityId());
                skuParams.add(skuParam);
            }
        }
        return skuParams;
    }

    @Override
    public void myShopCarData(List<BuyCarBean> data) {
        List<BuyCarBean> buydata = data;
        orderAmount = 0;
        // Unselected rows (sel other than 1) are removed; i is stepped back after each removal so
        // the next row is not skipped.
        for (int i = 0; i < buydata.size(); i++) {
            if (buydata.get(i).getSel() != 1) {
                buydata.remove(i);
                i--;
            }
        }
        //检查活动商品
        for (int i = 0; i < buydata.size(); i++) {//若无活动商品，则删除赠品,如果有活动中的主商品，赠品数量需要与主商品一致，当主商品为购买时最少购买一件。
            BuyCarBean buyCarBean = buydata.get(i);
            String actId = buyCarBean.getActivityId();
            // A gift stays only if a non-free row with an activity id contained in the gift's
            // activity id exists. A type-0 gift takes the summed quantity of the matching type-0
            // main rows (at least 1); other gifts stay at 1. Example: a main row for activity A
            // with quantity 3 makes its type-0 gift quantity 3.
            if (buyCarBean.getIsfree() == 1 && !TextUtils.isEmpty(actId)) {
                boolean hasAct = false;
                int actSkuNum = 0;
                for (BuyCarBean carBean : buydata) {
                    String carActId = carBean.getActivityId();
                    if (carBean.getIsfree() == 0 && TextUtils.isEmpty(carActId)) continue;

                    if (carBean.getIsfree() == 1 && actId.equals(carActId)) continue;

                    if (carBean.getIsfree() == 0 && !TextUtils.isEmpty(carActId) && actId.contains(carActId)) {
                        if (carBean.getType() == 0) {
                            actSkuNum = actSkuNum + carBean.getSkuNum();
                        }
                        hasAct = true;
                    }
                }
                if (!hasAct) {//删除赠品
                    buydata.remove(i);
                    i--;
                } else {
                    if (buyCarBean.getType() == 0) {
                        buyCarBean.setSkuNum(Math.max(actSkuNum, 1));
                    } else {
                        buyCarBean.setSkuNum(1);
                    }
                }
            }

        }
        // The adapter gets the filtered list before the totals are computed, since getAllMoney
        // reads the adapter data.
        buyCarAdapter.setNewData(buydata);
        skuIds.clear();
        skidsRequest.skuIds = new ArrayList<>();
        boolean isNormalSku = false;
        boolean isActSku = false;
        for (int i = 0; i < buydata.size(); i++) {
            double singlePrice = NumberUtils.mul(buydata.get(i).getSkuPrice(), buydata.get(i).getSkuNum());
            orderAmount = NumberUtils.add(orderAmount, singlePrice);
            skuIds.add(buydata.get(i).getSkuId());

            SkidBean skidBean = new SkidBean();
            skidBean.skuId = buydata.get(i).getSkuId();
            skidBean.num = buydata.get(i).getSkuNum();
            skidsRequest.skuIds.add(skidBean);
            // Each flag turns true on the first row of its type and then stays true. Example: rows
            // of type 0 and 1 give buyType 2; if no row has type 0 or 1, buyType keeps its
            // previous value.
            if (!isNormalSku) {
                if (buydata.get(i).getType() == 0) {
                    isNormalSku = true;
                } else {
                    isNormalSku = false;
                }
            }
            if (!isActSku) {
                if (buydata.get(i).getType() == 1) {
                    isActSku = true;
                } else {
                    isActSku = false;
                }
            }
        }
        if (isActSku && isNormalSku) {
            buyType = 2;
        } else if (isActSku && !isNormalSku) {
            buyType = 1;
        } else if (isNormalSku && !isActSku) {
            buyType = 0;
        }


        // Coupon goods need no address, so the address block is hidden and no address is loaded
        // for them.
        if (goodsType == 3) {
            llIsVisAdd.setVisibility(View.GONE);
        } else {
            llIsVisAdd.setVisibility(View.VISIBLE);
            //获取地址
            initAddressData();
        }
        //获取课程
        mPresenter.getCourseIds(skuIds);
        initDiscountData(skidsRequest);
        tvMoney.setText("¥" + NumberUtils.keepTwoDecimal(String.valueOf(getAllMoney())));

    }

    @Override
    public void onCourseIdSuccess(List<PayCourseBean> courseBeans) {
        List<String> courseIds = new ArrayList<>();
        for (PayCourseBean courseBean : courseBeans
        ) {
            courseIds.add(courseBean.getCourseId());
        }
        if (mPresenter!=null){
            mPresenter.getCourseAgreement(courseIds);
        }
    }

    @Override
    public void onAgreementSuccess(List<PayAgreementBean> agreementBeans) {
        mAgreementAdapter.setNewData(agreementBeans);
        mAgreementLayout.setVisibility(View.VISIBLE);
        agreeLayout.setVisibility(View.VISIBLE);
        isNeedAgreeLayout = true;
    }

    /**
     * Same total as goodsTotalPrice, then takes off the coupon and gold deductions with the
     * results clamped at 0. Example: total 30, coupon 5, no gold gives 25, rounded to two decimals
     * in that branch only.
     */
    private Double getAllMoney() {
        Double total = 0.0;
        Double price = 0.0;
        List<BuyCarBean> data = buyCarAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (buyCarBean != null) {
                if (buyCarBean.isFromOrderDetail() || buyCarBean.isPurchaseStatus()) {
                    price = Double.valueOf(data.get(i).getBalance());
                } else {
                    price = data.get(i).getSkuPrice();
                }
            } else {
                price = data.get(i).getSkuPrice();
            }
            total += NumberUtils.mul(price, data.get(i).getSkuNum());
        }
        if (discountBean != null && ivJinBiSel.isSelected() && singleBean != null) {

            double singleMoney = singleBean.getAmount() * singleBean.getRate();
            double money = NumberUtils.add(singleMoney, discountBean.getCutMoney());
            if (total > money) {
                return NumberUtils.sub(total, money);
            } else {
                return 0.0;
            }
        } else if (discountBean != null && !ivJinBiSel.isSelected()) {
            Log.i("fzg", "只使用优惠券");
            if (total <= discountBean.getCutMoney()) {
                return 0.0;

            } else {
                return Double.valueOf(NumberUtils.keepTwoDecimal(NumberUtils.sub(total, discountBean.getCutMoney())));
            }
        } else if (discountBean == null && ivJinBiSel.isSelected()) {
            if (singleBean != null) {
                double singleMoney = singleBean.getAmount() * singleBean.getRate();
                if (total >= singleMoney) {
                    return NumberUtils.sub(total, singleMoney);
                } else {
                    return 0.0;
                }
            }
        }
        return total;
    }

    @Override
    public void showAddressData(List<AddressBean> data) {
        if (addressBean != null) {
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(addressBean.getLocationId(), data.get(i).getLocationId())) {
                    addressBean = data.get(i);
                    break;
                } else if (i != data.size() - 1) {
                    continue;
                } else {
                    addressBean = null;
                }
            }
            if (addressBean == null) {
                for (int i = 0; i < data.size(); i++) {
                    AddressBean addressBean = data.get(i);
                    if (addressBean.getIsDef() == 1) {
                        this.addressBean = addressBean;
                        break;
                    }
                }
            }
            if (addressBean == null) {
                addressBean = data.get(0);
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                AddressBean item = data.get(i);
                if (item.getIsDef() == 1) {
                    addressBean = item;
                    break;
                }
            }
            if (addressBean == null) {
                addressBean = data.get(0);

            }

        }
        // A found address swaps the "add address" prompt for the address card and arrow.
        llAddressAdd.setVisibility(View.GONE);
        llAddress.setVisibility(View.VISIBLE);
        ivArrow.setVisibility(View.VISIBLE);
        setHistory(addressBean);
    }

    @Override
    public void showNoAddressData() {
        noLocation();
    }


    private void noLocation() {
        // Clearing the address here makes createOrder ask for one before ordering non-coupon
        // goods.
        addressBean = null;
        llAddressAdd.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.GONE);
        ivArrow.setVisibility(View.GONE);
    }


    @Override
    public void addOrCutShopCarSuccess() {
        mPresenter.myShopCar();
    }

    @Override
    public void showUserCoupon(List<DiscountBean> couponAvailableList) {
        tvIsHaveCoupon.setVisibility(View.VISIBLE);
        tvCutMoney.setVisibility(View.GONE);
        if (couponAvailableList != null && couponAvailableList.size() > 0) {
            tvIsHaveCoupon.setText("有优惠券可用");
        } else {
            tvIsHaveCoupon.setText("暂无优惠券可用");
        }
    }

    @Override
    public void showUserGoldSuccess(SingleBean data) {
        singleBean = data;
        if (data == null || data.getAmount() == null || data.getRate() == null) {
            tvGoldDesc.setText("共0.00金币,可冲抵¥0.00");
        } else {
            double singleMoney = data.getAmount() * data.getRate();
            tvGoldDesc.setText("共" + NumberUtils.keepTwoDecimal(data.getAmount()) + "金币,可冲抵¥ " + NumberUtils.keepTwoDecimal(singleMoney));
        }

    }

    /**
     * buyType 1 refreshes the product detail, 0 refreshes the cart, and any other value (2 or
     * unset) refreshes both.
     */
    private void sendMessage() {//发消息刷新首页和购物车
        if (buyType == 1) {
            EvenBusUtils.setShopDetailRefresh(0);//刷新商品详情
        } else if (buyType == 0) {
            EvenBusUtils.setShopDetailRefresh(1);//刷新购物车
        } else {
            EvenBusUtils.setShopDetailRefresh(0);//刷新商品详情
            EvenBusUtils.setShopDetailRefresh(1);//刷新购物车
        }
    }

    //是否设置了密码
    @Override
    public void checkGoldPassWordSuccess(CommonBean data, boolean isGold) {
        if (isGold) {
            if (data.isSetPassword()) {
                showInputPassWord();
            } else {
                new ConfirmDialog(getActivity()).setTitle("温馨提示")
                        .setContent("为了您账户安全,使用金币支付需要输入支付密码,是否去设置?")
                        .setBtRight("设置").setBtLeft("返回")
                        .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                            @Override
                            public void onConfirmClick() {
                                ARouterUtils.gotoModifyPayPassActivity(0);//设置密码
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        }).show();
            }
        } else {
            createOrder();
        }
    }

    @Override
    public void haspatchOrder(CommonBean data) {
        if (data != null && !TextUtils.isEmpty(data.getPatchOrderNo())) {
            patchOrderNo = data.getPatchOrderNo();
            llJinBi.setVisibility(View.GONE);
        }

    }

    @Override
    public void patchOrder(PatchOrderBean data) {
        orderNo = data.getPatchOrderNo();
        remoteSinOrder();
    }


    //设置优惠卷金额
    public void setTvCutMoney(DiscountBean bean) {
        this.discountBean = bean;
        tvIsHaveCoupon.setVisibility(View.GONE);
        tvCutMoney.setVisibility(View.VISIBLE);
        tvCutMoney.setText("- ¥ " + NumberUtils.keepTwoDecimal(bean.getCutMoney()));
        setGoldMoney();
    }

    //加减回调
    @Override
    public void numberChange(BuyCarBean inCarSkuBean, int number) {
        this.buyCarBean = inCarSkuBean;
        addOrCutCar(number);
        setGoldMoney();
    }

    //检查支付密码
    public void checkPassWord(String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("payPwd", password);
        mPresenter.checkGoldPassWord(map, password.equals("val"));
    }

    @Override
    public void showFailed(String msg) {
        GeTuiEventManager.gsManagerEnentAttribute("支付失败", "具体原因", msg);
        hideLoadingView();
        super.showFailed(msg);
        if (TextUtils.isEmpty(msg)) return;
        if (msg.contains("支付密码不正确")) {
            if (passWordDialog != null) {
                passWordDialog.setNumberPass(msg);
                passWordDialog.clearPassWord();
            }
        }
    }
}
