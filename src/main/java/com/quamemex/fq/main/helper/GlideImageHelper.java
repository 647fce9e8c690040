/*
 * Banner adapter that shows one image per URL string. Each page is a full-size center-cropped
 * ImageView created in code, and GlideUtils loads the URL into it on bind.
 */
package com.quamemex.fq.main.helper;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.utils.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GlideImageHelper extends BannerAdapter<String, GlideImageHelper.BannerViewHolder> {

    public GlideImageHelper(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view fills the banner page, and CENTER_CROP fills it without distortion, cropping
        // any overflow.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        GlideUtils.loadBannerImage(holder.imageView.getContext(), data, holder.imageView);
    }

    /**
     * Keeps a direct reference to the page's ImageView, so binding needs no findViewById lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
