package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.adapter.RePlayChapterListAdapter;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;

/**
 * Binding for item_replay_chapter. One chapter of a replay; a tap hands the part to the callback.
 */
public abstract class ItemReplayChapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected RePlayChapterListAdapter.OnItemClickListener mCallback;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected VideoBean.Parts mData;

  /**
   * Subclasses resolve tvTitle from the inflated layout and pass it in; _localFieldCount is how
   * many observable fields the binding watches.
   */
  protected ItemReplayChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Setting the callback only marks it dirty; a tap uses the value captured at the next
   * executeBindings, not this field directly.
   */
  public abstract void setCallback(@Nullable RePlayChapterListAdapter.OnItemClickListener callback);

  @Nullable
  public RePlayChapterListAdapter.OnItemClickListener getCallback() {
    return mCallback;
  }

  /**
   * A null position still reaches the click callback, but as 0.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setData(@Nullable VideoBean.Parts data);

  @Nullable
  public VideoBean.Parts getData() {
    return mData;
  }

  /**
   * attachToRoot true adds the inflated row to root; with a null root nothing is attached.
   */
  @NonNull
  public static ItemReplayChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplayChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReplayChapterBinding>inflateInternal(inflater, R.layout.item_replay_chapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReplayChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplayChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReplayChapterBinding>inflateInternal(inflater, R.layout.item_replay_chapter, null, false, component);
  }

  /**
   * The view must come from item_replay_chapter.
   */
  public static ItemReplayChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReplayChapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReplayChapterBinding)bind(component, view, R.layout.item_replay_chapter);
  }
}
