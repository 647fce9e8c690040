/*
 * Builds chat messages as MsgVo objects and either sends them as JSON over the shared
 * ChatWebSocketClient or stores them through MsgRepositry. Messages from the logged-in user start
 * in creatBaseMsg, which fills both parties from the MsgUserVo, a random UUID msgId, sendState 0
 * and app ids 2 to 1; each send method then adds its own content. sendWelcome and sendWxQrCode
 * build messages in the other direction, from the other party to the logged-in user with app ids 1
 * to 2 and sendState 1, and only store them. For pictures, saveLocalPictureMsg stores the message
 * and returns it, and that MsgVo can then be passed to sendPictureMsg.
 */
package com.quamemex.fq.main.ui.msg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.database.repository.MsgRepositry;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.database.table.MsgVo;
import com.quamemex.fq.main.http.ChatWebSocketClient;
import com.quamemex.fq.main.ui.user.beans.MyOrderInner;
import com.quamemex.fq.main.ui.user.beans.MyOrderOuter;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**发送消息管理类
 */
public class MsgSendManager {
    /**
     * Both collaborators are taken from their own getInstance calls when this manager is
     * constructed.
     */
    private final ChatWebSocketClient chatWebSocketClient = ChatWebSocketClient.getInstance();
    private final MsgRepositry msgRepositry = MsgRepositry.getInstance();
    private static volatile MsgSendManager instance;

    /**
     * Codes written into msgType, matching the values listed on creatBaseMsg.
     */
    private static class MsgType {
        /*文字消息*/
        private static final int WORD = 1;
        /*图片消息*/
        private static final int PICTURE = 3;
        /*商品消息*/
        private static final int GOODS = 4;
        /*订单消息*/
        private static final int ORDERS = 5;
    }

    /**
     * Creates the instance on the first call that finds none, and returns the stored one after
     * that.
     */
    public static MsgSendManager getInstance() {
        if (instance == null) {
            synchronized (MsgSendManager.class) {
                instance = new MsgSendManager();
            }
        }
        return instance;
    }

    public void reSendMsg(MsgVo msgVo) {
        // Serializes the given message as it is, keeping its msgId and timestamp, and hands it to
        // reSend instead of send.
        chatWebSocketClient.reSend(new Gson().toJson(msgVo));
    }

    public void sendTextMsg(String chatMsg, MsgUserVo msgUserVo) {
        // Null or empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(chatMsg)) {
            ToastUtils.show("消息不能为空！");
            return;
        }
        MsgVo msgVo = creatBaseMsg(MsgType.WORD, msgUserVo);
        msgVo.setContent(chatMsg);

