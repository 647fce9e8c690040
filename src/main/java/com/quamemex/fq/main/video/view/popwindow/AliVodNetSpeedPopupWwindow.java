/*
 * Shows a slow-network hint strip across the top of the player view and turns a tap on its text
 * into a callback. The tap branches on the player's isFullScreen flag at the moment of the tap,
 * calls fullOp or miniOp, and then dismisses. addCallBack must supply a CallBack before the strip
 * is tapped.
 */
package com.quamemex.fq.main.video.view.popwindow;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.view.AliVodPlayerView;

public class AliVodNetSpeedPopupWwindow extends PopupWindow {
    private Context context;

    private TextView des;

    private AliVodPlayerView aliVodPlayerView;

    private CallBack callBack;

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public AliVodNetSpeedPopupWwindow addCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public AliVodNetSpeedPopupWwindow(Context context, AliVodPlayerView aliVodPlayerView){
        super(context);
        this.context = context;
        this.aliVodPlayerView = aliVodPlayerView;
        initView();
    }

    private void initView(){
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_netspeedpopupwindow, null);
        this.setContentView(contentView);
        this.setBackgroundDrawable(null);
        des = contentView.findViewById(R.id.des);
        // The screen mode is read at tap time, not when the strip was shown.
        des.setOnClickListener(v -> {
            if (aliVodPlayerView.isFullScreen) {
                callBack.fullOp();
                this.dismiss();
            } else {
                callBack.miniOp();
                this.dismiss();
            }
        });
    }

    /**
     * 显示弹窗
     */
    public void showNetSpeedPop() {
        // A strip that is already open is closed first, so it reopens with the current width and
        // position.
        if (isShowing()) {
            dismiss();
        }
        // Width follows the player view, so the strip spans the player in either screen mode.
        setWidth(aliVodPlayerView.getWidth());
        try {
            if (aliVodPlayerView.isFullScreen) {
                des.setText(Html.fromHtml("检测到您的网速较慢，建议降低清晰度 <font color='#EA425A'>点击切换</font>"));
                // In full screen the strip sits 34 pixels below the top. Otherwise it sits at the
                // player view's own y position within the window.
                showAtLocation(aliVodPlayerView, Gravity.TOP, 0, 34);
            } else {
                showAtLocation(aliVodPlayerView, Gravity.TOP, 0, getViewY());
                des.setText(Html.fromHtml("您的网速慢 <font color='#EA425A'>点击切换</font>"));
            }
        }catch (Exception e){}

    }

    /**
     * 获取vidoeview左上角的y坐标
     * @return y坐标
     */
    private int getViewY() {
        if (null == aliVodPlayerView) {
            return 0;
        }
        int[] location = new int[2];
        // location receives x at index 0 and y at index 1; only y is returned.
        aliVodPlayerView.getLocationInWindow(location); //获取在窗口内的坐标
        return location[1];
    }

    public interface CallBack {
        void fullOp();

        void miniOp();
    }

}
