/*
 * Shows a lecturer introduction by inflating R.layout.adapter_details_lecturer and doing nothing
 * else. The view lookup, data loading and listener hooks are empty, lazy loading is turned off,
 * and createPresenter returns null, so no presenter instance is built. newInstance takes no
 * arguments, so the fragment carries no Bundle state.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.view.View;

import com.quamemex.fq.main.Contract.TeacherIntroduceContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.presenter.TeacherIntroducePresenter;

/**
 * 讲师介绍
 */
public class TeacherIntroduceFragment extends BasePresenterFragment<TeacherIntroducePresenter, TeacherIntroduceContract.ITeacherIntroduceView> implements TeacherIntroduceContract.ITeacherIntroduceView {


    public static TeacherIntroduceFragment newInstance() {
        return new TeacherIntroduceFragment();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.adapter_details_lecturer;
    }


    @Override
    protected void findView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected TeacherIntroducePresenter createPresenter() {
        return null;
    }

}
