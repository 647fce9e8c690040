/*
 * Binds the item_learn_clear_record_version layout, whose RLinearLayout root holds four text
 * views. inflate creates the tree and passes its root to bind. bind resolves the ids in field
 * order and stores the views in final fields. The first missing id ends bind with a
 * NullPointerException carrying its resource name, so layout and class must change together.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamemex.fq.question.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemLearnClearRecordVersionBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvCompleteNum;

  @NonNull
  public final TextView tvCourseVersionName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so every instance comes from bind with all four text views found.
   */
  private ItemLearnClearRecordVersionBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView tvAllTime, @NonNull TextView tvCompleteNum,
      @NonNull TextView tvCourseVersionName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.tvAllTime = tvAllTime;
    this.tvCompleteNum = tvCompleteNum;
    this.tvCourseVersionName = tvCourseVersionName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnClearRecordVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnClearRecordVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout parameters come from the parent, but it is added to that parent only by
    // the addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_learn_clear_record_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnClearRecordVersionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // id is set before each search and stays at the failing one when the block breaks, so the
    // error names exactly that view. Later ids are not checked after the first failure.
    missingId: {
      id = R.id.tvAllTime;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tvCompleteNum;
      TextView tvCompleteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteNum == null) {
        break missingId;
      }

      id = R.id.tvCourseVersionName;
      TextView tvCourseVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseVersionName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RLinearLayout and throws ClassCastException
      // otherwise.
      return new ItemLearnClearRecordVersionBinding((RLinearLayout) rootView, tvAllTime,
          tvCompleteNum, tvCourseVersionName, tvProgress);
    }
    // getResourceName maps the numeric id to its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
