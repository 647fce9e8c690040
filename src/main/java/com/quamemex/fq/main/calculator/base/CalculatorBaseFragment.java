/*
 * Base fragment for calculator screens. It keeps the host activity as a Context from onAttach.
 * When the activity is created it passes the root view to initView and then calls initListener, so
 * views exist before listeners are wired. It also holds a loading dialog built on demand, a toast
 * helper and a TAG string with a getter and setter. onDestroy clears the dialog.
 */
package com.quamemex.fq.main.calculator.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quamemex.fq.main.dialog.LoadingDialog;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

public abstract class CalculatorBaseFragment extends Fragment {

    protected String fragmentName = this.getClass().getName();
    protected boolean mIsDestroyed = false;
    protected LoadingDialog loadingDialog;
    protected Context mActivity;
    protected String TAG;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns null if onCreateView supplied no view, and initView then receives
        // null.
        initView(getView());
        initListener();
    }


    protected <T extends View> T findView(int id) {
        // Valid only while the fragment's view exists. Before onCreateView, or after the view is
        // destroyed, getView() is null and this call throws a NullPointerException.
        return getView().findViewById(id);
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    protected void initLoadingDialog(String loadingMessage) {
        if (loadingDialog == null) {
            // Built from the Context saved in onAttach, so this must run after the fragment is
            // attached.
            loadingDialog = new LoadingDialog(mActivity);
        }
    }


    protected void showLoading() {
        closeLoading();
        if (mIsDestroyed) return;
        if (loadingDialog != null) loadingDialog.show();
    }

    protected void closeLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }


    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }


    protected abstract void initView(View view);

    protected abstract void initListener();


    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
        closeLoading();
        loadingDialog = null;
    }

}
