/*
 * Lists downloaded video courses grouped by category and opens an edit screen for the tapped
 * category. initView binds the views, sets up the adapter and loads once. onResume reloads every
 * time the fragment comes back to the front. Loading reads categories and their resources from
 * DownLoadUtil and keeps only categories that still have resources. When none are left, the empty
 * view is shown.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.ui.user.adapter.DownCourseAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.DownLoadUtil;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.quamemex.fq.main.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DownVideoFragment extends BaseFragment {
    private DownCourseAdapter downCourseAdapter;
    /**
     * Reused buffer of categories to show. It is cleared at the start of every load so reloads do
     * not duplicate entries.
     */
    private List<AliVodDownloadCategory> downLoadCategoryLst = new ArrayList<>();

    public static DownVideoFragment newInstance() {
        return new DownVideoFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the downloads on each resume, so the list follows storage after returning from
        // another screen.
        initDownCourseInfo();
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_down_video;
    }

    @Override
    protected void initView(View contentView) {
        bindView(contentView);
        downCourseAdapter = new DownCourseAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvMyVideo.setLayoutManager(layoutManager);
        rvMyVideo.setAdapter(downCourseAdapter);
        downCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter only receives AliVodDownloadCategory items from initDownCourseInfo,
                // so this cast matches its data.
                AliVodDownloadCategory category = (AliVodDownloadCategory) adapter.getData().get(position);
                ARouterUtils.gotoDownFileEditActivity(category);
            }
        });
        initDownCourseInfo();
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }


    /**
     * 获取下载列表
     */
    private void initDownCourseInfo() {
        // onResume can run before initView has created the adapter; in that case there is nothing
        // to fill yet.
        if (downCourseAdapter == null) {
            return;
        }
        downLoadCategoryLst.clear();
        List<AliVodDownloadCategory> aliVodDownloadCategories = DownLoadUtil.getDownLoadCategory(getActivity());
        if (aliVodDownloadCategories != null && aliVodDownloadCategories.size() > 0) {
            for (int j = 0; j < aliVodDownloadCategories.size(); j++) {
                // Resources are looked up by category id, and a category with null or zero
                // resources is dropped. Example: category A with 2 files and category B with none
                // give a list holding only A, with A's resource list set to its 2 files.
                List<AliVodDownloadResource> aliVodDownloadResources = DownLoadUtil.getDownloadByCategoryId(getActivity(), aliVodDownloadCategories.get(j).getId());
                if (aliVodDownloadResources != null && aliVodDownloadResources.size() > 0) {
                    aliVodDownloadCategories.get(j).setResourceList(aliVodDownloadResources);
                    downLoadCategoryLst.add(aliVodDownloadCategories.get(j));
                }
            }
        }

        if (downLoadCategoryLst != null && downLoadCategoryLst.size() > 0) {
            downCourseAdapter.setNewData(downLoadCategoryLst);
        } else {
            // With no category left, the adapter is refreshed from the emptied list and the empty
            // view is shown.
            downCourseAdapter.notifyDataSetChanged();
            showEmptyView();
        }


    }

    /**
     * Must run before the recycler view is configured in initView; title and rvMyVideo stay null
     * until then.
     */
    private void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        rvMyVideo = (RecyclerView) bindSource.findViewById(R.id.rv_my_video);
    }

    private TitleView title;
    private RecyclerView rvMyVideo;

}
