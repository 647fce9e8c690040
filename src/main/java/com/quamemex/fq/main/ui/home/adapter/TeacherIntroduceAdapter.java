/*
 * Binds a teacher card with avatar, name, verified badge, description, follow state, optional
 * signature and tag line. The type given to the constructor decides whether the follow button is
 * shown. Taps on that button go to the adapter's child click listener.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean;

import java.util.List;

public class TeacherIntroduceAdapter extends BaseQuickAdapter<TeacherIntroduceBean, BaseViewHolder> {
    /**
     * A value of 1 hides the follow button, and any other value shows it.
     */
    private int type;

    public TeacherIntroduceAdapter(int type) {
        super(R.layout.adapter_teacher_introduce);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherIntroduceBean item) {

        NiceImageView myHeader = helper.getView(R.id.my_header);
        TextView lecturerName = helper.getView(R.id.lecturer_name);
        TextView tvAttention = helper.getView(R.id.tv_attention);
        ImageView ivVip = helper.getView(R.id.iv_is_vip);
        TextView signature = helper.getView(R.id.signature);
        TextView tvTag = helper.getView(R.id.tv_tag);
        ImageView ivAttention = helper.getView(R.id.attention);
        TextView tvDesc = helper.getView(R.id.tv_desc);

        // Registers the follow button so the host's item-child click listener receives its taps
        // together with the row position.
        helper.addOnClickListener(R.id.attention);
        //老师头像
        GlideUtils.loadImageCrop(mContext, item.getAvatar(), myHeader);
        //老师昵称
        lecturerName.setText(item.getCnCall());

        //是否认证
        ivVip.setVisibility(item.getIsAuth() == 1 ? View.VISIBLE : View.GONE);
        tvDesc.setText(item.getDescription());
        //是否关注
        ivAttention.setSelected(item.isFollow());
        // A null or empty signature hides the view. Both branches set visibility because recycled
        // rows would otherwise keep the last state.
        if (TextUtils.isEmpty(item.getMaxim())){
            signature.setVisibility(View.GONE);
        }else {
            //老师签名
            signature.setText(item.getMaxim());
            signature.setVisibility(View.VISIBLE);
        }


        if (type == 1) {
            ivAttention.setVisibility(View.GONE);
        } else {
            ivAttention.setVisibility(View.VISIBLE);
        }



        // A null or empty tag list hides the tag view. Otherwise the tags are joined with "|" and
        // no trailing separator, for example tags A, B and C give "A|B|C", and a single tag gives
        // just "A".
        List<TeacherIntroduceBean.TagsBean> tags = item.getTags();
        if (tags == null || tags.size() == 0) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            StringBuilder tagString = new StringBuilder();

            for (int i = 0; i < tags.size(); i++) {
                TeacherIntroduceBean.TagsBean bean = tags.get(i);
                if (i == tags.size() - 1) {
                    tagString.append(bean.getTag());
                } else {
                    tagString.append(bean.getTag()).append("|");
                }
            }

            tvTag.setText(tagString.toString());
        }

    }
}
