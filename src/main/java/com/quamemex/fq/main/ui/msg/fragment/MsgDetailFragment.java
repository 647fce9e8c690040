/*
 * Shows one chat conversation: a message list, a text input with an emoji panel, and buttons for
 * pictures, camera, goods and orders. The chat partner is stored on the MsgRepositry singleton by
 * newInstance rather than in fragment arguments, and MsgDetailViewModle reads its current user
 * from that same singleton when it is created. Message lists flow from the view model's LiveData
 * into MsgDetailListAdapter, and button taps flow back as view model calls. The emoji panel's
 * visibility is one Boolean LiveData that the expression button, the keyboard listener, list
 * touches and the back key all write. On destroy the conversation is marked read and the
 * open-window flag is cleared.
 */
package com.quamemex.fq.main.ui.msg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.database.repository.MsgRepositry;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.database.table.MsgVo;
import com.quamemex.fq.main.databinding.FragmentMsgDetailBinding;
import com.quamemex.fq.main.ui.msg.adapter.MsgDetailListAdapter;
import com.quamemex.fq.main.ui.msg.viewmodel.MsgDetailViewModle;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.KeyboardUtil;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.welvoria.ll.git.base_logic.utils.PicUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.util.List;

/**
 * Receives the adapter's item click, resend and reconnect callbacks, and the emoji click and
 * backspace callbacks that edit the input field.
 */
