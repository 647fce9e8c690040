/*
 * Binds the frag_graduation_layout layout. It holds seven input fields named grad…Et (card, date,
 * email, mecha, mobile, name, pwd, remark), a date image and a LinearLayout named
 * dateSelectLayout, a modify text view, a top title and a plain View named topLine. The static
 * inflate methods create the view tree from this layout id, while the bind methods wrap a tree
 * that already exists. Both go through ViewDataBinding, which builds a concrete subclass and hands
 * the views to the protected constructor, where they become final fields. Overloads without a
 * component argument use the default DataBindingComponent.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public abstract class FragGraduationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dateBtn;

  @NonNull
  public final LinearLayout dateSelectLayout;

  @NonNull
  public final EditText gradCardEt;

  /**
   * Unlike the other grad…Et fields, this one is typed as a TextView rather than an EditText. Code
   * that needs EditText methods on it will not compile against this field.
   */
  @NonNull
  public final TextView gradDateEt;

  @NonNull
  public final EditText gradEmailEt;

  @NonNull
  public final EditText gradMechaEt;

  @NonNull
  public final EditText gradMobileEt;

  @NonNull
  public final EditText gradNameEt;

  @NonNull
  public final EditText gradPwdEt;

  @NonNull
  public final EditText gradRemarkEt;

  @NonNull
  public final TextView modifyBtn;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView topTitle;

  /**
   * Thirteen views are passed by position, and seven of them are EditTexts. A misordered call
   * therefore still compiles but sends input to the wrong field, for example swapping gradPwdEt
   * and gradRemarkEt. Keep this order in step with the subclass that calls it.
   */
  protected FragGraduationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dateBtn, LinearLayout dateSelectLayout, EditText gradCardEt, TextView gradDateEt,
      EditText gradEmailEt, EditText gradMechaEt, EditText gradMobileEt, EditText gradNameEt,
      EditText gradPwdEt, EditText gradRemarkEt, TextView modifyBtn, View topLine, TextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateBtn = dateBtn;
    this.dateSelectLayout = dateSelectLayout;
    this.gradCardEt = gradCardEt;
    this.gradDateEt = gradDateEt;
    this.gradEmailEt = gradEmailEt;
    this.gradMechaEt = gradMechaEt;
    this.gradMobileEt = gradMobileEt;
    this.gradNameEt = gradNameEt;
    this.gradPwdEt = gradPwdEt;
    this.gradRemarkEt = gradRemarkEt;
    this.modifyBtn = modifyBtn;
    this.topLine = topLine;
    this.topTitle = topTitle;
  }

  @NonNull
  public static FragGraduationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one; null is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_graduation_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragGraduationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragGraduationLayoutBinding>inflateInternal(inflater, R.layout.frag_graduation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragGraduationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is detached until the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_graduation_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragGraduationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same effect as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<FragGraduationLayoutBinding>inflateInternal(inflater, R.layout.frag_graduation_layout, null, false, component);
  }

  public static FragGraduationLayoutBinding bind(@NonNull View view) {
    // Resolves the default component and delegates to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragGraduationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the frag_graduation_layout layout id, and the cast relies on the view
    // having been inflated from that layout.
    return (FragGraduationLayoutBinding)bind(component, view, R.layout.frag_graduation_layout);
  }
}
