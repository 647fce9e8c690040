/*
 * Binds one row per downloaded course category, showing its title, its cover, a tally of video and
 * audio resources, and the summed size of those resources. setIsEdit shows or hides the selection
 * icon on every row and rebinds the whole list. Taps on that icon go to the child-click callback.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;

import java.util.List;

public class DownCourseAdapter extends BaseQuickAdapter<AliVodDownloadCategory,BaseViewHolder> {
    /**
     * Edit-mode flag read in convert. It is false until setIsEdit is called, so selection icons
     * start hidden.
     */
    private boolean isShow;

    public DownCourseAdapter() {
        super(R.layout.down_course_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliVodDownloadCategory item) {
        ImageView selImg = helper.getView(R.id.sel_img);
        selImg.setSelected(item.isSelect());
        selImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ImageView courseImg = helper.getView(R.id.course_img);
        TextView courseNameTxt = helper.getView(R.id.course_name_txt);
        TextView subCountTxt = helper.getView(R.id.sub_count_txt);
        TextView fileSizeTxt = helper.getView(R.id.file_size_txt);

        courseNameTxt.setText(item.getTitle());

        List<AliVodDownloadResource> aliVodDownloadResources = item.getResourceList();
        // Default text for a null or empty resource list. A non-empty list replaces it, and if
        // none of its resources is type 1 or 2 the text becomes empty.
        subCountTxt.setText("0个文件");

        double currentFileSize = 0;
        if (aliVodDownloadResources != null && aliVodDownloadResources.size() > 0) {
            int videoCount = 0;
            int audioCount = 0;
            for (AliVodDownloadResource aliVodDownloadResource : aliVodDownloadResources) {
                if (aliVodDownloadResource.getType() == 1)
                    videoCount +=1;
                else if (aliVodDownloadResource.getType() == 2)
                    audioCount += 1;
                // Each size is divided by 1024 twice and rounded to two places before it is added,
                // and the running sum is rounded again so float error stays out of the label. For
                // example, 5,242,880 gives 5120, then 5.0.
                currentFileSize = round(currentFileSize + round(aliVodDownloadResource.getFileSize() / 1024L / 1024.0));
            }

            StringBuffer buffer = new StringBuffer();

            if (videoCount > 0 )
                buffer.append(videoCount + "个视频");

            if (audioCount > 0) {
                if (videoCount > 0)
                  buffer.append("|");
                buffer.append(audioCount + "个音频");
            }
            subCountTxt.setText(buffer.toString());
        }
        fileSizeTxt.setText(currentFileSize + "M");

        GlideUtils.loadImageCrop(mContext,item.getCover(),courseImg);

        helper.addOnClickListener(R.id.sel_img);

    }

    /**
     * Rounds to two decimal places by scaling by 100, rounding and scaling back. For example,
     * 1.234 becomes 123.4, then 123, then 1.23.
     */
    private double round(double d) {
        return (double)Math.round(d * 100.0D) / 100.0D;
    }


    public void setIsEdit(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }
}
