/*
 * Holds typed references to the views of the dialog_login_out layout: cancel and confirm text
 * views, a CardView named dialogBg, a close image, a logo image and a title. The static inflate
 * overloads produce a new view tree from the layout id, while the bind overloads attach to a tree
 * that is already inflated. Both paths go through ViewDataBinding, which constructs a concrete
 * subclass and passes the views to the protected constructor. Overloads without a component
 * argument substitute the default DataBindingComponent, and the variants that take Object are
 * deprecated in favour of DataBindingUtil.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public abstract class DialogLoginOutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final CardView dialogBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  /**
   * Views are matched by position. cancel, confirm and title share the TextView type, so passing
   * them in the wrong order would compile but swap the fields.
   */
  protected DialogLoginOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView confirm, CardView dialogBg, ImageView ivClose, ImageView logo,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.dialogBg = dialogBg;
    this.ivClose = ivClose;
    this.logo = logo;
    this.title = title;
  }

  @NonNull
  public static DialogLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is null unless the app has set a default one; the call still works with null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_login_out, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters; when attachToRoot is true, the inflated view is also added
    // to root.
    return ViewDataBinding.<DialogLoginOutBinding>inflateInternal(inflater, R.layout.dialog_login_out, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_login_out, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the first deprecated overload with a null root and attachToRoot false.
    return ViewDataBinding.<DialogLoginOutBinding>inflateInternal(inflater, R.layout.dialog_login_out, null, false, component);
  }

  public static DialogLoginOutBinding bind(@NonNull View view) {
    // Resolves the default component before delegating, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogLoginOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the dialog_login_out layout id, and the cast depends on the view
    // having been inflated from that layout.
    return (DialogLoginOutBinding)bind(component, view, R.layout.dialog_login_out);
  }
}
