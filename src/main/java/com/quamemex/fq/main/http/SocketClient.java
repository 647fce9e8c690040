/*
 * WebSocket client that hands its connection events to the SocketService it was built with.
 * Opening the connection starts the service's login check, but only when a user is logged in. Each
 * incoming text frame is passed to the service. Closing or failing clears the service's login
 * flag.
 */
package com.quamemex.fq.main.http;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.service.SocketService;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class SocketClient extends WebSocketClient {

    private UserInfoBean userInfoBean;
    private SocketService socketService;

    public SocketClient(URI serverUri, SocketService socketService) {
        super(serverUri);
        this.socketService = socketService;
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        LogUtils.e("SocketClient", "长连接已经启动" + serverHandshake.getHttpStatusMessage() + "serverHandshake" + serverHandshake.getHttpStatus());
        // User info is read again on every open, so a reconnect after logout skips the login step.
        userInfoBean = AppUtils.getUserInfoBean();
        if (userInfoBean == null) {
            LogUtils.e("SocketClient登录信息为空");
            return;
        }

        // The service decides whether a login message is actually sent.
        socketService.checkSendLoginMessage();
    }

    @Override
    public void onMessage(String message) {
        if (socketService != null) {
            socketService.detailMessage(message);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtils.e("SocketClient", "onClose" + code + reason + "remote" + remote);
        if (socketService != null) {
            // Close and error both reset isLogin, so the service treats the session as logged out
            // until the next successful open.
            socketService.isLogin = false;
        }
    }

    @Override
    public void onError(Exception e) {
        LogUtils.e("SocketClient", "onError" + e.getMessage());
        if (socketService != null) {
            socketService.isLogin = false;
        }
    }

}
