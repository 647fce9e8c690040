/*
 * Gives typed access to the views of the dialog_audio_down layout: a close image, a plain View
 * named line, a RecyclerView and two text views. Each static inflate or bind entry point settles
 * on a data binding component, which is the app-wide default unless one is passed in. It then
 * hands the layout id to the ViewDataBinding helpers, which build a concrete subclass and pass the
 * views back through the protected constructor. Callers reach the views through the public final
 * fields, which cannot be reassigned once the binding exists.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;

public abstract class DialogAudioDownBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive by position and are stored as given, so a subclass must pass them in this
   * exact order. _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable
   * fields with it.
   */
  protected DialogAudioDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, View line, RecyclerView rvList, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.line = line;
    this.rvList = rvList;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAudioDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is null unless the app has installed a default
    // component, and null is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_audio_down, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogAudioDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view; when attachToRoot is true, the view
    // is also added to root.
    return ViewDataBinding.<DialogAudioDownBinding>inflateInternal(inflater, R.layout.dialog_audio_down, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAudioDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is not attached anywhere and the caller
    // must place it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_audio_down, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogAudioDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAudioDownBinding>inflateInternal(inflater, R.layout.dialog_audio_down, null, false, component);
  }

  public static DialogAudioDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogAudioDownBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks the binding up by the dialog_audio_down layout id, so the cast holds only for a
    // view inflated from that layout.
    return (DialogAudioDownBinding)bind(component, view, R.layout.dialog_audio_down);
  }
}
