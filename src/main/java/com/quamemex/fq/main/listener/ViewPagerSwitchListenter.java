package com.quamemex.fq.main.listener;

/**
 * Callbacks for switching onward with a string, requesting analysis, and playing by id.
 */
public interface ViewPagerSwitchListenter {

    void switchNext(String s);

    void clickAnalysis();

    void playVideo(String id);

}
