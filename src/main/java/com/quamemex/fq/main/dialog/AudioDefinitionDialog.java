package com.quamemex.fq.main.dialog;

import android.graphics.Color;
import android.os.Bundle;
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
import com.quamemex.fq.main.databinding.DialogAudioDefinitionBinding;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;

import java.util.Objects;

/**
 * Bottom-sheet fragment for picking the audio quality of downloads, the audio counterpart of
 * VideoDefinitionDialog. The picked label (an EAliVodMusicDefinition desc) goes to CallBack.
 */
public class AudioDefinitionDialog extends BottomSheetDialogFragment {
    private DialogAudioDefinitionBinding mBinding;
    private CallBack callBack;
    private final String defaultDefinition;

    /**
     * The arguments bundle is empty. The current quality is read in the constructor, not from
     * arguments.
     */
    public static AudioDefinitionDialog newInstance() {
        Bundle args = new Bundle();
        AudioDefinitionDialog fragment = new AudioDefinitionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs for every instance, including one the system re-creates. If no definition matches the
     * current download quality, defaultDefinition stays null and neither option turns red.
     */
    public AudioDefinitionDialog() {
        String current = VideoUtils.getInstance().getDownEAliVodMusicDefinition();
        String desc = null;
        for (EAliVodMusicDefinition d : EAliVodMusicDefinition.values()) {
            // There is no break, so if two definitions share a value, the last match wins.
            if (d.getDefinition().equals(current)) desc = d.getDesc();
        }
        defaultDefinition = desc;
    }

    /**
     * Returns this so it can chain after newInstance().
     */
    public AudioDefinitionDialog addCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it happens here and
        // not later.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_audio_definition, container, false);
        mBinding.hq.setText(EAliVodMusicDefinition.HQ.getDesc());
        mBinding.sq.setText(EAliVodMusicDefinition.SQ.getDesc());
        // The callback receives the display label (desc), not the definition value.
        mBinding.hq.setOnClickListener(v -> pick(EAliVodMusicDefinition.HQ.getDesc()));
        mBinding.sq.setOnClickListener(v -> pick(EAliVodMusicDefinition.SQ.getDesc()));
        mBinding.cancel.setOnClickListener(v -> dismiss());
        // The current quality is shown in red.
        if (EAliVodMusicDefinition.HQ.getDesc().equals(defaultDefinition)) {
            mBinding.hq.setTextColor(Color.parseColor("#EA425A"));
        }
        if (EAliVodMusicDefinition.SQ.getDesc().equals(defaultDefinition)) {
            mBinding.sq.setTextColor(Color.parseColor("#EA425A"));
        }
        return mBinding.getRoot();
    }

    /**
     * The sheet closes whether or not a callback is set.
     */
    private void pick(String desc) {
        if (callBack != null) callBack.setDefinition(desc);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart. requireNonNull throws if the fragment has no
        // dialog.
        Window window = Objects.requireNonNull(this.getDialog()).getWindow();
        // The transparent background lets the layout's own background show, and the sheet is
        // centred.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
    }

    public interface CallBack {
        void setDefinition(String definition);
    }
}
