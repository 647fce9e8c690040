/*
 * A multi-select SKU picker shown as a full-width dialog at the bottom of the screen, built around
 * a ChipGroup. The constructor builds the views and loads the image, and setEntityShopDetailBean
 * then fills one chip per SKU of the first SKU group. That call also sets each SKU's bought and
 * selected flags. The list of selected SKUs (skuBeans) and the running total (totalMoney) are
 * shared state: createSingleTag adds preselected SKUs to both, and each chip click updates both
 * through setInfo. Pressing the pay button dismisses the dialog and hands the selected list and
 * the count to the registered listener.
 */
package com.quamemex.fq.main.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.FlowAdapter;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.share.dialog.GoodsShareDialog;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelSelectMuteableDialog implements View.OnClickListener {

    private NiceImageView pic;
    private TextView tvTitle, tvAtOncePay, tvMoney, tvCut, tvStatus, tvLine, tvDesc, specificationNameTv;
    private LinearLayout llNumber;
    private EditText etNumber;
    private OnItemFlowAdapterClickListener onItemFlowAdapterClickListener;
    private List<String> bannerList;
    private Fragment context;
    private Dialog dialog;
    private ChipGroup rvFlow;
    private List<EntityShopDetailBean.SkusBean> skuBeansName = new ArrayList<>();
    private int currentPosition = 0;
    private int lastPosition;
    private int blukPosition = -1;
    private GoodsShareDialog shareDialog;
    private EntityShopDetailBean entityShopDetailBean;
    private String goodsId, groupId;
    /**
     * Count passed to onAtOnceBuyMute; it changes only through setNumber and is 0 until then.
     */
    private int intNumber;
    private String img;
    private int isOpenCourse;
    private List<EntityShopDetailBean.PropBean> propBeans;
    private FlowAdapter flowAdapter;
    /**
     * Selected SKUs in the order they were selected. It is replaced with a new list on each
     * setEntityShopDetailBean call and must stay in step with totalMoney.
     */
    private List<EntityShopDetailBean.SkusBean> skuBeans = new ArrayList<>();
    /**
     * Sum of the prices of the SKUs in skuBeans. It is reset to 0 together with skuBeans so that a
     * refill does not add to an old total.
     */
    private double totalMoney;
    /**
     * Chooses which price setInfo counts: the old price when true, the current price otherwise.
     */
    private boolean showOldPrice = false;

    /**
     * Views are built at once, so the fragment must already have a context when this constructor
     * runs.
     */
    public ModelSelectMuteableDialog(Fragment context, String goodsId, String imgUrl) {
        this.context = context;
        this.goodsId = goodsId;
        this.img = imgUrl;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context.getContext(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_model_select_new);

        tvTitle = dialog.findViewById(R.id.tv_title);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        pic = dialog.findViewById(R.id.niv_pic);
        // The image is loaded only here, so the picture cannot change after construction.
        GlideUtils.loadImageCrop(context.getContext(), img, pic);
        tvMoney = dialog.findViewById(R.id.tv_money);
        tvLine = dialog.findViewById(R.id.tv_line);
        tvDesc = dialog.findViewById(R.id.tv_desc);
        llNumber = dialog.findViewById(R.id.ll_number);
        tvStatus = dialog.findViewById(R.id.tv_status);
        specificationNameTv = dialog.findViewById(R.id.specification_name);
        rvFlow = dialog.findViewById(R.id.flow);
        LinearLayout root = dialog.findViewById(R.id.ll_root);
        TextView tvCut = dialog.findViewById(R.id.tv_cut);
        etNumber = dialog.findViewById(R.id.et_number);
        TextView tvAdd = dialog.findViewById(R.id.tv_add);
        tvAtOncePay = dialog.findViewById(R.id.tv_at_once_pay);
        tvAtOncePay.setOnClickListener(this);
        tvCut.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        ivClose.setOnClickListener(v -> dismiss());
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;  //此处可以设置dialog显示的位置
        // Width is the full screen width; height comes from the layout.
        lp.width = AppUtils.getScreenWidth(context.getContext());
        window.setWindowAnimations(R.style.dialogWindowAnim);  //添加动画
        window.setAttributes(lp);
        // The quantity row is hidden, so the count only comes from setNumber and not from user
        // input.
        llNumber.setVisibility(View.GONE);

    }

    public void show() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Mutates the passed SKU beans, and those flags stay on the objects after the call. setBuyed
     * is only ever set to true here, so a SKU marked bought in an earlier call stays bought. A
     * null buyedIdList counts as nothing bought. A missing or empty group list leaves the chip
     * group empty, with the total at 0.
     */
    public void setEntityShopDetailBean(EntityShopDetailBean entityShopDetailBean, EntityShopDetailBean.SkusBean skusBean, List<String> buyedIdList, boolean showOldPrice) {
        this.showOldPrice = showOldPrice;
        if (buyedIdList == null) buyedIdList = new ArrayList<>();
        skuBeans = new ArrayList<>();
        totalMoney = 0;
        rvFlow.removeAllViews();
        if (entityShopDetailBean.getGoodsSkuGroups() == null || entityShopDetailBean.getGoodsSkuGroups().size() == 0)
            return;
        List<EntityShopDetailBean.GoodsSkuBean> goodsSkuBeans = entityShopDetailBean.getGoodsSkuGroups();
        // Only the first SKU group is shown; any other groups are ignored.
        List<EntityShopDetailBean.SkusBean> skusBeanList = goodsSkuBeans.get(0).getSkus();
        for (int j = 0; j < skusBeanList.size(); j++) {
            if (buyedIdList.contains(skusBeanList.get(j).getSkuId())) {//已购商品
                skusBeanList.get(j).setBuyed(true);
            }
        }

        //指定sku
        EntityShopDetailBean.SkusBean designatedSkuBean = null;
        // With a designated SKU, only that one stays selected if it is unbought and sellable;
        // every other SKU is deselected. With a null skusBean this loop does nothing and the
        // loop below sets the flags.
        for (int i = 0; i < skusBeanList.size() && skusBean != null; i++) {
            //不是已买的，是可售卖的，存在要指定的sku
            if (skusBeanList.get(i).isBuyed() || !skusBeanList.get(i).isCanBuy()) {
            } else if (skusBeanList.get(i).getSkuId().equals(skusBean.getSkuId())) {
                skusBeanList.get(i).setSelected(true);
                designatedSkuBean = skusBeanList.get(i);
                continue;
            }
            skusBeanList.get(i).setSelected(false);
        }
        // Used when no SKU was designated or the designated one cannot be bought. Example: A is
        // bought, B is sellable and C has no stock, so only B ends up selected.
        if (designatedSkuBean == null)//不能指定，就自动选择
            for (int i = 0; i < skusBeanList.size(); i++) {
                //不是已买的，是可售卖的
                if (skusBeanList.get(i).isBuyed() || !skusBeanList.get(i).isCanBuy()) {
                    skusBeanList.get(i).setSelected(false);
                } else
                    skusBeanList.get(i).setSelected(true);
            }
        // Each chip built for a selected SKU adds its price to totalMoney and appends the SKU to
        // skuBeans.
        createTags(skusBeanList);
    }

    private void createTags(List<EntityShopDetailBean.SkusBean> skusBeans) {
        for (int i = 0; i < skusBeans.size(); i++) {
            EntityShopDetailBean.SkusBean skusBean = skusBeans.get(i);
            createSingleTag(skusBean);
        }
    }

    /**
     * Styling is applied in layers, and later steps override earlier ones. A SKU that is both
     * bought and out of stock ends up labelled with the bought suffix and is not clickable.
     * Selected styling is applied last and replaces the background and text colour.
     */
    private void createSingleTag(EntityShopDetailBean.SkusBean skusBean) {
        Chip chip = new Chip(context.getContext());
        chip.setTextSize(13);
        chip.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        chip.setGravity(Gravity.CENTER);
        if (!skusBean.isCanBuy()) {//无货
            chip.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
            chip.setChipBackgroundColorResource(com.welvoria.ll.git.base_logic.R.color.color_split_E8E8E8);
            chip.setText(skusBean.getSkuName() + "(无货)");
            chip.setClickable(false);
        } else {
            chip.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
            chip.setChipBackgroundColorResource(com.welvoria.ll.git.base_logic.R.color.color_split_E8E8E8);
            chip.setText(skusBean.getSkuName());
            chip.setClickable(true);
        }

        if (skusBean.isBuyed()) {//已买
            chip.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
            chip.setChipBackgroundColorResource(com.welvoria.ll.git.base_logic.R.color.color_split_E8E8E8);
            chip.setText(skusBean.getSkuName() + "(已买)");
            chip.setClickable(false);
        } else if (skusBean.isCanBuy()) {
            chip.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
            chip.setChipBackgroundColorResource(com.welvoria.ll.git.base_logic.R.color.color_split_E8E8E8);
            chip.setText(skusBean.getSkuName());
            chip.setClickable(true);
        }
        if (skusBean.isSelected()) {//选中样式
            chip.setChipBackgroundColorResource(com.welvoria.ll.git.base_logic.R.color.color_bg_duoxuan);
            chip.setTextColor(Color.parseColor("#EA425A"));
            chip.setChipStrokeWidth(3);
            chip.setChipStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_e94259);
            // Preselected SKUs enter the total and the list here, so the price shown matches the
            // initial selection.
            setInfo(skusBean, true);
            skuBeans.add(skusBean);
        } else if (skusBean.isCanBuy() && !skusBean.isBuyed()) {
            chip.setChipBackgroundColorResource(com.welvoria.ll.git.base_logic.R.color.color_split_E8E8E8);
            chip.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
            chip.setChipStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_e94259);
            chip.setChipStrokeWidth(0);
        }
        chip.setOnClickListener(v -> {
            // Bought or out-of-stock SKUs ignore clicks, even though setClickable(false) was
            // applied earlier.
            if (skusBean.isBuyed() | !skusBean.isCanBuy()) return;
            if (skusBean.isSelected()) {
                chip.setChipBackgroundColorResource(com.welvoria.ll.git.base_logic.R.color.color_split_E8E8E8);
                chip.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
                chip.setChipStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_e94259);
                chip.setChipStrokeWidth(0);
                skusBean.setSelected(!skusBean.isSelected());
                setInfo(skusBean, false);
                // Removal relies on the same bean instance that was added, so toggling a chip off
                // takes out exactly that SKU.
                skuBeans.remove(skusBean);
            } else {
                chip.setChipBackgroundColorResource(com.welvoria.ll.git.base_logic.R.color.color_bg_duoxuan);
                chip.setTextColor(Color.parseColor("#EA425A"));
                chip.setChipStrokeWidth(3);
                chip.setChipStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_e94259);
                skusBean.setSelected(!skusBean.isSelected());
                setInfo(skusBean, true);
                skuBeans.add(skusBean);
            }
        });
        rvFlow.addView(chip);
    }

    /**
     * Adds or subtracts one SKU price, then formats the total through StringUtil.keepTwo after
     * narrowing it to float. Example: selecting items at 9.9 and 19.9 gives 29.8; deselecting the
     * 9.9 item leaves 19.9.
     */
    private void setInfo(EntityShopDetailBean.SkusBean skusBean, boolean isAdd) {
        double money = showOldPrice ? skusBean.getSkuOldPrice() : skusBean.getSkuNowPrice();
        if (isAdd) {
            totalMoney += money;
        } else {
            totalMoney -= money;
        }
        if (totalMoney == 0) {
            tvMoney.setText(StringUtil.keepTwo((float) totalMoney));
        } else {
            tvMoney.setText(StringUtil.keepTwo((float) totalMoney));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_at_once_pay) {
            // The dialog closes whether or not anything is selected; with an empty selection only
            // a toast is shown.
            dismiss();
            if (skuBeans.size() > 0)
                onItemFlowAdapterClickListener.onAtOnceBuyMute(skuBeans, intNumber);
            else ToastUtils.show("没有可买的商品");
        }
    }

    private void getSelectSkuBeans() {
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Writes into etNumber, which sits in the hidden quantity row.
     */
    public void setNumber(int number) {
        intNumber = number;
        etNumber.setText("" + intNumber);
    }

    public void setOnItemFlowAdapterClickListener(OnItemFlowAdapterClickListener onItemFlowAdapterClickListener) {
        this.onItemFlowAdapterClickListener = onItemFlowAdapterClickListener;
    }

    public interface OnItemFlowAdapterClickListener {

        void onAtOnceBuyMute(List<EntityShopDetailBean.SkusBean> skusBeans, int number);
    }
}
