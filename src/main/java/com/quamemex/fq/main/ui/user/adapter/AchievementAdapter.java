/*
 * Binds each AchievementBean.AchievementListBean to an adapter_achievement row. Every space in the
 * achievement name becomes a line break in tv_title, so "First Login" shows on two lines. The
 * picture URL is loaded, cropped, into the pic view through GlideUtils.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.AchievementBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.widget.NiceImageView;

//成就

public class AchievementAdapter extends BaseQuickAdapter<AchievementBean.AchievementListBean, BaseViewHolder> {


    public AchievementAdapter() {
        super(R.layout.adapter_achievement);
    }

    @Override
    protected void convert(BaseViewHolder helper, AchievementBean.AchievementListBean item) {
        NiceImageView pic = helper.getView(R.id.pic);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getAchievementName().replace(" ", "\n"));
        GlideUtils.loadImageCrop(mContext, item.getPicUrl(),pic);
    }

}
