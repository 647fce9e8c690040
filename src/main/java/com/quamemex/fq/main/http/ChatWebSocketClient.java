/*
 * Keeps one chat WebSocket open per logged-in user and stores every incoming chat message through
 * MsgRepositry. initWebSocket builds the request, client and listener. reTryOpenWebsocket reuses
 * them, so initWebSocket must have run first. Two timers drive the lifecycle: heartTimer sends a
 * heartbeat and checks for pending sends, and reTryTimer reconnects after a failure of the current
 * socket. Listener callbacks publish the connection state through LiveData and pass text frames to
 * saveJsonBean. An app background listener closes the socket when the app is backgrounded and
 * reconnects it when the app returns.
 */
package com.quamemex.fq.main.http;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.database.repository.MsgRepositry;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.database.table.MsgVo;
import com.quamemex.fq.main.utils.StringUtil;
import com.welvoria.ll.git.base_logic.api.Url;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.common.utils.AppBackgroundListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * websocket客户端
 */

public class ChatWebSocketClient {

    /**
     * Built once in initWebSocket and reused by reTryOpenWebsocket, which does nothing while
     * client is still null.
     */
    private Request request;
    private WebSocket webSocket;

    //消息仓库
    private MsgRepositry msgRepositry;

    //websocket连接状态
    private MutableLiveData<Boolean> websocketConnectState = new MutableLiveData<>(false);

    private static volatile ChatWebSocketClient instance;
    //不活跃状态（在触发自动登录状态或被踢下线状态）
    private boolean inactiveState = false;

    //维持保持连接的心跳时间
    private CountDownTimer heartTimer = new CountDownTimer(1000 * 5, 1000 * 5) {
        @Override
        public void onTick(long millisUntilFinished) {
            //发送心跳包后 进行重连策略
            sendHeartBeatMessage();
            activeReconnection();
        }

        @Override
        public void onFinish() {
            //心跳时间结束重启计时器
            heartTimer.start();
        }
    };