        chatWebSocketClient.send(new Gson().toJson(msgVo));
    }

    /**
     * Builds the message as if sent by the other party (fromId is userId, toId is loginId). The
     * receiver's name and avatar come from AppUtils.getUserInfoBean(). It is only inserted locally
     * and never goes over the socket.
     */
    public void sendWelcome(String welcome, MsgUserVo msgUserVo) {
        MsgVo msgVo = new MsgVo();
        msgVo.setCmd(1);
        msgVo.setMsgType(MsgType.WORD);
        msgVo.setContent(welcome);
        msgVo.setFromId(msgUserVo.getUserId());
        msgVo.setToId(msgUserVo.getLoginId());
        msgVo.setFromName(msgUserVo.getUserName());
        msgVo.setToName(AppUtils.getUserInfoBean().getName());
        msgVo.setFromHeadPic(msgUserVo.getUserHead());
        msgVo.setToHeadPic(AppUtils.getUserInfoBean().getAvatar());
        msgVo.setTimestamp(System.currentTimeMillis());
        // Marked unread with sendState 1, unlike creatBaseMsg messages, which start at sendState
        // 0.
        msgVo.setUnread(1);
        msgVo.setSendState(1);

        msgVo.setFromAppId(1);
        msgVo.setToAppId(2);

        msgVo.setMsgId(UUID.randomUUID().toString());
        msgRepositry.insertNeWmSG(msgVo);
    }

    /**
     * Same direction and flags as sendWelcome, but a picture message that carries the QR code
     * address in url.
     */
    public void sendWxQrCode(String wxchatQRCode, MsgUserVo msgUserVo) {
        MsgVo msgVo = new MsgVo();
        msgVo.setCmd(1);
        msgVo.setMsgType(MsgType.PICTURE);
        msgVo.setUrl(wxchatQRCode);
        msgVo.setFromId(msgUserVo.getUserId());
        msgVo.setToId(msgUserVo.getLoginId());
        msgVo.setFromName(msgUserVo.getUserName());
        msgVo.setToName(AppUtils.getUserInfoBean().getName());
        msgVo.setFromHeadPic(msgUserVo.getUserHead());
        msgVo.setToHeadPic(AppUtils.getUserInfoBean().getAvatar());
        msgVo.setTimestamp(System.currentTimeMillis());
        msgVo.setUnread(1);
        msgVo.setSendState(1);
        msgVo.setFromAppId(1);
        msgVo.setToAppId(2);
        msgVo.setMsgId(UUID.randomUUID().toString());
        msgRepositry.insertNeWmSG(msgVo);
    }

    /**
     * 发送图片
     *
     * @param msgVo
     */
    public void sendPictureMsg(MsgVo msgVo) {
        // A null message sends nothing.
        if (msgVo == null) return;
        GsonBuilder gsonBuilder = new GsonBuilder();
        // imgRatio is a double. Without this option, Gson throws when it meets NaN or Infinity,
        // for example a ratio computed from a zero size; with it, the value is written out.
        gsonBuilder.serializeSpecialFloatingPointValues();
        Gson gson = gsonBuilder.create();
        chatWebSocketClient.send(gson.toJson(msgVo));
    }

    /**
     * 本地消息
     *
     * @param pictureUrl
     * @param msgUserVo
     */
    public MsgVo saveLocalPictureMsg(String pictureUrl, MsgUserVo msgUserVo,double imgRatio) {
        // Stored with sendState 0 and a fresh msgId before any upload, so the caller can show it
        // and later send this same object.
        MsgVo msgVo = creatBaseMsg(MsgType.PICTURE, msgUserVo);
        msgVo.setUrl(pictureUrl);
        msgVo.setImgRatio(imgRatio);
        msgRepositry.insertNeWmSG(msgVo);
        return msgVo;
    }

    /**
     * 发送订单卡片
     *
     * @param msgUserVo
     * @param myOrderOuter
     */
    public void sendOrderMsgVo(MsgUserVo msgUserVo, MyOrderOuter myOrderOuter) {
        List<MsgVo.OrderSkuVo> orderSkuVos = new ArrayList<>();
        MsgVo msgVo = creatBaseMsg(MsgType.ORDERS, msgUserVo);
        MsgVo.OrderVo orderVo = new MsgVo.OrderVo();
        orderVo.setOrderNo(myOrderOuter.getOrderNo());
        orderVo.setOrderDesp(myOrderOuter.getSkuDesp());
        orderVo.setOrderTime(myOrderOuter.getCreateTime());
        orderVo.setOrderState(myOrderOuter.getState());

        for (MyOrderInner itemsBean : myOrderOuter.getItems()) {
            MsgVo.OrderSkuVo orderSkuVo = new MsgVo.OrderSkuVo();
            orderSkuVo.setOrderSkuCover(itemsBean.getSkuImg());
            orderSkuVo.setOrderSkuName(itemsBean.getSkuName());
            orderSkuVo.setSkuIds(itemsBean.getSkuId());
            orderSkuVo.setType(String.valueOf(itemsBean.getType()));
            // BigDecimal.valueOf uses the double's shortest decimal string, so a price of 19.9
            // stays 19.9 rather than the long binary expansion that new BigDecimal(double) would
            // give.
            orderSkuVo.setSkuPrice(BigDecimal.valueOf(itemsBean.getSkuPrice()));
            orderSkuVos.add(orderSkuVo);
        }
        orderVo.setRealPrice(BigDecimal.valueOf(myOrderOuter.getRealPrice()));
        // When the order has no sku description but at least one item, the first item's sku name
        // becomes the description; with items "A" and "B", it is "A".
        if (myOrderOuter.getSkuDesp() == null && myOrderOuter.getItems() != null && myOrderOuter.getItems().size() > 0) {
            orderVo.setOrderDesp(myOrderOuter.getItems().get(0).getSkuName());
        }
        orderVo.setOrderSkuVos(orderSkuVos);
        msgVo.setOrders(orderVo);
        chatWebSocketClient.send(new Gson().toJson(msgVo));
    }


    /**
     * 发送商品卡片
     *
     * @param fqCourseBean
     * @param msgUserVo
     */
    public void sendGoogsMsg(MsgUserVo msgUserVo, HomeCourseBean fqCourseBean) {
        MsgVo msgVo = creatBaseMsg(MsgType.GOODS, msgUserVo);
        MsgVo.GoodsVo goodsVo = new MsgVo.GoodsVo();
        goodsVo.setGoodsCover(fqCourseBean.getBackImg());
        goodsVo.setGoodsName(fqCourseBean.getLongName());
        goodsVo.setGoodsId(fqCourseBean.getGoodsId());
        goodsVo.setType(String.valueOf(fqCourseBean.getType()));
        goodsVo.setLikedNum(fqCourseBean.getHotNum());
        // The price is turned into a double before becoming a BigDecimal, so it carries only a
        // double's precision.
        goodsVo.setGoodsPrice(BigDecimal.valueOf(fqCourseBean.getNowPrice().doubleValue()));
        // Any exception while reading share money, such as a null value, leaves the income price
        // unset, and the goods card is still sent.
        try {
            goodsVo.setGoodsIncomePrice(BigDecimal.valueOf(fqCourseBean.getShareMoney().doubleValue()));
        } catch (Exception e) {

        }

        msgVo.setGoods(goodsVo);
        chatWebSocketClient.send(new Gson().toJson(msgVo));
    }

    /**
     * 发送消息体
     *
     * @param msgtype   1：文字信息  3：图片   4 : 商品 5: 订单
     * @param msgUserVo
     * @return
     */
    private MsgVo creatBaseMsg(int msgtype, MsgUserVo msgUserVo) {
        // Sender fields come from the login side of msgUserVo and recipient fields from the user
        // side, the reverse of sendWelcome and sendWxQrCode.
        MsgVo msgVo = new MsgVo();
        msgVo.setFromId(msgUserVo.getLoginId());
        msgVo.setFromHeadPic(msgUserVo.getLoginHead());
        msgVo.setFromName(msgUserVo.getLoginName());
        msgVo.setToId(msgUserVo.getUserId());
        msgVo.setToName(msgUserVo.getUserName());
        msgVo.setToHeadPic(msgUserVo.getUserHead());
        msgVo.setCmd(1);
        msgVo.setMsgType(msgtype);
        msgVo.setTimestamp(System.currentTimeMillis());
        // 0 marks a message not yet confirmed as sent; sendWelcome and sendWxQrCode set 1 instead.
        msgVo.setSendState(0);
        msgVo.setUnread(1);
        msgVo.setFromAppId(2);
        msgVo.setToAppId(1);
        msgVo.setMsgId(UUID.randomUUID().toString());
        return msgVo;
    }
}
