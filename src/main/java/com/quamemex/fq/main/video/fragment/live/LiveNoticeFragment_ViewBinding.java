/*
 * Binds the single root RelativeLayout of the notice fragment by id, and unbind clears it again. A
 * repeated unbind throws an exception.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class LiveNoticeFragment_ViewBinding implements Unbinder {
  private LiveNoticeFragment target;

  public LiveNoticeFragment_ViewBinding(LiveNoticeFragment target, View source) {
    // Fails with an exception naming rootview if the id is missing or is not a RelativeLayout.
    this.target = target;

    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes any later unbind throw.
    this.target = null;

    target.rootview = null;
  }
}
