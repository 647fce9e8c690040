/*
 * Banner adapter for the home page that shows one image per URL string. Each page is inflated from
 * the circle_10 layout, stretched to fill the page, and loaded with GlideUtils on bind.
 */
package com.quamemex.fq.main.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomePageImageHelper extends BannerAdapter<String, HomePageImageHelper.BannerViewHolder> {

    public HomePageImageHelper(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The inflated root is cast to ImageView in the holder, so circle_10's root element must
        // be an ImageView or the cast fails.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_10, null, false);
        // A null parent is passed when inflating, so the layout's own root params are dropped;
        // this line supplies match-parent params.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(inflate);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        GlideUtils.loadBannerImage(holder.imageView.getContext(), data, holder.imageView);
    }
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            // Treats the whole page view as the ImageView that binding loads into.
            this.imageView = (ImageView) view;
        }
    }

}
