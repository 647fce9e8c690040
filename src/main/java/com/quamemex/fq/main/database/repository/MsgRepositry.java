/*
 * Keeps chat state for the app. Reads for the UI return MediatorLiveData that forward the LiveData
 * of the message DAO and the conversation DAO. Writes are queued on the executor from
 * singleThread(). Beside the database, it holds in-memory flags for pending order and goods
 * messages, whether the chat window is open, the current conversation and the goods categories.
 * loadGivenMsgs and loadMyChatWindow replace their stored mediator on each call, and getGivenMsgs
 * and getChatWindows return whichever the latest call made.
 */
package com.quamemex.fq.main.database.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.bean.GoodsCategories;
import com.quamemex.fq.main.database.dao.MsgDao;
import com.quamemex.fq.main.database.dao.MsgUserDao;
import com.quamemex.fq.main.database.db.MsgDb;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.database.table.MsgVo;
import com.welvoria.git.ll.thread.AppExecutors;

import java.util.ArrayList;
import java.util.List;

public class MsgRepositry {
    private static volatile MsgRepositry instance;
    private MediatorLiveData<List<MsgVo>> givenMsgs;
    private MediatorLiveData<List<MsgUserVo>> chatWindows;
    private MsgUserVo msgUserVo;
    private AppExecutors appExecutors;
    private MsgDao msgDao;
    private MsgUserDao msgUserDao;
    /**
     * These flags live only in memory and are not synchronized; a new instance starts with all of
     * them false.
     */
    private boolean readySendOrderMsg;
    private boolean readySendGoodsMsg;
    private boolean chatWindowOpenState = false;
    private List<GoodsCategories> goodsCategories;


    private MsgRepositry() {
        // Mediators are created up front, so getGivenMsgs and getChatWindows return an empty
        // mediator rather than null before any load call.
        givenMsgs = new MediatorLiveData<>();
        chatWindows = new MediatorLiveData<>();
        appExecutors = CompatApp.Companion.getAppExecutors();
        msgDao = MsgDb.getInstance().msgDao();
        msgUserDao = MsgDb.getInstance().msgUserDao();
    }

    public static MsgRepositry getInstance() {
        if (instance == null) {
            synchronized (MsgRepositry.class) {
                if (instance == null) {
                    instance = new MsgRepositry();
                }
            }
        }
        return instance;
    }


    public boolean isReadySendOrderMsg() {
        return readySendOrderMsg;
    }

    public void setReadySendOrderMsg(boolean readySendOrderMsg) {
        this.readySendOrderMsg = readySendOrderMsg;
    }

    public boolean isReadySendGoodsMsg() {
        return readySendGoodsMsg;
    }

    public void setReadySendGoodsMsg(boolean readySendGoodsMsg) {
        this.readySendGoodsMsg = readySendGoodsMsg;
    }

    public boolean isChatWindowOpenState() {
        return chatWindowOpenState;
    }

    public void setChatWindowOpenState(boolean chatWindowOpenState) {
        this.chatWindowOpenState = chatWindowOpenState;
    }


    public List<GoodsCategories> getGoodsCategories() {
        return goodsCategories;
    }

    public void setGoodsCategories(List<GoodsCategories> goodsCategories) {
        this.goodsCategories = goodsCategories;
    }


    //(新增会话)
    public MsgRepositry setCurrentChatUser(MsgUserVo msgUserVo) {
        // The conversation is kept only in memory; returning this lets the caller chain calls.
        this.msgUserVo = msgUserVo;
        return this;
    }

    //当前聊天会话
    public MsgUserVo getMsgUserVo() {
        return msgUserVo;
    }

    /**
     * 获取当前会话 所有本地消息记录
     *
     * @param fromId 发送者Id
     * @param toId   接受者Id
     * @return
     */
    public LiveData<List<MsgVo>> loadGivenMsgs(String fromId, String toId) {
        // Each call builds a fresh mediator and overwrites the field. Observers of an earlier
        // result stay on their own source, while getGivenMsgs now returns the new one.
        givenMsgs = new MediatorLiveData<>();
        givenMsgs.addSource(msgDao.loadGivenMsgs(fromId, toId), msgs -> {
            givenMsgs.setValue(msgs);
        });
        return givenMsgs;
    }

