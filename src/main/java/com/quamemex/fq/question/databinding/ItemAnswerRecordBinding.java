/*
 * Wraps the views of the item_answer_record layout so callers reach a LinearLayout, six text views
 * and a plain View through typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each child by id, casts the root to
 * FrameLayout and stores everything in final fields. A layout lacking any of the eight ids fails
 * in bind with an exception naming that id, so the layout and this class must change together.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamemex.fq.question.R;

public final class ItemAnswerRecordBinding implements ViewBinding {
  /**
   * bind casts the passed view to FrameLayout, so a layout whose top element is another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final TextView tvCorrectCount;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvSumScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnCompleteCount;

  @NonNull
  public final View vIcon;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ItemAnswerRecordBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llHistory,
      @NonNull TextView tvCorrectCount, @NonNull TextView tvCorrectRate,
      @NonNull TextView tvSumScore, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUnCompleteCount, @NonNull View vIcon) {
    this.rootView = rootView;
    this.llHistory = llHistory;
    this.tvCorrectCount = tvCorrectCount;
    this.tvCorrectRate = tvCorrectRate;
    this.tvSumScore = tvSumScore;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnCompleteCount = tvUnCompleteCount;
    this.vIcon = vIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself, which is what bind
    // needs. The parent still supplies the root's layout parameters. Passing true for
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_answer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerRecordBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id naming the view
    // not found. Checks run in field order, and only the first missing view is reported.
    missingId: {
      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.tvCorrectCount;
      TextView tvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = R.id.tvCorrectRate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tvSumScore;
      TextView tvSumScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSumScore == null) {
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

      id = R.id.tvUnCompleteCount;
      TextView tvUnCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnCompleteCount == null) {
        break missingId;
      }

      id = R.id.vIcon;
      View vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      return new ItemAnswerRecordBinding((FrameLayout) rootView, llHistory, tvCorrectCount,
          tvCorrectRate, tvSumScore, tvTime, tvTitle, tvUnCompleteCount, vIcon);
    }
    // Turns the numeric id into its package, type and entry name to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
