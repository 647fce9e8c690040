/*
 * Binds the activity_classify1_content layout, exposing final references to a ShadowView and two
 * TextViews for a level title and description. Two bindable variables, an
 * OnAdapterItemClickListener and a GoodsCategories item, are set through abstract setters that a
 * subclass implements, and the getters return whatever those setters stored. The static inflate
 * and bind methods all target this one layout resource.
 */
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
import com.quamemex.fq.main.bean.GoodsCategories;
import com.quamemex.fq.main.listener.OnAdapterItemClickListener;
import com.loopeer.shadow.ShadowView;

public abstract class ActivityClassify1ContentBinding extends ViewDataBinding {
  @NonNull
  public final ShadowView shadowViwe;

  @NonNull
  public final TextView tvClassify1LevelDesc;

  @NonNull
  public final TextView tvClassify1LevelTitle;

  @Bindable
  protected OnAdapterItemClickListener mListener;

  /**
   * Null until setData runs, so the getter can return null, as its annotation states.
   */
  @Bindable
  protected GoodsCategories mData;

  /**
   * _localFieldCount tells the parent how many observable fields to track; the views are stored as
   * given.
   */
  protected ActivityClassify1ContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowView shadowViwe, TextView tvClassify1LevelDesc,
      TextView tvClassify1LevelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowViwe = shadowViwe;
    this.tvClassify1LevelDesc = tvClassify1LevelDesc;
    this.tvClassify1LevelTitle = tvClassify1LevelTitle;
  }

  public abstract void setListener(@Nullable OnAdapterItemClickListener Listener);

  @Nullable
  public OnAdapterItemClickListener getListener() {
    return mListener;
  }

  public abstract void setData(@Nullable GoodsCategories Data);

  @Nullable
  public GoodsCategories getData() {
    return mData;
  }

  /**
   * Uses the default component; the root supplies layout parameters, and the view is added to it
   * only when attachToRoot is true.
   */
  @NonNull
  public static ActivityClassify1ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassify1ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClassify1ContentBinding>inflateInternal(inflater, R.layout.activity_classify1_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClassify1ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant taking an explicit component; it inflates detached, with no parent.
   */
  @NonNull
  @Deprecated
  public static ActivityClassify1ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClassify1ContentBinding>inflateInternal(inflater, R.layout.activity_classify1_content, null, false, component);
  }

  public static ActivityClassify1ContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view against this layout id and casts the result to this type.
   */
  @Deprecated
  public static ActivityClassify1ContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClassify1ContentBinding)bind(component, view, R.layout.activity_classify1_content);
  }
}
