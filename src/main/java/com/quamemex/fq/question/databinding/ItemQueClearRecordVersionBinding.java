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

/**
 * Holds the four text views of item_que_clear_record_version under an RLinearLayout root.
 */
public final class ItemQueClearRecordVersionBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvCompleteNum;

  @NonNull
  public final TextView tvCourseVersionName;

  @NonNull
  public final TextView tvPracticeNum;

  private ItemQueClearRecordVersionBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView tvCorrectRate, @NonNull TextView tvCompleteNum,
      @NonNull TextView tvCourseVersionName, @NonNull TextView tvPracticeNum) {
    this.rootView = rootView;
    this.tvCorrectRate = tvCorrectRate;
    this.tvCompleteNum = tvCompleteNum;
    this.tvCourseVersionName = tvCourseVersionName;
    this.tvPracticeNum = tvPracticeNum;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueClearRecordVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueClearRecordVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets the parent's layout params. The root is then
    // added by hand, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_que_clear_record_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueClearRecordVersionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break therefore leaves id naming the first view
    // that was not found.
    missingId: {
      id = R.id.tvCorrectRate;
      // The search covers only the descendants of rootView, not rootView itself.
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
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

      id = R.id.tvPracticeNum;
      TextView tvPracticeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeNum == null) {
        break missingId;
      }
      // This assumes the layout root is an RLinearLayout. Binding any other root throws
      // ClassCastException.
      return new ItemQueClearRecordVersionBinding((RLinearLayout) rootView, tvCorrectRate,
          tvCompleteNum, tvCourseVersionName, tvPracticeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
