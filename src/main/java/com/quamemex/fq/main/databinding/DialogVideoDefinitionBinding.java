/*
 * Binds the dialog_video_definition layout: five text views (liucahng, biaoqing, gaoqing, chaoqing
 * and cancel), three plain View fields (line, line1, line2) and one bindable String variable,
 * defaultDefinition. The subclass implements the setter, while the getter here simply returns the
 * stored field. The inflate and bind overloads pass this layout id to ViewDataBinding, which
 * builds the subclass and fills the final view fields through the protected constructor. Overloads
 * without a component use the default DataBindingComponent.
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

public abstract class DialogVideoDefinitionBinding extends ViewDataBinding {
  @NonNull
  public final TextView biaoqing;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView chaoqing;

  @NonNull
  public final TextView gaoqing;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView liucahng;

  @Bindable
  protected String mDefaultDefinition;

  /**
   * Arguments are positional. Five of them are TextViews and three are Views, so a misordered call
   * still compiles but binds the wrong views.
   */
  protected DialogVideoDefinitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView biaoqing, TextView cancel, TextView chaoqing, TextView gaoqing, View line,
      View line1, View line2, TextView liucahng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biaoqing = biaoqing;
    this.cancel = cancel;
    this.chaoqing = chaoqing;
    this.gaoqing = gaoqing;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.liucahng = liucahng;
  }

  /**
   * Implemented by the subclass, which stores the value in mDefaultDefinition.
   */
  public abstract void setDefaultDefinition(@Nullable String DefaultDefinition);

  @Nullable
  public String getDefaultDefinition() {
    // Returns null until a value has been set, since the field starts with no value.
    return mDefaultDefinition;
  }

  @NonNull
  public static DialogVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and it is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_video_definition, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<DialogVideoDefinitionBinding>inflateInternal(inflater, R.layout.dialog_video_definition, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_video_definition, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, as the replacement call named above does.
    return ViewDataBinding.<DialogVideoDefinitionBinding>inflateInternal(inflater, R.layout.dialog_video_definition, null, false, component);
  }

  public static DialogVideoDefinitionBinding bind(@NonNull View view) {
    // Resolves the default component and delegates to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogVideoDefinitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the dialog_video_definition layout id, and the cast relies on the
    // view coming from that layout.
    return (DialogVideoDefinitionBinding)bind(component, view, R.layout.dialog_video_definition);
  }
}
