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
 * Binding for activity_note_list. The note list page.
 */
public abstract class ActivityNoteListBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts observed fields; the Impl passes 0 because this layout observes none.
   */
  protected ActivityNoteListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ActivityNoteListBinding>inflateInternal(inflater, R.layout.activity_note_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root's layout_ sizes from the XML are not applied; the caller must
    // attach it.
    return ViewDataBinding.<ActivityNoteListBinding>inflateInternal(inflater, R.layout.activity_note_list, null, false, component);
  }

  public static ActivityNoteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoteListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_note_list layout.
    return (ActivityNoteListBinding)bind(component, view, R.layout.activity_note_list);
  }
}
