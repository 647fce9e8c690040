/*
 * Binds a QuestionAskDetailFragment to its two next-step text views, chat RecyclerView,
 * NestedScrollView and view_choice_btn view, all found under the given root. unbind clears them
 * and throws on a second call.
 */
package com.quamemex.fq.main.ui.question.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class QuestionAskDetailFragment_ViewBinding implements Unbinder {
  private QuestionAskDetailFragment target;

  public QuestionAskDetailFragment_ViewBinding(QuestionAskDetailFragment target, View source) {
    this.target = target;

    target.tvNext = Utils.findRequiredViewAsType(source, R.id.next_step_btn, "field 'tvNext'", TextView.class);
    target.tvNoNext = Utils.findRequiredViewAsType(source, R.id.next_no_step_btn, "field 'tvNoNext'", TextView.class);
    target.chatRecycler = Utils.findRequiredViewAsType(source, R.id.chat_recycler, "field 'chatRecycler'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // Bound as a plain View with no cast, so a view of any type under this id is accepted.
    target.btnChoice = Utils.findRequiredView(source, R.id.view_choice_btn, "field 'btnChoice'");
  }

  @Override
  public void unbind() {
    QuestionAskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, and the fragment fields are then nulled so the
    // fragment stops holding references to these views.
    this.target = null;

    target.tvNext = null;
    target.tvNoNext = null;
    target.chatRecycler = null;
    target.nestedScrollView = null;
    target.btnChoice = null;
  }
}
