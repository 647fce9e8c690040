/*
 * Bottom-sheet dialog for picking a product SKU and quantity and then choosing a purchase action:
 * add to cart, buy now, buy alone, or start, join or share a group order. The constructors build
 * the views at once, but the dialog holds no SKU until setEntityShopDetailBean runs. That call
 * picks the starting SKU, fills the tag list, price, stock and property text, and sets the button
 * layout through toSwitchType. The fields operation, skuBean, intNumber and the group flags decide
 * both what is shown and which OnItemFlowAdapterClickListener callback a click reaches. Most click
 * and number paths read skuBean, so that call must come before show() or perforClick().
 */
package com.quamemex.fq.main.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.FlowAdapter;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.KeyboardUtil;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;
import com.quamemex.fq.main.widget.tagview.TagFlowLayout;
import com.lxj.xpopup.XPopup;
import com.welvoria.ll.git.base_logic.pop.TipPopJava;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one Dialog for its whole life; show() and dismiss() toggle the same instance, so state
 * such as the selected SKU and quantity survives between showings.
 */
public class ModelSelectDialog implements View.OnClickListener {
    private Dialog dialog;
    private TextView tvTitle;
    private NiceImageView pic;
    private TextView tvMoney;
    private TextView tvDesc;
    private TextView tvStatus;
    private TextView tvJoinCar, tvAtOncePay;
    private EditText etNumber;

    // 电商业务部分
    private TextView tvLine; //线
    /**
     * 0 enables the quantity row and the stock status line; any other value hides the quantity row
     * in setInfo.
     */
    private int goodsType;
    /**
     * Selects the button layout in toSwitchType and the SKU search in setEntityShopDetailBean; 5,
     * 7 and 8 are treated as the group operations there and in onClick.
     */
    private int operation;
    private LinearLayout llNumber;
    private TagFlowLayout rvFlow;
    private TextView specificationNameTv;
    private OnItemFlowAdapterClickListener onItemFlowAdapterClickListener; // tag点击回调
    private FlowAdapter flowAdapter;
    private EntityShopDetailBean.SkusBean skuBean;
    private List<EntityShopDetailBean.PropBean> propBeans;
    private List<EntityShopDetailBean.SkusBean> skuBeansName;
    /**
     * Current quantity. It is reset to 1 on every SKU change and compared against the stock count
     * by the plus button and the purchase checks.
     */
    private int intNumber;
    private List<String> bannerList;
    private String goodsId;
    private String groupId;
    private int lastPosition;
    private EntityShopDetailBean entityShopDetailBean;
    private TextView tvCut;
    private Fragment context;
    private int isOpenCourse;
    private boolean isGroupGoods;
    private View llCommon;
    private View llGroup;
    private View llSingleBuy;
    private View llToGroup;
    private TextView tvSingleBuyPrice;
    private TextView tvGroupBuyPrice;
    private TextView tvGroupTip;
    private boolean isSingleBuy;
    private boolean isJoinGroup;
    private boolean showJoinGroup; //是否显示参与拼单按钮  拼单中获取分享中不显示
    private int orderGroupState;

    /**
     * Defaults isSingleBuy to false. A group state of 0 hides the join-group buttons.
     */
    public ModelSelectDialog(Fragment context, int goodsType, int operation, String goodsId, boolean isGroupGoods, int orderGroupState) {
        this(context, goodsType, operation, goodsId, isGroupGoods, orderGroupState, false);
    }

    public ModelSelectDialog(Fragment context, int goodsType, int operation, String goodsId, boolean isGroupGoods, int orderGroupState, boolean isSingleBuy) {
        this(context, goodsType, operation, goodsId, isGroupGoods, orderGroupState,isSingleBuy,false);
    }

    /**
     * showJoinGroup is true for any orderGroupState except 0, including the -1 passed by the
     * four-argument constructor.
     */
    public ModelSelectDialog(Fragment context, int goodsType, int operation, String goodsId, boolean isGroupGoods, int orderGroupState, boolean isSingleBuy,boolean isJoinGroup) {
        this.context = context;
        this.goodsType = goodsType;
        this.operation = operation;
        this.goodsId = goodsId;
        this.isGroupGoods = isGroupGoods;
        this.orderGroupState = orderGroupState;
        this.showJoinGroup = orderGroupState != 0;
        this.isSingleBuy = isSingleBuy;
        this.isJoinGroup = isJoinGroup;
        initView();
    }

