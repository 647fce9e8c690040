/*
 * Binds the pop_question_card layout, giving typed handles to a close icon, two linear layouts, a
 * recycler view and a submit button. New view trees come from the inflate overloads, which hand
 * R.layout.pop_question_card to ViewDataBinding.inflateInternal. Existing views are wrapped by the
 * bind overloads through the inherited static bind. Every overload lacking a component argument
 * inserts DataBindingUtil.getDefaultComponent() and defers to the deprecated overload that accepts
 * the component as an Object. Views are fixed at construction and never reassigned.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.question.R;
import com.ruffian.library.widget.RTextView;

public abstract class PopQuestionCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final RTextView tvSubmit;

  /**
   * Stores the five views after the superclass constructor has recorded the binding component,
   * root and local field count.
   */
  protected PopQuestionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llNormal, LinearLayout llOther, RecyclerView rvQuestions,
      RTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llNormal = llNormal;
    this.llOther = llOther;
    this.rvQuestions = rvQuestions;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static PopQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the question card layout and either attaches it to root or only takes root's layout
    // parameters, depending on attachToRoot.
    return (PopQuestionCardBinding)ViewDataBinding.<PopQuestionCardBinding>inflateInternal(inflater, R.layout.pop_question_card, root, attachToRoot, component);
  }

  @NonNull
  public static PopQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the card view is returned detached.
    return (PopQuestionCardBinding)ViewDataBinding.<PopQuestionCardBinding>inflateInternal(inflater, R.layout.pop_question_card, null, false, component);
  }

  public static PopQuestionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static PopQuestionCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Matches the given view against the question card layout id rather than inflating a new tree.
    return (PopQuestionCardBinding)bind(component, view, R.layout.pop_question_card);
  }
}