public class MsgDetailFragment extends Fragment implements MsgDetailListAdapter.OnItemClickListener
        , EmojiconGridFragment.OnEmojiconClickedListener
        , EmojiconsFragment.OnEmojiconBackspaceClickedListener
{
    private FragmentMsgDetailBinding mBinding;
    private MsgDetailViewModle viewModel;
    private MsgDetailListAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is not attached here because onCreateView returns the root for the
        // framework to attach.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_msg_detail, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // The order button is hidden only when the view is built; nothing in this class shows it
        // again after a later login.
        if (!AppUtils.isLogin()){
            mBinding.order.setVisibility(View.GONE);
        }
        // The view model is scoped to this fragment, so its constructor runs on the first get and
        // loads this conversation's messages.
        viewModel = new ViewModelProvider(this).get(MsgDetailViewModle.class);
        adapter = new MsgDetailListAdapter(this, viewModel.getCurrentMsgUserVo());
        mBinding.setViewmodle(viewModel);
        mBinding.listView.setAdapter(adapter);
        // Pull-to-refresh stays enabled while both manual and automatic load-more are turned off.
        mBinding.refreshLayout.setEnableAutoLoadMore(false);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(true);
        setOnclick();
        setEmojiconFragment();

        // Flushes bindings now so the returned view already reflects the view model's state.
        mBinding.executePendingBindings();
    }

    private void setEmojiconFragment() {
        // replace rather than add keeps a single emoji fragment in the container if the view is
        // rebuilt.
        EmojiconsFragment fragment = EmojiconsFragment.newInstance(false);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.emojicons, fragment)
                .commit();
    }

    private void setOnclick() {
        mBinding.back.setOnClickListener(view -> requireActivity().finish());

        mBinding.picture.setOnClickListener(view -> PhotoPicUtils.getInstance().requestPhotoAccess(this, false));
        mBinding.photo.setOnClickListener(view ->  PhotoPicUtils.getInstance().requestCameraAccess(this, false));
        mBinding.goods.setOnClickListener(view -> viewModel.gotoClassify2LevelActivity());
        mBinding.order.setOnClickListener(view -> {
            if ( AppUtils.checkLogin())return;
            viewModel.gotoMyOrderActivity();
        });
        mBinding.expression.setOnClickListener(view -> {
            // When the panel is about to open, the soft keyboard is hidden first so the two do not
            // overlap; the flag is then toggled.
            if (!viewModel.isshowExpress()){
                KeyboardUtil.hideKeyboard(mBinding.expression);
            }
            viewModel.showExpressKeyBoard(!viewModel.isshowExpress());
        });



        new KeyboardUtil( getActivity()).setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHight) {
                // Showing the keyboard closes the emoji panel and scrolls to the last item; with
                // an empty adapter the target index falls back to 0 instead of -1.
                viewModel.showExpressKeyBoard(false);
                mBinding.listView.scrollToPosition( adapter.getItemCount() > 0 ? adapter.getItemCount()-1 : 0 );
            }

            @Override
            public void onKeyboardHide() {

            }
        });

        mBinding.listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list dismisses both keyboard and emoji panel; returning false
                // leaves the touch to the list so it can still scroll and handle clicks.
                KeyboardUtil.hideKeyboard(mBinding.expression);
                viewModel.showExpressKeyBoard(false);
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers use the view lifecycle, so they stop when the view is destroyed. A null or
        // empty list is ignored and the adapter keeps its previous data.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getMsgs(), list -> {
            if ( list != null && list.size() > 0  ){
                mBinding.listView.scrollToPosition(list.size()-1);
                adapter.setData(list);
            }
        });
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getWebsocketConnectState(), connected -> {
            // The disconnected banner is visible only while the socket reports false.
            mBinding.connectState.setVisibility(!connected ? View.VISIBLE : View.GONE);
            if (viewModel.isInActive()&& AppUtils.isLogin()) reConnectWebsocket(null);
            if (connected) AppUtils.isLogin();
        });
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getObservableShow(), show -> {
            if (show){
                // Opening the panel also scrolls to the newest message, using the same empty-list
                // guard as the keyboard listener.
                mBinding.listView.scrollToPosition( adapter.getItemCount() > 0 ? adapter.getItemCount()-1 : 0 );
                mBinding.emojicons.setVisibility(View.VISIBLE);
            }else {
                mBinding.emojicons.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the current chat user and marks the chat window open before the fragment exists, so the
     * view model can pick up that user when it is created.
     */
    public static MsgDetailFragment newInstance(MsgUserVo data) {
        MsgRepositry.getInstance().setCurrentChatUser(data);
        MsgRepositry.getInstance().setChatWindowOpenState(true);
        return new MsgDetailFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks this conversation read before clearing the open-window flag on the repository.
        viewModel.readMsg();
        MsgRepositry.getInstance().setChatWindowOpenState(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for CHOOSE_REQUEST are handled; any other request code is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    LocalMedia localMedia = selectList.get(0);
                    // Width over height, for example 1080 by 1440 gives 0.75; a 0 by 0 size gives
                    // NaN, which is replaced by the same 0.75.
                    double imgRatio = (double) localMedia.getWidth() / localMedia.getHeight();
                    if ( Double.isNaN(imgRatio)){
                        imgRatio = 0.75;
                    }

                    // Passing null as the message makes the view model save a new local picture
                    // message before uploading.
                    viewModel.upLoadFile(new File(PicUtils.getPath(data)), null, imgRatio);
                    break;
            }
        }


    }

    @Override
    public void reConnectWebsocket(MsgVo data) {
    }

    @Override
    public void onItemClick(MsgVo data) {
        // Type 3 opens the picture viewer, type 4 the goods detail and type 5 the order detail;
        // other types do nothing on click.
        switch (data.getMsgType()){
            case 3:
                PhotoPicUtils.getInstance().seeBigImage(requireActivity(), data.getUrl());
                break;
            case 4:
                ARouterUtils.toGoodsDetail( data.getGoods().getType(), data.getGoods().getGoodsId());
                break;
            case 5:
                ARouterUtils.gotoOrderDetailActivity( 0, data.getOrders().getOrderNo() );
                break;
        }
    }


    @Override
    public void reSend(MsgVo data) {
        // Type 3 messages are first re-uploaded through reSendPictureMsg; every message, type 3
        // included, is then passed to reSendMsg.
        if (data.getMsgType() == 3 ){
            viewModel.reSendPictureMsg(data);
        }
        viewModel.reSendMsg(data);
    }





    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into the text input.
        EmojiconsFragment.input(mBinding.input, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mBinding.input);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused, or the key listener would not receive the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
            {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // Back closes the emoji panel first if it is open
                    if (viewModel.isshowExpress()){
                        viewModel.showExpressKeyBoard(false);
                        // Consuming the key keeps the activity open while only the panel closes;
                        // returning false otherwise lets back act normally.
                        return true;
                    }

                }

                return false;
            }
        });
    }
}