    /**
     * Plain, non-group goods. orderGroupState -1 still sets showJoinGroup to true, though it only
     * matters when isGroupGoods is set.
     */
    public ModelSelectDialog(Fragment context, int goodsType, int operation, String goodsId) {
        this(context, goodsType, operation, goodsId, false, -1);
    }

    public int getOperation() {
        return operation;
    }

    /**
     * Does not refresh the buttons by itself; setEntityShopDetailBean or perforClick must run
     * afterwards for the new value to show.
     */
    public void setOperation(int operation) {
        this.operation = operation;
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // Needs the fragment to be attached, because getContext() here and getActivity() below
        // would otherwise give null.
        dialog = new Dialog(context.getContext(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_model_select);
        tvTitle = dialog.findViewById(R.id.tv_title);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        pic = dialog.findViewById(R.id.niv_pic);
        tvMoney = dialog.findViewById(R.id.tv_money);
        tvLine = dialog.findViewById(R.id.tv_line);
        tvDesc = dialog.findViewById(R.id.tv_desc);
        llNumber = dialog.findViewById(R.id.ll_number);
        tvStatus = dialog.findViewById(R.id.tv_status);
        specificationNameTv = dialog.findViewById(R.id.specification_name);
        rvFlow = dialog.findViewById(R.id.flow);
        LinearLayout llRoot = dialog.findViewById(R.id.ll_root);
        tvCut = dialog.findViewById(R.id.tv_cut);
        etNumber = dialog.findViewById(R.id.et_number);
        TextView tvAdd = dialog.findViewById(R.id.tv_add);
        tvJoinCar = dialog.findViewById(R.id.tv_join_car);
        tvAtOncePay = dialog.findViewById(R.id.tv_at_once_pay);
        llCommon = dialog.findViewById(R.id.llCommon);
        llGroup = dialog.findViewById(R.id.llGroup);
        llSingleBuy = dialog.findViewById(R.id.llSingleBuy);
        llToGroup = dialog.findViewById(R.id.llToGroup);
        tvSingleBuyPrice = dialog.findViewById(R.id.tvSingleBuyPrice);
        tvGroupBuyPrice = dialog.findViewById(R.id.tvGroupBuyPrice);
        tvGroupTip = dialog.findViewById(R.id.tvGroupTip);

        // Decides between the plain and the group button bar from operation and isGroupGoods as
        // set by the constructor.
        resetBtnShow();

        tvJoinCar.setOnClickListener(this);
        tvAtOncePay.setOnClickListener(this);
        tvCut.setOnClickListener(this);
        tvAdd.setOnClickListener(this);

        // Closing only dismisses, so selection and quantity are kept for the next show().
        ivClose.setOnClickListener(view -> dismiss());

        llSingleBuy.setOnClickListener(this);
        llToGroup.setOnClickListener(this);

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // With no window, the early return also skips the width, animation, quantity-row
        // visibility and keyboard listener set up below.
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Full screen width at the bottom edge makes the dialog a sheet anchored to the screen
        // bottom.
        lp.width = AppUtils.getScreenWidth(context.getContext());
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(lp);
        llNumber.setVisibility(goodsType == 0 ? View.VISIBLE : View.GONE);
        KeyboardUtil keyboardController = new KeyboardUtil(context.getActivity());
        keyboardController.setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardHide() {
                etNumber.clearFocus();
                LogUtils.e(  "====>onKeyboardHide");
                String etString = etNumber.getText().toString();
                // Skips everything when the text still equals intNumber, so closing the keyboard
                // without an edit sends no onNumberChange.
                if (TextUtils.equals(etString, String.valueOf(intNumber))) {
                    LogUtils.e("onKeyboardHide", "数量没有改变");
                    return;
                }
                LogUtils.e("onKeyboardHide", "数量改变");
                // An emptied field becomes 1, matching the minimum quantity that the minus button
                // enforces.
                if (TextUtils.isEmpty(etString) || TextUtils.equals("", etString)) {
                    etNumber.setText("1");
                    etString = etNumber.getText().toString();
                }
                // More than four digits is replaced by the stock count; for example "12345" with
                // 80 in stock becomes "80". This reads skuBean, so a SKU must already be selected.
                if (etString.length() > 4) {
                    etNumber.setText("" + skuBean.getSkuStockCount());
                    etString = etNumber.getText().toString();
                }

                intNumber = Integer.valueOf(etString);
                if (onItemFlowAdapterClickListener != null) {
                    onItemFlowAdapterClickListener.onNumberChange(skuBean, intNumber);
                }
                // Writes the normalised text back so the field and intNumber agree after the empty
                // or too-long substitutions.
                etNumber.setText(etString);

            }

            @Override
            public void onKeyboardShow(int keyboardHight) {

            }

        });

    }

    /**
     * Base layout before per-operation tweaks. Operation 9 always uses the plain bar; otherwise
     * group goods get the group bar and other goods the plain bar.
     */
    private void resetBtnShow() {
        if (operation == 9) {
            llCommon.setVisibility(View.VISIBLE);
            llGroup.setVisibility(View.GONE);
        } else {
            llCommon.setVisibility(isGroupGoods ? View.GONE : View.VISIBLE);
            llGroup.setVisibility(isGroupGoods ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 针对加入购物车与立即支付的显示问题做特殊处理，当免费商品和积分商品时不显示加入购物车
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void toSwitchType() {
        Log.i("fzg123","operation2="+operation);
        Log.i("fzg123","toSwitchType skuBean="+ GsonUtils.toJson(skuBean));
        // Restores the base layout first, so a bar forced visible by an earlier operation does not
        // persist once operation has changed.
        resetBtnShow();
        switch (operation) {
            // Cases 3 and 4 force the plain bar even for group goods and leave a single pay button
            // with its own label.
            case 3:
                llCommon.setVisibility(View.VISIBLE);
                llGroup.setVisibility(View.GONE);
                tvJoinCar.setVisibility(View.GONE);
                tvAtOncePay.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.GONE);

                tvAtOncePay.setText("立即学习");
                tvAtOncePay.setBackground(context.getResources().getDrawable(R.drawable.shape_red_bg_6));
                break;
            case 4:
                llCommon.setVisibility(View.VISIBLE);
                llGroup.setVisibility(View.GONE);
                tvAtOncePay.setText("免费学习");
                tvJoinCar.setVisibility(View.GONE);
                tvAtOncePay.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.GONE);
                tvAtOncePay.setBackground(context.getResources().getDrawable(R.drawable.shape_red_bg_6));
                break;
            case 2:
                tvAtOncePay.setText("立即购买");
                tvAtOncePay.setBackground(context.getResources().getDrawable(R.drawable.shape_red_bg_6));
                // SKU types 3 and 4 get a single button and no quantity row; other types get the
                // cart button too, and the quantity row only when goodsType is 0.
                if (skuBean.getType() == 3 || skuBean.getType() == 4) {
                    tvJoinCar.setVisibility(View.GONE);
                    tvLine.setVisibility(View.GONE);
                    llNumber.setVisibility(View.GONE);
                } else {
                    tvJoinCar.setVisibility(View.VISIBLE);
                    tvLine.setVisibility(View.VISIBLE);
                    if (goodsType == 0) {
                        llNumber.setVisibility(View.VISIBLE);
                    }
                }
                tvAtOncePay.setVisibility(View.VISIBLE);
                break;
            // Only tvJoinCar remains, relabelled as a confirm button, so the click goes through
            // the cart branch of onClick.
            case 1:
                tvJoinCar.setText("确定");
                tvJoinCar.setBackground(context.getResources().getDrawable(R.drawable.shape_red_bg_6));
                tvAtOncePay.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
                tvJoinCar.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvJoinCar.setVisibility(View.VISIBLE);
                tvAtOncePay.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
                tvAtOncePay.setBackground(context.getResources().getDrawable(R.drawable.shape_red_bg_6));
                tvJoinCar.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_bg_6));
                Log.i("fzg1234", "bulk=" + skuBean.getBulk());
                // Bulk SKUs change both labels. Where a purchase is already in progress, they show
                // the top-up balance for buying alone and the group price for inviting friends;
                // otherwise a single start button.
                if (skuBean.getBulk() == 1) {
                    if (skuBean.isPurchaseStatus()) {
                        tvJoinCar.setVisibility(View.VISIBLE);
                        tvLine.setVisibility(View.VISIBLE);
                        String topUpText = "补 ¥" + StringUtil.keepTwoShipment(skuBean.getBalance().doubleValue());
                        String groupText = "拼单中" + StringUtil.keepTwoShipment(skuBean.getSkuTuanPrice());
                        tvJoinCar.setText(StringUtil.setTextSize(topUpText + "\n" + "单独购买"));
                        tvAtOncePay.setText(StringUtil.setTextSize(groupText + "\n" + "邀请好友"));
                    } else {
                        tvJoinCar.setVisibility(View.GONE);
                        tvLine.setVisibility(View.GONE);
                        tvAtOncePay.setText(StringUtil.setTextSize("立即发起"));
                    }
                } else {
                    tvAtOncePay.setText("立即购买");
                    tvJoinCar.setText("加入购物车");
                }
                // Open-course state overrides the pay label last, after the bulk branch has set
                // it.
                if (isOpenCourse == 1) {
                    tvAtOncePay.setText("立即学习");
                }
                break;
            case 8:
            case 7:
                tvAtOncePay.setVisibility(View.VISIBLE);
                tvAtOncePay.setBackground(context.getResources().getDrawable(R.drawable.shape_red_bg_6));
                // Same in-progress split as the bulk branch in case 5, but without checking
                // getBulk; when nothing is in progress, operation 8 and 7 get different start
                // labels unless the course is open.
                if (skuBean.isPurchaseStatus()) {
                    String topUpText = "补 ¥" + StringUtil.keepTwoShipment(skuBean.getBalance().doubleValue());
                    tvJoinCar.setText(StringUtil.setTextSize(topUpText + "\n" + "单独购买"));
                    tvAtOncePay.setText(StringUtil.setTextSize("拼单中\n邀请好友"));
                    tvJoinCar.setVisibility(View.VISIBLE);
                    tvLine.setVisibility(View.VISIBLE);
                } else {
                    tvJoinCar.setVisibility(View.GONE);
                    String textStr = operation == 8 ? "立即拼单" : "立即发起";
                    textStr = isOpenCourse == 1 ? "立即学习" : textStr;
                    tvJoinCar.setVisibility(View.GONE);
                    tvLine.setVisibility(View.GONE);
                    tvAtOncePay.setText(StringUtil.setTextSize(textStr));
                }
                break;
            // Single confirm button on tvAtOncePay; resetBtnShow has already forced the plain bar
            // for this operation.
            case 9:
                tvAtOncePay.setText("确定");
                tvJoinCar.setVisibility(View.GONE);
                tvAtOncePay.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.GONE);
                break;
            default:
                tvJoinCar.setVisibility(View.VISIBLE);
                tvAtOncePay.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Guarded so repeated calls neither reopen nor close an already matching dialog.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Marks SKUs of the first SKU group whose ids appear in skusIds by setting their bought flag
     * on the bean itself; later, that flag lets cart and buy clicks skip the in-stock check.
     */
    private void checkHasBuyed(EntityShopDetailBean entityShopDetailBean, List<String> skusIds) {
        if (entityShopDetailBean.getGoodsSkuGroups() == null || entityShopDetailBean.getGoodsSkuGroups().size() == 0) {
            return;
        }
        List<EntityShopDetailBean.SkusBean> skus = entityShopDetailBean.getGoodsSkuGroups().get(0).getSkus();
        for (int i = 0; i < skus.size(); i++) {
            if(skusIds.contains(skus.get(i).getSkuId())){
                skus.get(i).setBuyed(true);
            }
        }
    }

    /**
     * 设置商品信息
     *
     * @param entityShopDetailBean 商品详情
     */

    public void setEntityShopDetailBean(EntityShopDetailBean entityShopDetailBean, EntityShopDetailBean.SkusBean skusBeanOld, int isOpenCourse, List<String> skuIds) {
        if (skuIds != null) {
            checkHasBuyed(entityShopDetailBean, skuIds);
        }
        // A 0 leaves the earlier isOpenCourse value in place; setIsOpenCourse is the way to clear
        // it.
        if (isOpenCourse != 0) {
            this.isOpenCourse = isOpenCourse;
        }
        this.entityShopDetailBean = entityShopDetailBean;
        // With no SKU groups it returns after storing the bean, leaving the previous skuBean, tag
        // list and buttons untouched.
        if (entityShopDetailBean.getGoodsSkuGroups() == null || entityShopDetailBean.getGoodsSkuGroups().size() == 0) {
            return;
        }
        //规格范围 默认选中
        specificationNameTv.setText(entityShopDetailBean.getGoodsSkuGroups().get(0).getGroupName());
        List<EntityShopDetailBean.SkusBean> skus = entityShopDetailBean.getGoodsSkuGroups().get(0).getSkus();
        // Plain operations select the SKU whose id equals skusBeanOld's id. If none matches,
        // skuBean and currentPosition keep their previous values.
        if (operation != 5 && operation != 7 && operation != 8) {
            for (int i = 0; i < skus.size(); i++) {
                EntityShopDetailBean.SkusBean sku = skus.get(i);
                if (sku.getSkuId().equals(skusBeanOld.getSkuId())) {
                    skuBean = sku;
                    currentPosition = i;
                    break;
                }
            }
        } else {
            // For group operations, a bulk SKU matching the old id wins, then the first bulk SKU,
            // then SKU 0. With no bulk SKU, currentPosition falls back to 0.
            blukPosition = -1;
            for (int i = 0; i < skus.size(); i++) {
                EntityShopDetailBean.SkusBean sku = skus.get(i);
                if (sku.getBulk() == 1) {
                    if (sku.getSkuId().equals(skusBeanOld.getSkuId())) {
                        blukPosition = i;
                        skuBean = sku;

                        break;
                    }
                }
            }

            // blukPosition is reset above, so these fallbacks run whenever no bulk SKU matched
            // the old id on this call.
            if (blukPosition == -1) {
                for (int i = 0; i < skus.size(); i++) {
                    EntityShopDetailBean.SkusBean sku = skus.get(i);
                    if (sku.getBulk() == 1) {
                        skuBean = sku;
                        blukPosition = i;
                        break;
                    }
                }
            }

            if (blukPosition == -1) {
                skuBean = skus.get(0);
                currentPosition = 0;
            } else {
                currentPosition = blukPosition;
            }
        }

        // A SKU carrying a goods id takes the group id from skusBeanOld; otherwise the dialog's
        // own groupId is applied, but only when it is non-empty.
        if (!TextUtils.isEmpty(skuBean.getGoodsId())) {
            skuBean.setGroupId(skusBeanOld.getGroupId());
        } else {
            if (!TextUtils.isEmpty(groupId)) {
                skuBean.setGroupId(groupId);
            }
        }

        // Resets the quantity to 1, fills price and description, and fires onItemClick and
        // onNumberChange for the chosen SKU.
        getPinTData();

        // The list is reused and cleared rather than replaced, so repeated loads do not pile up
        // SKUs from earlier products.
        if (this.skuBeansName == null) {
            skuBeansName = new ArrayList<>();
        } else {
            skuBeansName.clear();
        }

        if (goodsType == 0) {
            // Stock thresholds: 0 or less shows the out-of-stock text, 1 to 99 shows the count (37
            // gives "库存37件"), and 100 or more hides the line.
            if (skuBean.getSkuStockCount() <= 0) {
                tvStatus.setText("库存不足");
                tvStatus.setVisibility(View.VISIBLE);
            } else if (skuBean.getSkuStockCount() > 0 && skuBean.getSkuStockCount() < 100) {    //库存小于100件
                tvStatus.setText("库存" + skuBean.getSkuStockCount() + "件");
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
            }
        }

        // The adapter gets a copy in the same order as skus, so a tag position indexes skus
        // directly in the click handler below.
        skuBeansName.addAll(skus);
        flowAdapter = new FlowAdapter(context.getActivity(), skuBeansName, operation);
        rvFlow.setAdapter(flowAdapter);
        // A tag click swaps the SKU, resets the quantity to 1 and refreshes the info, but does not
        // rerun toSwitchType, so the button labels stay as computed at load time.
        rvFlow.setOnTagClickListener((view, position, parent) -> {
            skuBean = skus.get(position);
            flowAdapter.setSelectedList(new int[]{position});
            getPinTData();
            return true;
        });
        // Highlights the starting SKU. currentPosition keeps its value from earlier loads when the
        // plain-operation search finds no match.
        flowAdapter.setSelectedList(new int[]{currentPosition});
        // Buttons are set last because several cases read the skuBean chosen above.
        toSwitchType();
    }

    private int currentPosition = 0;
    private int blukPosition = -1;

    /**
     * Shared by the initial load and tag clicks, so each SKU change restarts at quantity 1 and
     * notifies the listener in a fixed order: item first, then number.
     */
    private void getPinTData() {
        intNumber = 1;
        etNumber.setText(String.valueOf(1));
        setInfo(skuBean);
        if (onItemFlowAdapterClickListener != null) {
            onItemFlowAdapterClickListener.onItemClick(skuBean);
            onItemFlowAdapterClickListener.onNumberChange(skuBean, intNumber);
        }
    }

    /**
     * 设置信息
     */
    private void setInfo(EntityShopDetailBean.SkusBean bean) {
        // entityShopDetailBean must already be set, because the group tip and the property list
        // below read it.
        skuBean = bean;
        GlideUtils.loadImageCrop(context.getContext(), skuBean.getSkuBackImg(), pic);
        // Group goods opened for a single purchase show the old price; everything else shows the
        // current price. A price of exactly 0 is shown as free.
        double showPrice = (isGroupGoods&&isSingleBuy)?skuBean.getSkuOldPrice():skuBean.getSkuNowPrice();
        if (showPrice == 0) {
            tvMoney.setText("免费");
            tvMoney.setTextSize(12);
        } else {
            tvMoney.setText(StringUtil.keepTwo((float) showPrice));
        }
        // Group goods show both prices on the group bar. The tip text depends on the public
        // counters groupAllNum and diffPeopleNum, so these must be set before a SKU is chosen.
        if(isGroupGoods){
            tvSingleBuyPrice.setText( "¥"+StringUtil.keepTwo((float) skuBean.getSkuOldPrice()));
            llSingleBuy.setVisibility(showJoinGroup?View.VISIBLE:View.GONE);
            tvGroupBuyPrice.setText(showJoinGroup?"¥"+StringUtil.keepTwo((float) skuBean.getSkuNowPrice()):"拼单中");
            tvGroupBuyPrice.setVisibility(showJoinGroup?View.VISIBLE:View.GONE);
            // For example, groupAllNum 3 gives "3人拼单" and diffPeopleNum 2 gives "还差2人拼成，立即邀请好友";
            // zero or negative values use the fixed texts.
            String howManyGroup = groupAllNum > 0 ? groupAllNum + "人拼单" : "发起拼单";
            String remainGroup = diffPeopleNum > 0 ? "还差" + diffPeopleNum + "人拼成，立即邀请好友" : "拼单中，邀请好友";
            // An ended group overrides both tip variants.
            if(entityShopDetailBean.groupIsEnd()){
                tvGroupTip.setText("拼单已结束");
            }else{
                tvGroupTip.setText(showJoinGroup?howManyGroup:remainGroup);
            }
            // Hides the separate price line only when the group bar is showing, since that bar
            // already carries both prices.
            if(llGroup.getVisibility()==View.VISIBLE){
                tvMoney.setVisibility(View.GONE);
            }
        }


        if (propBeans == null) {
            propBeans = new ArrayList<>();
        } else {
            propBeans.clear();
        }
        // Collects the product properties tied to this SKU's id and joins their values with ", ",
        // for example "Red, XL"; with none, the description becomes empty.
        List<EntityShopDetailBean.PropBean> props = entityShopDetailBean.getProps();
        for (int i = 0; i < props.size(); i++) {
            if (TextUtils.equals(skuBean.getSkuId(), props.get(i).getSkuId())) {
                propBeans.add(props.get(i));
            }
        }
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < propBeans.size(); i++) {
            if (i == propBeans.size() - 1) {
                stringBuilder.append(propBeans.get(i).getPropValue());
            } else {
                stringBuilder.append(propBeans.get(i).getPropValue()).append(", ");
            }
        }
        tvDesc.setText(stringBuilder.toString());

        if (goodsType == 0) {
            if (skuBean.getSkuStockCount() <= 0) {
                tvStatus.setText("库存不足");
                tvStatus.setVisibility(View.VISIBLE);
            } else if (skuBean.getSkuStockCount() > 0 && skuBean.getSkuStockCount() < 100) {    //库存小于100件
                tvStatus.setText("库存" + skuBean.getSkuStockCount() + "件");
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
            }

            // Group operations hide the quantity row while a purchase is in progress for the SKU;
            // other operations hide it for SKU types 3 and 4.
            if (operation == 5 || operation == 7 || operation == 8) {
                if (skuBean.isPurchaseStatus()) {
                    llNumber.setVisibility(View.GONE);
                } else {
                    llNumber.setVisibility(View.VISIBLE);
                }
            } else {

                if (skuBean.getType() == 3 || skuBean.getType() == 4) {
                    llNumber.setVisibility(View.GONE);
                } else {
                    llNumber.setVisibility(View.VISIBLE);
                }
            }

        } else {
            llNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cut) {
            // The minus button stops at 1 and the plus button stops at the stock count, which
            // keeps step changes within 1..stock; typed values are checked only at purchase time.
            if (intNumber == 1) {
                ToastUtils.show("最低购买一件!");
                return;
            }
            setTvNumber(-1);
        } else if (v.getId() == R.id.tv_add) {
            if (intNumber >= skuBean.getSkuStockCount()) {
                ToastUtils.show("库存不足!");
                return;
            }
            setTvNumber(1);
        } else if (v.getId() == R.id.tv_join_car) {  // 加入购物车
            // The dialog is dismissed before validation, so any error toast appears after the
            // sheet has closed and the user must reopen it.
            dismiss();
            if (onItemFlowAdapterClickListener != null) {
                String textStr = etNumber.getText().toString();
                // Rejects an empty field and the literal "0". The parsed quantity must not exceed
                // stock when goodsType is 0.
                if (TextUtils.isEmpty(textStr) || textStr.equals("0")) {
                    ToastUtils.show("请正确填写商品数量");
                    return;
                }
                intNumber = Integer.parseInt(textStr);
                if(goodsType == 0){
                    if(intNumber > skuBean.getSkuStockCount()){
                        ToastUtils.show("库存不足");
                        return;
                    }
                }

                // Reads as (not a group operation) OR (SKU not bulk): those go through the cart
                // rules, while a bulk SKU under operations 5, 7 or 8 is routed to the direct-buy
                // check, since toSwitchType labels this button as buying alone there.
                if (operation != 5 && operation != 7 && operation != 8 || skuBean.getBulk() != 1) {
                    // A purchase already in progress blocks adding to cart. A bought SKU skips the
                    // availability check, and otherwise isCanBuy decides.
                    if (skuBean.isPurchaseStatus()) {
                        ToastUtils.show("您已在拼单中,不能加入购物车");
                    } else {
                        if (skuBean.isBuyed()) {
                            onItemFlowAdapterClickListener.onJoinBuyCar(skuBean, intNumber);
                        } else {
                            if (skuBean.isCanBuy()) {
                                onItemFlowAdapterClickListener.onJoinBuyCar(skuBean, intNumber);
                            } else {
                                ToastUtils.show("该商品暂时无货");
                            }
                        }

                    }
                } else {
                    chenckKucunAndIsBuy(skuBean, intNumber);
                }


            }
        } else if (v.getId() == R.id.tv_at_once_pay || v.getId() == R.id.llSingleBuy || v.getId() == R.id.llToGroup) {  // 确认购买
            // The three purchase views share the same quantity validation as the cart path before
            // branching.
            dismiss();
            String textStr = etNumber.getText().toString();
            if (TextUtils.isEmpty(textStr) || textStr.equals("0")) {
                ToastUtils.show("请正确填写商品数量");
                return;
            }
            intNumber = Integer.parseInt(textStr);
            if(goodsType == 0){
                if(intNumber > skuBean.getSkuStockCount()){
                    ToastUtils.show("库存不足");
                    return;
                }
            }

            if (null != onItemFlowAdapterClickListener) {

                if (v.getId() == R.id.tv_at_once_pay) { //确认后跳转到提交订单界面
                    // Group goods not yet bought take the group flow using the isSingleBuy flag
                    // from the constructor; bought SKUs and non-group goods buy directly.
                    if (isGroupGoods && !skuBean.isBuyed()) {
                        clickGroupBtn(skuBean, intNumber, isSingleBuy);
                    } else {
                        chenckKucunAndIsBuy(skuBean, intNumber);
                    }

                } else {
                    // On the group bar, the single-buy view means buying alone and the to-group
                    // view means the group flow.
                    clickGroupBtn(skuBean, intNumber, v.getId() == R.id.llSingleBuy);
                }
            }
        }
    }

    /**
     * Availability is checked first. Group actions also require entityShopDetailBean.grouping();
     * otherwise a tip popup shows the product's group tip and no callback fires.
     */
    private void clickGroupBtn(EntityShopDetailBean.SkusBean item, int number, boolean isSingleBuy) {
        if (item.isCanBuy()) {
            if (isSingleBuy) {
                onItemFlowAdapterClickListener.onSingleBuy(item, number);   //单独购买
            } else {
                if (!entityShopDetailBean.grouping()) {
                    new XPopup.Builder(context.requireContext())
                            .asCustom(TipPopJava.getTipPop(context.requireContext(),
                                    "温馨提示", entityShopDetailBean.getGroupTip(),
                                    null, "我知道了", view -> { }))
                            .show();
                    return;
                }
                // Join takes priority over create; with showJoinGroup off, meaning orderGroupState
                // was 0, the only group action left is sharing.
                if(isJoinGroup){
                    onItemFlowAdapterClickListener.onJoinGroupBuy(item, number);   //参与拼单
                } else {
                    if (showJoinGroup) {
                        onItemFlowAdapterClickListener.onCreateGroupBuy(item, number);   //创建拼单
                    } else {
                        onItemFlowAdapterClickListener.onShare(item);   //分享拼单
                    }
                }

            }
        } else {
            ToastUtils.show("该商品暂时无货");
        }
    }

    /**
     * The listener receives the skuBean field rather than bean; every call in this class passes
     * skuBean, so they are the same object.
     */
    private void chenckKucunAndIsBuy(EntityShopDetailBean.SkusBean bean, int intNumber) {
        if (bean.isBuyed()) {
            onItemFlowAdapterClickListener.onAtOnceBuy(skuBean, intNumber);
        } else {
            if (bean.isCanBuy()) {
                onItemFlowAdapterClickListener.onAtOnceBuy(skuBean, intNumber);
            } else {
                ToastUtils.show("该商品暂时无货");
            }
        }
    }

    public void setTitle(String content) {
        tvTitle.setText(content);
    }

    /**
     * Unlike setTvNumber and keyboard edits, this sets the quantity without calling
     * onNumberChange.
     */
    public void setNumber(int number) {
        intNumber = number;
        etNumber.setText("" + intNumber);
    }

    public void setOnItemFlowAdapterClickListener(OnItemFlowAdapterClickListener onItemFlowAdapterClickListener) {
        this.onItemFlowAdapterClickListener = onItemFlowAdapterClickListener;
    }

    /**
     * 设置number
     *
     * @param number 传入正负值 ±1
     */
    public void setTvNumber(int number) {
        String tvString = etNumber.getText().toString();
        // An empty field counts as 1 before the step, so "+1" on an empty field gives 2.
        if (TextUtils.isEmpty(tvString)) {
            tvString = "1";
        }
        intNumber = Integer.valueOf(tvString);
        tvString = String.valueOf(intNumber + number);
        intNumber = intNumber + number;
        etNumber.setText(tvString);
        if (onItemFlowAdapterClickListener != null) {
            onItemFlowAdapterClickListener.onNumberChange(skuBean, intNumber);
        }
    }

    /**
     * Callbacks to the host. Every purchase callback receives the SKU and the validated quantity;
     * onShare gets only the SKU.
     */
    public interface OnItemFlowAdapterClickListener {

        void onItemClick(EntityShopDetailBean.SkusBean bean);

        void onJoinBuyCar(EntityShopDetailBean.SkusBean skuBean, int number);

        void onAtOnceBuy(EntityShopDetailBean.SkusBean skuBean, int number);

        void onNumberChange(EntityShopDetailBean.SkusBean skuBean, int number);

        void onSingleBuy(EntityShopDetailBean.SkusBean skuBean, int number);

        void onJoinGroupBuy(EntityShopDetailBean.SkusBean skuBean, int number);

        void onCreateGroupBuy(EntityShopDetailBean.SkusBean skuBean, int number);

        void onShare(EntityShopDetailBean.SkusBean skuBean);
    }

    /**
     * Public counters that feed the group tip text in setInfo; they are read only when a SKU is
     * applied, not when they are assigned.
     */
    public int groupAllNum = 0;
    public int diffPeopleNum = 0;

    /**
     * Unlike setEntityShopDetailBean, this accepts 0 as well. It takes effect on the next
     * toSwitchType call.
     */
    public void setIsOpenCourse(int isOpenCourse) {
        this.isOpenCourse = isOpenCourse;
    }

    /**
     * Derives operation from the selected SKU in priority order: open course 3, free 4, bulk 5,
     * otherwise 2. For example, a free bulk SKU gets 4, because price is checked before bulk.
     * Needs skuBean, and then it refreshes the buttons.
     */
    public void perforClick() {
        if (isOpenCourse == 1) {
            operation = 3;
        } else if (skuBean.getSkuNowPrice() == 0) {
            operation = 4;
        } else if (skuBean.getBulk() == 1) {
            operation = 5;
        } else {
            operation = 2;
        }
        toSwitchType();
    }
}
