/*
 * Caller-supplied handler for the two image sources: gallery or camera.
 */
package com.quamemex.fq.main.widget;

public interface TakeImageCallBack {

    void fromGallery();

    void takePhoto();
}
