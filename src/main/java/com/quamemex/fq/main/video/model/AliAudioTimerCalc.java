/*
 * Drives the audio player view's timer for the EAliVodTimer type given at construction. S15, S30
 * and S60 start a java.util.Timer that ticks once a second and reports the remaining ticks, then
 * the end, to the view. T1 and T2 only track a play count that callers raise with
 * appendPlayedCount and test with isEnd. destory stops the Timer.
 */
package com.quamemex.fq.main.video.model;

import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.view.AliAudioPlayerView;

import java.util.Timer;
import java.util.TimerTask;

public class AliAudioTimerCalc {
    private EAliVodTimer type;
    private TimerTask timerTask;
    private Timer timer;
    private AliAudioPlayerView aliVodPlayerView;
    private int playedTime;
    /**
     * Starts at 1, so if getTime() is 2, isEnd turns true only after appendPlayedCount has run
     * twice (3 > 2).
     */
    private int playedCount=1;

    public AliAudioTimerCalc(AliAudioPlayerView aliVodPlayerView, EAliVodTimer type) {
        this.aliVodPlayerView=aliVodPlayerView;
        this.type=type;
        init();
    }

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
                // The first run is immediate, so if getTime() is 3 the view gets 2, then 1, then
                // the end at about two seconds. Callbacks run on the Timer's own thread, not the
                // UI thread.
                timer.schedule(timerTask,0,1000);
                break;
            case T1:
            case T2:
                // T1 and T2 report only once, here at construction: either the end or the full
                // getTime() value.
                if (isEnd()){
                    aliVodPlayerView.onAliVodPlayerTimerEnd();
                }else{
                    aliVodPlayerView.onAliVodPlayerTimerChange(type.getTime());
                }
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

    public void destory(){
        if (timerTask!=null){
            timerTask.cancel();
        }

        if (timer!=null){
            timer.cancel();
        }
    }
}
