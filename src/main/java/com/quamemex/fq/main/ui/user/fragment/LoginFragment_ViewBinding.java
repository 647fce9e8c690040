/*
 * Binds a LoginFragment to its login screen. The two text inputs are stored as fields, and eleven
 * views get click listeners that all forward to onViewClicked, which receives the clicked view.
 * Six of those clickable views are also exposed as fragment fields, while the other five exist
 * only in this object. Every clickable view is kept here so that unbind can detach its listener,
 * and unbind may run only once.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.MyEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View view60e6;

  private View view60e4;

  private View view60e7;

  private View view60e5;

  private View view5067;

  private View view60eb;

  private View view60ee;

  private View view5024;

  private View view5025;

  private View view5026;

  private View view5027;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Both inputs use the MyEditText type, and the lookup fails if the widget under either id is
    // of another class.
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUserName'", MyEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", MyEditText.class);
    // The lookup result goes straight into view60e6 and is cast separately. The stored field and
    // the listener target are therefore the same view object.
    view60e6 = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view60e6, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view60e6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view60e4 = Utils.findRequiredView(source, R.id.iv_eyes, "field 'eyes' and method 'onViewClicked'");
    target.eyes = Utils.castView(view60e4, R.id.iv_eyes, "field 'eyes'", ImageView.class);
    view60e4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view60e7 = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view60e7, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view60e7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view60e5 = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view60e5, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view60e5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vSmsLogin takes the raw View with no castView, so ll_phone can be any widget, and the
    // fragment only sees it as a View.
    view5067 = Utils.findRequiredView(source, R.id.ll_phone, "field 'vSmsLogin' and method 'onViewClicked'");
    target.vSmsLogin = view5067;
    view5067.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView requires the view under ll_onekey to be a TextView or a subclass before it assigns
    // onekeyLogin.
    view60eb = Utils.findRequiredView(source, R.id.ll_onekey, "field 'onekeyLogin' and method 'onViewClicked'");
    target.onekeyLogin = Utils.castView(view60eb, R.id.ll_onekey, "field 'onekeyLogin'", TextView.class);
    view60eb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last five views have no fragment field, so onViewClicked is their only link to the
    // fragment.
    view60ee = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view60ee.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view5024 = Utils.findRequiredView(source, R.id.tv_people, "method 'onViewClicked'");
    view5024.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view5025 = Utils.findRequiredView(source, R.id.tv_private, "method 'onViewClicked'");
    view5025.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view5026 = Utils.findRequiredView(source, R.id.forget_password, "method 'onViewClicked'");
    view5026.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view5027 = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    view5027.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // target is checked before anything is cleared, so a second unbind throws before any listener
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first. The listener fields below still hold the clickable views, so
    // removing the listeners does not depend on the fragment fields.
    target.edUserName = null;
    target.edPassword = null;
    target.tvLogin = null;
    target.eyes = null;
    target.ivPic = null;
    target.ivBack = null;
    target.vSmsLogin = null;
    target.onekeyLogin = null;

    // Each listener captured target, and removing it stops the view from keeping the fragment
    // reachable.
    view60e6.setOnClickListener(null);
    view60e6 = null;
    view60e4.setOnClickListener(null);
    view60e4 = null;
    view60e7.setOnClickListener(null);
    view60e7 = null;
    view60e5.setOnClickListener(null);
    view60e5 = null;
    view5067.setOnClickListener(null);
    view5067 = null;
    view60eb.setOnClickListener(null);
    view60eb = null;
    view60ee.setOnClickListener(null);
    view60ee = null;
    view5024.setOnClickListener(null);
    view5024 = null;
    view5025.setOnClickListener(null);
    view5025 = null;
    view5026.setOnClickListener(null);
    view5026 = null;
    view5027.setOnClickListener(null);
    view5027 = null;
  }
}
