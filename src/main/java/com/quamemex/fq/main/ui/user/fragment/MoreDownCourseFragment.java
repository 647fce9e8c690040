/*
 * Shows a list of downloaded course categories handed in through the arguments, with an edit mode
 * for multi-select deletion and a tap action that opens a category's file editor. The bottom bar's
 * visibility doubles as the edit-mode flag, and each category's own select flag holds the
 * selection, so the check-all button, the per-row toggles and deletion all read and write the same
 * beans. An item tap stores its position in clickedPostion, and a later call to resetData uses
 * that position to refresh or drop that single row.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.DownLoadCourseContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.presenter.DownLoadCoursePresenter;
import com.quamemex.fq.main.ui.user.adapter.DownCourseAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.DownLoadUtil;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.quamemex.fq.main.view.EmptyView;
import com.quamemex.fq.main.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MoreDownCourseFragment extends BasePresenterFragment<DownLoadCoursePresenter, DownLoadCourseContract.IDownLoadCourseView> implements OnLoadMoreListener, OnRefreshListener {
  private TitleView title;
  private RelativeLayout courseBottom;
  private ImageView checkAll;
  private RecyclerView courseRecycler;
  private SmartRefreshLayout refreshLayout;
  private View mCheckAll;
  private View mCourseDelete;
  private DownCourseAdapter downCourseAdapter;
  private List<AliVodDownloadCategory> downLoadCategory;
  private boolean isHaveDelete;
  /**
   * Indices of the rows chosen for deletion, in ascending order, filled each time delete is
   * pressed.
   */
  private List<Integer> deletePosition = new ArrayList<>();
  //确定点击的哪一项
  private Integer clickedPostion;

  /**
   * The list is cast to Serializable for the bundle, so the runtime list must implement it (an
   * ArrayList does), or the cast throws ClassCastException.
   */
  public static MoreDownCourseFragment newInstance(List<AliVodDownloadCategory> downLoadCategory) {
    MoreDownCourseFragment fragment = new MoreDownCourseFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("downLoadCategory", (Serializable) downLoadCategory);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void getBundle(Bundle bundle) {
    downLoadCategory = (List<AliVodDownloadCategory>) bundle.getSerializable("downLoadCategory");

  }

  @Override
  protected void findView(View view) {

    // Refresh and load-more are both turned off here, so the list only changes through edit,
    // delete and resetData.
    downCourseAdapter = new DownCourseAdapter();
    courseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    courseRecycler.setAdapter(downCourseAdapter);
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(false);
  }

  @Override
  protected void initListener() {
    title.setLeftClickListener(view -> {
      if (getActivity() == null) {
        return;
      }
      getActivity().finish();
    });
    title.setRightTextClickListener(view -> {
      // A hidden bottom bar means the list is not in edit mode: entering edit mode shows the bar
      // and unticks check-all, while leaving it hides the bar and clears every row's selection
      // through setAdapterData(false).
      if (courseBottom.getVisibility() == View.GONE) {
        title.setRightText("完成");
        courseBottom.setVisibility(View.VISIBLE);
        downCourseAdapter.setIsEdit(true);
        checkAll.setSelected(false);
      } else {
        title.setRightText("编辑");
        courseBottom.setVisibility(View.GONE);
        downCourseAdapter.setIsEdit(false);
        setAdapterData(false);
      }
    });
    downCourseAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
      //点选代码
      if (view1.getId() == R.id.sel_img) {

        AliVodDownloadCategory bean = downCourseAdapter.getData().get(position);
        // The view's toggled state is copied into the bean, so selection survives row recycling,
        // and check-all then follows whether every row is now selected.
        view1.setSelected(!view1.isSelected());
        bean.setSelect(view1.isSelected());
        checkAll.setSelected(isAllSelect());
      }
    });
    downCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AliVodDownloadCategory aliVodDownloadCategory = (AliVodDownloadCategory) adapter.getData().get(position);
        // Kept so resetData can reload this category once the editor opened with request code 1001
        // is done.
        clickedPostion = Integer.valueOf(position);
        ARouterUtils.gotoDownFileEditActivity((BaseActivity) getActivity(), aliVodDownloadCategory, 1001);
      }
    });
  }

  @Override
  protected void initData() {
    // Starting with the bar hidden puts the title toggle in its enter-edit branch on the first
    // tap.
    courseBottom.setVisibility(View.GONE);
    downCourseAdapter.setIsEdit(false);
    downCourseAdapter.setNewData(downLoadCategory);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_more_down_course;
  }

  @Override
  protected void bindView(View bindSource) {
    title = bindSource.findViewById(R.id.title);
    courseBottom = bindSource.findViewById(R.id.course_bottom);
    checkAll = bindSource.findViewById(R.id.checkAll);
    courseRecycler = bindSource.findViewById(R.id.course_recycler);
    refreshLayout = bindSource.findViewById(R.id.refreshLayout);
    // Holds the same checkAll view as checkAll, so both fields point at one widget.
    mCheckAll = bindSource.findViewById(R.id.checkAll);
    mCourseDelete = bindSource.findViewById(R.id.course_delete);
    mCheckAll.setOnClickListener(view -> onViewClicked(view));
    mCourseDelete.setOnClickListener(view -> onViewClicked(view));
  }

  @Override
  protected boolean isLazyLoading() {
    return false;
  }

  @Override
  protected DownLoadCoursePresenter createPresenter() {
    return null;
  }


  @Override
  public void onRefresh(RefreshLayout refreshLayout) {

  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {

  }

  /**
   * 设置适配器数据
   *
   * @param b true全选  false取消全选
   */
  public void setAdapterData(boolean b) {
    List<AliVodDownloadCategory> data = downCourseAdapter.getData();
    for (int i = 0; i < data.size(); i++) {
      AliVodDownloadCategory bean = data.get(i);
      bean.setSelect(b);
    }
    isHaveDelete = false;
    downCourseAdapter.notifyDataSetChanged();
  }

  /**
   * Returns true for an empty list, because the loop then finds no unselected row.
   */
  private boolean isAllSelect() {
    List<AliVodDownloadCategory> data = downCourseAdapter.getData();
    for (int i = 0; i < data.size(); i++) {
      if (!data.get(i).isSelect()) return false;
    }
    return true;
  }

  @Override
  public void showEmpty(int... full) {
    courseBottom.setVisibility(View.GONE);
    downCourseAdapter.setIsEdit(false);
    title.setRightText("编辑");
    downCourseAdapter.setEmptyView(EmptyView.getInstance().getNoContentView());
  }

  private void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.checkAll) {
      // Check-all flips its own state and pushes it to every row, so tapping it twice selects all
      // rows and then clears them.
      if (checkAll.isSelected()) {
        checkAll.setSelected(false);
        setAdapterData(false);

      } else {
        checkAll.setSelected(true);
        setAdapterData(true);
      }
    } else if (id == R.id.course_delete) {
      deletePosition.clear();
      isHaveDelete = false;
      List data = downCourseAdapter.getData();
      // 这个集合是课程id;
      List courseLst = new ArrayList<>();
      int i = 0;
      // Collects the selected indices and their category ids in one pass; for example, with rows 1
      // and 3 selected, deletePosition becomes [1, 3].
      for (; i < data.size(); i++) {
        if (((AliVodDownloadCategory) data.get(i)).isSelect()) {
          isHaveDelete = true;
          deletePosition.add(i);
          courseLst.add(((AliVodDownloadCategory) data.get(i)).getId());
        }
      }
      if (!isHaveDelete) {
        showToast("至少选择一个删除!");
      } else {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle("删除文件")
            .setContent("确认要删除文件吗？")
            .setBtRight("确定")
            .setBtLeft("取消")
            .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
              @Override
              public void onConfirmClick() {
                // The category ids are deleted first, then selections are cleared, and only after
                // that are the rows removed from the adapter.
                DownLoadUtil.delCategory(getActivity(), courseLst);
                DownLoadUtil.doDeleteDownLoaderByCategory(data);
                setAdapterData(false);
                // Rows are removed from the highest index down so that earlier removals don't
                // shift later indices: with [1, 3], removing row 3 and then row 1 hits both
                // intended rows.
                for (int j = deletePosition.size() - 1; j >= 0; j--) {
                  downCourseAdapter.remove(deletePosition.get(j));
                }
                if (downCourseAdapter.getData() == null || downCourseAdapter.getData().size() == 0) {
                  showEmpty();
                }
              }

              @Override
              public void onCancelClick() {
                confirmDialog.dismiss();
              }
            }).show();
      }
    }
  }

  /**
   * 重新加载数据
   */
  public void resetData() {
    // A null position means no row was tapped since the last reset, so there is nothing to reload.
    if (clickedPostion==null) {
      return;
    }
    List<AliVodDownloadCategory> data = downCourseAdapter.getData();
    AliVodDownloadCategory aliVodDownloadCategory = data.get(clickedPostion);
    List<AliVodDownloadResource> downloadByCategoryId = DownLoadUtil.getDownloadByCategoryId(getActivity(), aliVodDownloadCategory.getId());
    // If the category still has downloads, its resource list is replaced in place; otherwise the
    // row is dropped, so a category whose files were all deleted disappears from the list.
    if (downloadByCategoryId != null && downloadByCategoryId.size() > 0) {
      data.get(clickedPostion).setResourceList(downloadByCategoryId);
      downCourseAdapter.notifyDataSetChanged();
    } else {
      downCourseAdapter.remove(clickedPostion);
    }
    clickedPostion = null;
    if (data == null || data.size() == 0) {
      showEmpty();

    }
  }


}
