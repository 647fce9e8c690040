/*
 * Lists every EAliVodSpeed value in a centered translucent panel and switches the playback speed
 * on tap. Rows and clicks both map a list position to a speed through EAliVodSpeed.getIndex, and
 * both read the current speed from the player view's config, so the highlighted row and the no-op
 * check follow the player's state. The adapter is installed once in initView because the enum
 * fixes the list of speeds.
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

import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.view.AliVodFullScreenControlView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;

public class AliVodSpeedPopupWindow extends PopupWindow {

    private Context context;

    private ListView listView;

    private AliVodFullScreenControlView aliVodFullScreenControlView; // 弹窗包含的View

    public AliVodSpeedPopupWindow(Context context, AliVodFullScreenControlView aliVodFullScreenControlView) {
        super(context);
        this.context = context;
        this.aliVodFullScreenControlView = aliVodFullScreenControlView;
        initView();
    }

    public void initView(){
        this.setOutsideTouchable(true);
        this.setWidth(DensityUtil.dip2px(context, 254));
        // The context must be an Activity for this cast; the height uses the display width in
        // pixels.
        this.setHeight(DensityUtil.getDisplayMetrics((Activity) context).widthPixels);
        this.setBackgroundDrawable(null);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        // Alpha 0.85 on the container also applies to every row label inside it.
        relativeLayout.setAlpha(0.85f);

        listView = new ListView(context);
        listView.setDivider(null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        listView.setAdapter(new Adapter());
        relativeLayout.addView(listView, layoutParams);

        this.setContentView(relativeLayout);

        initListener();
    }

    public void initListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position maps directly to a speed, so the list order is whatever getIndex
                // returns for 0 up to values().length - 1.
                EAliVodSpeed eAliVodSpeed = EAliVodSpeed.getIndex(position);
                // The same-speed check runs only when getIndex finds a speed. Choosing the current
                // speed returns without dismissing the panel.
                if (null != eAliVodSpeed){
                    if (eAliVodSpeed.getSpeed() == aliVodFullScreenControlView.getAliVodPlayerView().getPlayerConfig().getAliVodSpeed().getSpeed()){
                        return;
                    }
                }
                // Any other choice is passed to the player view's onControlSpeed, and the panel
                // closes.
                aliVodFullScreenControlView.getAliVodPlayerView().onControlSpeed(eAliVodSpeed);
                dismiss();
            }
        });
    }

    public class Adapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count equals the number of enum constants, so every constant that getIndex
            // can map gets a row.
            return EAliVodSpeed.values().length;
        }

        @Override
        public Object getItem(int position) {
            return EAliVodSpeed.getIndex(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is built fresh, with 15 dp of vertical padding around a centered label.
            RelativeLayout relativeLayout = new RelativeLayout(context);
            int padding = DensityUtil.dip2px(context, 15);
            relativeLayout.setPadding(0, padding, 0, padding);
            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            EAliVodSpeed eAliVodSpeed = EAliVodSpeed.getIndex(position);
            textView.setText(eAliVodSpeed.getDesc());
            // The highlight is decided when a row is built, so rows keep their colors until the
            // list redraws them.
            if (eAliVodSpeed.getSpeed() == aliVodFullScreenControlView.getAliVodPlayerView().getPlayerConfig().getAliVodSpeed().getSpeed()){
                textView.setTextColor(Color.parseColor("#E9425A"));
            } else {
                textView.setTextColor(Color.WHITE);
            }
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(textView, layoutParams);
            return relativeLayout;
        }
    }

}
