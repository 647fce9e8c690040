/*
 * Binds a ShopDetailFragment's display views: the constructor finds 13 required views by id and
 * stores them, typed, in the fragment's fields, and unbind sets the same fields back to null. No
 * click listeners are attached.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.OrderCustomView;
import com.quamemex.fq.main.widget.TitleView;

public class ShopDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind, and doubles as the bound flag.
     */
    private ShopDetailFragment target;

    public ShopDetailFragment_ViewBinding(ShopDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, so the
        // layout must contain all thirteen.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.moneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'moneyNum'", TextView.class);
        // tag_1 to tag_8 map in order to tag1 to tag8, and all eight must be OrderCustomView
        // instances.
        target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag_1, "field 'tag1'", OrderCustomView.class);
        target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag_2, "field 'tag2'", OrderCustomView.class);
        target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag_3, "field 'tag3'", OrderCustomView.class);
        target.tag4 = Utils.findRequiredViewAsType(source, R.id.tag_4, "field 'tag4'", OrderCustomView.class);
        target.tag5 = Utils.findRequiredViewAsType(source, R.id.tag_5, "field 'tag5'", OrderCustomView.class);
        target.tag6 = Utils.findRequiredViewAsType(source, R.id.tag_6, "field 'tag6'", OrderCustomView.class);
        target.tag7 = Utils.findRequiredViewAsType(source, R.id.tag_7, "field 'tag7'", OrderCustomView.class);
        target.tag8 = Utils.findRequiredViewAsType(source, R.id.tag_8, "field 'tag8'", OrderCustomView.class);
        // Only the RecyclerView reference is stored here; no adapter or layout manager is set by
        // this binding.
        target.rvShopDetail = Utils.findRequiredViewAsType(source, R.id.rv_shop_detail, "field 'rvShopDetail'", RecyclerView.class);
        target.tvShopDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_detail_title, "field 'tvShopDetailTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopDetailFragment target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled so the fragment holds no view references once the binding is released.
        target.title = null;
        target.tvMoney = null;
        target.moneyNum = null;
        target.tag1 = null;
        target.tag2 = null;
        target.tag3 = null;
        target.tag4 = null;
        target.tag5 = null;
        target.tag6 = null;
        target.tag7 = null;
        target.tag8 = null;
        target.rvShopDetail = null;
        target.tvShopDetailTitle = null;
    }
}
