/*
 * Lists the user's note categories and lets them create, edit or delete one, talking to the server
 * through MyNotePresenter and getting results back through the view callbacks. Create and edit
 * both go through MyNoteDialog and end in onSureClick. That method either saves at once (remote
 * image URL) or first uploads an image file, then saves with the returned URL. categoryId and
 * currentPosition are shared state: the dialog-opening handlers set them, and saveCategory and the
 * success callbacks read them to tell a new category from an edited one and to find the row to
 * update or remove.
 */
package com.quamemex.fq.main.ui.learn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quamemex.fq.main.Contract.MyNoteContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.MyNoteDialog;
import com.quamemex.fq.main.helper.SwipeRecyclerViewHelper;
import com.quamemex.fq.main.listener.OnEditInfoListener;
import com.quamemex.fq.main.presenter.MyNotePresenter;
import com.quamemex.fq.main.ui.learn.adapter.MyNoteAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.utils.PicUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:我的笔记
 */
public class MyNoteFragment extends BasePresenterFragment<MyNotePresenter, MyNoteContract.IMyNoteView> implements MyNoteContract.IMyNoteView, SwipeRecyclerViewHelper.OnSwipeMenuClickListener, OnEditInfoListener<MyNoteBean>, MyNoteDialog.OnMyNoteClickListener {
    private TitleView title;//标题栏
    private SwipeRecyclerView rvMyNote;//recycleView
    private SmartRefreshLayout refreshLayout;//刷新控件
    private MyNoteAdapter myNoteAdapter;//adapter
    private String categoryId;
    private String categoryName, categoryDes;
    /**
     * Row of the category being edited or deleted; the success callbacks update or remove the
     * adapter row at this index.
     */
    private int currentPosition = -1;
    private MyNoteDialog myNoteDialog;

    public static MyNoteFragment newInstance() {
        return new MyNoteFragment();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_note;
    }

    @Override
    protected void bindView(View bindSource) {
        title = bindSource.findViewById(R.id.title);
        rvMyNote = bindSource.findViewById(R.id.rv_my_note);
        refreshLayout = bindSource.findViewById(R.id.refreshLayout);
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    @Override
    protected void initListener() {
        title.setRightTextClickListener(v -> {
            myNoteDialog = null;
            myNoteDialog = new MyNoteDialog(getActivity(), this);
            myNoteDialog.setTitle("新建分类");
            myNoteDialog.setOnMyNoteClickListener(this);
            myNoteDialog.show();
            // An empty categoryId marks the dialog as creating a new category, so saveCategory
            // sends no id and saveCategorySuccess appends a row.
            categoryId = "";
        });
        // Uses the adapter built in findView, so this must run after findView.
        myNoteAdapter.setOnEditInfoListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }


    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        // Requests categories of both types 0 and 1 in one call.
        map.put("type", "0,1");
        mPresenter.getNoteCategory(map);
    }

    @Override
    protected MyNotePresenter createPresenter() {
        return new MyNotePresenter();
    }

    @Override
    protected void findView(View view) {
        StatusBarUtil.setRootViewFitsSystemWindows(requireActivity(), false);
        // Pull-to-refresh and load-more are both turned off; the list is loaded once and then
        // patched locally.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        SwipeRecyclerViewHelper helper = new SwipeRecyclerViewHelper();
        helper.initSwipeRecycleView(getContext(), rvMyNote, 80);
        helper.setOnSwipeMenuClickListener(this);
        myNoteAdapter = new MyNoteAdapter();
        rvMyNote.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyNote.setAdapter(myNoteAdapter);
    }


    @Override
    public void onItemClick(int direction, int menuPosition, int adapterPosition) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle(" 确认删除该笔记分类下的所有笔记吗？").setBtRight("确认").setBtLeft("取消").setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
            @Override
            public void onConfirmClick() {
                deletePosition(adapterPosition);
            }

