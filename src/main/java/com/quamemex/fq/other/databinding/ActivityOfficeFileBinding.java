/*
 * Exposes the views of activity_office_file as fields: an ImageView ivService, a FrameLayout msv,
 * a PDFView pdfView, a Toolbar tool, an RTextView tvPageTip and a TextView tvTitle. Instances come
 * from the inflate overloads, which pass R.layout.activity_office_file to
 * ViewDataBinding.inflateInternal. They also come from bind, which adopts an existing view tree.
 * Overloads without a component argument add DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated variants, so each path uses the same library entry point.
 */
package com.quamemex.fq.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.quamemex.fq.other.R;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityOfficeFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivService;

  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final RTextView tvPageTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores six views once. Callers then read the fields directly, and because all are final, a
   * changed layout needs a new binding instead of reassignment.
   */
  protected ActivityOfficeFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivService, FrameLayout msv, PDFView pdfView, Toolbar tool, RTextView tvPageTip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivService = ivService;
    this.msv = msv;
    this.pdfView = pdfView;
    this.tool = tool;
    this.tvPageTip = tvPageTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityOfficeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. Passing attachToRoot true adds the inflated tree to
    // root, while false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfficeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfficeFileBinding>inflateInternal(inflater, R.layout.activity_office_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfficeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfficeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the result is unattached, and its root gets no layout parameters from
    // a container.
    return ViewDataBinding.<ActivityOfficeFileBinding>inflateInternal(inflater, R.layout.activity_office_file, null, false, component);
  }

  public static ActivityOfficeFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfficeFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id keys the lookup, so the cast matches the binding type for
    // activity_office_file.
    return (ActivityOfficeFileBinding)bind(component, view, R.layout.activity_office_file);
  }
}
