/*
 * Binds a QuestionAskDetailActivity to its header controls and its FrameLayout content area,
 * finding each by id. The header controls are the left and right buttons, the title and right-side
 * text, and the view_left view. unbind clears all six fields and throws if they were already
 * cleared.
 */
package com.quamemex.fq.main.ui.question.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class QuestionAskDetailActivity_ViewBinding implements Unbinder {
  private QuestionAskDetailActivity target;

  public QuestionAskDetailActivity_ViewBinding(QuestionAskDetailActivity target) {
    // Defaults the search root to the decor view, which holds the layout only after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAskDetailActivity_ViewBinding(QuestionAskDetailActivity target, View source) {
    this.target = target;

    // Every lookup here is required, so a missing id throws and stops binding, which leaves the
    // later fields unset.
    target.lin_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'lin_left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", TextView.class);
    target.left = Utils.findRequiredView(source, R.id.view_left, "field 'left'");
    target.lin_right = Utils.findRequiredViewAsType(source, R.id.btn_right_text, "field 'lin_right'", LinearLayout.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QuestionAskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_left = null;
    target.title = null;
    target.left = null;
    target.lin_right = null;
    target.right_text = null;
    target.flContent = null;
  }
}