            @Override
            public void onCancelClick() {
                confirmDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void showNoteCategorySuccess(List<MyNoteBean> data) {
        hideEmptyView();
        myNoteAdapter.setNewData(data);
    }

    @Override
    public void deleteNoteCategorySuccess() {
        showToast("删除成功!");
        // Relies on currentPosition set by deletePosition before the request; the empty view
        // appears once the last row is gone.
        myNoteAdapter.remove(currentPosition);
        if (myNoteAdapter.getData() == null || myNoteAdapter.getData().size() == 0) {
            showEmptyView("暂无数据", new int[]{0, 50});
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void upLoadFileSuccess(UploadBean data) {
        saveCategory(data.getUrl());
    }


    /**
     * Sends desp and id only when non-empty; with no id the presenter call creates a new category,
     * otherwise it updates the one with that id.
     */
    private void saveCategory(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryName", categoryName);
        if (!TextUtils.isEmpty(categoryDes)) {
            map.put("desp", categoryDes);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("id", categoryId);
        }
        map.put("url", url);
        map.put("type", "1");
        mPresenter.saveCategory(map);
    }

    @Override
    public void saveCategorySuccess(MyNoteBean myNoteBean) {
        // categoryId still tells the two cases apart here, because it was set when the dialog
        // opened and is not cleared until a new dialog opens.
        if (TextUtils.isEmpty(categoryId)) {
            //新建
            myNoteBean.setTemplateUrl("https://note-template.example/note.html");
            showToast("保存成功!");
            hideEmptyView();
            myNoteAdapter.addData(myNoteBean);
        } else {
            //编辑
            showToast("编辑成功!!");
            hideEmptyView();
            // Replaces the row in place at the index recorded by onEditClick.
            myNoteAdapter.setData(currentPosition, myNoteBean);
        }
        myNoteDialog = null;
    }

    @Override
    public void onEditClick(int position) {
        currentPosition = position;
        MyNoteBean data = myNoteAdapter.getData().get(position);
        myNoteDialog = null;
        myNoteDialog = new MyNoteDialog(getActivity(), this);
        myNoteDialog.setOnMyNoteClickListener(this);
        myNoteDialog.setTitle("编辑笔记");
        myNoteDialog.setMyNoteBean(data);
        myNoteDialog.show();
        // Set after the dialog opens; the id is turned into a string to match the request map in
        // saveCategory.
        categoryId = data.getId() + "";
    }

    @Override
    public void onDelClick(int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle(" 确认删除该笔记分类下的所有笔记吗？").setBtRight("确认").setBtLeft("取消").setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
            @Override
            public void onConfirmClick() {
                deletePosition(position);
            }

            @Override
            public void onCancelClick() {
                confirmDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onItemClick(MyNoteBean data, int position) {
        ARouterUtils.gotoCustomNoteActivity(getActivity(), data);
    }

    /**
     * Records the row before the request so deleteNoteCategorySuccess can remove that same row
     * when the server confirms.
     */
    private void deletePosition(int position) {
        currentPosition = position;
        MyNoteBean data = myNoteAdapter.getData().get(currentPosition);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", data.getId() + "");
        mPresenter.deleteNoteCategory(map);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 188 (the album pick) gives the chosen image path to the open
        // dialog; it is dropped if no dialog is open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188://相册
                    if (myNoteDialog != null) {
                        myNoteDialog.setLocalUrl(PicUtils.getPath(data));
                    }
                    break;
            }
        }
    }

    @Override
    public void onCancelClick() {

    }


    /**
     * Picks the image source from url. An empty url turns a drawable into a PNG file and uploads
     * it, using urlId, or note_head_image_5 when urlId is 0; the file is named from the current
     * millis, for example 1700000000000.png. A url containing "http" is already remote and is
     * saved directly. Any other url is taken as a local path and uploaded. Each upload continues
     * in upLoadFileSuccess → saveCategory.
     */
    @Override
    public void onSureClick(String categoryName, String des, String url, int urlId) {
        this.categoryName = categoryName;
        this.categoryDes = des;
        if (android.text.TextUtils.isEmpty(url)) {
            File file = BitmapUtils.drawableToFile(urlId == 0 ? R.drawable.note_head_image_5 : urlId, System.currentTimeMillis() + ".png");
            mPresenter.upLoadFile(file);
        } else if (url.contains("http")) {
            saveCategory(url);
        } else {
            mPresenter.upLoadFile(new File(url));
        }
    }

    @Override
    public void showEmpty(int... type) {
        // Shows the empty view only once the adapter exists, that is after findView.
        if (myNoteAdapter != null) {
            showEmptyView("暂无数据", new int[]{0, 50});
        }
    }

    @Override
    public void saveVisiorSuccess(VisitorBean visitorBean) {

    }

    @Override
    public void saveVisiorFailed(String failedMessage) {

    }
}
