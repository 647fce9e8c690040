/*
 * A horizontally scrolling row of tabs bound to a ViewPager. setViewPager inflates one tab per
 * list entry and registers this view as the pager's page listener. onDraw paints a rounded pink
 * gradient pill behind the current tab and, on its first run, moves the pager to the entry marked
 * selected. A page selection updates mcurrentTab, recolors the titles, scrolls the row so the
 * chosen tab sits near the middle and forwards the position to an optional listener. Tab clicks
 * only move the pager and leave the rest to onPageSelected.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.main.bean.IntentClassify2LevelActivity;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.welvoria.ll.git.base_logic.R;

import java.util.List;

public class Classify2LevelTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds the tab views in list order, so a child index equals its page index.
     */
    private LinearLayout mTabContainer;
    /**
     * 当前位置
     */
    private int mcurrentTab;
    private int mTabCount;
    private ViewPager viewPager;

    private List<IntentClassify2LevelActivity> list;

    private Context mContext;
    private int mIndicatorHeight;
    private int mIndicatorRadius;
    private int dp10;

    /**
     * 矩形颜色
     */
    private GradientDrawable mGradientDrawable;
    private Rect mIndicatorRect;
    private int selectColor;
    private int defaultColor;


    private float mCurrentPositionOffset;
    private Rect mTabRect = new Rect();
    private int mLastScrollX;
    private boolean isFirst = true;


    private onCurrentPageSelected onPageSelectd;


    public Classify2LevelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);//设置在能够填充的状态下完全填充
        setWillNotDraw(false);//重写ViewGroup 的类必须去掉这个方法，否则你的 ViewGroup 可能不会被执行 onDraw 方法。
        setClipChildren(false);
        setClipToPadding(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer);
        mContext = context;
        mIndicatorHeight = DensityUtil.dip2px(context, 25);
        mIndicatorRadius = DensityUtil.dip2px(context, 12);
        dp10 = DensityUtil.dip2px(context, 10);


        mGradientDrawable = new GradientDrawable();//定义矩形
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);//矩形：RECTANGLE , 椭圆形：OVAL , 线形：LINE , 环形：RING
        mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//按Angle角度渐变：LINEAR_GRADIENT ,按半径渐变：RADIAL_GRADIENT , 按圆心渐变：SWEEP_GRADIENT

        mGradientDrawable.setColors(new int[]{Color.parseColor("#F24761"), Color.parseColor("#FF8CA1")});
        mGradientDrawable.setCornerRadius(mIndicatorRadius);//设置圆角
        mGradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);//一定方向才会渐变：LEFT_RIGHT , TOP_BOTTOM , RIGHT_LEFT

        mIndicatorRect = new Rect();

        selectColor = context.getResources().getColor(R.color.white);
        defaultColor = Color.parseColor("#797979");
    }

    public void setViewPager(ViewPager viewPager, List<IntentClassify2LevelActivity> list) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);

        this.list = list;

        // Stored before the loop because addTab uses it to recognise the last tab when setting
        // margins.
        mTabCount = list.size();

        for (int i = 0; i < list.size(); i++) {
            addTab(i, LayoutInflater.from(mContext).inflate(com.quamemex.fq.main.R.layout.classify2_tab, null, false));
            if (list.get(i).isSelected()) {
                // If several entries are marked selected the last one wins; if none is, the first
                // tab is used.
                mcurrentTab = i;
            }
        }

        invalidate();//invalidate 可以进行重绘，且只能在主线程中避免使用，而 postInvalidate 可以在非主线程中使用
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setViewPager has supplied a non-empty list, so mcurrentTab
        // indexes an existing tab below.
        if (isInEditMode() || list == null || list.size() <= 0) {
            return;
        }

        final int height = getHeight();
        int paddingLeft = getPaddingLeft();


        //绘制指示器（一个矩形）
        initIndicatorRect();

        int left = mIndicatorRect.left;
        // The pill is 25dp tall and vertically centered, whatever the tab heights are.
        int top = height / 2 - mIndicatorHeight / 2;
        int right = mIndicatorRect.right;
        int bottom = height / 2 + mIndicatorHeight / 2;

        mGradientDrawable.setBounds(left, top, right, bottom);
        mGradientDrawable.draw(canvas);

        // Deferred to the first draw so the tabs exist when the pager jumps. ViewPager reports no
        // selection when asked for the page it already shows, which is the case for index 0, so
        // the titles are colored by hand here.
        if (isFirst) {
            isFirst = false;
            viewPager.setCurrentItem(mcurrentTab);
            if (mcurrentTab == 0) {
                onItemSelected(mcurrentTab);
            }
        }
    }


    private void scrollToCurrentTab() {
        if (mTabCount <= 0) {
            return;
        }

        // mCurrentPositionOffset is the fraction last reported by onPageScrolled, so mid-swipe the
        // target moves part of the current tab's width toward the next tab.
        int offset = (int) (mCurrentPositionOffset * mTabContainer.getChildAt(mcurrentTab).getWidth());
        int newScrollX = mTabContainer.getChildAt(mcurrentTab).getLeft() + offset;

        if (mcurrentTab > 0 || offset > 0) {
            // Shifts the target left by half the visible width less the left padding, bringing the
            // tab's left edge near the center. Example: tab left 300, view width 400 and no
            // padding give 100 before half of mTabRect's width is added.
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            initIndicatorRect();
            newScrollX += ((mTabRect.right - mTabRect.left) / 2);
        }

        // Skips scrolling when the target is unchanged; tab 0 always scrolls back to the very
        // start.
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            if (mcurrentTab != 0) {
                scrollTo(newScrollX, 0);
            } else {
                scrollTo(0, 0);
            }
        }
    }


    /**
     * 更新指示器的Rect(这里更新位置可以加入ValueAnimator 效果会更好)
     */
    private void initIndicatorRect() {
        View currentTabView = mTabContainer.getChildAt(mcurrentTab);
        float left = currentTabView.getLeft();
        float right = currentTabView.getRight();
        if (mcurrentTab < mTabCount - 1) {
            View nextTabView = mTabContainer.getChildAt(mcurrentTab + 1);
            float nextTabLeft = nextTabView.getLeft();
            float nextTabRight = nextTabView.getRight();
            float offset = mCurrentPositionOffset;
            // Linear interpolation toward the next tab: offset 0.5 between tabs spanning 100-200
            // and 240-360 gives 170-280.
            left = left + offset * (nextTabLeft - left);
            right = right + offset * (nextTabRight - right);
        }

        mIndicatorRect.left = (int) left;
        mIndicatorRect.right = (int) right;


        // The final bounds come from the current tab alone, widened by 10dp on each side, and
        // these are what onDraw uses.
        View tabView = mTabContainer.getChildAt(mcurrentTab);
        float start = tabView.getLeft() - dp10;
        float end = tabView.getRight() + dp10;

        mIndicatorRect.left = (int) start;
        mIndicatorRect.right = (int) end;
    }

    private void addTab(final int i, View view) {
        String buttonText = list.get(i).getTitle();
        TextView textView = view.findViewById(com.quamemex.fq.main.R.id.tv_tab_title);
        textView.setText(buttonText);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the view's current index, and clicking the tab already
                // shown does nothing.
                int index = mTabContainer.indexOfChild(v);
                if (index != -1) {
                    if (viewPager.getCurrentItem() != index) {
                        mcurrentTab = i;
                        viewPager.setCurrentItem(index);
                        invalidate();
                    }
                }
            }
        });

        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Edge tabs get 20dp on their outer side and 10dp inside; middle tabs get 10dp on each
        // side. A lone tab takes the first branch.
        if (i == 0) {
            //第一个条目
            lp_tab.leftMargin = dp10 + dp10;
            lp_tab.rightMargin = dp10;
        } else if (i == mTabCount - 1) {
            //最后一个条目
            lp_tab.rightMargin = dp10 + dp10;
            lp_tab.leftMargin = dp10;
        } else {
            //中间的条目
            lp_tab.rightMargin = dp10;
            lp_tab.leftMargin = dp10;
        }

        mTabContainer.addView(view, i, lp_tab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only stored here; it is read when scrolling and sizing the indicator.
        mCurrentPositionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        mcurrentTab = position;
        invalidate();

        onItemSelected(position);

        scrollToCurrentTab();

        if (null != onPageSelectd) {
            onPageSelectd.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Resets every title to grey, then turns the chosen one white; position must be below
     * mTabCount.
     */
    private void onItemSelected(int position) {
        for (int i = 0; i < mTabCount; i++) {
            View tab_ = mTabContainer.getChildAt(i);
            TextView textView_ = tab_.findViewById(com.quamemex.fq.main.R.id.tv_tab_title);
            textView_.setTextColor(defaultColor);
        }

        View tab = mTabContainer.getChildAt(position);
        TextView textView = tab.findViewById(com.quamemex.fq.main.R.id.tv_tab_title);
        textView.setTextColor(selectColor);
    }

    public void setOnPageSelectd(onCurrentPageSelected onPageSelectd) {
        this.onPageSelectd = onPageSelectd;
    }

    public interface onCurrentPageSelected {
        void onPageSelected(int position);
    }
}
