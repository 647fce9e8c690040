/*
 * Static helpers that push values onto views: visibility, selection, Glide image loading,
 * OrderCustomView text, RecyclerView setup and SmartRefreshLayout state. Each helper takes the
 * target view first and the value second. The RecyclerView and refresh helpers accept the objects
 * and codes that BaseListViewModel publishes.
 */
package com.quamemex.fq.main.base.tools;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.widget.OrderCustomView;
import com.welvoria.ll.git.base_logic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BindingAdapters {

    public static void showHide(final View view, boolean isShow) {
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public static void visibility(final View view, int visible) {
        view.setVisibility(visible);
    }

    public static void loadImage(ImageView iv, String url) {
        Glide.with(iv.getContext()).load(url).into(iv);
    }

    public static void avatar(ImageView iv, String url) {
        // The placeholder mipmap shows until the image at the URL has loaded.
        Glide.with(iv.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_avatar)).into(iv);
    }

    public static void setSelect(final View view, boolean is) {
        view.setSelected(is);
    }

    public static void setSelect(final View view, int selectStatus) {
        // Only 1 selects the view; 0, 2 or -1 all deselect it.
        if (selectStatus == 1) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }

    public static void loadBitmap(ImageView iv, Bitmap bitmap) {
        iv.setImageBitmap(bitmap);
    }

    public static void text(final OrderCustomView customView, final String str) {
        customView.setCenterText(str);
    }

    public static void setAdapter(RecyclerView rv, BaseQuickAdapter adapter) {
        rv.setAdapter(adapter);
    }

    public static void setLayoutManager(RecyclerView rv, RecyclerView.LayoutManager manager) {
        // Skips the call when this exact manager instance is already attached; when both are null,
        // the null check still lets setLayoutManager(null) run.
        if (rv.getLayoutManager() == null || rv.getLayoutManager() != manager) {
            rv.setLayoutManager(manager);
        }
    }

    public static void setItemDecoration(RecyclerView rv, RecyclerView.ItemDecoration decoration) {
        // Adds only to a RecyclerView that has no decorations yet, so binding the same decoration
        // twice does not draw it twice; a null decoration is ignored.
        if (decoration != null && rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(decoration);
        }
    }

    public static void setRefreshStatus(SmartRefreshLayout smartRefreshLayout, int status) {
        // The codes match BaseListViewModel: 7 from autoRefresh, 8 after new data or the empty and
        // error views, 9 after a non-empty load-more and 10 after an empty one; any other value
        // does nothing.
        if (7 == status) {
            smartRefreshLayout.autoRefresh();
        } else if (8 == status) {
            smartRefreshLayout.finishRefresh();
        } else if (9 == status) {
            smartRefreshLayout.finishLoadMore();
        } else if (10 == status) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
