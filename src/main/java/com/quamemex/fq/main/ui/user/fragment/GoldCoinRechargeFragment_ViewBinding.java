/*
 * Wires a GoldCoinRechargeFragment to its inflated layout. The constructor looks up four views by
 * id and stores them in the fragment's fields, and unbind nulls those fields again. unbind may be
 * called at most once per binding.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.TitleView;

public class GoldCoinRechargeFragment_ViewBinding implements Unbinder {
  private GoldCoinRechargeFragment target;

  public GoldCoinRechargeFragment_ViewBinding(GoldCoinRechargeFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.moneyRecycler = Utils.findRequiredViewAsType(source, R.id.money_recycler, "field 'moneyRecycler'", RecyclerView.class);
    target.rechargeTxt = Utils.findRequiredViewAsType(source, R.id.recharge_txt, "field 'rechargeTxt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_way_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoldCoinRechargeFragment target = this.target;
    // A null target means unbind already ran, and clearing it on the next line is what makes a
    // repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.moneyRecycler = null;
    target.rechargeTxt = null;
    target.mRecyclerView = null;
  }
}
