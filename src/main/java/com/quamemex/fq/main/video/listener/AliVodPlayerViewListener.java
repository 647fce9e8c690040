/*
 * One listener type that joins player and control callbacks and adds an init-success event.
 */
package com.quamemex.fq.main.video.listener;

public interface AliVodPlayerViewListener extends AliVodPlayerListener, AliVodControlListener {
    void onInitAliVodPlayerViewSuccess();
}
