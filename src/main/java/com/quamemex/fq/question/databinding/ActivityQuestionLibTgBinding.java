package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;

/**
 * Binding for activity_question_lib_tg. The question bank page for one course: a title and the fragment holder.
 */
public abstract class ActivityQuestionLibTgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final TextView tvTitle;

  protected ActivityQuestionLibTgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragment,
      TextView tvTitle) {
    // _localFieldCount counts observed fields; the Impl passes 0 because this layout observes
    // none.
    super(_bindingComponent, _root, _localFieldCount);
    // Both views come from the Impl's bindings[1] and [2], collected by id during mapping.
    this.flFragment = flFragment;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityQuestionLibTgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionLibTgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ActivityQuestionLibTgBinding>inflateInternal(inflater, R.layout.activity_question_lib_tg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionLibTgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionLibTgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root's layout_ sizes from the XML are not applied; the caller must
    // attach it.
    return ViewDataBinding.<ActivityQuestionLibTgBinding>inflateInternal(inflater, R.layout.activity_question_lib_tg, null, false, component);
  }

  public static ActivityQuestionLibTgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionLibTgBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_question_lib_tg layout.
    return (ActivityQuestionLibTgBinding)bind(component, view, R.layout.activity_question_lib_tg);
  }
}
