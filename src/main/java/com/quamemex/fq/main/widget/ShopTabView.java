/*
 * A three-tab header strip with an optional left button, built by inflating view_shop_tab into
 * this LinearLayout and binding its tab labels, underline views and click areas. Taps on the three
 * click areas go through onClick, which tells OnTabShopClickListener about a tab change and then
 * restyles the tabs through selectTabPosition. Callers can also call selectTabPosition directly,
 * which changes the highlight without notifying anyone. currentPosition is the shared state: both
 * paths read and write it to hold the index of the highlighted tab.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamemex.fq.main.R;

public class ShopTabView extends LinearLayout implements View.OnClickListener {
    private TextView tabOne;
    private TextView tabOneLine;
    private TextView tabTwo;
    private TextView tabTwoLine;
    private TextView tabThree;
    private TextView tabThreeLine;
    private Context context;
    private OnTabShopClickListener onTabShopClickListener;
    private LinearLayout btnLeft;
    /**
     * Index of the highlighted tab. It starts at 0 and is written by both onClick and
     * selectTabPosition, which stores even values outside 0 to 2.
     */
    private int currentPosition = 0;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ShopTabView(Context context) {
        super(context);
        initView(context);
    }

    public ShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors share this method. The inflated layout must contain every id looked
     * up here, and the final call starts the view with the first tab highlighted.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_shop_tab, this);
        RelativeLayout layoutRoot = findViewById(R.id.ll_root);
        tabOne = findViewById(R.id.tv_tab_one);
        tabOneLine = findViewById(R.id.tv_tab_line_one);
        tabTwo = findViewById(R.id.tv_tab_two);
        tabTwoLine = findViewById(R.id.tv_tab_line_two);
        tabThree = findViewById(R.id.tv_tab_three);
        tabThreeLine = findViewById(R.id.tv_tab_line_three);
        btnLeft = findViewById(R.id.btn_left);
        //设置监听
        findViewById(R.id.rl_one).setOnClickListener(this);
        findViewById(R.id.rl_two).setOnClickListener(this);
        findViewById(R.id.rl_three).setOnClickListener(this);
        selectTabPosition(0);
    }

    @Override
    public void onClick(View view) {
        // Without a listener every tap is ignored, including the restyling at the end, so the
        // highlight stays put until a listener is set.
        if (onTabShopClickListener == null) {
            return;
        }
        int vId = view.getId();
        if (vId == R.id.rl_one) {
            // Tapping the tab that is already highlighted does nothing and does not call the
            // listener again.
            if (currentPosition == 0) {
                return;
            }
            // The listener runs before currentPosition changes, so getCurrentPosition() called
            // inside the callback still returns the previous tab.
            onTabShopClickListener.onTabOneClick();
            currentPosition = 0;

        } else if (vId == R.id.rl_two) {
            if (currentPosition == 1) {
                return;
            }
            onTabShopClickListener.onTabTwoClick();
            currentPosition = 1;
        } else if (vId == R.id.rl_three) {
            if (currentPosition == 2) {
                return;
            }
            onTabShopClickListener.onTabThreeClick();
            currentPosition = 2;

        }
        // Reached only after a real tab change. An id other than the three click areas would leave
        // currentPosition unchanged and just re-apply its style.
        selectTabPosition(currentPosition);
    }

    /**
     * Resets all three tabs to the unselected look (666666 color, normal weight, underline gone),
     * then gives only the tab at pos the 333333 color, bold weight and its underline. A pos
     * outside 0 to 2 leaves every tab unselected while still storing pos. The listener is not
     * called.
     */
    public void selectTabPosition(int pos) {
        currentPosition = pos;
        //初始化颜色
        tabOne.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_666666));
        tabTwo.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_666666));
        tabThree.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_666666));
        //初始化粗体
        tabOne.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));
        tabTwo.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));
        tabThree.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));
        //初始化下划线，全部隐藏
        tabOneLine.setVisibility(View.GONE);
        tabTwoLine.setVisibility(View.GONE);
        tabThreeLine.setVisibility(View.GONE);
        // 设置选中文字颜色和选中状态下划线
        switch (pos) {
            case 0:
                tabOne.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
                tabOne.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));
                tabOneLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabTwo.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
                tabTwo.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));
                tabTwoLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabThree.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
                tabThree.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));
                tabThreeLine.setVisibility(View.VISIBLE);
                break;
        }

    }

    public void setOnTabShopClickListener(OnTabShopClickListener onTabShopClickListener) {
        this.onTabShopClickListener = onTabShopClickListener;
    }

    //设置返回按钮显示隐藏
    public void setBtnLeftVis(int isVis) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        btnLeft.setVisibility(isVis);
    }

    //设置返回点击事件
    public void setLeftClick(OnClickListener onClickListener) {
        btnLeft.setOnClickListener(onClickListener);
    }

    //设置标题
    public void setTabTitle(String[] title) {
        // The array must hold at least three titles in tab order. A shorter array throws
        // ArrayIndexOutOfBoundsException, and any extra entries are ignored.
        tabOne.setText(title[0]);
        tabTwo.setText(title[1]);
        tabThree.setText(title[2]);
    }


    public interface OnTabShopClickListener {
        //点击选项一
        void onTabOneClick();

        //点击选项二
        void onTabTwoClick();

        //点击选项三
        void onTabThreeClick();
    }

}
