/*
 * Shows a selectable list of download entries with an edit mode, select-all and delete. initView
 * binds the views, fills a four-entry list and a position-to-checked map, passes both to
 * MyDownLoad_XiangAdapter, and registers this fragment for the adapter's item and checkbox
 * callbacks. Header and footer clicks all go through onViewClicked, which switches on the view id.
 * The adapter's checkbox callbacks set the select-all box, so selection state flows between the
 * adapter and that box in both directions.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.ui.home.adapter.MyDownLoad_XiangAdapter;
import com.quamemex.fq.main.widget.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

public class DownLoadDetailFragment extends BaseFragment implements MyDownLoad_XiangAdapter.clickItem, MyDownLoad_XiangAdapter.clickCheckbox, MyDownLoad_XiangAdapter.clickUnCheckbox {
    private ArrayList<String> mList;
    /**
     * Maps each list position to whether it is checked; it starts with one false entry per item of
     * mList, and this same instance is what the adapter receives.
     */
    private HashMap<Integer, Boolean> isCheckedHasMap;
    private RecyclerView recycle;
    private MyDownLoad_XiangAdapter myDownLoadAdapter;
    public static DownLoadDetailFragment newInstance() {
        return new DownLoadDetailFragment();
    }
    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // Must run first, because recycle and the other view fields stay null until bindView
        // assigns them.
        bindView(view);
        showMusicListDialog();
        mList = new ArrayList<>();
        mList.add("asdf");
        mList.add("asdf");
        mList.add("asdf");
        mList.add("asdf");
        isCheckedHasMap = new HashMap<>();

        // Seeds one false entry per position, so with the four entries above the keys are 0 to 3,
        // all unchecked.
        for (int i = 0; i < mList.size(); i++) {
            isCheckedHasMap.put(i, false);
        }

        myDownLoadAdapter = new MyDownLoad_XiangAdapter(mList, getActivity(), isCheckedHasMap);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycle.setAdapter(myDownLoadAdapter);
        myDownLoadAdapter.notifyDataSetChanged();
        myDownLoadAdapter.setClickItem(this);//单项目点击事件回调
        myDownLoadAdapter.setCheckbox(this);
        myDownLoadAdapter.setUnCheckbox(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_down_load_detail;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_backb) {
            getActivity().finish();
        } else if (id == R.id.tv_registerb) {
            // Edit mode is tracked only by the button text: while it reads 编辑 (edit), a click
            // enters edit mode, relabels the button 完成 (done) and swaps the cache-more bar for the
            // footer. Any other text leaves edit mode, so the labels set here must match this
            // comparison.
            if (mTvRegister.getText().toString().equals("编辑")) {
                myDownLoadAdapter.setIsCompile(true);
                mTvRegister.setText("完成");
                mCacheMoreLayout.setVisibility(View.GONE);

                mFootLayout.setVisibility(View.VISIBLE);
            } else {
                myDownLoadAdapter.setIsCompile(false);
                mTvRegister.setText("编辑");
                mCacheMoreLayout.setVisibility(View.VISIBLE);

                mFootLayout.setVisibility(View.GONE);
            }

            // Rebinds every row so the adapter's new edit flag is reflected in the visible items.
            myDownLoadAdapter.notifyDataSetChanged();
        } else if (id == R.id.cache_more_layoutb) {
            Toast.makeText(getContext(), "缓存更多", Toast.LENGTH_SHORT).show();
            // The dialog is shown only when the field has been assigned; otherwise the toast is
            // the only effect.
            if (huancunDialog != null) {
                huancunDialog.show();
            }
        } else if (id == R.id.radiobtb) {
            // A CheckBox toggles itself before its click listener runs, so isChecked is the state
            // the user just chose, and it picks setisCheckALL or setisUnCheckALL.
            if (mRadiobt.isChecked()) {
                myDownLoadAdapter.setisCheckALL();
            } else {
                myDownLoadAdapter.setisUnCheckALL();
            }
        } else if (id == R.id.my_download_deleteb) {
            myDownLoadAdapter.deleteChecked();
            myDownLoadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the adapter; setChecked changes the box without firing its OnClickListener, so
     * this cannot loop back into onViewClicked.
     */
    @Override
    public void clickCheckbox() {

        mRadiobt.setChecked(true);
    }

    @Override
    public void clickUnCheckbox() {
        mRadiobt.setChecked(false);
    }

    @Override
    public void clickItem(int position) {
        Toast.makeText(getContext(), "被点击了" + position, Toast.LENGTH_SHORT).show();
    }

    private ImageView mIvBack;
    private TextView mTvRegister;
    private TextView mTitle;
    private RelativeLayout mHeadBar;
    private ImageView mShader;
    private TextView mCacheMore;
    private RelativeLayout mCacheMoreLayout;
    private CheckBox mRadiobt;
    private TextView mMyDownloadDelete;
    private LinearLayout mFootLayout;

    private BottomSheetDialog huancunDialog;

    /**
     * Looks up the header, list and footer views by id in the inflated layout, then sends the
     * clicks of five of them to onViewClicked.
     */
    private void bindView(View bindSource) {

        mIvBack = (ImageView) bindSource.findViewById(R.id.iv_backb);
        mTvRegister = (TextView) bindSource.findViewById(R.id.tv_registerb);
        mTitle = (TextView) bindSource.findViewById(R.id.titleb);
        recycle = (RecyclerView) bindSource.findViewById(R.id.recycleb);
        mHeadBar = (RelativeLayout) bindSource.findViewById(R.id.head_barb);
        mShader = (ImageView) bindSource.findViewById(R.id.shaderb);
        mCacheMore = (TextView) bindSource.findViewById(R.id.cache_moreb);
        mCacheMoreLayout = (RelativeLayout) bindSource.findViewById(R.id.cache_more_layoutb);
        mRadiobt = (CheckBox) bindSource.findViewById(R.id.radiobtb);
        mMyDownloadDelete = (TextView) bindSource.findViewById(R.id.my_download_deleteb);
        mFootLayout = (LinearLayout) bindSource.findViewById(R.id.foot_layout);

        mIvBack.setOnClickListener(view -> onViewClicked(view));
        mTvRegister.setOnClickListener(view -> onViewClicked(view));
        mCacheMoreLayout.setOnClickListener(view -> onViewClicked(view));
        mRadiobt.setOnClickListener(view -> onViewClicked(view));
        mMyDownloadDelete.setOnClickListener(view -> onViewClicked(view));
    }

    private void showMusicListDialog() {

    }

}
