/*
 * Centered DialogFragment that asks to confirm a logout, built with data binding. The caller
 * creates it with newInstance, attaches an OnActionCallBack, then shows it. Listeners are wired in
 * onCreateView, and the window background is made transparent in onStart, once the dialog exists.
 */
package com.quamemex.fq.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.databinding.DialogLoginOutBinding;

import java.util.Objects;

public class LoginOutDialog extends DialogFragment {

    private DialogLoginOutBinding mBinding;
    private LoginOutDialog.OnActionCallBack callBack;

    public static LoginOutDialog newInstance() {
       Bundle bundle = new Bundle();
       LoginOutDialog dialog = new LoginOutDialog();
       dialog.setArguments(bundle);
       return  dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogWindwo();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_login_out,
                container,
                false);
        mBinding.confirm.setSelected(true);
        setOnClickListener();
        return mBinding.getRoot();
    }

    /**
     * Must be called before the view is created. setOnClickListener reads callBack only once, so a
     * callback set later never reaches confirm or cancel.
     */
    public LoginOutDialog setActionCallBack (OnActionCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    private void setOnClickListener() {
        if (callBack != null) {
            // Confirm does not dismiss the dialog and leaves that to the callback, whereas cancel
            // dismisses after calling back.
            mBinding.confirm.setOnClickListener(view -> {
                callBack.onConfirmClick();
            });
            mBinding.cancel.setOnClickListener(view -> {
                callBack.onCancelClick();
                dismiss();
            });
        }
        // The close icon is wired even without a callback and only dismisses.
        mBinding.ivClose.setOnClickListener(view -> dismiss());
    }

    private void setDialogWindwo() {
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
    }

    public interface OnActionCallBack {
        void onCancelClick();
        void onConfirmClick();
    }
}
