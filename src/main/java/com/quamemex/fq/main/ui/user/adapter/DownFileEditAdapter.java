/*
 * Binds one row per downloaded video or audio file. A finished file gets a layout with its size
 * and watch progress; an unfinished one gets a progress bar, status text and a status icon. Taps
 * on the status text and on the selection icon reach the adapter's child-click callback. setIsEdit
 * shows or hides the selection icons on every row and rebinds the list.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;

public class DownFileEditAdapter extends BaseQuickAdapter<AliVodDownloadResource,BaseViewHolder> {
    private boolean isShow;

    public DownFileEditAdapter() {
        super(R.layout.down_file_edit_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliVodDownloadResource item) {
        ImageView selImg = helper.getView(R.id.sel_img);
        selImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        selImg.setSelected(item.isSelect());
        ImageView coverImg = helper.getView(R.id.cover_img);
        TextView fileNameTxt = helper.getView(R.id.file_name_txt);
        TextView descTxt = helper.getView(R.id.desc_txt);
        TextView fileSizeTxt = helper.getView(R.id.file_size_txt);
        ProgressBar downProgress = helper.getView(R.id.down_progress);
        TextView downSpeedTxt = helper.getView(R.id.down_speed_txt);

        fileNameTxt.setText(item.getTitle());

        // Type 1 rows load the remote cover, and type 2 rows use the bundled music drawable.
        if (item.getType() == 1) {
            GlideUtils.loadImageCrop(mContext,item.getCover(),coverImg);
        } else if (item.getType() == 2) {
            coverImg.setImageResource(R.drawable.red_music);
        }

        if (item.getDownPercent() == 100) {
            // Size in megabytes with two decimals. The size is scaled by 100 before being divided
            // by 1024 twice, then rounded and divided by 100.0. For example, 5,767,168 gives
            // 576,716,800, then 563,200, then 550, so the label reads 5.5M.
            double aDouble = Math.round(item.getFileSize() * 100L / 1024L / 1024L) / 100.0;
            fileSizeTxt.setText(aDouble + "M");
            descTxt.setVisibility(View.VISIBLE);
            descTxt.setText("未观看");
            fileSizeTxt.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_333333));
            // A zero watch percentage shows the unwatched label. Any other value shows the
            // percentage after the watch prefix, replacing the text set just above.
            if (item.getProgressPercent() == 0) {
                descTxt.setText("未观看");
            } else
                descTxt.setText("观看" + item.getProgressPercent() + "%");
            downProgress.setVisibility(View.GONE);
            downSpeedTxt.setVisibility(View.GONE);
            // Clears any status icon that a recycled in-progress row left on the size text.
            fileSizeTxt.setCompoundDrawables(null,null,null,null);
        } else {
            descTxt.setVisibility(View.GONE);
            downProgress.setVisibility(View.VISIBLE);
            downProgress.setProgress(item.getDownPercent());
            // Stays null if downStatus is neither 1 nor 2 while there is no error message, and
            // the row then shows no status icon.
            Drawable drawable = null;
            // With no error message, downStatus drives the row. Status 1 means downloading, with
            // speed text and the pause icon; status 2 means paused, with the start icon and no
            // speed.
            if (TextUtils.isEmpty(item.getErrMsg()))  {
                fileSizeTxt.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_999999));
                switch (item.downStatus) {
                    case 1: //下载中
                        fileSizeTxt.setText("下载中");
                        downSpeedTxt.setVisibility(View.VISIBLE);
                        downSpeedTxt.setText(item.getDownSpeed());
                        drawable = mContext.getResources().getDrawable(R.drawable.down_pause);
                        break;
                    case 2: //已暂停
                        fileSizeTxt.setText("已暂停");
                        downSpeedTxt.setVisibility(View.GONE);
                        drawable = mContext.getResources().getDrawable(R.drawable.start_down);
                        break;
                }
                // The status text is registered for child clicks only in the error-free branch, so
                // the host can act on a downloading or paused row.
                helper.addOnClickListener(R.id.file_size_txt);
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.red_tip);
                fileSizeTxt.setText("下载错误");
                fileSizeTxt.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            }
            if (drawable != null) {
                // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set
                // to its minimum size. Without that the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            fileSizeTxt.setCompoundDrawables(drawable,null,null,null);
        }
        helper.addOnClickListener(R.id.sel_img);
    }

    public void setIsEdit(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }
}
