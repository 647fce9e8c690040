/*
 * Fills the seven view fields of a MyCriticismAdapter.CriticismContextHolder from an inflated item
 * view: the avatar image, the name, time and content texts, and the share, criticism and zan
 * containers. It is created with the row view as its source rather than a window, so every lookup
 * stays within that one item. unbind clears all seven fields and its target reference, and a
 * second call throws IllegalStateException.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.NiceImageView;

public class MyCriticismAdapter$CriticismContextHolder_ViewBinding implements Unbinder {
    private MyCriticismAdapter.CriticismContextHolder target;

    public MyCriticismAdapter$CriticismContextHolder_ViewBinding(MyCriticismAdapter.CriticismContextHolder target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the id is absent from the item layout or the view is
        // not of the declared type.
        target.criticismHead = Utils.findRequiredViewAsType(source, R.id.criticism_head, "field 'criticismHead'", NiceImageView.class);
        target.criticismName = Utils.findRequiredViewAsType(source, R.id.criticism_name, "field 'criticismName'", TextView.class);
        target.criticismTime = Utils.findRequiredViewAsType(source, R.id.criticism_time, "field 'criticismTime'", TextView.class);
        target.criticismContext = Utils.findRequiredViewAsType(source, R.id.criticism_context, "field 'criticismContext'", TextView.class);
        target.criticismShare = Utils.findRequiredViewAsType(source, R.id.criticism_share, "field 'criticismShare'", RelativeLayout.class);
        target.criticismCriticism = Utils.findRequiredViewAsType(source, R.id.criticism_criticism, "field 'criticismCriticism'", RelativeLayout.class);
        target.criticismZan = Utils.findRequiredViewAsType(source, R.id.criticism_zan, "field 'criticismZan'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyCriticismAdapter.CriticismContextHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target before clearing the fields makes any repeat call fail at the check
        // above.
        this.target = null;

        target.criticismHead = null;
        target.criticismName = null;
        target.criticismTime = null;
        target.criticismContext = null;
        target.criticismShare = null;
        target.criticismCriticism = null;
        target.criticismZan = null;
    }
}
