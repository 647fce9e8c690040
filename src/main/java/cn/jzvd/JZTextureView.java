package cn.jzvd;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import cn.jzvd.enums.JZImgFitTypeKt;

/**
 * The texture a Jzvd shows its video on, measured to the video size by Jzvd.VIDEO_IMAGE_DISPLAY_TYPE.
 */
public class JZTextureView extends TextureView {
    public int currentVideoWidth;
    public int currentVideoHeight;

    public JZTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        // Layout is requested only when the size changes, so repeated calls with the same size
        // cost nothing.
        if (currentVideoWidth != width || currentVideoHeight != height) {
            currentVideoWidth = width;
            currentVideoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        // Same rule as setVideoSize: only a real change triggers a new layout.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rotation = (int) getRotation();
        int videoWidth = currentVideoWidth, videoHeight = currentVideoHeight;
        // A quarter turn swaps the parent's width and height, since the view is measured before it
        // is rotated.
        if (rotation == 90 || rotation == 270) {
            int t = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = t;
        }
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Until the video and parent sizes are known, this measures as a plain TextureView.
        if (videoWidth <= 0 || videoHeight <= 0 || parentWidth <= 0 || parentHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = parentWidth, height = parentHeight;
        switch (Jzvd.VIDEO_IMAGE_DISPLAY_TYPE) {
            case JZImgFitTypeKt.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT:
                break;
            // Uses the video's own pixels, which may overflow the parent or leave a border.
            case JZImgFitTypeKt.VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL:
                width = videoWidth;
                height = videoHeight;
                break;
            case JZImgFitTypeKt.VIDEO_IMAGE_DISPLAY_TYPE_FILL_CROP:
                // cover the parent, cropping the video's overflow
                if ((long) videoWidth * parentHeight > (long) parentWidth * videoHeight) {
                    // Aspect ratios are compared by long cross-multiplication, which avoids both
                    // division and int overflow. Example: a 1920x1080 video in a 1080x1080 parent
                    // gives width = 1080*1920/1080 = 1920, height 1080.
                    width = (int) ((long) parentHeight * videoWidth / videoHeight);
                } else {
                    height = (int) ((long) parentWidth * videoHeight / videoWidth);
                }
                break;
            default:
                // fit inside the parent, keeping the video's aspect ratio
                if ((long) videoWidth * parentHeight > (long) parentWidth * videoHeight) {
                    // Example: a 1920x1080 video in a 1080x1920 parent gives height =
                    // 1080*1080/1920 = 607, width 1080.
                    height = (int) ((long) parentWidth * videoHeight / videoWidth);
                } else {
                    width = (int) ((long) parentHeight * videoWidth / videoHeight);
                }
        }
        setMeasuredDimension(width, height);
    }
}
