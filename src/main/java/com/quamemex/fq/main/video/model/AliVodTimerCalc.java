/*
 * Drives the video player view's timer for the EAliVodTimer type given at construction. S15, S30
 * and S60 start a once-a-second java.util.Timer that reports the remaining ticks, then the end, to
 * the view. T1 and T2 only track a play count that callers raise with appendPlayedCount and test
 * with isEnd.
 */
package com.quamemex.fq.main.video.model;

import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.view.AliVodPlayerView;

import java.util.Timer;
import java.util.TimerTask;

public class AliVodTimerCalc {
    private EAliVodTimer type;
    private TimerTask timerTask;
    private Timer timer;
    private AliVodPlayerView aliVodPlayerView;
    private int playedTime;
    private int playedCount=1;

    public AliVodTimerCalc(AliVodPlayerView aliVodPlayerView, EAliVodTimer type) {
        this.aliVodPlayerView=aliVodPlayerView;
        this.type=type;
        init();
    }

    /**
     * Unlike the audio variant, this sends no callback at construction for T1, T2 or any other
     * type outside the countdown cases.
     */
    public void init(){
        switch (type){
            case S15:
            case S30:
            case S60:
                timer=new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        playedTime ++;

                        if (isEnd()){
                            timerTask.cancel();
                            aliVodPlayerView.onAliVodPlayerTimerEnd();
                        }else{
                            aliVodPlayerView.onAliVodPlayerTimerChange(type.getTime()-playedTime);
                        }
                    }
                };
                timer.schedule(timerTask,0,1000);
                break;
        }
    }

    public boolean isEnd(){
        switch (type){
            case S15:
            case S30:
            case S60:
                return playedTime>=type.getTime()?true:false;
            case T1:
            case T2:
                return playedCount>type.getTime()?true:false;
        }
        return true;
    }

    public void appendPlayedCount(){
        playedCount++;
    }

    /**
     * Either field is still null for types that never started the Timer, which is why both are
     * checked before cancelling.
     */
    public void destory(){
        if (timerTask!=null){
            timerTask.cancel();
        }

        if (timer!=null){
            timer.cancel();
        }
    }
}
