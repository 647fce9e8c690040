/*
 * Gives typed access to ten views of the fragment_course_ask_post layout and holds a bindable
 * CourseAskPostViewModel slot. Callers get an instance through one of the static inflate or bind
 * methods. Each of these passes the layout resource, and the default binding component unless one
 * is given, down to ViewDataBinding. The concrete subclass hands each view to the protected
 * constructor and implements setViewmodel, which stores into mViewmodel; getViewmodel returns that
 * field unchanged.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.viewmodel.CourseAskPostViewModel;

public abstract class FragmentCourseAskPostBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View leftIconClick;

  @NonNull
  public final TextView nextStepBtn;

  @NonNull
  public final RecyclerView recyContent;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvTabTitle1;

  @NonNull
  public final TextView tvTabTitle2;

  @NonNull
  public final View viewContentBg;

  /**
   * Written by the subclass's setViewmodel and read by getViewmodel, the subclass's text listener
   * and its bind pass; it stays null until a view model is set.
   */
  @Bindable
  protected CourseAskPostViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register;
   * the view arguments are stored as they are in the final fields.
   */
  protected FragmentCourseAskPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageView leftIcon, View leftIconClick, TextView nextStepBtn,
      RecyclerView recyContent, RelativeLayout titleBar, TextView titleName, TextView tvTabTitle1,
      TextView tvTabTitle2, View viewContentBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.leftIcon = leftIcon;
    this.leftIconClick = leftIconClick;
    this.nextStepBtn = nextStepBtn;
    this.recyContent = recyContent;
    this.titleBar = titleBar;
    this.titleName = titleName;
    this.tvTabTitle1 = tvTabTitle1;
    this.tvTabTitle2 = tvTabTitle2;
    this.viewContentBg = viewContentBg;
  }

  public abstract void setViewmodel(@Nullable CourseAskPostViewModel viewmodel);

  @Nullable
  public CourseAskPostViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentCourseAskPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component; attachToRoot
    // decides whether the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseAskPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseAskPostBinding>inflateInternal(inflater, R.layout.fragment_course_ask_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseAskPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseAskPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentCourseAskPostBinding>inflateInternal(inflater, R.layout.fragment_course_ask_post, null, false, component);
  }

  public static FragmentCourseAskPostBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseAskPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCourseAskPostBinding)bind(component, view, R.layout.fragment_course_ask_post);
  }
}
