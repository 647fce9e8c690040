/*
 * Supplies the logged-in user's chat window list as LiveData and marks conversations read through
 * the shared MsgRepositry.
 */
package com.quamemex.fq.main.ui.msg.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.database.repository.MsgRepositry;
import com.quamemex.fq.main.database.table.MsgUserVo;

import java.util.List;

public class MsgViewModle extends ViewModel {
    private MsgRepositry repositry = MsgRepositry.getInstance();
    private MediatorLiveData<List<MsgUserVo>> chatWindows = new MediatorLiveData<>();


    public MsgViewModle() {

        // The login id comes from the stored user info, which must be present when the view model
        // is built.
        loadAllWindow( AppUtils.getUserInfoBean().getExt().getUserId() );
    }

    private void loadAllWindow(String loginId ) {
        // Each list the repository emits for this login id replaces chatWindows' value.
        chatWindows.addSource(repositry.loadMyChatWindow( loginId ), list -> chatWindows.setValue(list));
    }

    public void readMsg(String userId, String loginId) {
        repositry.readMsgs(userId, loginId);
    }

    public LiveData<List<MsgUserVo>> getChatWindows() {
        return chatWindows;
    }
}
