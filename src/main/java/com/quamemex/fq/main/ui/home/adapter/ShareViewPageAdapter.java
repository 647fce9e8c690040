/*
 * Supplies exactly two share-card pages with different layouts that are filled the same way. Each
 * page shows the current user's avatar and nickname, plus title, images and description when a
 * ShareInfoBean has been set. The invite line depends on ShareParamBean's type. setData stores the
 * bean and calls notifyDataSetChanged, and because getItemPosition returns POSITION_NONE, the
 * pager rebuilds both pages with the new content.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.ShareInfoBean;
import com.quamemex.fq.main.bean.ShareParamBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;

/**
 * 分享的viewPage的适配器
 */
public class ShareViewPageAdapter extends PagerAdapter {
    private Context context;
    /**
     * Stays null until setData runs, and pages built before then show no title, images or
     * description.
     */
    private ShareInfoBean data;
    private ShareParamBean shareParamBean;

    public ShareViewPageAdapter(Context context, ShareParamBean shareParamBean) {
        this.context = context;
        this.shareParamBean = shareParamBean;
    }

    @Override
    public int getCount() {
        // The page count is fixed at two whatever the data holds.
        return 2;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so each notifyDataSetChanged destroys and
        // re-instantiates the pages instead of keeping stale views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the page view itself, so identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;
        // Position 0 uses the first layout, and any other position uses the second.
        if (position == 0) {
            view = getViewOne(container);
        } else {
            view = getViewTwo(container);
        }
        // The view has to be in the container before it is returned, and destroyItem removes it
        // again.
        container.addView(view);
        return view;
    }

    private View getViewOne(@NonNull ViewGroup container) {
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_share_view_page_one, container, false);
        NiceImageView nivHeader = inflate.findViewById(R.id.niv_header);//头像
        TextView tvName = inflate.findViewById(R.id.tv_name);
        TextView tvDesc = inflate.findViewById(R.id.tv_desc);
        NiceImageView nivPic = inflate.findViewById(R.id.niv_pic);//图片
        ImageView ivPic = inflate.findViewById(R.id.iv_pic);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvDescTitle = inflate.findViewById(R.id.tv_desc_title);
        // The result of getUserInfoBean is dereferenced directly, so it must not be null. An empty
        // avatar or nickname leaves the layout's defaults in place.
        UserInfoBean userInfoBean = AppUtils.getUserInfoBean();
        if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
            GlideUtils.loadImageCrop(context, userInfoBean.getAvatar(), nivHeader);
        }
        if (!TextUtils.isEmpty(userInfoBean.getNickName())) {
            tvName.setText(userInfoBean.getNickName());
        }

        if (data != null) {
            tvTitle.setText(data.getTitle());
            // getUrl goes to the rounded image and getHdImageData to the plain ImageView. The
            // share description is also set only when data is present.
            GlideUtils.loadImageCrop(context, data.getUrl(), nivPic);
            GlideUtils.loadImageCrop(context, data.getHdImageData(), ivPic);
            tvDescTitle.setText(shareParamBean.getShareDesc());
        }

        // A type of 3 gets the activity invitation text, and every other type gets the course
        // invitation text.
        if (shareParamBean.getType() == 3) {
            tvDesc.setText("邀请您参加该活动");
        } else {
            tvDesc.setText("邀请您学习该课程");
        }

        return inflate;
    }

    /**
     * Fills the second layout the same way as getViewOne.
     */
    private View getViewTwo(@NonNull ViewGroup container) {
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_share_view_page_two, container, false);
        NiceImageView nivHeader = inflate.findViewById(R.id.niv_header);//头像
        TextView tvName = inflate.findViewById(R.id.tv_name);
        TextView tvDesc = inflate.findViewById(R.id.tv_desc);
        NiceImageView nivPic = inflate.findViewById(R.id.niv_pic);//图片
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        ImageView ivPic = inflate.findViewById(R.id.iv_pic);
        TextView tvDescTitle = inflate.findViewById(R.id.tv_desc_title);
        TextView tvTitleName = inflate.findViewById(R.id.tv_title_name);
        UserInfoBean userInfoBean = AppUtils.getUserInfoBean();
        if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
            GlideUtils.loadImageCrop(context, userInfoBean.getAvatar(), nivHeader);
        }
        if (!TextUtils.isEmpty(userInfoBean.getNickName())) {
            tvName.setText(userInfoBean.getNickName());
        }

        if (data != null) {
            tvTitle.setText(data.getTitle());
            GlideUtils.loadImageCrop(context, data.getUrl(), nivPic);
            GlideUtils.loadImageCrop(context, data.getHdImageData(), ivPic);
            tvDescTitle.setText(shareParamBean.getShareDesc());
        }

        if (shareParamBean.getType() == 3) {
            tvDesc.setText("邀请您参加该活动");
        } else {
            tvDesc.setText("邀请您学习该课程");
        }

        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view added in instantiateItem, so removing it undoes that step.
        container.removeView((View) object);
    }

    /**
     * Passing null clears the content fields on the rebuilt pages.
     */
    public void setData(ShareInfoBean data) {
        this.data = data;
        notifyDataSetChanged();
    }


}
