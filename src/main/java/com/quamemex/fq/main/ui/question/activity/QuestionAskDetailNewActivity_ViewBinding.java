/*
 * Binds a QuestionAskDetailNewActivity to the left button, title text, view_left view and
 * FrameLayout content area by id. unbind clears those four fields and refuses a second call with
 * an IllegalStateException.
 */
package com.quamemex.fq.main.ui.question.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class QuestionAskDetailNewActivity_ViewBinding implements Unbinder {
  private QuestionAskDetailNewActivity target;

  public QuestionAskDetailNewActivity_ViewBinding(QuestionAskDetailNewActivity target) {
    // The one-argument form searches the window's decor view, so it must be used only after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAskDetailNewActivity_ViewBinding(QuestionAskDetailNewActivity target,
      View source) {
    this.target = target;

    target.lin_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'lin_left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", TextView.class);
    target.left = Utils.findRequiredView(source, R.id.view_left, "field 'left'");
    // If the view with this id is not a FrameLayout, the cast fails with an exception that names
    // flContent.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QuestionAskDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_left = null;
    target.title = null;
    target.left = null;
    target.flContent = null;
  }
}
