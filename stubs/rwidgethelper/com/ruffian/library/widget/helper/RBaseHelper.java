// Stand-in for RWidgetHelper (com.ruffian.library.widget): helper.RBaseHelper, draws a view's background as a rounded
// rectangle in the colour and corner radii set on it (a GradientDrawable), with the shadow radius as its elevation.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T mView;
    private Integer backgroundColorNormal;
    private final float[] corners = new float[4]; // top-left, top-right, bottom-right, bottom-left

    public RBaseHelper(T view) {
        this.mView = view;
    }

    public void setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        applyBackground();
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal == null ? 0 : backgroundColorNormal;
    }

    /** The view's shadow: drawn by the platform from its elevation, in pixels. */
    public void setShadowRadius(int radius) {
        mView.setElevation(radius);
    }

    public void setCornerRadius(float radius) {
        corners[0] = corners[1] = corners[2] = corners[3] = radius;
        applyBackground();
    }

    public void setCornerRadiusTopLeft(float radius) {
        corner(0, radius);
    }

    public void setCornerRadiusTopRight(float radius) {
        corner(1, radius);
    }

    public void setCornerRadiusBottomRight(float radius) {
        corner(2, radius);
    }

    public void setCornerRadiusBottomLeft(float radius) {
        corner(3, radius);
    }

    private void corner(int index, float radius) {
        corners[index] = radius;
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (backgroundColorNormal != null) {
            drawable.setColor(backgroundColorNormal);
        } else if (mView.getBackground() instanceof GradientDrawable) {
            drawable = (GradientDrawable) mView.getBackground().mutate();
        } else if (mView.getBackground() instanceof ColorDrawable) {
            drawable.setColor(((ColorDrawable) mView.getBackground()).getColor());
        }
        drawable.setCornerRadii(new float[]{corners[0], corners[0], corners[1], corners[1],
                corners[2], corners[2], corners[3], corners[3]});
        mView.setBackground(drawable);
    }
}
