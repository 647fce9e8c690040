// Stand-in for ShadowView (com.loopeer.shadow): a frame that casts a shadow around its content (elevation on
// its bounds outline).
package com.loopeer.shadow;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {
    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library, this stub reads no shadow attributes from XML, and its shadow is a 4dp
     * elevation.
     */
    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setElevation(4 * getResources().getDisplayMetrics().density);
    }

    private int shadowRadius;

    /** Room left around the content for the shadow (px). */
    public void setShadowMargin(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /** Corner radius of the shadow's outline (px). */
    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(view.getPaddingLeft(), view.getPaddingTop(),
                        view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom(), shadowRadius);
            }
        });
    }
}
