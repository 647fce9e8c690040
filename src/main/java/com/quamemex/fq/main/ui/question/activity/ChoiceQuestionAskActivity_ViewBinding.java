/*
 * Binds a ChoiceQuestionAskActivity to two views by id: the left button container and the
 * view_left view. unbind releases both and throws if it is called a second time.
 */
package com.quamemex.fq.main.ui.question.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class ChoiceQuestionAskActivity_ViewBinding implements Unbinder {
  private ChoiceQuestionAskActivity target;

  public ChoiceQuestionAskActivity_ViewBinding(ChoiceQuestionAskActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceQuestionAskActivity_ViewBinding(ChoiceQuestionAskActivity target, View source) {
    this.target = target;

    target.lin_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'lin_left'", LinearLayout.class);
    target.left = Utils.findRequiredView(source, R.id.view_left, "field 'left'");
  }

  @Override
  public void unbind() {
    ChoiceQuestionAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_left = null;
    target.left = null;
  }
}
