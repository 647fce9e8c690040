/*
 * Creates or edits one note made of ordered blocks, each either a text paragraph or an image URL.
 * initData parses the stored JSON content into ItemNoteBean rows. The user can add paragraphs,
 * pick or shoot an image, delete rows and drag them into a new order. A picked image is uploaded
 * first and becomes a row only in upLoadFileSuccess. The title field and the public/private switch
 * sit in the list header. Saving validates the title and content, sends the rows as JSON through
 * the presenter, and on success returns the saved bean as the activity result and finishes the
 * activity.
 */
package com.quamemex.fq.main.ui.learn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.quamemex.fq.main.Contract.EditNoteContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.ItemNoteBean;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.quamemex.fq.main.dialog.BottomListDialog;
import com.quamemex.fq.main.presenter.EditNotePresenter;
import com.quamemex.fq.main.ui.learn.adapter.EditNoteAdapter;
import com.quamemex.fq.main.utils.GsUtils;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.utils.PicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditNoteFragment extends BasePresenterFragment<EditNotePresenter, EditNoteContract.IEditNoteView> implements EditNoteContract.IEditNoteView, BottomListDialog.OnClickDialogItemListener {

    /**
     * Null when creating a new note; otherwise the note being edited.
     */
    private CustomNoteBean customNoteBean;
    private MyNoteBean myNoteBean;
    private LinearLayout btnLeft;
    private TextView titleName;
    private LinearLayout btnSave;
    private RecyclerView rvList;
    private TextView tvAddIv;
    private TextView tvAddTv;


    private EditNoteAdapter editNoteAdapter;
    /**
     * Backing list handed to the adapter; rows added through the adapter land here.
     */
    private List<ItemNoteBean> itemNoteBeans = new ArrayList<>();
    private EditText etTitle;
    private ImageView ivSwitch;
    private TextView tvStatus;
    /**
     * Filled by checkInfo and read by saveData, so checkInfo must run before saving.
     */
    private String title;
    /**
     * Created on first use, then reused for later image picks.
     */
    private BottomListDialog bottomListDialog;

    public static EditNoteFragment newInstance(MyNoteBean myNoteBean, CustomNoteBean bean) {
        EditNoteFragment fragment = new EditNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("customNoteBean", bean);
        bundle.putSerializable("myNoteBean", myNoteBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void getBundle(Bundle arguments) {
        if (arguments != null) {
            customNoteBean = (CustomNoteBean) arguments.getSerializable("customNoteBean");
            myNoteBean = (MyNoteBean) arguments.getSerializable("myNoteBean");
        }
    }

    @Override
    protected void initListener() {
        editNoteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores rapid repeat taps before acting on the delete icon.
            if (isFastClick()) {
                return;
            }
            if (view.getId() == R.id.iv_del) {
                editNoteAdapter.remove(position);
            }
        });
    }

    @Override
    protected void initData() {
        if (customNoteBean != null) {
            // Each stored block becomes one adapter row, in stored order.
            List<ItemNoteBean> list = GsUtils.getInstance().StringToClass(customNoteBean.getNoteContent());
            for (int i = 0; i < list.size(); i++) {
                ItemNoteBean itemNoteBean = list.get(i);
                // Stored type "0" is text. It is added with 1, which writes "0" back, so block
                // types survive a load and save unchanged.
                if (TextUtils.equals(itemNoteBean.getType(), "0")) {
                    addItemData(1, itemNoteBean.getParagraph());
                } else {
                    addItemData(0, itemNoteBean.getParagraph());
                }

            }

        }
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected EditNotePresenter createPresenter() {
        return new EditNotePresenter();
    }

    @Override
    protected void bindView(View view) {
        btnLeft = view.findViewById(R.id.btn_left);
        titleName = view.findViewById(R.id.title_name);
        btnSave = view.findViewById(R.id.btn_save);
        rvList = view.findViewById(R.id.rv_list);
        tvAddIv = view.findViewById(R.id.tv_add_iv);
        tvAddTv = view.findViewById(R.id.tv_add_tv);
        btnLeft.setOnClickListener(v -> onViewClicked(v));
        btnSave.setOnClickListener(v -> onViewClicked(v));
        tvAddIv.setOnClickListener(v -> onViewClicked(v));
        tvAddTv.setOnClickListener(v -> onViewClicked(v));
    }

    @Override
    protected void findView(View mRootView) {
        // The header must be inflated first because that binds etTitle, ivSwitch and tvStatus,
        // which are used below. rvList comes from bindView, which must already have run.
        View header_edit_note_adapter = getHeaderView();
        editNoteAdapter = new EditNoteAdapter(itemNoteBeans);
        editNoteAdapter.addHeaderView(header_edit_note_adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(editNoteAdapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(editNoteAdapter);
        ItemTouchHelper linearItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        linearItemTouchHelper.attachToRecyclerView(rvList);
        // Long-pressing the rl_root view of a row starts a drag that reorders the adapter data;
        // that order is saved.
        editNoteAdapter.enableDragItem(linearItemTouchHelper, R.id.rl_root, true);

        editNoteAdapter.setOnItemDragListener(null);

        if (customNoteBean == null) {
            titleName.setText("添加笔记");
            etTitle.setHint("请添加笔记标题");
        } else {
            titleName.setText("编辑笔记");
            etTitle.setText(customNoteBean.getTitle());
            // openState 0 means public and shows the switch selected; saveData maps the switch
            // back the same way.
            if (customNoteBean.getOpenState() == 0) {
                ivSwitch.setSelected(true);
                tvStatus.setText("公开笔记");
            } else {
                ivSwitch.setSelected(false);
                tvStatus.setText("私有笔记");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_note;
    }

    private void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        } else if (id == R.id.btn_save) {
            // Each check returns true to block the save, after showing its own message where it
            // has one.
            if (checkInfo()) {
                return;
            }
            if (checkContentData()) {
                return;
            }
            List<ItemNoteBean> data = editNoteAdapter.getData();
            saveData(GsUtils.getInstance().beanToJson(data));
        } else if (id == R.id.tv_add_iv) {
            initDialog();
        } else if (id == R.id.tv_add_tv) {
            addItemData(1, "");
        }
    }

    /**
     * Always sends type "1". The id is added only when editing a note that has content, so a new
     * note is sent without one.
     */
    private void saveData(String jsonStr) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("categoryId", myNoteBean.getCategoryId());
        map.put("categoryName", myNoteBean.getCategoryName());
        map.put("openState", ivSwitch.isSelected() ? "0" : "1");
        map.put("noteContent", jsonStr);
        map.put("type", "1");
        map.put("title", title);
        map.put("deviceType", "1");
        if (customNoteBean != null && !customNoteBean.isNull()) {
            map.put("id", String.valueOf(customNoteBean.getId()));
        }
        mPresenter.saveSelfNoteCategory(map);
    }

    private boolean checkInfo() {
        title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空!");
            return true;
        }
        return false;
    }

    /**
     * Returns true to block saving. An image row (type "1") or any non-empty paragraph passes.
     * Example: two empty paragraphs and no image return true without a toast.
     */
    private boolean checkContentData() {
        List<ItemNoteBean> data = editNoteAdapter.getData();
        if (data.size() == 0) {
            showToast("请添加图片或段落");
            return true;
        }
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getType(), "1")) {
                return false;
            }
        }
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getType(), "0") && !TextUtils.isEmpty(data.get(i).getParagraph())) {
                return false;
            }
        }
        return true;
    }


    private View getHeaderView() {
        View header_edit_note_adapter = View.inflate(getContext(), R.layout.header_edit_note_adapter, null);
        etTitle = header_edit_note_adapter.findViewById(R.id.et_title);
        tvStatus = header_edit_note_adapter.findViewById(R.id.tv_status);
        ivSwitch = header_edit_note_adapter.findViewById(R.id.iv_switch);
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSwitch.setSelected(!ivSwitch.isSelected());
                tvStatus.setText(ivSwitch.isSelected() ? "公开笔记" : "私有笔记");
            }
        });
        return header_edit_note_adapter;

    }

    /**
     * Caller type 0 stores "1", used for image URLs; any other value stores "0", a text paragraph.
     */
    private void addItemData(int type, String content) {
        ItemNoteBean itemNoteBean = new ItemNoteBean();
        if (type == 0) {
            itemNoteBean.setType("1");
            itemNoteBean.setParagraph(content);

        } else {
            itemNoteBean.setType("0");
            itemNoteBean.setParagraph(content);
        }
        editNoteAdapter.addData(itemNoteBean);
        // With the header at adapter position 0, the last row's adapter position equals the data
        // size. For example, three rows put the new one at position 3.
        rvList.scrollToPosition(editNoteAdapter.getData().size());
    }

    /**
     * List index 0 opens the album and 1 opens the camera; onItemClick handles both.
     */
    private void initDialog() {

        if (bottomListDialog == null) {
            bottomListDialog = new BottomListDialog(getActivity());
            bottomListDialog.setDialogList(new String[]{"从相册选择", "拍照"}).setOnClickDialogItemListener(this).show();
        } else {
            bottomListDialog.show();
        }

    }

    @Override
    public void onItemClick(int i) {
        switch (i) {
            case 0:
                // The 16:9 crop ratio is set again before each request on the shared picker
                // helper.
                PhotoPicUtils.getInstance().setRatioXY(16, 9);
                PhotoPicUtils.getInstance().requestPhotoAccess(this);
                break;
            case 1:
                PhotoPicUtils.getInstance().setRatioXY(16, 9);
                PhotoPicUtils.getInstance().requestCameraAccess(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code of the picture picker
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // The returned image is turned into a file path and uploaded.
            mPresenter.upLoadFile(new File(PicUtils.getPath(data)));
        }
    }

    @Override
    public void upLoadFileSuccess(UploadBean uploadBean) {
        addItemData(0, uploadBean.getUrl());
    }

    @Override
    public void saveSelfNoteCategorySuccess(CustomNoteBean customNoteBean) {
        // Hands the saved note back under "customNoteBean" with RESULT_OK; the toast is shown even
        // when the fragment has no activity.
        showToast("保存成功!");
        Intent intent = new Intent();
        intent.putExtra("customNoteBean", customNoteBean);
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
