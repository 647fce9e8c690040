/*
 * Gives typed access to fifteen views of the fragment_courseask_detail layout. No bound variables
 * are declared, so there is no view-model slot. The static inflate and bind methods pass the
 * layout resource, and the default binding component unless one is given, down to ViewDataBinding.
 * The subclass pulls each view out of its bindings array and hands them to the protected
 * constructor in the order declared here.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.quamemex.fq.main.R;

public abstract class FragmentCourseaskDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView coursename;

  @NonNull
  public final MaterialCardView coursenameBg;

  @NonNull
  public final TextView coursewarename;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View leftIconClick;

  @NonNull
  public final ConstraintLayout llReal;

  @NonNull
  public final TextView nextNoStepBtn;

  @NonNull
  public final TextView nextStepBtn;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvChoiceTitle;

  @NonNull
  public final View viewChoiceBtn;

  @NonNull
  public final View viewTab;

  /**
   * Several parameters share a type, for example six TextViews and three Views. Because of that,
   * an argument passed in the wrong position would still compile and store the wrong view in a
   * field.
   */
  protected FragmentCourseaskDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView coursename, MaterialCardView coursenameBg,
      TextView coursewarename, ImageView img, ImageView leftIcon, View leftIconClick,
      ConstraintLayout llReal, TextView nextNoStepBtn, TextView nextStepBtn,
      RecyclerView recycle, RelativeLayout titleBar, TextView titleName, TextView tvChoiceTitle,
      View viewChoiceBtn, View viewTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coursename = coursename;
    this.coursenameBg = coursenameBg;
    this.coursewarename = coursewarename;
    this.img = img;
    this.leftIcon = leftIcon;
    this.leftIconClick = leftIconClick;
    this.llReal = llReal;
    this.nextNoStepBtn = nextNoStepBtn;
    this.nextStepBtn = nextStepBtn;
    this.recycle = recycle;
    this.titleBar = titleBar;
    this.titleName = titleName;
    this.tvChoiceTitle = tvChoiceTitle;
    this.viewChoiceBtn = viewChoiceBtn;
    this.viewTab = viewTab;
  }

  @NonNull
  public static FragmentCourseaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the inflated tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed on unchanged to inflateInternal.
    return ViewDataBinding.<FragmentCourseaskDetailBinding>inflateInternal(inflater, R.layout.fragment_courseask_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add binding.getRoot() to
    // a container.
    return ViewDataBinding.<FragmentCourseaskDetailBinding>inflateInternal(inflater, R.layout.fragment_courseask_detail, null, false, component);
  }

  public static FragmentCourseaskDetailBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseaskDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCourseaskDetailBinding)bind(component, view, R.layout.fragment_courseask_detail);
  }
}
