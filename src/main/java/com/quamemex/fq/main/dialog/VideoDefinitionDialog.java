/*
 * A bottom-sheet fragment that lists four playback definitions plus cancel, highlights the one
 * matching the current download definition, and reports the chosen label through CallBack. Create
 * it with newInstance, attach a callback with addCallBack, then show it as a fragment. The current
 * definition is read once in the constructor. The view is inflated in onCreateView, where
 * listeners and the highlight are set, and onStart then makes the window background transparent
 * and centers it.
 */
package com.quamemex.fq.main.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.databinding.DialogVideoDefinitionBinding;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;

import java.util.Objects;

public class VideoDefinitionDialog extends BottomSheetDialogFragment {
    /**
     * These exact strings are what CallBack.setDefinition receives, one per option button.
     */
    private final String liucahng = "流畅", biaoqing = "标清", gaoqing = "高清", chaoqing = "超清";
    private DialogVideoDefinitionBinding mBinding;
    private CallBack callBack;
    /**
     * The description text of the download definition, compared with each option's visible text to
     * choose the highlight.
     */
    private String defaultDefinition;

    public static VideoDefinitionDialog newInstance() {
        Bundle args = new Bundle();
        VideoDefinitionDialog fragment = new VideoDefinitionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public VideoDefinitionDialog() {
        // Runs on every construction, including when the system re-creates the fragment, so the
        // value is read again each time.
        defaultDefinition = EAliVodVideoDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodVideoDefinition()).getDesc();
    }

    public VideoDefinitionDialog addCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    private void checkDefaultDefinition() {
        Log.e("videocheckDefault", defaultDefinition);
        // Each option is checked on its own and colored if its text matches. If none matches,
        // every option keeps its layout color.
        if (mBinding.liucahng.getText().equals(defaultDefinition)) {
            mBinding.liucahng.setTextColor(Color.parseColor("#EA425A"));
        }
        if (mBinding.biaoqing.getText().equals(defaultDefinition)) {
            mBinding.biaoqing.setTextColor(Color.parseColor("#EA425A"));
        }
        if (mBinding.gaoqing.getText().equals(defaultDefinition)) {
            mBinding.gaoqing.setTextColor(Color.parseColor("#EA425A"));
        }
        if (mBinding.chaoqing.getText().equals(defaultDefinition)) {
            mBinding.chaoqing.setTextColor(Color.parseColor("#EA425A"));
        }
    }

    private void setListener() {
        // callBack is not saved, so after the fragment is re-created a tap only dismisses unless
        // addCallBack is called again.
        mBinding.liucahng.setOnClickListener(v -> {
            if (callBack != null) callBack.setDefinition(liucahng);
            dismiss();
        });
        mBinding.biaoqing.setOnClickListener(v -> {
            if (callBack != null) callBack.setDefinition(biaoqing);
            dismiss();
        });
        mBinding.gaoqing.setOnClickListener(v -> {
            if (callBack != null) callBack.setDefinition(gaoqing);
            dismiss();
        });
        mBinding.chaoqing.setOnClickListener(v -> {
            if (callBack != null) callBack.setDefinition(chaoqing);
            dismiss();
        });
        mBinding.cancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate, or the
        // theme does not apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listeners and the highlight both read mBinding, so they can only run after
        // inflation.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_video_definition, container, false);
        setListener();
        checkDefaultDefinition();
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, so the window is adjusted here rather than
        // in onCreateView.
        setDialogWindow();
    }

    /**
     * 弹出框设置
     */
    private void setDialogWindow() {
        // requireNonNull throws NullPointerException if the fragment has no dialog or the dialog
        // has no window.
        Window window = Objects.requireNonNull(this.getDialog()).getWindow();
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
    }

    public interface CallBack {
        void setDefinition(String definition);
    }
}
