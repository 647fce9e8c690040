/*
 * Shows a paged list of notes for one note category and lets the user edit, delete or open each
 * one. getBundle reads the category bean and derives type, which decides three things: whether a
 * header with sort and "see new" toggles sits above the rows, how adapter positions map to data
 * indices, and what tapping a row does. Loading goes through getListData to the presenter. Its
 * callbacks reload the list after a save, drop one row after a delete, or show the empty view.
 * currentPosition links a click to its later dialog confirmation or delete callback, so it must be
 * set before either one runs.
 */
package com.quamemex.fq.main.ui.learn.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.CustomNoteContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterListFragment;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.MyNoteDialog;
import com.quamemex.fq.main.helper.LinearLayoutManagerHelper;
import com.quamemex.fq.main.listener.OnEditInfoListener;
import com.quamemex.fq.main.presenter.CustomNotePresenter;
import com.quamemex.fq.main.ui.learn.adapter.CustomNoteAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.view.EmptyView;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.utils.DarkSetManager;

import java.util.HashMap;

public class CustomNoteFragment extends BasePresenterListFragment<CustomNotePresenter, CustomNoteContract.ICustomNoteView, CustomNoteBean>
        implements CustomNoteContract.ICustomNoteView, MyNoteDialog.OnMyNoteClickListener, OnEditInfoListener<CustomNoteBean> {

    /**
     * Category passed in through the arguments; it supplies categoryId, type and the web template
     * URL. When it is absent, type falls back to 1.
     */
    private MyNoteBean myNoteBean;
    /**
     * Data index, not adapter position, of the row being edited or deleted, or -1 when nothing is
     * pending. onSureClick and deleteNoteCustomSuccess read it, so it must be written before the
     * dialog or request it belongs to.
     */
    private int currentPosition = -1;
    private CustomNoteAdapter customNoteAdapter;
    /**
     * When this is 1, a header view sits at adapter position 0, so positions from adapter
     * callbacks are one higher than indices into the data list.
     */
    private int type;
    private boolean isSeeNow;
    private TextView seeNew;
    private String coursewareId = "";
    /**
     * Sort flag sent as a string: "1" while the time-sort toggle is selected, "0" otherwise.
     */
    private String sortWay = "0";

    /**
     * The bean is stored as a Serializable under "myNoteBean", the same key getBundle reads back.
     */
    public static CustomNoteFragment newInstance(MyNoteBean bean) {
        CustomNoteFragment fragment = new CustomNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("myNoteBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle arguments) {
        // A missing bean leaves type at 1, the header-bearing layout.
        myNoteBean = (MyNoteBean) arguments.getSerializable("myNoteBean");
        if (myNoteBean != null) {
            type = myNoteBean.getType();
        }
        if (myNoteBean == null) {
            type = 1;
        }
    }

    @Override
    protected void initListener() {
        customNoteAdapter.setOnItemClickListener((adapter, view, position) -> {


        });
        customNoteAdapter.setOnEditInfoListener(this);

    }


    @Override
    protected boolean isEnableLoadMore() {
        return true;
    }

    @Override
    protected boolean isEnableRefresh() {
        return true;
    }

    @Override
    protected FrameLayout.LayoutParams getRecycleLayoutParams() {
        return null;
    }

    /**
     * Passing 0 for both specs means MeasureSpec.UNSPECIFIED with size 0, so the result is the
     * list's own content height, not clipped to its parent.
     */
    public int getRvListHeight() {
        mRecyclerView.measure(0, 0);
        return mRecyclerView.getMeasuredHeight();
    }

    @Override
    protected void initData() {
        getListData(false);
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    /**
     * A refresh resets page to 1 so the response replaces the list; otherwise the current page is
     * requested, 100 rows at a time. Both branches send the same four keys and differ only in the
     * type value; any type other than 0 or 1 sends no request.
     */
    private void getListData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        if (type == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("categoryId", myNoteBean.getCategoryId());
            map.put("page", String.valueOf(page));
            map.put("size", "100");
            map.put("type", String.valueOf(type));
            mPresenter.getNoteByNoteCategory(map);
        } else if (type == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("categoryId", myNoteBean.getCategoryId());
            map.put("page", String.valueOf(page));
            map.put("size", "100");
            map.put("type", String.valueOf(type));
            mPresenter.getNoteByNoteCategory(map);
        }
    }


    @Override
    protected CustomNotePresenter createPresenter() {
        return new CustomNotePresenter();
    }

    /**
     * Only type 1 gets a header. Each toggle keeps its on/off state in its own TextView's selected
     * flag rather than in a field.
     */
    @Override
    protected View getAdapterHeaderView() {
        if (type == 1) {
            View vHeaderCustomNote = View.inflate(getContext(), R.layout.header_custom_note, null);
            TextView timeSort = vHeaderCustomNote.findViewById(R.id.tv_time_sort);
            seeNew = vHeaderCustomNote.findViewById(R.id.tv_see_new);
            timeSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the toggle, sets sortWay to "1" when it becomes selected or
                    // "0" when cleared, and restarts from page 1 before fetching.
                    if (timeSort.isSelected()) {
                        timeSort.setSelected(false);
                        page = 1;
                        sortWay = "0";
                        getCourseNote();
                    } else {
                        timeSort.setSelected(true);
                        page = 1;
                        sortWay = "1";
                        getCourseNote();
                    }
                }
            });
            seeNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new selected state is passed straight to setNow, so the view and the
                    // filter stay in step.
                    if (seeNew.isSelected()) {
                        seeNew.setSelected(false);
                        setNow(false);
                    } else {
                        seeNew.setSelected(true);
                        setNow(true);
                    }
                }
            });
            return vHeaderCustomNote;
        } else {
            return null;

        }

    }

    @Override
    protected LinearLayoutManager getAdapterManger() {
        return new LinearLayoutManagerHelper(getContext());
    }

    @Override
    protected View getAdapterFooterView() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Keeps a typed reference as well as returning it, so the fragment can call
        // CustomNoteAdapter-only methods such as setOnEditInfoListener.
        return customNoteAdapter = new CustomNoteAdapter(false);
    }

    /**
     * Reloads from page 1 so the list picks up a note added outside this fragment.
     */
    public void addCustomNoteBean() {
        getListData(true);
    }

    @Override
    public void autoLoadMore() {

    }

    @Override
    public void onEditClick(int position) {

        // Edits in the in-place dialog when type is 1 or the category's own type is 0; otherwise
        // opens the full edit screen. Example: with type 1, tapping edit at adapter position 3
        // edits data index 2.
        if (type == 1 || myNoteBean.getType() == 0) {
            // the header occupies the first adapter position when type is 1
            if (type == 1) {
                position -= 1;
            }

            CustomNoteBean customNoteBean = customNoteAdapter.getData().get(position);
            MyNoteDialog myNoteDialog = new MyNoteDialog(getActivity(), this);
            myNoteDialog.setOnMyNoteClickListener(this);
            myNoteDialog.setTitle("编辑课程笔记");
            myNoteDialog.setCustomNoteBean(customNoteBean);
            myNoteDialog.show();
        } else {
            ARouterUtils.gotoEditNoteActivity(getActivity(), myNoteBean, customNoteAdapter.getData().get(position));
        }
        // Recorded after the header shift, so onSureClick reads the same row the dialog was opened
        // for.
        currentPosition = position;
    }

    @Override
    public void onDelClick(int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle("确定要删除该笔记？").setBtRight("确定").setBtLeft("取消").setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
            @Override
            public void onConfirmClick() {
                // Turns the adapter position into a data index. Example: with the header present,
                // adapter position 1 is data index 0.
                int index = type == 1 ? position - 1 : position;
                deletePosition(index);
            }

            @Override
            public void onCancelClick() {
                confirmDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onCancelClick() {

    }

    /**
     * Rebuilds the whole note from the selected row and replaces only its title and content with
     * the dialog's values. The type sent is this fragment's type, not the dialog's type parameter.
     * Blank course and chapter fields are sent as empty strings, and the row's id is included.
     */
    @Override
    public void onSureClick(String categoryName, String des, String categoryid, int type) {
        CustomNoteBean customNoteBean = customNoteAdapter.getData().get(currentPosition);

        HashMap<String, Object> map = new HashMap<>();
        map.put("noteContent", des);
        map.put("type", String.valueOf(this.type));
        map.put("title", categoryName);
        map.put("courseId", TextUtils.isEmpty(customNoteBean.getCourseId()) ? "" : customNoteBean.getCourseId());
        map.put("courseName", TextUtils.isEmpty(customNoteBean.getCourseName()) ? "" : customNoteBean.getCourseName());
        map.put("chapterId", TextUtils.isEmpty(customNoteBean.getChapterId()) ? "" : customNoteBean.getChapterId());
        map.put("chapterName", TextUtils.isEmpty(customNoteBean.getChapterName()) ? "" : customNoteBean.getChapterName());
        map.put("coursewareId", customNoteBean.getCoursewareId());
        map.put("coursewareTitle", customNoteBean.getCoursewareTitle());
        map.put("coverThumbUrl", !TextUtils.isEmpty(customNoteBean.getCoverThumbUrl()) ? customNoteBean.getCoverThumbUrl() : "");
        map.put("id", String.valueOf(customNoteBean.getId()));
        map.put("deviceType", "1");
        mPresenter.saveSelfNoteCategory(map);
    }

    /**
     * Stores the index first so deleteNoteCustomSuccess removes the same row once the request
     * returns.
     */
    private void deletePosition(int position) {
        currentPosition = position;
        CustomNoteBean customNoteBean = customNoteAdapter.getData().get(currentPosition);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(customNoteBean.getId()));
        mPresenter.deleteNoteCustom(map);
    }

    /**
     * A category of type 0 edits the tapped row in the dialog without any header shift. Type 1
     * shifts past the header and opens the note as a web page. Example: id 42 in dark mode gives
     * templateUrl + "?id=42&darkmode=1".
     */
    @Override
    public void onItemClick(CustomNoteBean data, int position) {
        if (myNoteBean.getType() == 0) {
            currentPosition = position;
            CustomNoteBean customNoteBean = mListData.get(currentPosition);
            MyNoteDialog myNoteDialog = new MyNoteDialog(getActivity(), CustomNoteFragment.this);
            myNoteDialog.setOnMyNoteClickListener(CustomNoteFragment.this);
            myNoteDialog.setTitle("编辑课程笔记");
            myNoteDialog.setCustomNoteBean(customNoteBean);
            myNoteDialog.show();
        } else if (type == 1) {

            position -= 1;
            CustomNoteBean bean = mListData.get(position);
            WebViewBean webViewBean = new WebViewBean();
            // The page receives 1 in dark mode and 0 otherwise.
            int whetherDark = DarkSetManager.getGetInstance().isDarkModel() ? 1 : 0;
            String url = myNoteBean.getTemplateUrl() + "?id=" + bean.getId() + "&darkmode=" + whetherDark;
            webViewBean.setUrl(url);
            webViewBean.setTitle(bean.getTitle());
            webViewBean.setCustomNoteBean(bean);
            webViewBean.setMyNoteBean(myNoteBean);
            webViewBean.setType(1);
            ARouterUtils.gotoWebViewActivity(getActivity(), webViewBean);
            currentPosition = position;
        }

    }

    @Override
    public void saveSelfNoteCategorySuccess(CustomNoteBean customNoteBean) {
        // Reloads from page 1 so the edited row shows the saved content.
        getListData(true);
    }

    @Override
    public void deleteNoteCustomSuccess() {
        showToast("删除成功!");
        // Removes by the data index set in deletePosition, then clears it so a stale index cannot
        // be reused.
        customNoteAdapter.remove(currentPosition);
        currentPosition = -1;
    }

    /**
     * Stops both the refresh and load-more indicators before clearing the data. The second
     * argument of getNoContentView is 0 for type 1 and 50 for other types.
     */
    @Override
    public void showEmpty(int code, int top) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mAdapter.getData().clear();
        if (type == 1) {
            customNoteAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(0, 0));
        } else {
            customNoteAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(0, 50));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-applies the "see new" filter each time the page becomes visible again while that
        // toggle is on.
        if (isVisibleToUser && isSeeNow) {
            setNow(true);
        }
    }

    private void getCourseNote() {

    }

    public void setNow(boolean isNow) {

    }


}
