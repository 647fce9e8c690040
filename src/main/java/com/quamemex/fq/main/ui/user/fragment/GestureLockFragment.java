/*
 * Runs the gesture-lock screen in one of three modes chosen by the "type" argument: modes 1 and 3
 * check a drawn pattern, and mode 2 clears the stored pattern and records a new one. The mode is
 * read in getBundle and then sets the prompt text in initView, which then registers three
 * listeners on the gesture view group. The listeners update the prompt, count down the remaining
 * attempts in a field shared with the match listener, and end the host activity with RESULT_OK
 * once a pattern matches or is saved. The secondary button and the back arrow also act differently
 * per mode.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.listener.GestureLockViewListener;
import com.quamemex.fq.main.widget.GestureLockViewGroup;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.ActivityMangers;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

public class GestureLockFragment extends BaseFragment {

    /**
     * Attempts left before the lock-out message; the match listener lowers it by one per wrong
     * pattern.
     */
    private int number = 5;
    private TitleView title;
    private TextView tvSafeInput;
    private TextView tvInputNumber;
    private GestureLockViewGroup gesView;
    private TextView tvClear;
    private View mTvInputNumber;
    private View mTvClear;

    /**
     * Screen mode from the arguments: 1 and 3 verify a pattern, 2 sets a new one; any other value
     * leaves the texts untouched.
     */
    private int type;


    /**
     * Stores the mode under "type" so getBundle can read it back when the fragment is created.
     */
    public static GestureLockFragment newInstance(int type) {
        GestureLockFragment fragment = new GestureLockFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (null != bundle) {
            // A missing key gives 0, which none of the switches below handle.
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void initView(View view) {
        bindView(view);
        switch (type) {
            case 1:
                tvInputNumber.setText("请输入手势密码");
                tvClear.setText("切换用户");
                break;
            case 2:
                // Setting mode starts by clearing the stored pattern so the user draws a fresh
                // one.
                gesView.removePassword();
                tvInputNumber.setText("请设置手势密码");
                tvClear.setText("跳过");
                break;
            case 3:
                tvInputNumber.setText("请输入手势密码");
                tvClear.setText("切换用户");
                break;
        }

        title.setLeftClickListener(v -> {
            // In mode 3 the back arrow exits the whole app instead of returning to the caller.
            if (type == 3) {
                ActivityMangers.getAppManager().AppExit();
            } else {
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });
        /**
         * 手势事件监听
         */
        gestureEventListener();
        /**
         * 手势密码设置监听
         */
        gesturePasswordSettingListener();

        /**
         * 手势重试错误次数限制
         */
        gestureRetryLimitListener();
    }

    /**
     * 手势重试错误次数限制
     */
    private void gestureRetryLimitListener() {
        // The int is passed by value here, so the view gets the starting count of 5, not the later
        // decremented field.
        gesView.setGestureUnmatchedExceedListener(number, () -> {
            tvInputNumber.setTextColor(Color.RED);
            tvInputNumber.setText("错误次数过多，请稍后再试!");
        });
    }

    /**
     * 手势密码设置监听
     */
    private void gesturePasswordSettingListener() {
        gesView.setGesturePasswordSettingListener(new GestureLockViewListener.GesturePasswordSettingListener() {
            @Override
            public boolean onFirstInputComplete(int len) {
                LogUtils.d("onGestureEvent matched: " + "onFirstInputComplete");
                // A first drawing must join at least 4 points; returning false makes the user
                // start over, while true asks for the confirming second drawing.
                if (len > 3) {
                    tvInputNumber.setTextColor(Color.BLACK);
                    tvInputNumber.setText("请再次确认手势密码");
                    tvClear.setText("重新设置");
                    return true;
                } else {
                    tvInputNumber.setTextColor(Color.RED);
                    tvInputNumber.setText("最少连接4个点，请重新输入!");
                    return false;
                }
            }

            @Override
            public void onSuccess() {
                tvInputNumber.setTextColor(Color.BLACK);
                showToast("密码设置成功!");
                // Marks the lock as enabled before the activity closes; this also happens when no
                // activity is attached.
                AppUtils.setGestureLock(true);
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    AppUtils.setGestureLock(true);
                }
            }

            @Override
            public void onFail() {
                // Called when the confirming drawing differs from the first one.
                tvInputNumber.setTextColor(Color.RED);
                tvInputNumber.setText("与上一次绘制不一致，请重新绘制");
                tvClear.setText("重新设置");
            }
        });
    }

    /**
     * 手势事件监听
     */
    private void gestureEventListener() {
        gesView.setGestureEventListener(matched -> {
            LogUtils.d("onGestureEvent matched: " + matched);
            if (!matched) {
                tvInputNumber.setTextColor(Color.RED);
                tvInputNumber.setText("手势密码错误");
                // Example: from 5, the first wrong pattern leaves 4 and the prompt reports 4
                // attempts left.
                number--;
                tvInputNumber.setText("密码错误,还可以在输入" + number + "次");
            } else {
                // Only mode 1 turns the lock flag off after a correct pattern; mode 3 just closes
                // with RESULT_OK.
                if (type == 1) {
                    AppUtils.setGestureLock(false);
                }
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gesture_lock;
    }

    /**
     * Tapping the prompt text does nothing; the secondary button offers a user switch in modes 1
     * and 3, and skips in mode 2.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input_number:
                break;
            case R.id.tv_clear:
                switch (type) {
                    case 1:
                        showDialog();
                        break;
                    case 2:
                        if (getActivity() != null) {
                            // Skipping closes the screen without setting RESULT_OK, unlike the
                            // success and back paths.
                            getActivity().finish();
                        }
                        break;
                    case 3:
                        showDialog();
                        break;
                }
                break;
        }
    }


    private void showDialog() {
        new ConfirmDialog(getActivity())
                .setTitle("切换用户")
                .setContent("确定要切换用户吗?")
                .setBtRight("确定")
                .setBtLeft("取消")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirming logs the current user out; cancelling only closes the dialog.
                        AppUtils.loginOut();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .show();
    }

    private void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        tvSafeInput = (TextView) bindSource.findViewById(R.id.tv_safe_input);
        tvInputNumber = (TextView) bindSource.findViewById(R.id.tv_input_number);
        gesView = (GestureLockViewGroup) bindSource.findViewById(R.id.ges_view);
        tvClear = (TextView) bindSource.findViewById(R.id.tv_clear);
        // These fields refer to the same two views found just above and only serve to attach the
        // click handlers.
        mTvInputNumber = bindSource.findViewById(R.id.tv_input_number);
        mTvClear = bindSource.findViewById(R.id.tv_clear);
        mTvInputNumber.setOnClickListener(v -> onViewClicked(v));
        mTvClear.setOnClickListener(v -> onViewClicked(v));
    }

}
