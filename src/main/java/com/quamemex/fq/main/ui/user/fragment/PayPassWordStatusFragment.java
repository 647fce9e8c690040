/*
 * A static fragment that inflates the pay-password status layout and binds only its title view,
 * which it hands to the base class through getTitle.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.widget.TitleView;

public class PayPassWordStatusFragment extends BaseFragment {
  private TitleView title;

  public static PayPassWordStatusFragment newInstance() {
    return new PayPassWordStatusFragment();
  }

  @Override
  protected void initView(View view) {
    bindView(view);
  }

  @Override
  protected TitleView getTitle() {
    // Returns null until initView has run bindView.
    return title;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_status_pay_pass_word;
  }

  @Override
  protected void getBundle(Bundle bundle) {

  }

  private void bindView(View view) {
    title = view.findViewById(R.id.title);

  }
}
