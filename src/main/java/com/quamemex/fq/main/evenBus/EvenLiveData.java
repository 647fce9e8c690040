/*
 * Live-room event payload that inherits the code constants and carries chat, tab, text, a
 * liveCode, a full-screen flag, a nullable Integer progress and a Bitmap snapshot.
 */
package com.quamemex.fq.main.evenBus;

import android.graphics.Bitmap;

import com.quamemex.fq.main.bean.LiveChatBean;
import com.quamemex.fq.main.bean.LiveTabMegBean;

public class EvenLiveData extends BaseEvenBusBean {
    public LiveChatBean liveChatBean;
    public LiveTabMegBean liveTabMegBean;
    public String message;
    public int liveCode;
    public boolean isFull;
    public Integer progress;
    public Bitmap snap;
}
