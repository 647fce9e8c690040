/*
 * Binds the item_course_chapter layout, whose LinearLayout root holds a RoundedImageView, four
 * text views and two plain views. inflate builds the tree and passes its root to bind. bind finds
 * the seven children by id in field order and keeps them in final fields. The first missing id
 * stops bind with a NullPointerException carrying its resource name, so layout ids and this class
 * have to be changed together.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamemex.fq.question.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCourseChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under this id must be a RoundedImageView from the makeramen library; any other class
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final RoundedImageView ivRedPoint;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvFree;

  /**
   * Typed as a plain View, so any widget class under this id is accepted; the same holds for
   * vMargin.
   */
  @NonNull
  public final View vLine;

  /**
   * Filled from the layout id v_margin, not from an id spelled like the field.
   */
  @NonNull
  public final View vMargin;

  private ItemCourseChapterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivRedPoint, @NonNull TextView tvCorrect, @NonNull TextView tvCount,
      @NonNull TextView tvExamName, @NonNull TextView tvFree, @NonNull View vLine,
      @NonNull View vMargin) {
    this.rootView = rootView;
    this.ivRedPoint = ivRedPoint;
    this.tvCorrect = tvCorrect;
    this.tvCount = tvCount;
    this.tvExamName = tvExamName;
    this.tvFree = tvFree;
    this.vLine = vLine;
    this.vMargin = vMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is added to it afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_course_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseChapterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Seven lookups run in order, and each first stores its id, so a break leaves id at the view
    // that was not found.
    missingId: {
      id = R.id.ivRedPoint;
      RoundedImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.tvCorrect;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvExamName;
      TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The resource id is spelled v_margin. Renaming it in the layout means changing this line,
      // and if it is absent the error names v_margin.
      id = R.id.v_margin;
      View vMargin = ViewBindings.findChildViewById(rootView, id);
      if (vMargin == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, even after
      // all seven children were found.
      return new ItemCourseChapterBinding((LinearLayout) rootView, ivRedPoint, tvCorrect, tvCount,
          tvExamName, tvFree, vLine, vMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
