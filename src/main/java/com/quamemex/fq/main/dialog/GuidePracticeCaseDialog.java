/*
 * Shows a two-step practice guide in a DialogFragment built from a data-bound layout. Tapping
 * konwOpen swaps the open panel for the close panel. Tapping konwClose calls
 * AppUtils.setIsFirstPracticeCase, tells the callback's onCancelClick and dismisses. The show
 * override removes this instance from the manager before showing it again. onStart makes the
 * window background transparent. This class never calls onConfirmClick.
 */
package com.quamemex.fq.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.databinding.DialogGuidePracticeCaseBinding;

import java.util.Objects;

public class GuidePracticeCaseDialog extends DialogFragment {

    private DialogGuidePracticeCaseBinding mBinding;

    public GuidePracticeCaseDialog() {
    }

    public static GuidePracticeCaseDialog newInstance() {
        // The arguments bundle is empty. The callback is passed separately through
        // setActionCallBack, which returns the fragment for chaining.
        Bundle args = new Bundle();
        GuidePracticeCaseDialog fragment = new GuidePracticeCaseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private OnActionCallBack callBack;

    public GuidePracticeCaseDialog setActionCallBack(OnActionCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root is not attached to container; the DialogFragment places it in its dialog.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_guide_practice_case, container, false);

        setListener();

        return mBinding.getRoot();
    }

    private void setListener() {
        mBinding.konwOpen.setOnClickListener(view -> {
            mBinding.open.setVisibility(View.GONE);
            mBinding.close.setVisibility(View.VISIBLE);
        });

        mBinding.konwClose.setOnClickListener(view -> {
            AppUtils.setIsFirstPracticeCase();
            // callBack is only set through setActionCallBack and is not kept when the system
            // recreates this fragment, so it may be null here.
            if (callBack != null) {
                callBack.onCancelClick();
            }
            dismiss();
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // The removal is committed before super.show adds this fragment again. Any exception
            // from either step, such as a commit after state is saved, is printed and the dialog
            // is not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, after the dialog and its window exist. requireNonNull throws if either
        // one is missing.
        setDialogWindwo();
    }

    /**
     * 设置Dialog背景透明
     */
    private void setDialogWindwo() {
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface OnActionCallBack {
        void onConfirmClick();

        void onCancelClick();
    }
}
