/*
 * Pages through video quiz questions. Each page is inflated fresh, loads the question image and
 * attaches tap handlers to up to five option images and the analysis text. The options string is
 * parsed into a list, and its size decides how many option images become visible. Taps are passed
 * to OnItemAnswerClickListener together with all six views of the page, so the host can restyle
 * them.
 */
package com.quamemex.fq.main.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.VideoAnswerQuestionBean;
import com.quamemex.fq.main.bean.VideoOptionBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.GsUtils;

import java.util.List;

public class VideoAnswerViewPageAdapter extends PagerAdapter {
    private Context context;
    private List<VideoAnswerQuestionBean> videoAnswerQuestionBeans;
    private OnItemAnswerClickListener onItemAnswerClickListener;
    public VideoAnswerViewPageAdapter(Context context, List<VideoAnswerQuestionBean> videoAnswerQuestionBeans){
        this.context = context;
        this.videoAnswerQuestionBeans = videoAnswerQuestionBeans;
    }

    @Override
    public int getCount() {
        // Requires a non-null list from the constructor or from setVideoAnswerQuestionBeans.
        return videoAnswerQuestionBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages after
        // setVideoAnswerQuestionBeans.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VideoAnswerQuestionBean bean = videoAnswerQuestionBeans.get(position);
        String option = bean.getOption();
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_video_answer, container,false);

        ImageView iv_answer_a = view.findViewById(R.id.iv_answer_a);
        ImageView iv_answer_b = view.findViewById(R.id.iv_answer_b);
        ImageView iv_answer_c = view.findViewById(R.id.iv_answer_c);
        ImageView iv_answer_d = view.findViewById(R.id.iv_answer_d);
        ImageView iv_answer_e = view.findViewById(R.id.iv_answer_e);
        ImageView rl_root = view.findViewById(R.id.rl_root);
        //试题剖析
        TextView tv_answer = view.findViewById(R.id.tv_answer);

        //试题图片
        GlideUtils.loadImageView(context,bean.getImgUrl(),rl_root);
        // Indexes 0 to 4 are option images A to E and index 5 is the analysis text, following the
        // order of the views passed in.
        onClickListener(0, iv_answer_a, iv_answer_b, iv_answer_c, iv_answer_d, iv_answer_e,tv_answer);
        onClickListener(1, iv_answer_a, iv_answer_b, iv_answer_c, iv_answer_d, iv_answer_e,tv_answer);
        onClickListener(2, iv_answer_a, iv_answer_b, iv_answer_c, iv_answer_d, iv_answer_e,tv_answer);
        onClickListener(3, iv_answer_a, iv_answer_b, iv_answer_c, iv_answer_d, iv_answer_e,tv_answer);
        onClickListener(4, iv_answer_a, iv_answer_b, iv_answer_c, iv_answer_d, iv_answer_e,tv_answer);
        onClickListener(5, iv_answer_a, iv_answer_b, iv_answer_c, iv_answer_d, iv_answer_e,tv_answer);
        List<VideoOptionBean> videoOptionBeans = GsUtils.getInstance().StringToClass(option, VideoOptionBean.class);
        // With no parsed options, the option images keep the visibility the layout gives them.
        if (null != videoOptionBeans && videoOptionBeans.size() > 0){
            setAnswerSize(videoOptionBeans.size(),iv_answer_a, iv_answer_b, iv_answer_c, iv_answer_d, iv_answer_e);
        }
        container.addView(view);
        return view;
    }

    public void setAnswerSize(int size,View... views){
        // Makes the first size views visible and leaves the rest unchanged; for example, 3 shows
        // A, B and C.
        for (int i = 0; i < size; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    private void onClickListener(final int position, View... views){
        views[position].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, taps do nothing.
                if (onItemAnswerClickListener != null){
                    detailSelect();
                    // The position is the captured view index, not the page number.
                    onItemAnswerClickListener.ItemClick(position,views);
                }
            }
        });
    }

    public void setOnItemAnswerClickListener(OnItemAnswerClickListener onItemAnswerClickListener){
        this.onItemAnswerClickListener = onItemAnswerClickListener;
    }

    public interface OnItemAnswerClickListener{
        void ItemClick(int position, View... view);
    }

    private void detailSelect(){
    }
    /**
     * Replaces the list reference and triggers a full page rebuild through getItemPosition.
     */
    public void setVideoAnswerQuestionBeans(List<VideoAnswerQuestionBean> data){
        this.videoAnswerQuestionBeans = data;
        notifyDataSetChanged();
    }
}
