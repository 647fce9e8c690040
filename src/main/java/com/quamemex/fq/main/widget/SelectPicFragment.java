package com.quamemex.fq.main.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quamemex.fq.main.R;

/**
 * Bottom sheet asking where a picture comes from: the camera or the gallery. The choice goes to
 * the TakeImageCallBack and closes the sheet.
 */
public class SelectPicFragment extends BottomSheetDialogFragment {
    private TakeImageCallBack takeImageCallBack;

    public void setTakeImageCallback(TakeImageCallBack callBack) {
        this.takeImageCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_pic, container, false);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            // The sheet is closed before the camera or gallery flow starts. Without a callback, a
            // choice only closes it.
            dismiss();
            if (takeImageCallBack != null) takeImageCallBack.takePhoto();
        });
        view.findViewById(R.id.tv_gallery).setOnClickListener(v -> {
            dismiss();
            if (takeImageCallBack != null) takeImageCallBack.fromGallery();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
