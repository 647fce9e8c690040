/*
 * Abstract binding for the pop_tv_play layout. It holds final references to a ConstraintLayout,
 * two RFrameLayouts, several image and text views, two LinearLayouts, a SeekBar, a Toolbar, a
 * plain View and a nested binding for an included layout. No variables are declared, so callers
 * read and write the views directly. Instances come from inflate, which creates the tree through
 * inflateInternal with the layout id, or from bind, which wraps an existing tree. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public abstract class PopTvPlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChangeDev;

  @NonNull
  public final RFrameLayout flVolumeAdd;

  @NonNull
  public final RFrameLayout flVolumeSub;

  @NonNull
  public final ImageView ivBack15Sec;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivForward15Sec;

  /**
   * Typed as RTextView rather than ImageView, so text methods apply to it.
   */
  @NonNull
  public final RTextView ivPlayPause;

  /**
   * A binding object, not a view: reach the included layout's views through its own fields, or its
   * root through getRoot().
   */
  @NonNull
  public final LayoutBgBorderTvPlayBinding layoutBorder;

  @NonNull
  public final LinearLayout llChangeClarity;

  @NonNull
  public final LinearLayout llChangePart;

  @NonNull
  public final SeekBar sbProgress;

  /**
   * Typed as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View status;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvClarity;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvNextPart;

  @NonNull
  public final TextView tvTimeInfo;

  /**
   * Nineteen arguments in field-name order. Several neighbours share a type: two RFrameLayouts,
   * three ImageViews, two LinearLayouts and six TextViews. A subclass that swaps two of the same
   * type still compiles but binds the wrong view, so the positions must be kept in step with this
   * list.
   */
  protected PopTvPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChangeDev, RFrameLayout flVolumeAdd, RFrameLayout flVolumeSub,
      ImageView ivBack15Sec, ImageView ivClose, ImageView ivForward15Sec, RTextView ivPlayPause,
      LayoutBgBorderTvPlayBinding layoutBorder, LinearLayout llChangeClarity,
      LinearLayout llChangePart, SeekBar sbProgress, View status, Toolbar tool,
      TextView tvChapterName, TextView tvClarity, TextView tvCourseName, TextView tvDevName,
      TextView tvNextPart, TextView tvTimeInfo) {
    // _localFieldCount is passed straight to the base class, which sizes its tracking of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.clChangeDev = clChangeDev;
    this.flVolumeAdd = flVolumeAdd;
    this.flVolumeSub = flVolumeSub;
    this.ivBack15Sec = ivBack15Sec;
    this.ivClose = ivClose;
    this.ivForward15Sec = ivForward15Sec;
    this.ivPlayPause = ivPlayPause;
    this.layoutBorder = layoutBorder;
    this.llChangeClarity = llChangeClarity;
    this.llChangePart = llChangePart;
    this.sbProgress = sbProgress;
    this.status = status;
    this.tool = tool;
    this.tvChapterName = tvChapterName;
    this.tvClarity = tvClarity;
    this.tvCourseName = tvCourseName;
    this.tvDevName = tvDevName;
    this.tvNextPart = tvNextPart;
    this.tvTimeInfo = tvTimeInfo;
  }

  @NonNull
  public static PopTvPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pop_tv_play, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopTvPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the pop_tv_play layout id.
    return ViewDataBinding.<PopTvPlayBinding>inflateInternal(inflater, R.layout.pop_tv_play, root, attachToRoot, component);
  }

  @NonNull
  public static PopTvPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pop_tv_play, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopTvPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree with no parent and does not attach it, so the caller must add the returned
    // root view to a container itself.
    return ViewDataBinding.<PopTvPlayBinding>inflateInternal(inflater, R.layout.pop_tv_play, null, false, component);
  }

  public static PopTvPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopTvPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's binding belongs to another layout, so pass the root of a
    // pop_tv_play tree.
    return (PopTvPlayBinding)bind(component, view, R.layout.pop_tv_play);
  }
}
