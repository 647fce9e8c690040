/*
 * Shows a side panel listing every EAliVodTimer value and lets the user pick one for the player
 * owned by the given full-screen control view. The constructor builds the layout at once, so the
 * panel is ready to show after construction. The inner adapter colours the row that matches the
 * player's current timer. A tap on another row hands the choice to the player view through
 * onControlTimer and closes the panel. The current timer is read from the player config each time
 * a row is drawn or tapped, so this class keeps no selection state.
 */
package com.quamemex.fq.main.video.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.view.AliVodFullScreenControlView;

public class AliVodTimerPopupWindow extends PopupWindow {

    private ListView listView;
    private Context context;
    private AliVodFullScreenControlView aliVodFullScreenControlView;

    public AliVodTimerPopupWindow(Context context, AliVodFullScreenControlView aliVodFullScreenControlView) {
        super(context);
        this.context = context;
        this.aliVodFullScreenControlView = aliVodFullScreenControlView;
        initView();
    }

    public void initView() {
        setOutsideTouchable(true);
        setWidth(DensityUtil.dip2px(context, 254));
        // Height comes from the display width in pixels, and the cast requires the context to be
        // an Activity; any other context type throws ClassCastException here.
        setHeight(DensityUtil.getDisplayMetrics((Activity) context).widthPixels);
        setBackgroundDrawable(null);
        //1.创建根布局
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        // Alpha applies to the whole root including its children, so the list rows are also drawn
        // at 85% opacity over the black background.
        relativeLayout.setAlpha(0.85f);

        //2.创建ListView
        listView = new ListView(context);
        listView.setDivider(null);
        //2.1添加适配器
        listView.setAdapter(new Adapter());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        //3.把ListView添加给根布局
        relativeLayout.addView(listView, layoutParams);
        setContentView(relativeLayout);
        initListener();
    }

    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = (Adapter) listView.getAdapter();
                EAliVodTimer aliVodTimer = EAliVodTimer.getIndex(position);
                // Tapping the timer already in effect returns early, leaving the panel open and
                // the player untouched.
                if (aliVodTimer == aliVodFullScreenControlView.getAliVodPlayerView().getPlayerConfig().getAliVodTimer()) {
                    return;
                }
                aliVodFullScreenControlView.getAliVodPlayerView().onControlTimer(aliVodTimer);
                AliVodTimerPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Row count equals the number of enum constants, and row N shows EAliVodTimer.getIndex(N), so
     * the list order follows whatever ordering getIndex applies to positions.
     */
    public class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return EAliVodTimer.values().length;
        }

        @Override
        public Object getItem(int position) {
            return EAliVodTimer.getIndex(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            int dp15 = DensityUtil.dip2px(context, 15);
            relativeLayout.setPadding(0, dp15, 0, dp15);
            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            EAliVodTimer aliVodTimer = EAliVodTimer.getIndex(position);
            textView.setText(aliVodTimer.getDesc());
            // CANCEL is always drawn white, even when it equals the current timer; any other value
            // gets the highlight colour only when it matches the timer in the player config.
            if (aliVodTimer == EAliVodTimer.CANCEL) {
                textView.setTextColor(Color.WHITE);
            } else {
                if (aliVodTimer == aliVodFullScreenControlView.getAliVodPlayerView().getPlayerConfig().getAliVodTimer()) {
                    textView.setTextColor(Color.parseColor("#E9425A"));
                } else {
                    textView.setTextColor(Color.WHITE);
                }
            }
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(textView, layoutParams);
            return relativeLayout;
        }
    }
}
