/*
 * Builds a translucent panel with two share buttons of equal width placed side by side and
 * centered vertically. Each button forwards to a share method on the player view owned by the full
 * screen control view, then closes the panel. show anchors the panel to the left of the window
 * holding that control view, with no offset.
 */
package com.quamemex.fq.main.video.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.view.AliVodFullScreenControlView;
import com.quamemex.fq.main.video.view.AliVodImageTextView;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

public class AliVodSharePopupWindow extends PopupWindow {

    private Context context;

    private ListView listView;

    private AliVodFullScreenControlView aliVodFullScreenControlView; // 弹窗包含的View
    private AliVodImageTextView shareCircle; // 分享微信好友按钮
    private AliVodImageTextView shareFriend; // 分享朋友圈按钮

    public AliVodSharePopupWindow(Context context, AliVodFullScreenControlView aliVodFullScreenControlView) {
        super(context);
        this.context = context;
        this.aliVodFullScreenControlView = aliVodFullScreenControlView;
        initView();
    }

    public void initView(){
        this.setOutsideTouchable(true);
        this.setWidth(DensityUtil.dip2px(context, 254));
        // Height takes the display width in pixels. The cast requires the constructor's context to
        // be an Activity.
        this.setHeight(DensityUtil.getDisplayMetrics((Activity) context).widthPixels);
        this.setBackgroundDrawable(null);

        RelativeLayout rlContainer = new RelativeLayout(context);
        rlContainer.setBackgroundColor(Color.parseColor("#000000"));
        // View alpha applies to the whole subtree, so the buttons are drawn at 0.85 opacity as
        // well as the black background.
        rlContainer.setAlpha(0.85f);

        LinearLayout llShare = new LinearLayout(context);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Keeps 20 dp of space on each side of the button row. This helper takes no context,
        // unlike the DensityUtil call used for the width.
        layoutParams.setMargins(DisplayUtil.dp2px(20),0, DisplayUtil.dp2px(20),0);
        rlContainer.addView(llShare, layoutParams);

        // 分享微信好友
        shareCircle = new AliVodImageTextView(context);
        // A zero width with weight 1 on both buttons splits the row's width equally between them.
        final LinearLayout.LayoutParams weqcLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        weqcLayoutParams.weight = 1;
        shareCircle.setText("微信好友");
        shareCircle.setImageSize(46, 46);
        shareCircle.setImage(R.drawable.icon_share_friend);
        shareCircle.setLayoutParams(weqcLayoutParams);

        llShare.addView(shareCircle);

        // 分享朋友圈
        shareFriend = new AliVodImageTextView(context);
        final LinearLayout.LayoutParams wxhyLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        wxhyLayoutParams.weight = 1;
        shareFriend.setText("朋友圈");
        shareFriend.setImageSize(46, 46);
        shareFriend.setImage(R.drawable.icon_share_circle);
        shareFriend.setLayoutParams(wxhyLayoutParams);

        llShare.addView(shareFriend);

        this.setContentView(rlContainer);

        // initListener runs only after both buttons exist, because it sets click listeners on
        // them.
        initListener();
    }

    public void initListener(){
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onFullScreenControlShareWechatFriend on the player view, then closes the
                // panel.
                aliVodFullScreenControlView.getAliVodPlayerView().onFullScreenControlShareWechatFriend();
                dismiss();
            }
        });

        shareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onFullScreenControlShareWechatSpace on the player view, then closes the
                // panel.
                aliVodFullScreenControlView.getAliVodPlayerView().onFullScreenControlShareWechatSpace();
                dismiss();
            }
        });
    }

    public void show(){
        // Gravity.LEFT with zero offsets places the panel flush against the left edge of the
        // window that holds the control view.
        this.showAtLocation(aliVodFullScreenControlView, Gravity.LEFT, 0, 0);
    }

}
