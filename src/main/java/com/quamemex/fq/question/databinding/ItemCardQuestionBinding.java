/*
 * Binds the item_card_question layout, whose ConstraintLayout root holds an ImageView and two
 * RTextView children. inflate creates the views and hands the root to bind. bind looks up the
 * three ids in order, stops with a NullPointerException naming the first one missing, and
 * otherwise stores the views in final fields that callers read directly.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamemex.fq.question.R;
import com.ruffian.library.widget.RTextView;

public final class ItemCardQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMarkFlag;

  @NonNull
  public final RTextView tvNormalSort;

  @NonNull
  public final RTextView tvOtherSort;

  /**
   * Private, so every instance comes from bind with all three children already found.
   */
  private ItemCardQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMarkFlag, @NonNull RTextView tvNormalSort,
      @NonNull RTextView tvOtherSort) {
    this.rootView = rootView;
    this.ivMarkFlag = ivMarkFlag;
    this.tvNormalSort = tvNormalSort;
    this.tvOtherSort = tvOtherSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching is done separately by
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_card_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardQuestionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // id is updated before each search so that, on a break, it still holds the id whose view was
    // not found.
    missingId: {
      id = R.id.ivMarkFlag;
      ImageView ivMarkFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkFlag == null) {
        break missingId;
      }

      id = R.id.tvNormalSort;
      RTextView tvNormalSort = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalSort == null) {
        break missingId;
      }

      id = R.id.tvOtherSort;
      RTextView tvOtherSort = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSort == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other root
      // class, even when every child lookup succeeded.
      return new ItemCardQuestionBinding((ConstraintLayout) rootView, ivMarkFlag, tvNormalSort,
          tvOtherSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
