/*
 * Declares the typed view fields for the small video fragment layout and the static entry points
 * that inflate that layout or attach to an already inflated view. Each field is set once by the
 * constructor from views a concrete subclass has located, and every factory ends in
 * ViewDataBinding using the fragment_video_small layout resource. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated ones.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.NiceImageView;

public abstract class FragmentVideoSmallBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cflPlay;

  @NonNull
  public final FrameLayout cflSmallVoiceDel;

  @NonNull
  public final LinearLayout cllPayList;

  @NonNull
  public final ProgressBar cvProgress;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideoDel;

  /**
   * Holds the layout's root view, which the subclass takes from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout llPlay;

  @NonNull
  public final NiceImageView nivPic;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvName;

  /**
   * Parameter order must match the argument order the subclass passes; swapping two views of the
   * same type would still compile and bind the wrong view.
   */
  protected FragmentVideoSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cflPlay, FrameLayout cflSmallVoiceDel, LinearLayout cllPayList,
      ProgressBar cvProgress, ImageView ivList, ImageView ivPlay, ImageView ivVideoDel,
      ConstraintLayout llPlay, NiceImageView nivPic, RelativeLayout rlHeader, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cflPlay = cflPlay;
    this.cflSmallVoiceDel = cflSmallVoiceDel;
    this.cllPayList = cllPayList;
    this.cvProgress = cvProgress;
    this.ivList = ivList;
    this.ivPlay = ivPlay;
    this.ivVideoDel = ivVideoDel;
    this.llPlay = llPlay;
    this.nivPic = nivPic;
    this.rlHeader = rlHeader;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under the given parent and returns the binding created for it; component
    // may be null.
    return ViewDataBinding.<FragmentVideoSmallBinding>inflateInternal(inflater, R.layout.fragment_video_small, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false the view is returned detached, and no parent layout
    // params are applied to its root.
    return ViewDataBinding.<FragmentVideoSmallBinding>inflateInternal(inflater, R.layout.fragment_video_small, null, false, component);
  }

  @NonNull
  public static FragmentVideoSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout; the cast relies on the
    // layout resource matching this class.
    return (FragmentVideoSmallBinding)bind(component, view, R.layout.fragment_video_small);
  }
}
