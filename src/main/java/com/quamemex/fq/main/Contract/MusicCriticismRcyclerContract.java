/*
 * Marker view type that adds no callbacks beyond those of IBaseView.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface MusicCriticismRcyclerContract {
    interface MusicCriticismRcyclerView extends IBaseView {

    }
}
