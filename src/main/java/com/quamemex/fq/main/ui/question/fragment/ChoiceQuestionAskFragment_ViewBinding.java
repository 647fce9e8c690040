/*
 * Binds a ChoiceQuestionAskFragment's next-step text and choice RecyclerView from the view passed
 * in. No default root is offered, so the caller must pass the fragment's own layout. unbind nulls
 * both fields and fails if it is repeated.
 */
package com.quamemex.fq.main.ui.question.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class ChoiceQuestionAskFragment_ViewBinding implements Unbinder {
  private ChoiceQuestionAskFragment target;

  public ChoiceQuestionAskFragment_ViewBinding(ChoiceQuestionAskFragment target, View source) {
    this.target = target;

    target.tvNext = Utils.findRequiredViewAsType(source, R.id.next_step_btn, "field 'tvNext'", TextView.class);
    target.choiceRecycle = Utils.findRequiredViewAsType(source, R.id.choice_recycler, "field 'choiceRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoiceQuestionAskFragment target = this.target;
    // Throws when this binding has already been unbound, so each instance supports only one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.choiceRecycle = null;
  }
}
