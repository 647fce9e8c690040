/*
 * Shows the top-level download list with an edit mode, select-all and delete, and opens the detail
 * screen when an entry is tapped. initView binds the views, builds a four-entry list and a
 * position-to-checked map, passes both to MyDownLoadAdapter, and registers this fragment for its
 * item and checkbox callbacks. Clicks go through onViewClicked by view id, and the adapter's
 * checkbox callbacks set the select-all box to match.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.ui.home.activity.DownLoadDetailActivity;
import com.quamemex.fq.main.ui.home.adapter.MyDownLoadAdapter;
import com.quamemex.fq.main.widget.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

public class DownLoadFragment extends BaseFragment implements MyDownLoadAdapter.clickitem,MyDownLoadAdapter.clickCheckbox,MyDownLoadAdapter.clickUnCheckbox {
    private ArrayList<String> mList;
    private HashMap<Integer,Boolean> isCheckedHasMap ;
    private RecyclerView recyclerView;
    private MyDownLoadAdapter myDownLoadAdapter;
    public static DownLoadFragment newInstance() {
        return new DownLoadFragment();
    }
    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // bindView has to come first because recyclerView is used further down.
        bindView(view);

        mList = new ArrayList<>();
        mList.add("asdf");
        mList.add("asdf");
        mList.add("asdf");
        mList.add("asdf");
        isCheckedHasMap = new HashMap<>();

        // One false entry per position; with four items the keys are 0 to 3.
        for (int i = 0; i < mList.size(); i++) {
            isCheckedHasMap.put(i,false);
        }

        myDownLoadAdapter = new MyDownLoadAdapter(mList,getActivity(),isCheckedHasMap);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(myDownLoadAdapter);
        myDownLoadAdapter.notifyDataSetChanged();
        myDownLoadAdapter.setClickitem(this);//单项目点击事件回调
        myDownLoadAdapter.setCheckbox(this);
        myDownLoadAdapter.setUnCheckbox(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_down_load;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.tv_register) {
            // The label text is the only edit-mode state: 编辑 (edit) puts the adapter into edit
            // mode, relabels the button 完成 (done) and shows the footer. Any other label reverses
            // all three steps.
            if (tvRegister.getText().toString().equals("编辑")){
                myDownLoadAdapter.setIsCompile(true);
                tvRegister.setText("完成");

                footLayout.setVisibility(View.VISIBLE);
            }else {
                myDownLoadAdapter.setIsCompile(false);
                tvRegister.setText("编辑");

                footLayout.setVisibility(View.GONE);
            }

            myDownLoadAdapter.notifyDataSetChanged();
        } else if (id == R.id.radiobt) {
            // The CheckBox toggles before its click listener runs, so isChecked is the state the
            // user just chose.
            if (radiobt.isChecked()) {
                myDownLoadAdapter.setisCheckALL();
            }else{
                myDownLoadAdapter.setisUnCheckALL();
            }
        } else if (id == R.id.my_download_delete) {
            myDownLoadAdapter.deleteChecked();
            myDownLoadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * setChecked does not call the box's OnClickListener, so syncing it from the adapter does not
     * trigger select-all again.
     */
    @Override
    public void clickCheckbox() {

        radiobt.setChecked(true);
    }

    @Override
    public void clickUnCheckbox() {
        radiobt.setChecked(false);
    }

    @Override
    public void clickitem(int position) {
        Toast.makeText(getContext(),"被点击了"+position,Toast.LENGTH_SHORT).show();
        // Each tap opens DownLoadDetailActivity with no extras, so the detail screen receives
        // nothing about which position was tapped.
        Intent intent = new Intent(getContext(),DownLoadDetailActivity.class);
        startActivity(intent);
    }

    private LinearLayout footLayout;
    private ImageView ivBack;
    private TextView title;
    private CheckBox radiobt;
    private TextView myDownloadDelete;
    private TextView tvRegister;

    private void bindView(View bindSource) {
        recyclerView = (RecyclerView) bindSource.findViewById(R.id.recycle);
        ivBack = (ImageView) bindSource.findViewById(R.id.iv_back);
        tvRegister = (TextView) bindSource.findViewById(R.id.tv_register);
        title = (TextView) bindSource.findViewById(R.id.title);
        radiobt = (CheckBox) bindSource.findViewById(R.id.radiobt);
        myDownloadDelete = (TextView) bindSource.findViewById(R.id.my_download_delete);
        footLayout = (LinearLayout) bindSource.findViewById(R.id.foot_layout);

        // Same ids on the same root return the same views as the typed fields above, here kept as
        // plain View references for the listeners. The title also gets a listener, but
        // onViewClicked has no branch for its id, so clicking it changes nothing.
        mIvBack = bindSource.findViewById(R.id.iv_back);
        mTvRegister = bindSource.findViewById(R.id.tv_register);
        mTitle = bindSource.findViewById(R.id.title);
        mRadiobt = bindSource.findViewById(R.id.radiobt);
        mMyDownloadDelete = bindSource.findViewById(R.id.my_download_delete);

        mIvBack.setOnClickListener(view -> onViewClicked(view));
        mTvRegister.setOnClickListener(view -> onViewClicked(view));
        mTitle.setOnClickListener(view -> onViewClicked(view));
        mRadiobt.setOnClickListener(view -> onViewClicked(view));
        mMyDownloadDelete.setOnClickListener(view -> onViewClicked(view));
    }

    private View mIvBack;
    private View mTvRegister;
    private View mTitle;
    private View mRadiobt;
    private View mMyDownloadDelete;


}
