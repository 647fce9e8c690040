package com.welvoria.git.ft_viewimgs.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvoria.git.ft_viewimgs.third.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Big image preview: set the images and options on the shared instance, then start() opens the
 * preview screen at the given index. The screen reads the options from this instance.
 */
public class ImagePreview {

    /**
     * One shared instance: a second setup before the screen reads it replaces the first call's
     * images and options.
     */
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Activity activity;
    private final List<String> imageList = new ArrayList<>();
    private int index = 0;
    private boolean enableDragClose = false;
    private boolean enableUpDragClose = false;
    private boolean showDownButton = true;
    private String transitionName = "img";

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the preview. A null list
     * leaves it empty.
     */
    public ImagePreview setImageList(List<String> list) {
        imageList.clear();
        if (list != null) imageList.addAll(list);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enable) {
        this.enableUpDragClose = enable;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    public ImagePreview setTransitionName(String transitionName) {
        this.transitionName = transitionName;
        return this;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnableDragClose() {
        return enableDragClose;
    }

    public boolean isEnableUpDragClose() {
        return enableUpDragClose;
    }

    public boolean isShowDownButton() {
        return showDownButton;
    }

    public String getTransitionName() {
        return transitionName;
    }

    /** Opens the preview; with no activity or no image nothing is shown. */
    public void start(Bundle options) {
        if (activity == null || imageList.isEmpty()) return;
        // An index outside the list falls back to the first image instead of failing in the pager.
        if (index < 0 || index >= imageList.size()) index = 0;
        activity.startActivity(new Intent(activity, ImagePreviewActivity.class), options);
        // Dropped after starting, so the shared instance does not keep the activity. Set it again
        // before each start().
        activity = null;
    }
}
