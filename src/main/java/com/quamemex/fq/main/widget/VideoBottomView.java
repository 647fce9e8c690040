/*
 * Compound view that inflates a tab strip and a pager into itself and links them. setAdapter fills
 * the pager, opens page 0 and then hooks the three tab callbacks to pages 0, 1 and 2. Tab clicks
 * switch pages only after setAdapter has run, since that is where the listener is installed, and
 * setTabTitle just forwards titles to the tab view.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.ViewPagerFragmentAdapter;

public class VideoBottomView extends LinearLayout {
    private ShopTabView tabView;
    private CustomViewPager vpVideo;

    public VideoBottomView(Context context) {
        this(context, null);
    }

    public VideoBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // findView searches its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_video, this);
        findView(view);
    }

    public void setAdapter(ViewPagerFragmentAdapter adapter) {
        vpVideo.setAdapter(adapter);
        vpVideo.setCurrentItem(0);
        // With a limit of 3, up to three pages on each side of the current one stay loaded, which
        // keeps all three tab pages alive.
        vpVideo.setOffscreenPageLimit(3);//设置最大预加载页面个数
        initListener();
    }

    private void initListener() {
        tabView.setOnTabShopClickListener(new ShopTabView.OnTabShopClickListener() {
            @Override
            public void onTabOneClick() {
                vpVideo.setCurrentItem(0);
            }

            @Override
            public void onTabTwoClick() {
                vpVideo.setCurrentItem(1);
            }

            @Override
            public void onTabThreeClick() {
                vpVideo.setCurrentItem(2);
            }
        });
    }

    public void setTabTitle(String[] title) {
        tabView.setTabTitle(title);
    }

    private void findView(View view) {
        tabView = view.findViewById(R.id.sv_switch);
        vpVideo = view.findViewById(R.id.vp_video);
    }
}
