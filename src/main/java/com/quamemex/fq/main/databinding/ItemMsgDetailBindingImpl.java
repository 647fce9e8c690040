/*
 * Binds one chat message row from a MsgVo and the MsgUserVo that identifies the logged-in user. It
 * decides whether the message sits on the left or the right, which of its text, picture, goods,
 * order or inactive views is visible, and fills those views with formatted text and images.
 * Setters store a value and OR a bit into the shared mask mDirtyFlags. executeBindings later takes
 * that mask under a lock, clears it, and refreshes only the view groups whose bits are set. The
 * constructor creates thirteen click listeners and requests a full refresh, and each click reaches
 * reSend, reConnectWebsocket or onItemClick on the current callback through
 * _internalCallbackOnClick.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.tools.BindingAdapters;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.database.table.MsgVo;
import com.quamemex.fq.main.ui.base.ImageAdapter;
import com.quamemex.fq.main.ui.msg.adapter.MsgDetailListAdapter;
import com.quamemex.fq.main.utils.StringUtil;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements the listener interface so that each click listener built in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class ItemMsgDetailBindingImpl extends ItemMsgDetailBinding implements com.quamemex.fq.main.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used; the null value is passed straight to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry ids but no bound values to slots 43 to 50 of the bindings array,
        // after slots 0 to 42 used by bound views; these views are only handed to the base class
        // and are never updated in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 43);
        sViewsWithIds.put(R.id.cover_bg, 44);
        sViewsWithIds.put(R.id.line1, 45);
        sViewsWithIds.put(R.id.order_state, 46);
        sViewsWithIds.put(R.id.line_right, 47);
        sViewsWithIds.put(R.id.cover_bg_right, 48);
        sViewsWithIds.put(R.id.line1_right, 49);
        sViewsWithIds.put(R.id.order_state_right, 50);
    }
    /**
     * Root of the row, taken from slot 0 of the bindings array; it is the only bound view kept in
     * this class rather than passed to the base constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener field is paired with the source id one below the number in its name, so
     * mCallback9 uses id 8; the id, not the field, decides which callback method a click reaches.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root and fills a 51-slot array, one slot per bound or id-bearing view,
     * which the private constructor then unpacks by index.
     */
    public ItemMsgDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ItemMsgDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the views to the base class in its fixed parameter order; the 0 is the count of
        // observable fields watched, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[44]
            , (androidx.cardview.widget.CardView) bindings[48]
            , (com.google.android.material.transformation.TransformationChildCard) bindings[17]
            , (com.google.android.material.transformation.TransformationChildCard) bindings[37]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[40]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[47]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[46]
            , (com.google.android.material.button.MaterialButton) bindings[50]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[34]
            , (com.google.android.material.transformation.TransformationChildCard) bindings[11]
            , (com.google.android.material.transformation.TransformationChildCard) bindings[31]
            , (com.google.android.material.circularreveal.cardview.CircularRevealCardView) bindings[9]
            , (com.google.android.material.circularreveal.cardview.CircularRevealCardView) bindings[29]
            , (com.quamemex.fq.main.widget.NiceImageView) bindings[10]
            , (com.quamemex.fq.main.widget.NiceImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[24]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[23]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings found these views through their tags; the tags are cleared once the
        // references are held in fields.
        this.goodsBg.setTag(null);
        this.goodsBgRight.setTag(null);
        this.goodsCover.setTag(null);
        this.goodsCoverRight.setTag(null);
        this.goodsIncome.setTag(null);
        this.goodsIncomeRight.setTag(null);
        this.goodsPrice.setTag(null);
        this.goodsPriceRight.setTag(null);
        this.goodsTitle.setTag(null);
        this.goodsTitleRight.setTag(null);
        this.head.setTag(null);
        this.headBg.setTag(null);
        this.headRight.setTag(null);
        this.headRightBg.setTag(null);
        this.inactive.setTag(null);
        this.left.setTag(null);
        this.liked.setTag(null);
        this.likedRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msg.setTag(null);
        this.msgRight.setTag(null);
        this.orderCover.setTag(null);
        this.orderCoverRight.setTag(null);
        this.orderNum.setTag(null);
        this.orderNumRight.setTag(null);
        this.orderPrice.setTag(null);
        this.orderPriceRight.setTag(null);
        this.orderTime.setTag(null);
        this.orderTimeRight.setTag(null);
        this.orderTitle.setTag(null);
        this.orderTitleRight.setTag(null);
        this.ordrBg.setTag(null);
        this.ordrBgRight.setTag(null);
        this.pictureBg.setTag(null);
        this.pictureBgRight.setTag(null);
        this.pictureMsg.setTag(null);
        this.pictureMsgRight.setTag(null);
        this.right.setTag(null);
        this.sendErrorLeft.setTag(null);
        this.sendErrorRight.setTag(null);
        this.sendLoadingLeft.setTag(null);
        this.sendLoadingRight.setTag(null);
        this.time.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 1);
        // The listeners are created once and reused; executeBindings attaches them only when the
        // full-refresh bit is set.
        mCallback9 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 8);
        mCallback13 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 12);
        mCallback8 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 7);
        mCallback14 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 13);
        mCallback7 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 6);
        mCallback11 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 10);
        mCallback6 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 11);
        mCallback5 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 9);
        mCallback3 = new com.quamemex.fq.main.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass with only the full-refresh bit 0x8 set, so the message, the
        // heads and the click listeners are all bound on that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: earlier setter bits are replaced, which loses nothing
                // because 0x8 alone passes every mask tested in executeBindings (0x8 & 0xe and 0x8
                // & 0xa are both nonzero) and also attaches the listeners.
                mDirtyFlags = 8L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls before the next pass merge into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit in the shared mask is set; executeBindings resets the mask to 0 as it
        // starts, so this turns false once a pass begins.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a value by its BR id to the matching setter; an unknown id is ignored and
        // reported by returning false, and a value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.callback == variableId) {
            setCallback((com.quamemex.fq.main.ui.msg.adapter.MsgDetailListAdapter.OnItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((com.quamemex.fq.main.database.table.MsgVo) variable);
        }
        else if (BR.currentMsgUserVo == variableId) {
            setCurrentMsgUserVo((com.quamemex.fq.main.database.table.MsgUserVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.quamemex.fq.main.ui.msg.adapter.MsgDetailListAdapter.OnItemClickListener Callback) {
        // Sets only bit 0x1, which none of the masks 0xe, 0xa, 0x8, 0x60 or 0x90 contains, so a
        // new callback changes no view; the click handlers read mCallback when clicked instead.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.quamemex.fq.main.database.table.MsgVo Data) {
        // Sets bit 0x2, which is in both 0xe and 0xa, so a new message redraws its content, its
        // side, its send state and the heads.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setCurrentMsgUserVo(@Nullable com.quamemex.fq.main.database.table.MsgUserVo CurrentMsgUserVo) {
        // Sets bit 0x4, which is in 0xe but not in 0xa: a new user re-evaluates side, send-state
        // icons and head images, while the content views keep their last values.
        this.mCurrentMsgUserVo = CurrentMsgUserVo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.currentMsgUserVo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the mask under the lock; a setter running during this pass sets
            // its bit again for the next pass, and this pass works only on the local copy, to
            // which it later adds the head bits 0x10 to 0x80.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three variables are read into locals once, so every view in this pass is bound from
        // the same values even if a setter replaces a field meanwhile.
        MsgDetailListAdapter.OnItemClickListener callback = mCallback;
        MsgVo data = mData;
        MsgUserVo currentMsgUserVo = mCurrentMsgUserVo;
        // Nonzero when the message, the user or a full refresh (0x2, 0x4, 0x8) is pending; only
        // then are side, send state and heads recomputed.
        long dataOrUserDirty = dirtyFlags & 0xeL;
        boolean notInactiveMsg;
        boolean showSendErrorRight;
        boolean showSendLoadingLeft;
        boolean showSendErrorLeft;
        boolean showSendLoadingRight;
        boolean isTextMsg;
        boolean showLeft;
        String goodsCoverUrl;
        boolean showTime;
        boolean fromLoginUser;
        String likedText;
        boolean showRight;
        boolean notFromLoginUser;
        boolean isGoodsMsg;
        String orderNumRightText;
        String timeText;
        boolean isInactiveMsg;
        String content;
        String goodsPriceText;
        String orderNumText;
        String orderSkuCover;
        String goodsName;
        String goodsIncomeText;
        String goodsIncomeRightText;
        String orderPriceText;
        String orderTimeText;
        String orderSkuName;
        boolean isOrderMsg;
        boolean isPictureMsg;
        String url;
        if (dataOrUserDirty != 0L) {
            Integer msgType;
            int sendState;
            String fromId;
            // A null message acts as type 0, send state 0 and no sender; type 0 matches none of
            // the five layout types, so no content view is shown, while state 0 counts as sending.
            if (data != null) {
                msgType = data.getMsgType();
                sendState = data.getSendState();
                fromId = data.getFromId();
            } else {
                msgType = null;
                sendState = 0;
                fromId = null;
            }
            String loginId;
            if (currentMsgUserVo != null) {
                loginId = currentMsgUserVo.getLoginId();
            } else {
                loginId = null;
            }
            // safeUnbox turns a null Integer into 0 instead of throwing.
            int msgTypeValue = ViewDataBinding.safeUnbox(msgType);
            // Send state 2 shows the error icon on the message's side and state 0 the loading
            // spinner; any other value shows neither.
            boolean sendFailed = sendState == 2;
            boolean sending = sendState == 0;
            // String.valueOf turns a null id into the text null, so both values are non-null
            // strings from here on.
            String fromIdString = String.valueOf(fromId);
            String loginIdString = String.valueOf(loginId);
            // The five type flags matter only when the content views are rebound (0x2 or 0x8);
            // under a user-only change they are set false and never applied. Types 1, 3, 4, 5 and
            // 8 select the text, picture, goods, order and inactive views, and at most one of them
            // can match.
            if ((dirtyFlags & 0xaL) != 0L) {
                isGoodsMsg = msgTypeValue == 4;
                isTextMsg = msgTypeValue == 1;
                isPictureMsg = msgTypeValue == 3;
                isInactiveMsg = msgTypeValue == 8;
                isOrderMsg = msgTypeValue == 5;
            } else {
                isOrderMsg = false;
                isGoodsMsg = false;
                isPictureMsg = false;
                isTextMsg = false;
                isInactiveMsg = false;
            }
            // Type 8 hides both heads and both side groups, leaving the inactive view as the one
            // content view shown.
            notInactiveMsg = msgTypeValue != 8;
            boolean fromIdEqualsLoginId;
            // fromIdEqualsLoginId compares with the raw loginId and fromLoginUser with its string
            // form; they differ only when loginId is null, where the first is false and the second
            // is true if fromId is also null, since both then read as the text null.
            if (fromIdString != null) {
                fromIdEqualsLoginId = fromIdString.equals(loginId);
                fromLoginUser = fromIdString.equals(loginIdString);
            } else {
                fromLoginUser = false;
                fromIdEqualsLoginId = false;
            }
            // 0x20/0x10 select the head shown on the right side
            if (dataOrUserDirty != 0L) {
                // Example: for a message whose sender matches the login id, fromLoginUser is true,
                // 0x20 is set and the right head later reads the login user's avatar; otherwise
                // 0x10 asks for the other user's avatar.
                dirtyFlags |= fromLoginUser ? 0x20L : 0x10L;
            }
            // Sides follow fromIdEqualsLoginId: a message from the logged-in user goes right and
            // shows its send state there, every other message goes left. Example: sendState 2 from
            // the login user gives showSendErrorRight true and showSendErrorLeft false.
            showSendErrorRight = fromIdEqualsLoginId & sendFailed;
            notFromLoginUser = !fromIdEqualsLoginId;
            showSendLoadingRight = fromIdEqualsLoginId & sending;
            showRight = fromIdEqualsLoginId & notInactiveMsg;
            // 0x80/0x40 select the head shown on the left side
            if ((dirtyFlags & 0xeL) != 0L) {
                // With notFromLoginUser true, 0x80 makes the left head read the other user's
                // avatar; otherwise 0x40 makes it read the login user's avatar.
                dirtyFlags |= notFromLoginUser ? 0x80L : 0x40L;
            }
            showSendErrorLeft = sendFailed & notFromLoginUser;
            showLeft = notFromLoginUser & notInactiveMsg;
            showSendLoadingLeft = sending & notFromLoginUser;
            // Message content is read and formatted only when the message changed or a full
            // refresh is pending; a user-only change skips all of it.
            if ((dirtyFlags & 0xaL) != 0L) {
                MsgVo.GoodsVo goods;
                MsgVo.OrderVo orders;
                int showTimeFlag;
                Long timestamp;
                if (data != null) {
                    content = data.getContent();
                    showTimeFlag = data.getShowTime();
                    timestamp = data.getTimestamp();
                    url = data.getUrl();
                    goods = data.getGoods();
                    orders = data.getOrders();
                } else {
                    orders = null;
                    showTimeFlag = 0;
                    timestamp = null;
                    content = null;
                    url = null;
                    goods = null;
                }
                // Only a showTime value of exactly 1 shows the time row; a null message yields 0
                // and hides it.
                showTime = showTimeFlag == 1;
                // A null timestamp unboxes to 0, so the time text is still formatted even when the
                // row is hidden.
                long timestampValue = ViewDataBinding.safeUnbox(timestamp);
                BigDecimal goodsPriceValue;
                Long likedNum;
                BigDecimal goodsIncomePrice;
                // Goods and order fields are read for every message type; their views are hidden
                // by the type flags but still receive text and images.
                if (goods != null) {
                    goodsName = goods.getGoodsName();
                    goodsPriceValue = goods.getGoodsPrice();
                    likedNum = goods.getLikedNum();
                    goodsCoverUrl = goods.getGoodsCover();
                    goodsIncomePrice = goods.getGoodsIncomePrice();
                } else {
                    goodsIncomePrice = null;
                    goodsName = null;
                    goodsPriceValue = null;
                    likedNum = null;
                    goodsCoverUrl = null;
                }
                Long ordersOrderTime;
                BigDecimal realPrice;
                String orderNo;
                List<MsgVo.OrderSkuVo> orderSkuVos;
                if (orders != null) {
                    ordersOrderTime = orders.getOrderTime();
                    realPrice = orders.getRealPrice();
                    orderSkuVos = orders.getOrderSkuVos();
                    orderNo = orders.getOrderNo();
                } else {
                    orderNo = null;
                    orderSkuVos = null;
                    ordersOrderTime = null;
                    realPrice = null;
                }
                timeText = TimeUtil.get().getTimeStringAutoShort2(timestampValue, true);
                goodsPriceText = StringUtil.loseZeroAppendRmb(goodsPriceValue);
                long likedNumValue = ViewDataBinding.safeUnbox(likedNum);
                // String.valueOf writes a null income price as the text null, which then follows
                // the income label on both goods cards.
                String goodsIncomePriceString = String.valueOf(goodsIncomePrice);
                long orderTimeValue = ViewDataBinding.safeUnbox(ordersOrderTime);
                orderPriceText = StringUtil.keepTwo(realPrice);
                // The order number label is the order_num string followed by orderNo, computed
                // once from each side's own view resources; a null orderNo is appended as the text
                // null.
                orderNumText = this.orderNum.getResources().getString(com.welvoria.ll.git.base_logic.R.string.order_num) + orderNo;
                orderNumRightText = this.orderNumRight.getResources().getString(com.welvoria.ll.git.base_logic.R.string.order_num) + orderNo;
                MsgVo.OrderSkuVo orderSku;
                // Only the first sku of the order is shown; a null or empty list leaves the order
                // cover and title null, so the image loader and the text views receive null.
                if (orderSkuVos != null && !orderSkuVos.isEmpty()) {
                    orderSku = orderSkuVos.get(0);
                } else {
                    orderSku = null;
                }
                likedText = StringUtil.formatWanNum(likedNumValue);
                goodsIncomeText = this.goodsIncome.getResources().getString(com.welvoria.ll.git.base_logic.R.string.income) + goodsIncomePriceString;
                goodsIncomeRightText = this.goodsIncomeRight.getResources().getString(com.welvoria.ll.git.base_logic.R.string.income) + goodsIncomePriceString;
                // order time is stored in seconds
                long orderTimeMillis = orderTimeValue * 1000L;
                if (orderSku != null) {
                    orderSkuCover = orderSku.getOrderSkuCover();
                    orderSkuName = orderSku.getOrderSkuName();
                } else {
                    orderSkuName = null;
                    orderSkuCover = null;
                }
                // Example: an orderTime of 90 becomes 90000 before formatting with this pattern; a
                // null orderTime unboxes to 0 and is still formatted.
                orderTimeText = TimeUtil.get().format(orderTimeMillis, "yyyy-MM-dd HH:mm:ss");
            } else {
                // With no content change pending every content value is null; these values are
                // never applied, because the content block below runs under the same 0xa test.
                goodsIncomeRightText = null;
                goodsName = null;
                goodsIncomeText = null;
                goodsCoverUrl = null;
                likedText = null;
                showTime = false;
                timeText = null;
                orderSkuName = null;
                orderTimeText = null;
                orderPriceText = null;
                orderNumRightText = null;
                orderNumText = null;
                url = null;
                goodsPriceText = null;
                orderSkuCover = null;
                content = null;
            }
        } else {
            // Here only the callback bit 0x1 can be set, so every value stays at its default and
            // the content, listener and head blocks below are all skipped.
            isTextMsg = false;
            goodsIncomeRightText = null;
            goodsName = null;
            isInactiveMsg = false;
            goodsIncomeText = null;
            notInactiveMsg = false;
            goodsCoverUrl = null;
            goodsPriceText = null;
            likedText = null;
            orderSkuCover = null;
            content = null;
            fromLoginUser = false;
            notFromLoginUser = false;
            isGoodsMsg = false;
            showRight = false;
            showTime = false;
            timeText = null;
            orderSkuName = null;
            orderTimeText = null;
            orderPriceText = null;
            orderNumRightText = null;
            orderNumText = null;
            showSendLoadingLeft = false;
            showSendErrorLeft = false;
            showSendErrorRight = false;
            isPictureMsg = false;
            showSendLoadingRight = false;
            isOrderMsg = false;
            showLeft = false;
            url = null;
        }
        String loginHead;
        // The login user's avatar is read only if one side chose it (0x20 or 0x40) and a user is
        // set; otherwise it stays null.
        if ((dirtyFlags & 0x60L) != 0L && currentMsgUserVo != null) {
            loginHead = currentMsgUserVo.getLoginHead();
        } else {
            loginHead = null;
        }
        String userHead;
        // The other user's avatar is read only if 0x10 or 0x80 chose it and a user is set.
        if ((dirtyFlags & 0x90L) != 0L && currentMsgUserVo != null) {
            userHead = currentMsgUserVo.getUserHead();
        } else {
            userHead = null;
        }
        long headsDirty = dirtyFlags & 0xeL;
        String headRightUrl;
        String headUrl;
        if (headsDirty != 0L) {
            // Each ternary picks the avatar that the bits above caused to be read. Example: a
            // message from the login user gives both heads loginHead, any other message gives both
            // userHead; showLeft and showRight then decide which side is visible.
            headRightUrl = fromLoginUser ? loginHead : userHead;
            headUrl = notFromLoginUser ? userHead : loginHead;
        } else {
            headRightUrl = null;
            headUrl = null;
        }
        // Applies the content views; each has a left and a right copy bound to the same values and
        // the same type flag, and showLeft and showRight, applied in the head block below, toggle
        // the left and right views.
        if ((dirtyFlags & 0xaL) != 0L) {
            BindingAdapters.showHide(this.goodsBg, isGoodsMsg);
            BindingAdapters.showHide(this.goodsBgRight, isGoodsMsg);
            ImageAdapter.loadImage(this.goodsCover, goodsCoverUrl);
            ImageAdapter.loadImage(this.goodsCoverRight, goodsCoverUrl);
            TextViewBindingAdapter.setText(this.goodsIncome, goodsIncomeText);
            TextViewBindingAdapter.setText(this.goodsIncomeRight, goodsIncomeRightText);
            TextViewBindingAdapter.setText(this.goodsPrice, goodsPriceText);
            TextViewBindingAdapter.setText(this.goodsPriceRight, goodsPriceText);
            TextViewBindingAdapter.setText(this.goodsTitle, goodsName);
            TextViewBindingAdapter.setText(this.goodsTitleRight, goodsName);
            // Heads are hidden for inactive messages here, while their images are loaded in the
            // head block below.
            BindingAdapters.showHide(this.head, notInactiveMsg);
            BindingAdapters.showHide(this.headRight, notInactiveMsg);
            TextViewBindingAdapter.setText(this.inactive, content);
            BindingAdapters.showHide(this.inactive, isInactiveMsg);
            TextViewBindingAdapter.setText(this.liked, likedText);
            TextViewBindingAdapter.setText(this.likedRight, likedText);
            TextViewBindingAdapter.setText(this.msg, content);
            BindingAdapters.showHide(this.msg, isTextMsg);
            TextViewBindingAdapter.setText(this.msgRight, content);
            BindingAdapters.showHide(this.msgRight, isTextMsg);
            ImageAdapter.loadImage(this.orderCover, orderSkuCover);
            ImageAdapter.loadImage(this.orderCoverRight, orderSkuCover);
            TextViewBindingAdapter.setText(this.orderNum, orderNumText);
            TextViewBindingAdapter.setText(this.orderNumRight, orderNumRightText);
            TextViewBindingAdapter.setText(this.orderPrice, orderPriceText);
            TextViewBindingAdapter.setText(this.orderPriceRight, orderPriceText);
            TextViewBindingAdapter.setText(this.orderTime, orderTimeText);
            TextViewBindingAdapter.setText(this.orderTimeRight, orderTimeText);
            TextViewBindingAdapter.setText(this.orderTitle, orderSkuName);
            TextViewBindingAdapter.setText(this.orderTitleRight, orderSkuName);
            BindingAdapters.showHide(this.ordrBg, isOrderMsg);
            BindingAdapters.showHide(this.ordrBgRight, isOrderMsg);
            BindingAdapters.showHide(this.pictureBg, isPictureMsg);
            BindingAdapters.showHide(this.pictureBgRight, isPictureMsg);
            ImageAdapter.loadImage(this.pictureMsg, url);
            ImageAdapter.loadImage(this.pictureMsgRight, url);
            TextViewBindingAdapter.setText(this.time, timeText);
            BindingAdapters.showHide(this.time, showTime);
        }
        // Listeners are attached only on a full refresh, which the constructor and invalidateAll
        // request; the handlers read the current callback and message when clicked, so a later
        // setCallback or setData needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.goodsBg.setOnClickListener(mCallback8);
            this.goodsBgRight.setOnClickListener(mCallback14);
            this.headBg.setOnClickListener(mCallback4);
            this.headRightBg.setOnClickListener(mCallback10);
            this.inactive.setOnClickListener(mCallback3);
            this.msg.setOnClickListener(mCallback5);
            this.msgRight.setOnClickListener(mCallback11);
            this.ordrBg.setOnClickListener(mCallback7);
            this.ordrBgRight.setOnClickListener(mCallback13);
            this.pictureBg.setOnClickListener(mCallback6);
            this.pictureBgRight.setOnClickListener(mCallback12);
            this.sendErrorLeft.setOnClickListener(mCallback2);
            this.sendErrorRight.setOnClickListener(mCallback9);
        }
        // Side, send-state and head views are refreshed when the message, the user or a full
        // refresh is pending.
        if (headsDirty != 0L) {
            ImageAdapter.loadImage(this.head, headUrl);
            ImageAdapter.loadImage(this.headRight, headRightUrl);
            BindingAdapters.showHide(this.left, showLeft);
            BindingAdapters.showHide(this.right, showRight);
            BindingAdapters.showHide(this.sendErrorLeft, showSendErrorLeft);
            BindingAdapters.showHide(this.sendErrorRight, showSendErrorRight);
            BindingAdapters.showHide(this.sendLoadingLeft, showSendLoadingLeft);
            BindingAdapters.showHide(this.sendLoadingRight, showSendLoadingRight);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by the source id given to its listener: ids 1 and 8 call reSend, id 2
        // calls reConnectWebsocket and every other id calls onItemClick. Each case reads mCallback
        // and mData at click time, does nothing when no callback is set, and may pass a null
        // message.
        switch(sourceId) {
            // Left send-error icon.
            case 1: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.reSend(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.reSend(data);
                }
                break;
            }
            // Right send-error icon.
            case 8: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.reSend(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.reSend(data);
                }
                break;
            }
            // Right order card.
            case 12: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.onItemClick(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.onItemClick(data);
                }
                break;
            }
            // Left goods card.
            case 7: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.onItemClick(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.onItemClick(data);
                }
                break;
            }
            // Right goods card.
            case 13: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.onItemClick(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.onItemClick(data);
                }
                break;
            }
            // Left order card.
            case 6: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.onItemClick(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.onItemClick(data);
                }
                break;
            }
            // Right text message.
            case 10: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.onItemClick(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.onItemClick(data);
                }
                break;
            }
            // Inactive message view; this is the only view routed to reConnectWebsocket.
            case 2: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.reConnectWebsocket(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.reConnectWebsocket(data);
                }
                break;
            }
            // Right picture card.
            case 11: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.onItemClick(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.onItemClick(data);
                }
                break;
            }
            // Right head background.
            case 9: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.onItemClick(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.onItemClick(data);
                }
                break;
            }
            // Left text message.
            case 4: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.onItemClick(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.onItemClick(data);
                }
                break;
            }
            // Left picture card.
            case 5: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.onItemClick(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.onItemClick(data);
                }
                break;
            }
            // Left head background.
            case 3: {
                MsgDetailListAdapter.OnItemClickListener callback = mCallback;
                // data binding expression: callback != null
                boolean callbackNotNull = (callback) != (null);
                // data binding expression: callback.onItemClick(data)
                com.quamemex.fq.main.database.table.MsgVo data = mData;
                if(callbackNotNull) {
                    callback.onItemClick(data);
                }
                break;
            }
            // Source ids outside 1 to 13 are ignored.
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because no observable fields are registered, so edits made
        // inside a MsgVo or MsgUserVo redraw nothing until a setter or invalidateAll is called
        // again.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
