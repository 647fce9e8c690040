/*
 * Gives typed access to a FrameLayout named msv and a RecyclerView in fragment_answer_record, and
 * creates the binding by inflating that layout or by binding a view already inflated from it. The
 * non-deprecated overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones, which call the library with the layout id.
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

public abstract class FragmentAnswerRecordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final RecyclerView rv;

  /**
   * A subclass passes the views in the order msv then rv, and each is assigned once into a final
   * field.
   */
  protected FragmentAnswerRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout msv, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.rv = rv;
  }

  @NonNull
  public static FragmentAnswerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentAnswerRecordBinding>inflateInternal(inflater, R.layout.fragment_answer_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnswerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree for the caller to add.
    return ViewDataBinding.<FragmentAnswerRecordBinding>inflateInternal(inflater, R.layout.fragment_answer_record, null, false, component);
  }

  @NonNull
  public static FragmentAnswerRecordBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from fragment_answer_record.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAnswerRecordBinding)bind(component, view, R.layout.fragment_answer_record);
  }
}
