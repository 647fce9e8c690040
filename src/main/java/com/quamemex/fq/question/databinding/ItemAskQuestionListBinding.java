/*
 * Binds the item_ask_question_list layout, whose RLinearLayout root holds one RTextView and three
 * TextView children. inflate builds the tree and passes its root to bind, which finds the four
 * children by id and keeps them in final fields. A missing id, or a root of another class, stops
 * bind with an exception, so the layout and these fields must stay in step.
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
import com.ruffian.library.widget.RTextView;

public final class ItemAskQuestionListBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * The view under this id must be an RTextView; a plain TextView there fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final RTextView tvAnswerState;

  @NonNull
  public final TextView tvAskContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemAskQuestionListBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView tvAnswerState, @NonNull TextView tvAskContent, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAnswerState = tvAnswerState;
    this.tvAskContent = tvAskContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAskQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters and is never attached here. Attaching, when
    // asked, is the separate addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ask_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskQuestionListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Lookups run in the order tvAnswerState, tvAskContent, tvTime, tvTitle. The first one that
    // finds nothing ends the block with id still set to it.
    missingId: {
      id = R.id.tvAnswerState;
      RTextView tvAnswerState = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerState == null) {
        break missingId;
      }

      id = R.id.tvAskContent;
      TextView tvAskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAskContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is an RLinearLayout and fails even after all four
      // children were found if it is not.
      return new ItemAskQuestionListBinding((RLinearLayout) rootView, tvAnswerState, tvAskContent,
          tvTime, tvTitle);
    }
    // The message uses the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