    /**
     * 列出我的会话
     *
     * @return
     */
    public LiveData<List<MsgUserVo>> loadMyChatWindow(String loginId) {
        // Same replace-on-call pattern as loadGivenMsgs, for the conversation list of the given
        // login.
        chatWindows = new MediatorLiveData<>();
        chatWindows.addSource(msgUserDao.loadMsgUserList(loginId), msgUsers -> {
            chatWindows.setValue(msgUsers);
        });
        return chatWindows;
    }

    /**
     * 储存推送（接受）过来的消息
     *
     * @param msgVo 消息实体
     */
    public void insertNeWmSG(MsgVo msgVo) {
        // A null message is dropped before any work is queued.
        if (null == msgVo) return;
        appExecutors.singleThread().execute(() -> {
            msgDao.insertMsg(msgVo);
        });
    }

    /**
     * 更新 消息会话记录
     *
     * @param msgUserVo 新的消息会话
     */

    public void testInsertChatUser(MsgUserVo msgUserVo) {
        // Identical to updateLatestMsg: both queue insertMsgUser on the single-thread executor.
        appExecutors.singleThread().execute(() -> {
            msgUserDao.insertMsgUser(msgUserVo);
        });
    }

    //更新到最新消息
    public void updateLatestMsg(MsgUserVo msgUserVo) {
        appExecutors.singleThread().execute(() -> {
            msgUserDao.insertMsgUser(msgUserVo);
        });
    }

    /**
     * 读取会话消息
     *
     * @param fromId
     * @param toId
     */
    public void readMsgs(String fromId, String toId) {
        appExecutors.singleThread().execute(() -> {
            // Marks the messages and the conversation entry as read in one background task,
            // messages first.
            msgDao.readMsg(fromId, toId);
            msgUserDao.readMsg(fromId, toId);
        });
    }

    /**
     * 文字消息发送失败
     */
    public void msgSendError() {
        appExecutors.singleThread().execute(() -> {
            // Takes no id, so the DAO query alone decides which text messages are marked failed.
            msgDao.msgSendError();
        });
    }

    /**
     * 图片消息发送失败
     *
     * @param msgId
     */
    public void pictureMsgSendError(String msgId) {
        appExecutors.singleThread().execute(() -> {
            msgDao.pictureMsgSendError(msgId);
        });
    }


    /**
     * 更新图片地址
     *
     * @param url
     * @param msgId
     */
    public void pictureMsgSendSucceed(String url, String msgId) {
        appExecutors.singleThread().execute(() -> {
            msgDao.pictureMsgSendSucceed(url, msgId);
        });
    }

    /**
     * 更新消息时间
     *
     * @param msgId
     */
    public void upDateSendTime(String msgId) {
        appExecutors.singleThread().execute(() -> {
            // The timestamp is taken when the task runs, not when this method is called.
            msgDao.upDateSendTime(msgId, System.currentTimeMillis());
        });
    }


    /**
     * 重置某条的消息发送状态--重新发送消息时候用
     *
     * @param msgId 某条消息ID
     */
    public void upDateSendState(String msgId) {
        appExecutors.singleThread().execute(() -> {
            msgDao.upDateSendState(msgId);
        });
    }


    /**
     * 获取未读消息
     *
     * @param fromId
     * @param toId
     */
    public List<MsgVo> loadUnreadMsgs(String fromId, String toId) {
        // Synchronous query on the caller's thread, unlike the LiveData overload below.
        return msgDao.loadUnreadMsgs(fromId, toId);
    }

    /**
     * 获取未读消息
     *
     * @param fromId
     */
    public LiveData<List<MsgVo>> loadUnreadMsgs(String fromId) {
        // Returns a new mediator on each call that forwards every emission of the DAO's LiveData
        // unchanged.
        MediatorLiveData<List<MsgVo>> unreadMsgs = new MediatorLiveData<>();
        final LiveData<List<MsgVo>> loadUnreadMsgs = msgDao.loadUnreadMsgs(fromId);
        unreadMsgs.addSource(loadUnreadMsgs, unreadMsgs::setValue);
        return unreadMsgs;
    }

    public boolean hasSendingMsg() {
        List<MsgVo> list = new ArrayList<>();
        // True when the DAO returns at least one message in the sending state; the query runs on
        // the calling thread.
        list = msgDao.loadSendingMsg();
        if (list.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    public LiveData<List<MsgVo>> getGivenMsgs() {
        return givenMsgs;
    }

    public LiveData<List<MsgUserVo>> getChatWindows() {
        return chatWindows;
    }
}
