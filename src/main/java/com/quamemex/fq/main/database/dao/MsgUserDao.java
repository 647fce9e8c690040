/*
 * Room access to msgUserTable rows for a login, newest timestamp first, with per-user unread
 * counts cleared by readMsg.
 */
package com.quamemex.fq.main.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quamemex.fq.main.database.table.MsgUserVo;

import java.util.List;

@Dao
public interface MsgUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMsgUser(MsgUserVo msgUserVo);

    @Query("SELECT * FROM msgUserTable where loginId=:loginId order by timestamp desc")
    LiveData<List<MsgUserVo>> loadMsgUserList(String loginId);

    /**
     * Sets unreadNum to 0 for one userId under this loginId.
     */
    @Query("update msgUserTable set unreadNum=0 where userid=:userId and loginId=:loginId")
    void readMsg(String userId,String loginId);
}