    //重连间隔时间
    private CountDownTimer reTryTimer = new CountDownTimer(1000 * 5, 1000 * 5) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            //如果是被T下线状态或自动登录状态时暂停websocket链接
            if (inactiveState && !AppUtils.isLogin()) {
                return;
            }
            //重试连接
            reTryOpenWebsocket();
        }
    };

    private WebSocketListener webSocketListener;
    private OkHttpClient client;

    public static ChatWebSocketClient getInstance() {
        if (instance == null) {
            synchronized (ChatWebSocketClient.class) {
                if (instance == null) {
                    instance = new ChatWebSocketClient();
                }
            }
        }
        return instance;
    }

    private ChatWebSocketClient() {
        // Registered once here, which holds because the constructor only runs through the
        // singleton getInstance.
        msgRepositry = MsgRepositry.getInstance();
        //监听app 进入后台
        AppBackgroundListener.getInstance().setOnAppBackgroundListener(state -> {
            // close does not stop heartTimer, so it is cancelled here before the socket is
            // dropped; nothing happens when logged out.
            if (state <= 0) {
                //如果app进入后台且已经登录 关闭websocket
                if (AppUtils.isLogin()) {
                    //退到后台停止定时心跳
                    heartTimer.cancel();
                    close();
                }
            }
            if (state == 1) {
                // Reconnects only if not already connected and logged in, restarting the heartbeat
                // that the background branch cancelled.
                if (!websocketConnectState.getValue()) {
                    Log.d("ChatWebSocketClient", "重连策略: ");
                    if (AppUtils.isLogin()) {
                        heartTimer.start();
                        initChatWebSocket();
                    }
                }
            }
        });
    }

    /**
     * Closes the previous socket without nulling the field, then builds a fresh listener, client
     * and socket; late callbacks from the old socket no longer match the field, so onFailure
     * ignores them.
     */
    public void initChatWebSocket() {
        msgRepositry.msgSendError();
        if (webSocket != null) {
            webSocket.close(1000, "主动断开");
            webSocket.cancel();
        }
        initWebSocket();
    }

    public boolean isInactiveState() {
        return inactiveState;
    }

    public void setInactiveState(boolean inactiveState) {
        this.inactiveState = inactiveState;
    }

    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, "主动断开");
            webSocket.cancel();
            // With the field null, heartbeats, send and reSend skip writing until a new socket is
            // created.
            webSocket = null;
        }
        reTryTimer.cancel();
    }

    public void send(String json) {
        MsgVo msgVo = new Gson().fromJson(json, new TypeToken<MsgVo>() {
        }.getType());
        // Stored before writing, so the message is recorded even when no socket exists; if
        // disconnected, the whole connection is rebuilt, but this message is not written again
        // here.
        msgRepositry.insertNeWmSG(msgVo);
        if (webSocket != null) {
            webSocket.send(json);
        }
        if (!websocketConnectState.getValue()) {
            initChatWebSocket();
        }
    }

    /**
     * 保存消息
     */
    private void saveJsonBean(String json) {
        MsgVo msgVo = new Gson().fromJson(json, new TypeToken<MsgVo>() {
        }.getType());
        // Every frame, including ones that are not stored, is marked sendState 1 and unread 0 and
        // clears inactiveState before the type checks.
        msgVo.setSendState(1);
        msgVo.setUnread(0);
        setInactiveState(false);
        if (msgVo.getMsgType() == 8) {
            //被挤下线
            setInactiveState(true);
        }
        //去除心跳
        if (msgVo.getCmd() == 1) {
            // Saved before the summary is built, so a failure inside the try below still leaves
            // the message stored.
            msgRepositry.insertNeWmSG(msgVo);
            Log.d("ChatWebSocketClient", msgVo.getContent() + "时间" + msgVo.getTimestamp());
            try {
                UserInfoBean userInfoBean = AppUtils.getUserInfoBean();
                MsgUserVo msgUserVo = new MsgUserVo();
                msgUserVo.setLoginId(userInfoBean.getExt().getUserId());
                msgUserVo.setLoginHead(userInfoBean.getAvatar());
                msgUserVo.setLoginName(userInfoBean.getName());
                // The partner is the recipient when the logged-in user sent the message, otherwise
                // the sender; e.g. login id A and a message from A to B gives userId B and B's
                // name and picture.
                msgUserVo.setUserId(msgVo.getFromId().equals(userInfoBean.getExt().getUserId()) ? msgVo.getToId() : msgVo.getFromId());
                msgUserVo.setUserName(msgVo.getFromId().equals(userInfoBean.getExt().getUserId()) ? msgVo.getToName() : msgVo.getFromName());
                msgUserVo.setUserHead(msgVo.getFromId().equals(userInfoBean.getExt().getUserId()) ? msgVo.getToHeadPic() : msgVo.getFromHeadPic());
                msgUserVo.setMsgType(msgVo.getMsgType());
                msgUserVo.setTimestamp(msgVo.getTimestamp());
                // Types other than 1, 3, 4 and 5, and type 5 without order SKUs, leave latestMsg
                // unset.
                switch (msgVo.getMsgType()) {
                    case 1:
                        msgUserVo.setLatestMsg(msgVo.getContent());
                        break;
                    case 3:
                        msgUserVo.setLatestMsg("[图片]");
                        break;
                    case 4:
                        msgUserVo.setLatestMsg("[商品]" + msgVo.getGoods().getGoodsName());
                        break;
                    case 5:
                        if (msgVo.getOrders() != null &&
                                msgVo.getOrders().getOrderSkuVos() != null &&
                                msgVo.getOrders().getOrderSkuVos().size() > 0) {
                            msgUserVo.setLatestMsg("[订单]" + msgVo.getOrders().getOrderSkuVos().get(0).getOrderSkuName());
                        }
                        break;
                }
                // A null result from the repository counts as zero unread; otherwise the list size
                // is used.
                if (msgRepositry.loadUnreadMsgs(msgUserVo.getUserId(), msgUserVo.getLoginId()) != null) {
                    msgUserVo.setUnreadNum(msgRepositry.loadUnreadMsgs(msgUserVo.getUserId(), msgUserVo.getLoginId()).size());
                } else {
                    msgUserVo.setUnreadNum(0);
                }
                msgRepositry.updateLatestMsg(msgUserVo);
            } catch (Exception e) {
                Log.e("写入异常", "saveJsonBean: ");
            }
        }
    }

    /**
     * 重连websocket
     */
    public void reTryOpenWebsocket() {
        //关闭定时心跳
        heartTimer.cancel();
        // Reuses the client, request and listener from the last initWebSocket; heartTimer stays
        // stopped until onOpen starts it again.
        msgRepositry.msgSendError();
        if (webSocket != null) {
            webSocket.close(1000, "主动断开");
            webSocket.cancel();
        }
        if (client != null) {
            websocketConnectState.postValue(false);
            webSocket = client.newWebSocket(request, webSocketListener);

        }
    }

    public void reSend(String json) {
        MsgVo msgVo = new Gson().fromJson(json, new TypeToken<MsgVo>() {
        }.getType());
        // Updates the stored send state by msgId and writes only if a socket exists; unlike send,
        // it never starts a reconnection.
        msgRepositry.upDateSendState(msgVo.getMsgId());
        if (webSocket != null) {
            webSocket.send(json);
        }
    }

    /**
     * 发送心跳包
     */
    private void sendHeartBeatMessage() {
        MsgVo msgVo = new MsgVo();
        msgVo.setCmd(4);
        msgVo.setContent("心跳");
        msgVo.setTimestamp(System.currentTimeMillis());
        msgVo.setToAppId(2);
        msgVo.setMsgType(9);
        msgVo.setFromAppId(2);
        try {
            // Sender and receiver are both the logged-in user; missing user info throws inside the
            // try and is only logged.
            msgVo.setFromId(AppUtils.getUserInfoBean().getExt().getUserId());
            msgVo.setToId(AppUtils.getUserInfoBean().getExt().getUserId());
            if (webSocket != null && AppUtils.isLogin()) {
                webSocket.send(new Gson().toJson(msgVo));
            }
        } catch (Exception e) {
            Log.d("写入异常", "saveJsonBean: ");
        }

    }

    private void initWebSocketListener() {
        // A new listener is made per initWebSocket, and all its callbacks run on an OkHttp thread.
        webSocketListener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Log.d("ChatWebSocketClient", "onOpen:成功 ");
                //链接成功启动心跳包
                heartTimer.start();
                //修改状态
                websocketConnectState.postValue(true);
                msgRepositry.msgSendError();
                setInactiveState(false);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                saveJsonBean(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                Log.d("ChatWebSocketClient", "字节");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                Log.d("ChatWebSocketClient", "关闭ing");
                websocketConnectState.postValue(false);

            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.d("ChatWebSocketClient", "主动关闭");
                websocketConnectState.postValue(false);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                Log.d("ChatWebSocketClient", "onOpen:失败原因 " + t.getMessage());
                websocketConnectState.postValue(false);
                //当前连接失败时 启动重连计时
                if (webSocket == ChatWebSocketClient.this.webSocket) {
                    reTryTimer.start();
                }
            }
        };
    }


    private void initWebSocket() {
        initWebSocketListener();
        // retryOnConnectionFailure is off and timeouts are 5 s, so reconnects come only from
        // reTryTimer, heartbeat checks, send and the foreground handler.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();
        // Without a non-empty user id no request is made, and the field keeps whatever socket it
        // held before.
        if (AppUtils.getUserInfoBean().getExt() != null && !StringUtil.isEmpty(AppUtils.getUserInfoBean().getExt().getUserId())) {
            // The user id is substituted into Url.CHAT_WEBSOCKET with String.format.
            String url = String.format(Url.CHAT_WEBSOCKET, AppUtils.getUserInfoBean().getExt().getUserId());
            Log.d("ChatWebSocketClient_url", url);
            request = new Request.Builder()
                    .url(url)
                    .build();
            webSocket = client.newWebSocket(request, webSocketListener);
        }
    }

    /**
     * Called on every heartbeat tick. While the repository reports a message still sending, it
     * tears down and rebuilds the connection even if one is open, so a pending message reconnects
     * roughly every 5 s.
     */
    private void activeReconnection() {
        //如果有任何发送消息 进行重连策略
        if (msgRepositry.hasSendingMsg()) {
            //如果是被T下线状态或自动登录状态时暂停websocket链接
            if (inactiveState && !AppUtils.isLogin()) {
                return;
            }
            initChatWebSocket();
        }
    }

    /**
     * Exposed as read-only LiveData so observers cannot post state themselves.
     */
    public LiveData<Boolean> getWebsocketConnectState() {
        return websocketConnectState;
    }

}
