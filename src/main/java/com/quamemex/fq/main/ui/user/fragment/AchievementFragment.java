/*
 * Shows the user's achievements in a three-column grid. findView attaches an AchievementAdapter to
 * the RecyclerView, and initData asks the presenter for the data. The presenter then calls either
 * getMyAchievementSuccess, which fills the adapter, or showEmpty, which sets a no-content view.
 * bindView must run before findView, because findView uses rvList.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.AchievementContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.AchievementBean;
import com.quamemex.fq.main.presenter.AchievementPresenter;
import com.quamemex.fq.main.ui.user.adapter.AchievementAdapter;
import com.quamemex.fq.main.view.EmptyView;
import com.quamemex.fq.main.widget.TitleView;

import java.util.List;

public class AchievementFragment extends BasePresenterFragment<AchievementPresenter, AchievementContract.IAchievementView> implements AchievementContract.IAchievementView {
    private TitleView title;
    private RecyclerView rvList;
    private AchievementAdapter achievementAdapter;

    public static AchievementFragment newInstance() {
        return new AchievementFragment();
    }

    @Override
    protected void initData() {
        mPresenter.getMyAchievement();
    }

    @Override
    protected AchievementPresenter createPresenter() {
        return new AchievementPresenter();
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    @Override
    protected void findView(View view) {
        // Three columns, laid out vertically, with no reversed order.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        achievementAdapter = new AchievementAdapter();
        rvList.setAdapter(achievementAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_achievement;
    }

    @Override
    public void getMyAchievementSuccess(List<AchievementBean.AchievementListBean> achievementListBeans) {
        // Replaces the adapter's whole list with the new data instead of appending to it.
        achievementAdapter.setNewData(achievementListBeans);
    }

    @Override
    public void showEmpty(int... stutas) {
        // The status arguments are ignored; every call sets the same no-content view.
        achievementAdapter.setEmptyView(EmptyView.getInstance().getNoContentView());
    }

    @Override
    protected void bindView(View bindSource) {
        title = bindSource.findViewById(R.id.title);
        rvList = bindSource.findViewById(R.id.rv_list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }
}
