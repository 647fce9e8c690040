/*
 * Lists the logged-in user's chat windows and opens a conversation when one is tapped.
 * MsgViewModle supplies the window list as LiveData, which is pushed into MsgListAdapter, and taps
 * come back through the adapter's click listener.
 */
package com.quamemex.fq.main.ui.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.databinding.FragmetMsgNewBinding;
import com.quamemex.fq.main.ui.msg.activity.MsgDetailActivity;
import com.quamemex.fq.main.ui.msg.adapter.MsgListAdapter;
import com.quamemex.fq.main.ui.msg.viewmodel.MsgViewModle;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

/**
 * 新消息
 */
public class MsgNewFragment extends Fragment implements MsgListAdapter.OnItemClickListener {

    private FragmetMsgNewBinding mBinding;
    private MsgListAdapter adapter;
    private MsgViewModle viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragmet_msg_new, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // The view model is scoped to this fragment, and its constructor starts loading the chat
        // windows.
        viewModel = new ViewModelProvider(this).get(MsgViewModle.class);
        adapter = new MsgListAdapter(this);
        mBinding.listview.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observing with the view lifecycle stops updates when the view is destroyed; a null list
        // leaves the adapter's current data unchanged.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getChatWindows(), list -> {
            if ( list != null ){
                adapter.setData(list);
            }
        });

    }

    public static MsgNewFragment newInstance() {
        return new MsgNewFragment();
    }

    @Override
    public void onItemClick(MsgUserVo data) {
        // The conversation is marked read before the detail screen is opened, using the row's user
        // and login ids.
        viewModel.readMsg(data.getUserId(), data.getLoginId());
        MsgDetailActivity.startActivityTo( requireActivity(), data );
    }
}
