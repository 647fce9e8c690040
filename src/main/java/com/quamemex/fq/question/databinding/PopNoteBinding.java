/*
 * Binds the pop_note layout, exposing its note input field, close icon, cancel and submit buttons
 * and title text as final fields. Inflating creates a fresh view tree from the layout; binding
 * wraps a view that was inflated earlier. In both cases the public overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed
 * overloads, which do the actual ViewDataBinding call and cast the result.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;
import com.ruffian.library.widget.RTextView;

public abstract class PopNoteBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNote;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The five views are passed in the same order as the fields are declared and stored after the
   * superclass has been set up with the root view.
   */
  protected PopNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNote, ImageView ivClose, RTextView tvCancel, RTextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNote = etNote;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still provides layout parameters for the inflated pop_note
    // view but does not become its parent.
    return (PopNoteBinding)ViewDataBinding.<PopNoteBinding>inflateInternal(inflater, R.layout.pop_note, root, attachToRoot, component);
  }

  @NonNull
  public static PopNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both parent and attach flag are fixed to null and false, producing a standalone view the
    // caller must place.
    return (PopNoteBinding)ViewDataBinding.<PopNoteBinding>inflateInternal(inflater, R.layout.pop_note, null, false, component);
  }

  public static PopNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static PopNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view through the inherited static bind, using the pop_note layout id to
    // pick this binding type.
    return (PopNoteBinding)bind(component, view, R.layout.pop_note);
  }
}
