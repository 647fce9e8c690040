/*
 * Attaches a LiveGiftDetailFragment to its layout by storing four required views in the fragment's
 * fields: a TitleView, two TextViews and a RecyclerView. unbind nulls them again, and no click
 * handling is set up.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.TitleView;

public class LiveGiftDetailFragment_ViewBinding implements Unbinder {
  private LiveGiftDetailFragment target;

  public LiveGiftDetailFragment_ViewBinding(LiveGiftDetailFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.moneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'moneyNum'", TextView.class);
    target.rvShopDetail = Utils.findRequiredViewAsType(source, R.id.rv_shop_detail, "field 'rvShopDetail'", RecyclerView.class);
    target.tvShopDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_detail_title, "field 'tvShopDetailTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveGiftDetailFragment target = this.target;
    // Unbinding twice throws here, because the first call set this.target to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.moneyNum = null;
    target.rvShopDetail = null;
    target.tvShopDetailTitle = null;
  }
}
