/*
 * Binds the item_course_chapter_tree layout, a LinearLayout root with an ImageView, a
 * RoundedImageView, two text views and two plain views. inflate creates the views and calls bind.
 * bind resolves each id in field order and returns a holder whose final fields give callers direct
 * access. A missing id stops bind with a NullPointerException naming the first absent view.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamemex.fq.question.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCourseChapterTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Must be a RoundedImageView in the layout; another class under this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final RoundedImageView ivRedPoint;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Bound from the layout id v_margin, not from one spelled like the field.
   */
  @NonNull
  public final View vMargin;

  private ItemCourseChapterTreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RoundedImageView ivRedPoint, @NonNull TextView tvCount, @NonNull TextView tvTitle,
      @NonNull View vLine, @NonNull View vMargin) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivRedPoint = ivRedPoint;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vMargin = vMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseChapterTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseChapterTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects.
    // Attaching through addView follows when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_chapter_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseChapterTreeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Each step records its id before searching, so when a search returns null the break leaves id
    // pointing at the missing view.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivRedPoint;
      RoundedImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The lookup uses the snake-case id v_margin, which the layout must define under exactly
      // that name.
      id = R.id.v_margin;
      View vMargin = ViewBindings.findChildViewById(rootView, id);
      if (vMargin == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemCourseChapterTreeBinding((LinearLayout) rootView, ivArrow, ivRedPoint,
          tvCount, tvTitle, vLine, vMargin);
    }
    // The numeric id is turned into its full resource name to make the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
