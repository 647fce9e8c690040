/*
 * Backs one chat screen: it exposes the conversation's messages, the socket connection state and
 * the emoji-panel flag as LiveData, and passes sends, resends and picture uploads to
 * MsgSendManager and MsgRepositry. The conversation is fixed at construction from the repository's
 * current chat user. Pictures are saved locally as messages first, then uploaded; on success the
 * message gets the remote URL and is sent. Upload results are written back to the repository keyed
 * by the local file path.
 */
package com.quamemex.fq.main.ui.msg.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.GoodsCategories;
import com.quamemex.fq.main.bean.IntentClassify2LevelActivity;
import com.quamemex.fq.main.database.repository.MsgRepositry;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.database.table.MsgVo;
import com.quamemex.fq.main.http.ChatWebSocketClient;
import com.quamemex.fq.main.http.livedata.BaseRxViewModle;
import com.quamemex.fq.main.model.MyModel;
import com.quamemex.fq.main.ui.msg.MsgSendManager;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MsgDetailViewModle extends BaseRxViewModle {
    private MsgRepositry repositry = MsgRepositry.getInstance();
    private MediatorLiveData<List<MsgVo>> msgs = new MediatorLiveData<>();
    public ObservableField<String> textMsg = new ObservableField<>();
    private MediatorLiveData<Boolean> websocketConnectState = new MediatorLiveData<>();
    private MsgSendManager msgSendManager = MsgSendManager.getInstance();
    /**
     * Starts at false, so isshowExpress can unbox it before showExpressKeyBoard is ever called.
     */
    private MutableLiveData<Boolean> observableShow = new MutableLiveData<>(false);
    private boolean inactiveState = false;
    private MyModel myModel = new MyModel();
    private ChatWebSocketClient chatWebSocketClient = ChatWebSocketClient.getInstance();
    private MsgUserVo currentMsgUserVo;


    public boolean isInactiveState() {
        return inactiveState;
    }

    private void setInactiveState(boolean inactiveState) {
        this.inactiveState = inactiveState;
    }

    /**
     * Requires the repository to hold a non-null current user, because its getters are called
     * directly. Loading the messages, forwarding the socket state and sending the welcome messages
     * all happen once per view model instance.
     */
    public MsgDetailViewModle() {
        super();
        currentMsgUserVo = repositry.getMsgUserVo();
        loadGivenMsgs( currentMsgUserVo.getUserId(), currentMsgUserVo.getLoginId() );
        // Forwards every connection-state change from the shared socket client unchanged.
        websocketConnectState.addSource(chatWebSocketClient.getWebsocketConnectState(), connected -> websocketConnectState.setValue(connected));

        sendWelcome();
    }

    public MsgUserVo getCurrentMsgUserVo() {
        return currentMsgUserVo;
    }

    public void sendWelcome() {
        // Each non-empty field becomes its own message, in this order: welcome text, phone number
        // with a label, WeChat id with a label, then the QR code.
        if (!TextUtils.isEmpty(currentMsgUserVo.getWecomeWord())) {
            msgSendManager.sendWelcome( currentMsgUserVo.getWecomeWord(), currentMsgUserVo );
        }
        if (!TextUtils.isEmpty(currentMsgUserVo.getServicePhone())) {
            msgSendManager.sendWelcome( "联系电话：" + currentMsgUserVo.getServicePhone(), currentMsgUserVo );
        }
        if (!TextUtils.isEmpty(currentMsgUserVo.getWxchatNo())) {
            msgSendManager.sendWelcome( "微信号：" + currentMsgUserVo.getWxchatNo(), currentMsgUserVo );
        }
        if (!TextUtils.isEmpty(currentMsgUserVo.getWxchatQRCode())) {
            msgSendManager.sendWxQrCode( currentMsgUserVo.getWxchatQRCode(), currentMsgUserVo );
        }
    }

    public void showExpressKeyBoard(boolean open){
        observableShow.setValue( open );
    }

    private  void loadGivenMsgs( String userId, String loginId){
        repositry.loadGivenMsgs( userId, loginId);
        // Each list that the repository emits for this conversation replaces the current value of
        // msgs.
        msgs.addSource( repositry.loadGivenMsgs( userId, loginId), list -> msgs.setValue(list));
    }

    public void reSendMsg( MsgVo msgVo ){
        msgSendManager.reSendMsg( msgVo );
    }

    public void sendTextMsg( String text ){
        msgSendManager.sendTextMsg( text, currentMsgUserVo );
        // textMsg is reset to an empty string once the text has been passed to MsgSendManager.
        textMsg.set("");
    }

    private void sendPictureMsg( MsgVo msgVo ){
        msgSendManager.sendPictureMsg( msgVo );
    }

    private MsgVo saveLocalPictureMsg( String url, double imgRatio ){
        return msgSendManager.saveLocalPictureMsg( url, currentMsgUserVo, imgRatio );
    }


    public void reSendPictureMsg( MsgVo msgVo){
        // For a stored picture message, the url field holds the local file path, which is uploaded
        // again with the saved ratio.
        if (msgVo == null) return;
        upLoadFile( new File(msgVo.getUrl()), msgVo, msgVo.getImgRatio() );
    }

    public void upLoadFile(File file, MsgVo msgVo, double imgRatio) {
        if ( msgVo != null ){
            // An existing message only has its send state updated by id; a null message means a
            // new local picture message is created from the file path.
            repositry.upDateSendState( msgVo.getMsgId());
        }else {
            msgVo = saveLocalPictureMsg(file.getPath(), imgRatio );
        }
        // The parameter is reassigned above, so a final copy is needed for the anonymous observer.
        MsgVo picture = msgVo;
        BaseRxObserver<UploadBean> observer = new BaseRxObserver<UploadBean>() {
            @Override
            protected void onLoadFailed(String failedMessage) {
                repositry.pictureMsgSendError(file.getPath());

            }
            @Override
            protected void onLoadSuccess(UploadBean data) {
                // Updates the repository row by local path, then replaces the message's url with
                // the remote one before sending it.
                repositry.pictureMsgSendSucceed(data.getUrl(), file.getPath());
                if (picture != null){
                    picture.setUrl( data.getUrl());
                    sendPictureMsg(picture);
                }

            }
            @Override
            public void onError(Throwable e) {
                // Failed loads and stream errors both mark the message failed by its local path.
                repositry.pictureMsgSendError( file.getPath() );

            }
        };

        myModel.upLoadFile(file, observer);
        // Registering the observer with the base class ties the upload subscription to this view
        // model.
        addDisposable(observer);

    }

    public void gotoMyOrderActivity() {
        // The flag is set on the repository before navigation.
        repositry.setReadySendOrderMsg( true );
        ARouterUtils.gotoMyOrderActivity( true,0 );
    }

    public void gotoClassify2LevelActivity() {
        ArrayList<IntentClassify2LevelActivity> list = new ArrayList<>();
        List<GoodsCategories> goodsCategories = repositry.getGoodsCategories();
        // With no categories loaded, nothing happens and the ready-to-send flag stays unset.
        if ( goodsCategories == null ) return;
        for (GoodsCategories categories : goodsCategories) {
            IntentClassify2LevelActivity activity = new IntentClassify2LevelActivity();
            activity.setCategoryId(categories.getCategoryId());
            activity.setTitle(categories.getCategoryName());
            // The category whose name matches this literal is marked selected in the list handed
            // to the next screen.
            if (categories.getCategoryName().equals("热销")) {
                activity.setTitle("热销");
                activity.setSelected(true);
            }
            list.add(activity);
        }
        repositry.setReadySendGoodsMsg( true );
        ARouterUtils.gotoClassify2LevelActivity(list);
    }

    /*静默已读*/
    public void readMsg() {
        repositry.readMsgs(currentMsgUserVo.getUserId(), currentMsgUserVo.getLoginId());
    }

    public LiveData<List<MsgVo>> getMsgs() {
        return msgs;
    }

    public LiveData<Boolean> getWebsocketConnectState() {
        return websocketConnectState;
    }

    public LiveData<Boolean> getObservableShow() {
        return observableShow;
    }

    /**
     * Unboxes the current flag; this is safe because it starts at false and showExpressKeyBoard
     * only stores primitive booleans.
     */
    public boolean isshowExpress() {
        return observableShow.getValue();
    }

    public boolean isInActive() {
        return chatWebSocketClient.isInactiveState();
    }
}
