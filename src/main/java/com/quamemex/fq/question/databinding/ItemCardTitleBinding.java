/*
 * Binds item_card_title, a layout made of a single TextView, so the root and the title are one
 * view and no child lookup is needed.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamemex.fq.question.R;

public final class ItemCardTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting text or visibility here changes the whole item.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemCardTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardTitleBinding bind(@NonNull View rootView) {
    // A null root is rejected before the casts, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the title. A layout whose root is not a TextView fails with
    // ClassCastException at this cast.
    TextView tvTitle = (TextView) rootView;

    return new ItemCardTitleBinding((TextView) rootView, tvTitle);
  }
}
