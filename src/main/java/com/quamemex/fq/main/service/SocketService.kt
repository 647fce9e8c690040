/*
 * Keeps one long-lived chat connection for a live room and relays its traffic through EventBus. A
 * connect event supplies the address, the room-info time and the channel, and connect() opens a
 * new SocketClient. The client counts as usable only after detailMessage sees the server echo this
 * user's cmd "1" message, which sets isLogin. One Handler runnable drives the rest. While logged
 * in it checks every 10 s whether the server has gone quiet and sends heartbeats. Otherwise it
 * reconnects or asks for fresh room info, at most three times in a row.
 */
package com.quamemex.fq.main.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.IBinder
import com.alibaba.fastjson.JSON
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.bean.LiveChatBean
import com.quamemex.fq.main.evenBus.BaseEvenBusBean
import com.quamemex.fq.main.evenBus.EvenLiveData
import com.quamemex.fq.main.http.SocketClient
import com.quamemex.fq.main.receiver.NetworkConnectChangedReceiver
import com.quamemex.fq.main.utils.EvenBusUtils
import com.quamemex.fq.main.utils.NetUtils
import com.quamemex.fq.main.utils.StringUtil
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean
import com.welvoria.ll.git.base_logic.ext.registerReceiverCompat
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.utils.LogUtils
import java.net.URI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocketService : Service(), NetworkConnectChangedReceiver.OnNetworkConnectChangedListener {


    /**
     * The current connection. It is replaced on every connect() and cleared by disconnect().
     */
    private var mClient: SocketClient? = null

    /****
     * 逻辑代码相关属性
     */
    private var channelId = ""
    private var socketAddress = ""
    /**
     * Held in seconds: it is multiplied by 1000 before being compared with the millisecond clock.
     */
    private var getRoomInfoTime = 0L // 获取房间信息的时间戳
    private var receiveStamp = 0L  // 长链接，最后一个消息从服务器接收的时间戳
    /**
     * Fetched on first use and reused for every outgoing message.
     */
    private val userInfoBean: UserInfoBean by lazy { AppUtils.getUserInfoBean() }

    /**
     * Reset by any non-error server frame and by the check and send events. When it reaches
     * countSocket (3), the retry loop stops.
     */
    private var mSocketFailCount = 0 // 连接失败重连的次数

    /*** 超过10分钟重新获取一下房间信息 */
    private val roomInfoTimeCheck = 1000 * 60 * 10L


    companion object {

        private const val sendHeartTime = 10000  //每10秒发送一个心跳报文
        private const val checkHeartTime = 15000 //15秒没收到服务器消息，检测一下链接状态

        @JvmStatic
        fun startService(context: Context?) {
            // A null context starts nothing.
            if (context == null) return
            val intent = Intent(Intent.ACTION_MAIN).setClass(context, SocketService::class.java)
            intent.putExtra("startService", "startService")
            context.startService(intent)
        }

        @JvmStatic
        fun stopService(context: Context) {
            context.stopService(Intent(Intent.ACTION_MAIN).setClass(context, SocketService::class.java))
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        registerBroadcastReceiver() //注册广播监听网络状态变化
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the connection, then drops the network receiver, the EventBus subscription and
        // the pending runnable, so no callback reaches a destroyed service.
        disconnect()
        val receiver = netBroadcastReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
            netBroadcastReceiver = null
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        removeTimer()
    }

    fun connect() {
        try {
            // Always starts from a fresh client. The old one is closed and login is reset, because
            // the new connection must log in again.
            if (mClient != null) {
                mClient?.close()
                removeTimer()
                mClient = null
            }
            if (handler != null) {
                removeTimer()
            }
            isLogin = false
            val uri = URI.create(socketAddress)
            mClient = SocketClient(uri, this)
            mClient?.connect()
            LogUtils.e("=====长链接开始链接===$socketAddress")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even if building the client failed; for example, a malformed address makes
        // URI.create throw. In that case timeRunable still fires after 10 s and retries.
        removeTimer()
        //延时后，去检测一次当前链接的状态，如果已经链接，就不会再重连
        handler.postDelayed(timeRunable, sendHeartTime.toLong())
    }

    @JvmField
    var isLogin = false
    /* 断开连接 */
    private fun disconnect() {
        // Only an open client is closed, but the reference and the login flag are cleared in every
        // case.
        if (mClient != null && mClient!!.isOpen) {
            mClient?.close()
            removeTimer()
        }
        mClient = null
        isLogin = false
    }

    /**
     * 统一接收处理业务逻辑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EvenLiveData) {
        when (event.liveCode) {
            BaseEvenBusBean.LIVE_SOCKET_CONNECT -> {
                val data = event.liveChatBean
                socketAddress = data.addr
                getRoomInfoTime = data.time
                channelId = data.channelId
                //长链接开始
                connect()
            }
            /**
             * 重置重连次数，重新开始handler定时任务，为下次链接失败重连做准备
             */
            BaseEvenBusBean.LIVE_SOCKET_CONNECT_CHECK -> {
                // Running timeRunable at once restarts the check loop with a full retry budget.
                mSocketFailCount = 0
                handler.removeCallbacks(timeRunable) // 此处采用connect的进行长链接链接
                handler.post(timeRunable)  // 此处采用connect的进行长链接链接
            }
            /**
             * 发送聊天消息
             */
            BaseEvenBusBean.LIVE_SOCKET_SEND_MESSAGE -> {
                val message = event.liveChatBean
                sendChatMessage(message)
                // A send also restarts the loop with a zero failure count.
                mSocketFailCount = 0
                handler.removeCallbacks(timeRunable) // 此处采用connect的进行长链接链接
                handler.post(timeRunable)  // 此处采用connect的进行长链接链接
            }

            BaseEvenBusBean.LIVE_SOCKET_CONNECT_DIS ->  //断开链接
                disconnect()

        }
    }


    /**
     * 发送 聊天消息封装对象
     */
    fun sendChatMessage(liveChatBean: LiveChatBean) {
        // Messages go out only on an open client that has logged in. Otherwise the user is told,
        // and a replay event asks for a new connection.
        if (mClient != null && isLogin && mClient!!.isOpen) {
            liveChatBean.channelId = channelId
            // Style 1 marks a message from a live manager; everyone else's gets 0.
            if (userInfoBean.isLiveManger) liveChatBean.style = 1 else liveChatBean.style = 0
            liveChatBean.time = System.currentTimeMillis()
            liveChatBean.userId = userInfoBean.id
            liveChatBean.headPic = userInfoBean.avatar
            liveChatBean.sender = AppUtils.getUserInfoBean().name
            // The message id is an MD5 of the current time, the user id and the nick name.
            liveChatBean.msgId = StringUtil.md5Decode32("${System.currentTimeMillis()}${userInfoBean.id}${userInfoBean.nickName}}")
            val cmdSendMessage = JSON.toJSONString(liveChatBean)
            try {
                mClient?.send(cmdSendMessage)
            } catch (e: Exception) {
                toast(e.message ?: "发送失败")
            }

        } else {
            toast("发送失败，请稍后重试")
            EvenBusUtils.senLiveCode(BaseEvenBusBean.LIVE_SOCKET_CONNECT_REPLAY)
        }
    }

    /**
     * 需要判断，未登录授权之前，不发送发送消息内容
     */
    fun checkSendLoginMessage() {
        // Sends the cmd "1" message only while not logged in. The server's echo of it is what sets
        // isLogin. Send errors are dropped.
        if (!isLogin) {
            val liveChatBean = LiveChatBean()
            liveChatBean.cmd = "1"
            liveChatBean.userId = userInfoBean.id
            liveChatBean.headPic = userInfoBean.avatar
            liveChatBean.sender = AppUtils.getUserInfoBean().name
            liveChatBean.time = System.currentTimeMillis()
            if (userInfoBean.isLiveManger) liveChatBean.style = 1 else liveChatBean.style = 0
            liveChatBean.channelId = channelId
            liveChatBean.time = System.currentTimeMillis()
            try {
                val cmdSendMessage = JSON.toJSONString(liveChatBean)
                mClient?.send(cmdSendMessage)
            } catch (_: Exception) {
            }
        }
    }

    private fun removeTimer() {
        try {
            handler.removeCallbacks(timeRunable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 取到房间信息后，直接断开之前的链接，根据新地址，再重新链接

    private val countSocket = 3  //连接失败，最大的重试次数
    /**
     * Created on the main thread along with the service, so timeRunable runs on the same thread as
     * the MAIN-mode EventBus handler.
     */
    private val handler = Handler()


    private val timeRunable: Runnable = object : Runnable {
        override fun run() {
            // Drops any other queued copy, since connect() and this run can each post one. This
            // keeps the copies from piling up.
            handler.removeCallbacks(this)
            if (mClient != null && isLogin) {
                checkConnect() //一直发送心跳链接
                handler.postDelayed(this, sendHeartTime.toLong()) //每隔sendHeartTime再次执行本任务
            } else {
                // Example: room info at 1000 s and now 1,700,000 ms gives 700,000 ms, which is
                // more than 600,000 ms. So a replay event asks for new room info instead of
                // reusing the old address.
                if (System.currentTimeMillis() - getRoomInfoTime * 1000 > roomInfoTimeCheck) { //大于10分钟，重新获取房间信息
                    EvenBusUtils.senLiveCode(BaseEvenBusBean.LIVE_SOCKET_CONNECT_REPLAY)
                } else {
                    connect()
                }

                // With the counter at 0, 1 and 2, the run is posted again. The fourth failing run
                // finds 3 and stops the loop, which also cancels any run that connect() just
                // posted.
                if (mSocketFailCount < countSocket) {
                    LogUtils.e("SocketClient" + "连接失败，正在重连......")
                    /**
                     * 延时handler的注册一次性任务[this]也就是timeRunable
                     */
                    handler.postDelayed(this, sendHeartTime.toLong())
                    mSocketFailCount++
                } else {
                    handler.removeCallbacks(this)
                    LogUtils.e("SocketClient" + "服务器多次连接失败，已经离线，请检查网络")
                }
            }
        }
    }

    /**
     * 解析服务器返回消息
     *
     * @param message
     */
    fun detailMessage(message: String) {
        try {
            // Each frame is a BaseResponse whose data holds a LiveChatBean. Frames without data
            // are only logged.
            val baseResp = JSON.parseObject(message, BaseResponse::class.java)
            if (baseResp.data == null) {
                LogUtils.e("SocketClient" + "服务器返回错误消息")
                return
            }
            val liveChatBean = JSON.parseObject(baseResp.data.toString(), LiveChatBean::class.java)
            // cmd "5" is an error. Unlike every other cmd, including heartbeats, it does not
            // refresh receiveStamp or reset the counters.
            if ("5" == liveChatBean.cmd) {
                LogUtils.e("SocketClient" + "服务器返回error消息" + liveChatBean.content)
            } else {
                if ("6" == liveChatBean.cmd) {
                    //心跳
                }
                receiveStamp = System.currentTimeMillis() //接收服务器反馈的时间
                mSocketFailCount = 0
                heartBeatCount = 0 //有数据接收，将心跳失败次数的数量重置
            }
            //如果发送用户ID == 真实的登录用户ID ，设置成true，发送用户是当前登录用户
            liveChatBean.isSelf = liveChatBean.userId == userInfoBean.id
            //是当前登录用户，才能确定本Socket是授权登录的
            if (liveChatBean.isSelf && liveChatBean.cmd == "1") isLogin = true
            // Every parsed frame, errors included, is forwarded to listeners with isSelf set.
            EvenBusUtils.getLiveMessage(liveChatBean)
        } catch (e: Exception) {
            LogUtils.e("SocketClient", "数据解析错误" + e.message)
        }
    }

    private var heartBeatCount = 0 //心跳失败次数

    /** 大于15秒没收到服务器数据，检测一下链接状态*/
    private fun checkConnect() {
        // Each check that finds silence sends a heartbeat and raises heartBeatCount. Once three
        // heartbeats get no frame back, the next quiet check posts a replay event instead.
        if (getElapsedTime() > checkHeartTime) { //大于15秒没收到服务器数据
            if (heartBeatCount >= countSocket) {
                EvenBusUtils.senLiveCode(BaseEvenBusBean.LIVE_SOCKET_CONNECT_REPLAY) //服务器连接失败，触发重连一次
            } else {
                heartBeatCount++
                sendHeartBeatMessage()
            }
        }
    }

    /**
     * Sends a protocol ping and also a cmd "6" chat frame. The chat frame goes through
     * sendChatMessage, so it only goes out when logged in and gets the channel and user fields.
     */
    private fun sendHeartBeatMessage() {
        val pingMessage = LiveChatBean()
        pingMessage.cmd = "6"
        pingMessage.time = System.currentTimeMillis()
        pingMessage.content = "10秒发送一个心跳报文"
        //再尝试用另外一种方式发一次心跳
        try {
            if (mClient != null && mClient!!.isOpen) {
                mClient?.sendPing()
            }
        } catch (_: Exception) {
        }
        sendChatMessage(pingMessage)
        checkSendLoginMessage()
    }

    private fun getElapsedTime(): Long {
        // Milliseconds since the last non-error frame. This stays very large while receiveStamp is
        // still 0.
        return System.currentTimeMillis() - receiveStamp
    }


    /**
     * 监听网络变化的广播
     */
    private var netBroadcastReceiver: NetworkConnectChangedReceiver? = null
    //注册网络状态变化的广播
    private fun registerBroadcastReceiver() {
        // Registered once, in onCreate, and removed in onDestroy. The service itself is the
        // listener.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = NetworkConnectChangedReceiver()
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiverCompat(netBroadcastReceiver!!, filter, Context.RECEIVER_EXPORTED)
            netBroadcastReceiver!!.setOnNetworkConnectChangedListener(this)
        }
    }


    private var isHaveNet = true //初始化的时候，默认处于有网络的状态
    override fun OnNetworkConnectChanged(isConnected: Boolean, type: NetUtils.NetState) {
        LogUtils.e("socket OnNetworkConnectChanged $isConnected")
        // Only transitions count. Because isHaveNet starts as true, an initial "connected" report
        // is ignored.
        if (isHaveNet == isConnected) return  //网络连接状态，不发生变化
        if (isConnected) {
            // Getting the network back posts a replay event. Losing it cancels the pending
            // runnable, so no reconnect is attempted while offline.
            EvenBusUtils.senLiveCode(BaseEvenBusBean.LIVE_SOCKET_CONNECT_REPLAY) //网络连接成功，触发重连
        } else {
            handler.removeCallbacks(timeRunable) //网络失败，延时任务失效
        }
        isHaveNet = isConnected
    }

}
