/*
 * Renders live-session notices as rows that always fill in a time header and whose body depends on
 * the notice type. Type 1 is text only, type 2 adds a cropped preview of the first attached image,
 * and type 3 lists every attached file with a read action. Taps on the image and the detail link
 * are only registered here as child clicks, so the screen's child-click listener decides what they
 * do, while file read taps go straight to the office file viewer. Because rows are recycled, each
 * type branch sets the visibility of all three content views.
 */
package com.quamemex.fq.main.video.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.FileInfoBean;
import com.quamemex.fq.main.bean.LiveNoticeBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

public class LiveNoticeAdapter extends BaseQuickAdapter<LiveNoticeBean, BaseViewHolder> {
        public LiveNoticeAdapter() {
        super(R.layout.live_notice_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNoticeBean item) {
        TextView timeTxt = helper.getView(R.id.time_txt);
        TextView contentTxt = helper.getView(R.id.content_txt);
        ImageView contentImg = helper.getView(R.id.content_img);
        LinearLayout fileLayout = helper.getView(R.id.file_layout);
        TextView showDetail = helper.getView(R.id.show_detail);

        // createTime is in seconds, and multiplying by 1000L converts it to milliseconds in long
        // arithmetic, so 1600 becomes 1600000 with no int overflow for large values.
        timeTxt.setText(TimeUtil.get().format(
                (item.getCreateTime() * 1000L),
                "yyyy-MM-dd HH:mm:ss"));

        // Title handling is the same in all three cases: an empty title hides the text view
        // instead of leaving old text visible.
        switch (item.getType()) {
            case 1:
                if (TextUtils.isEmpty(item.getTitle())) {
                    contentTxt.setVisibility(View.GONE);
                } else {
                    contentTxt.setVisibility(View.VISIBLE);
                    contentTxt.setText(item.getTitle());
                }
                contentImg.setVisibility(View.GONE);
                fileLayout.setVisibility(View.GONE);
                break;
            case 2:
                contentImg.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getTitle())) {
                    contentTxt.setVisibility(View.GONE);
                } else {
                    contentTxt.setVisibility(View.VISIBLE);
                    contentTxt.setText(item.getTitle());
                }
                fileLayout.setVisibility(View.GONE);

                // Only the first entry of the content list is previewed, and the image click is
                // registered only when there is an image to show.
                if (item.getContentList() != null && item.getContentList().size() > 0) {
                    GlideUtils.loadImageCrop(mContext, item.getContentList().get(0).getUrl(), contentImg);
                    helper.addOnClickListener(R.id.content_img);
                }

                break;
            case 3:
                if (TextUtils.isEmpty(item.getTitle())) {
                    contentTxt.setVisibility(View.GONE);
                } else {
                    contentTxt.setVisibility(View.VISIBLE);
                    contentTxt.setText(item.getTitle());
                }
                contentImg.setVisibility(View.GONE);
                fileLayout.setVisibility(View.VISIBLE);
                // Clearing the container first keeps a recycled row from piling up file rows left
                // over from earlier binds.
                fileLayout.removeAllViews();

                // With no files the container is hidden, which overrides the visible setting just
                // above.
                if (item.getContentList() == null || item.getContentList().size() == 0) {
                    fileLayout.setVisibility(View.GONE);
                } else {
                    fileLayout.setVisibility(View.VISIBLE);
                    fileLayout.removeAllViews();
                    for (int i = 0; i < item.getContentList().size(); i++) {
                        FileInfoBean infoBean = item.getContentList().get(i);
                        // Each file gets its own row, inflated with attachToRoot false so it can
                        // be added explicitly once its fields are set.
                        View realView = LayoutInflater.from(mContext).inflate(R.layout.live_notice_file, fileLayout, false);
                        TextView typeName = realView.findViewById(R.id.type_name_txt);
                        TextView fileLength = realView.findViewById(R.id.file_length);
                        TextView readTxt = realView.findViewById(R.id.read_txt);

                        typeName.setText(StringUtil.showStringContent(infoBean.getDescription()));
                        fileLength.setText(infoBean.getSize());

                        // The listener captures this iteration's infoBean, so each read button
                        // opens its own file under the notice's courseware id.
                        readTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.jumpOfficeFileActivity(item.getCoursewareId(), infoBean.getUrl(),infoBean.getDescription());
                            }
                        });
                        fileLayout.addView(realView);
                    }
                }
                break;
        }

        // The detail link shows only when the notice has a URL; the child click is registered
        // either way, but a GONE view cannot be tapped.
        if (TextUtils.isEmpty(item.getUrl())) {
            showDetail.setVisibility(View.GONE);
        } else {
            showDetail.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.show_detail);
    }
}
