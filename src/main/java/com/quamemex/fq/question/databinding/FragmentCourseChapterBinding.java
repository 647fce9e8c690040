/*
 * Gives typed access to a FrameLayout named msv and a RecyclerView in fragment_course_chapter, and
 * creates the binding by inflating that layout or by binding a view already inflated from it. The
 * non-deprecated overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones, which pass the layout id to the library.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.question.R;

public abstract class FragmentCourseChapterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final RecyclerView rv;

  /**
   * A subclass passes the views in the order msv then rv, and each is assigned once into a final
   * field.
   */
  protected FragmentCourseChapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout msv, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.rv = rv;
  }

  @NonNull
  public static FragmentCourseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentCourseChapterBinding>inflateInternal(inflater, R.layout.fragment_course_chapter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree that the caller must add to a
    // container.
    return ViewDataBinding.<FragmentCourseChapterBinding>inflateInternal(inflater, R.layout.fragment_course_chapter, null, false, component);
  }

  @NonNull
  public static FragmentCourseChapterBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from fragment_course_chapter.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseChapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCourseChapterBinding)bind(component, view, R.layout.fragment_course_chapter);
  }
}
