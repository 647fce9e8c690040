/*
 * Binds a PracticeVideoAnalysisActivity to its AliVodPlayerView and the RelativeLayout around it,
 * both found by id under a root view. unbind drops both references and can run only once.
 */
package com.quamemex.fq.main.ui.question.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.view.AliVodPlayerView;

public class PracticeVideoAnalysisActivity_ViewBinding implements Unbinder {
  private PracticeVideoAnalysisActivity target;

  public PracticeVideoAnalysisActivity_ViewBinding(PracticeVideoAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeVideoAnalysisActivity_ViewBinding(PracticeVideoAnalysisActivity target,
      View source) {
    this.target = target;

    // Throws an IllegalStateException naming aliVodPlayerView if the id is absent or if the view
    // found is not an AliVodPlayerView.
    target.aliVodPlayerView = Utils.findRequiredViewAsType(source, R.id.alivod_player, "field 'aliVodPlayerView'", AliVodPlayerView.class);
    target.rlPaly = Utils.findRequiredViewAsType(source, R.id.rl_paly, "field 'rlPaly'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PracticeVideoAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated call throw on the line above.
    this.target = null;

    target.aliVodPlayerView = null;
    target.rlPaly = null;
  }
}
