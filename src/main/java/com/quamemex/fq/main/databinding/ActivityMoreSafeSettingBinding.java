package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

/**
 * 设置-安全设置
 */
public abstract class ActivityMoreSafeSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDelAccount;

  @NonNull
  public final Toolbar tool;

  /**
   * llDelAccount and tool are the only views with ids in activity_more_safe_setting, and both are
   * required.
   */
  protected ActivityMoreSafeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDelAccount, Toolbar tool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDelAccount = llDelAccount;
    this.tool = tool;
  }

  @NonNull
  public static ActivityMoreSafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use DataBindingUtil.setDefaultComponent to set a global default for the component.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ActivityMoreSafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot true gives nothing to attach to, so callers must supply one.
    return ViewDataBinding.<ActivityMoreSafeSettingBinding>inflateInternal(inflater, R.layout.activity_more_safe_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreSafeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use DataBindingUtil.setDefaultComponent to set a global default for the component.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ActivityMoreSafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, and root layout params are ignored.
    return ViewDataBinding.<ActivityMoreSafeSettingBinding>inflateInternal(inflater, R.layout.activity_more_safe_setting, null, false, component);
  }

  public static ActivityMoreSafeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use DataBindingUtil.setDefaultComponent to set a global default for the component.
   */
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ActivityMoreSafeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a root view inflated from activity_more_safe_setting.
    return (ActivityMoreSafeSettingBinding)bind(component, view, R.layout.activity_more_safe_setting);
  }
}
