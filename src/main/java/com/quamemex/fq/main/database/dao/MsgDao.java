/*
 * Room queries over msgTable, scoped by loginId so each login sees only its own rows and, where
 * given, by userId for one conversation. LiveData queries re-emit when msgTable changes; the rest
 * run once on the caller's thread. Send-state updates are keyed by message id.
 */
package com.quamemex.fq.main.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quamemex.fq.main.database.table.MsgVo;

import java.util.List;

/**
 * Unread means sendState not 3, receiveState not 0 and msgState 1; readMsg sets msgState to 0,
 * which drops those rows from both loadUnreadMsgs queries.
 */
@Dao
public interface MsgDao {

    /**
     * REPLACE overwrites a row with the same primary key, so inserting a known message updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMsg(MsgVo msgVo);

    //加载该对象的消息列表
    @Query("SELECT * FROM msgTable where userId=:userId and loginId=:loginId order by sendTime desc")
    LiveData<List<MsgVo>> loadGivenMsgs(String userId,String loginId);

    /**
     * Newest sendTime first across every conversation of this login.
     */
    @Query("SELECT * FROM msgTable where loginId=:loginId order by sendTime desc")
    LiveData<List<MsgVo>> loadAllList(String loginId);

    @Query("SELECT sendState FROM msgTable where sendState != 4 and sendState != 5")
    List<MsgVo> loadSendingMsg();

    //根据用户(userID)查询该用户的未读消息列表
    @Query("SELECT * FROM msgTable where userId=:userId and loginId=:loginId and sendState!=3 and receiveState!=0 and msgState=1 order by sendTime desc")
    List<MsgVo> loadUnreadMsgs(String userId,String loginId);

    //根据loginId加载所有未读消息
    @Query("SELECT * FROM msgTable where loginId=:loginId and sendState!=3 and receiveState!=0 and msgState=1 order by sendTime desc")
    LiveData<List<MsgVo>> loadUnreadMsgs(String loginId);

    /**
     * Touches every message of this userId and loginId pair, already read or not.
     */
    @Query("Update msgTable set msgState=0 where userId=:userId and loginId=:loginId")
    void readMsg(String userId,String loginId);

    //查询该对象最新的一条消息
    @Query("SELECT * FROM msgTable where id = (SELECT max(id) from msgTable where msgType != 3 and userId=:userId and loginId=:loginId) order by sendTime desc")
    LiveData<MsgVo> loadLatestMsg(String userId,String loginId);

    //根据msgId更新消息发送时间
    @Query("Update msgTable set sendTime=:time where id=:msgId")
    void upDateSendTime(String msgId,long time);

    /**
     * 更改所有处于发送中状态的消息为失败
     */
    @Query("update msgTable set sendState=1 where sendState=1 or sendState=4 or sendState=5")
    void msgSendError();

    //更新发送状态（根据id）
    @Query("update msgTable set sendState=2 where id=:msgId")
    void upDateSendState(String msgId);

    /**
     * URL and sendState 2 are set in one statement, so the row never shows 2 without its URL.
     */
    @Query("Update msgTable set pictureUrl=:url,sendState=2 where id=:msgId")
    void pictureMsgSendSucceed(String msgId,String url);

    /**
     * Sets sendState 1, the same value msgSendError leaves on failed sends.
     */
    @Query("Update msgTable set sendState=1 where id=:msgId")
    void pictureMsgSendError(String msgId);

    //更新头像
    @Query("Update msgTable set pictureUrl=:headPic where msgType=2 or (msgType<2 and pictureUrl is null)")
    void upDateHeadPic(String headPic);
}
