/*
 * Contract for the projection trunk: lifecycle hooks, user playback controls, and starting or
 * stopping the request.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

public interface ProjTrunkBiz {

    void closeObj();

    void onProjReqComplete();

    void onProjSucc();

    // ------------- APIs : input -------------

    void pause();

    void play();

    void seek(int progress);

    void setVolume(int volume);

    // ------------- APIs : output -------------

    void start();

    void stop();

}
