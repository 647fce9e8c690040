/*
 * Typed handle for the dialog_audio_definition layout, exposing its cancel, hq and sq TextViews
 * and a plain View named line as final fields that the constructor sets once. It carries no
 * bindable variable, so binding it only gives access to these views. The inflate and bind
 * overloads resolve the same layout id, and the ones without a component use DataBindingUtil's
 * default component.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public abstract class DialogAudioDefinitionBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView hq;

  @NonNull
  public final View line;

  @NonNull
  public final TextView sq;

  /**
   * The fields are marked non-null, so the concrete binding must pass a view for each one found in
   * the inflated tree.
   */
  protected DialogAudioDefinitionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, TextView hq, View line, TextView sq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.hq = hq;
    this.line = line;
    this.sq = sq;
  }

  @NonNull
  public static DialogAudioDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAudioDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog root is added to the given parent; with false the parent
    // only supplies layout params.
    return ViewDataBinding.<DialogAudioDefinitionBinding>inflateInternal(inflater, R.layout.dialog_audio_definition, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAudioDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAudioDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller places the root view, for example as a dialog's
    // content.
    return ViewDataBinding.<DialogAudioDefinitionBinding>inflateInternal(inflater, R.layout.dialog_audio_definition, null, false, component);
  }

  public static DialogAudioDefinitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudioDefinitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_audio_definition, because the cast assumes bind returns
    // a binding of this type.
    return (DialogAudioDefinitionBinding)bind(component, view, R.layout.dialog_audio_definition);
  }
}
