/*
 * Binds a SignNameActivity to its layout with ButterKnife. The constructor finds the title bar,
 * signature pad, tips text and loading view by id and stores them in the activity's fields. It
 * then attaches debounced click listeners to the reset and confirm buttons, and both listeners
 * call onViewClick. unbind reverses all of this and may be called only once.
 */
package com.quamemex.fq.main.ui.learn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.SignatureView;
import com.quamemex.fq.main.widget.TitleView;

public class SignNameActivity_ViewBinding implements Unbinder {
  private SignNameActivity target;

  /**
   * Kept only so that unbind can detach this button's listener, because the activity has no field
   * for the button.
   */
  private View resetSignView;

  private View confirmSignView;

  public SignNameActivity_ViewBinding(SignNameActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SignNameActivity_ViewBinding(final SignNameActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.mSignatureView = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'mSignatureView'", SignatureView.class);
    target.mSignatureTips = Utils.findRequiredViewAsType(source, R.id.sign_tips, "field 'mSignatureTips'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    View view;
    view = Utils.findRequiredView(source, R.id.reset_sign_btn, "method 'onViewClick'");
    resetSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method and pass the clicked view as the argument.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_sign_btn, "method 'onViewClick'");
    confirmSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignNameActivity target = this.target;
    // Clearing this.target first makes a second unbind throw here, before it would reach the
    // button references that are already null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mSignatureView = null;
    target.mSignatureTips = null;
    target.mLoadingView = null;
    resetSignView.setOnClickListener(null);
    resetSignView = null;
    confirmSignView.setOnClickListener(null);
    confirmSignView = null;
  }
}
