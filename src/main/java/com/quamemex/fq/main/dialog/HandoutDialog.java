/*
 * Shows a dialog at the bottom of the screen, full width and 80% of the screen height, listing
 * lecture note names from the shared VideoProgressBean held by AudioPlayerUtils. setData fills the
 * list from that bean. Tapping an item reports the position to the listener, saves it as the
 * current lecture note index in AudioPlayerUtils, refreshes the highlighted row and closes the
 * dialog. notifyDataSetChanged reads the bean again to move the highlight, while notifyItemChanged
 * only redraws the rows.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.HandoutAdapter;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.welvoria.ll.git.base_logic.bean.learn.findone.LectureNoteVoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:课件Dialog
 */
public class HandoutDialog {

    private Activity context;
    private Dialog dialog;
    private HandoutAdapter adapter;
    private VideoProgressBean audioProgressBean;

    public HandoutDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The bean is read once here. notifyDataSetChanged replaces it later with the current one
        // from AudioPlayerUtils.
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_video_hand_out);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        RecyclerView rvList = dialog.findViewById(R.id.rv_list);
        adapter = new HandoutAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);

        ivClose.setOnClickListener(v -> dismiss());

        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = AppUtils.getScreenWidth(context);
        // The multiplication happens before the division. Example: a screen height of 2000 px
        // gives 2000 * 8 / 10 = 1600 px.
        wlp.height = AppUtils.getScreenHeight(context) * 8 / 10;
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(wlp);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The index is saved and the dialog closed only when a listener is set; without one a
            // tap does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.ItemClick(position);
                // The new index is written into the cached bean and stored back before
                // notifyDataSetChanged reads the bean again, so the highlight moves to the tapped
                // row.
                audioProgressBean.setCurrentLectureNoteIndex(position);
                AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
                notifyDataSetChanged();
                dismiss();
            }
        });
    }


    public void notifyDataSetChanged() {
        //刷新选中
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        // The adapter highlights whichever index is currently stored in the shared bean.
        adapter.setCurrentPosition(audioProgressBean.getCurrentLectureNoteIndex());
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void notifyItemChanged() {
        adapter.notifyDataSetChanged();
    }

    private List<String> data = new ArrayList<>();

    public void setData() {
        adapter.getData().clear();
        VideoProgressBean progressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        // Names are added in list order, so a row position equals the index into
        // getLectureNoteVoList that the click handler saves.
        List<LectureNoteVoListBean> lectureNoteVoList = progressBean.getLectureNoteVoList();
        if (null != lectureNoteVoList && lectureNoteVoList.size() > 0) {
            for (int i = 0; i < lectureNoteVoList.size(); i++) {
                data.add(lectureNoteVoList.get(i).getLecturenoteName());
            }
        }
        adapter.setNewData(data);
    }
}
