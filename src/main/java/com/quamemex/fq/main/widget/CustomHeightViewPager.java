/*
 * A ViewPager that sizes its height to the page at currentPage. Callers register page views by
 * index with addHeight and call resetHeight on a page change, which stores the index and reapplies
 * the layout params to request a new layout. onMeasure then measures that page with unbounded
 * height and passes the result as an exact spec. Until that page is registered it reuses the last
 * height, initially 0.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class CustomHeightViewPager extends ViewPager {
    private Map<Integer, View> map = new HashMap<>(3);
    private int currentPage;

    int height = 0;

    public CustomHeightViewPager(Context context) {
        super(context);
    }

    public CustomHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //ViewPager 本身是不支持 WARP_CONTENT的，所以重写OnMeasure方法：
        //拿到当前position的view对象，手动调用measure方法得到它的高度

        if (map.size() > currentPage) {
            View view = map.get(currentPage);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void resetHeight(int current) {
        currentPage = current;
        // The cast requires the parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        setLayoutParams(params);
    }

    public void addHeight(int i, View view) {
        map.put(i, view);
    }
}
