/*
 * Shows the course list screen: getLayoutId supplies fragment_course_list, bindView keeps the
 * rv_course RecyclerView from it, and the base presenter fragment calls these hooks during its
 * lifecycle. Loading is eager rather than lazy, and the listener, view-lookup and data hooks here
 * have no body.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.CourseListContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.presenter.CourseListPresenter;

public class CourseListFragment extends BasePresenterFragment<CourseListPresenter, CourseListContract.ICourseListView> implements CourseListContract.ICourseListView {

    private RecyclerView rvCourse;

    public static CourseListFragment newInstance() {
        return new CourseListFragment();
    }


    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void findView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void initData() {

    }

    /**
     * Stores the RecyclerView found by id in the inflated layout; the field stays null until this
     * hook has run.
     */
    @Override
    protected void bindView(View bindSource) {
        rvCourse = bindSource.findViewById(R.id.rv_course);
    }

    @Override
    protected CourseListPresenter createPresenter() {
        return null;
    }
}
