/*
 * View with two data-free callbacks, MusicSuccess and MusicFaile, that report only the outcome.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface MusicSmallerFragmentContract {
    interface IMusicSmallerFragmentView extends IBaseView {
        void MusicSuccess();

        void MusicFaile();
    }
}
