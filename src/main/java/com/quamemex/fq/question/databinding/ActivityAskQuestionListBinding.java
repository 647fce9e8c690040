package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;

/**
 * Binding for activity_ask_question_list. The asked questions page.
 */
public abstract class ActivityAskQuestionListBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts observed fields; the Impl passes 0 because this layout observes none.
   */
  protected ActivityAskQuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAskQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAskQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ActivityAskQuestionListBinding>inflateInternal(inflater, R.layout.activity_ask_question_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAskQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAskQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root's layout_ sizes from the XML are not applied; the caller must
    // attach it.
    return ViewDataBinding.<ActivityAskQuestionListBinding>inflateInternal(inflater, R.layout.activity_ask_question_list, null, false, component);
  }

  public static ActivityAskQuestionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAskQuestionListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_ask_question_list layout.
    return (ActivityAskQuestionListBinding)bind(component, view, R.layout.activity_ask_question_list);
  }
}
