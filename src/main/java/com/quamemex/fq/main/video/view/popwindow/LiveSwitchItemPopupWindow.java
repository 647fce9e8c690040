/*
 * Side panel listing the course video parts held by the LivePlayerUtils singleton, and switching
 * playback to the tapped part. initView builds an empty list; setListView must be called to load
 * the parts and attach the click handler, and each call replaces both. A tap on an unselected part
 * moves the single selection flag and asks LivePlayerUtils to switch through checkVid. It then
 * writes the list back to both stores, closes the panel and calls resetVideoDownShow on the player
 * view.
 */
package com.quamemex.fq.main.video.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.video.adapter.LiveVideoAdapter;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import java.util.List;

/**
 * 课程视频-切换视频
 */
public class LiveSwitchItemPopupWindow extends PopupWindow {
    private Context context;
    private AliVodPlayerView aliVodPlayerView;
    private RecyclerView listView;
    private LiveVideoAdapter listAdapter;

    public LiveSwitchItemPopupWindow(Context context, AliVodPlayerView aliVodPlayerView) {
        super(context);
        this.context = context;
        this.aliVodPlayerView = aliVodPlayerView;
        initView();
    }

    public void initView() {
        setOutsideTouchable(true);
        setWidth(DensityUtil.dip2px(context, 254));
        // Fixed at 254dp wide, with the height taken from the display width in pixels; the cast
        // requires an Activity context.
        setHeight(DensityUtil.getDisplayMetrics((Activity) context).widthPixels);
        setBackgroundDrawable(null);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        relativeLayout.setAlpha(0.85f);

        listView = new RecyclerView(context);
        // The list fills the root's height minus the 10dp top and bottom margins set just below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, DisplayUtil.dp2px(10), 0, DisplayUtil.dp2px(10));
        relativeLayout.addView(listView, layoutParams);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new LiveVideoAdapter();
        listView.setAdapter(listAdapter);
        setContentView(relativeLayout);
    }

    public void setListView() {
        List<VideoBean.Parts> beans = LivePlayerUtils.getInstance().getVideoVOBeans();
        listAdapter.setNewData(beans);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<VideoBean.Parts> videoBeans = listAdapter.getData();
                // Tapping the part that is already selected does nothing and keeps the panel open.
                if(videoBeans.get(position).isSelect()){
                    return ;
                }
                for(int i = 0 ; i < videoBeans.size() ; i++){
                    videoBeans.get(i).setSelect(false);
                }
                videoBeans.get(position).setSelect(true);
                // Flags are updated before checkVid runs and before the list is stored back, so
                // both stores receive the list with the new part already marked.
                LivePlayerUtils.getInstance().checkVid(position,null);
                LivePlayerUtils.getInstance().setVideoVOBeans(videoBeans);
                LivePlayerUtils.getInstance().setObservableVideoVOBeans(videoBeans);
                dismiss();
                aliVodPlayerView.resetVideoDownShow();
            }
        });
    }
}
