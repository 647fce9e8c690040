/*
 * Drop-down list of live stream definitions. The chosen entry is saved through LivePlayerUtils and
 * copied into the footer label of both the mini and full-screen control views. setDefinition must
 * run before show: it stores the list, marks one entry selected from the saved definition, and
 * feeds the adapter. show hides both control toolbars before opening the panel. A tap on an
 * unselected row moves the single selection, saves the name, brings the toolbars back, refreshes
 * the rows and finally passes the row position to the optional external listener.
 */
package com.quamemex.fq.main.video.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.bean.LiveDefinitionBean;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.quamemex.fq.main.video.adapter.LiveDefinitionAdapter;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.view.AliVodPlayerView;

import java.util.ArrayList;
import java.util.List;

public class LiveDefinitionPopupWindow extends PopupWindow {

    private Context context;
    private AliVodPlayerView aliVodPlayerView;
    private LiveDefinitionAdapter liveDefinitionAdapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty and is swapped for the caller's list by setDefinition, so selection flags set
     * here change the caller's own list objects.
     */
    private List<LiveDefinitionBean> definition = new ArrayList<>();
    private RecyclerView recyclerView;

    public LiveDefinitionPopupWindow(Context context, AliVodPlayerView aliVodPlayerView) {
        this.context = context;
        this.aliVodPlayerView = aliVodPlayerView;
        initView();
    }

    public void initView() {
        setOutsideTouchable(true);
        setHeight(DensityUtil.dip2px(context, 150));
        setWidth(DensityUtil.dip2px(context, 70));
        setBackgroundDrawable(null);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(Color.parseColor("#80000000"));
        recyclerView = new RecyclerView(context);
        liveDefinitionAdapter = new LiveDefinitionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(liveDefinitionAdapter);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(recyclerView, layoutParams);
        setContentView(layout);
        initListener();
    }

    public void initListener() {
        liveDefinitionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The panel closes before the check, so tapping the current definition only
                // dismisses it, without saving or notifying.
                dismiss();
                if(definition.get(position).isSelect()){
                    return ;
                }
                // Clears every flag first so that only the tapped entry ends up selected.
                for(int i = 0 ; i < definition.size() ; i++){
                    definition.get(i).setSelect(false);
                }
                definition.get(position).setSelect(true);
                LivePlayerUtils.setLivePlaySetting(definition.get(position).getName());
                aliVodPlayerView.miniScreenControlView.showToolsAnimation();
                aliVodPlayerView.miniScreenControlView.setFooterTvDefinition(definition.get(position).getName());
                aliVodPlayerView.fullScreenControlView.showToolsAnimation();
                aliVodPlayerView.fullScreenControlView.setFooterTvDefinition(definition.get(position).getName());
                liveDefinitionAdapter.notifyDataSetChanged();
                if(onItemClickListener!=null){
                    onItemClickListener.ItemClick(position);
                }
            }
        });
    }

    public void setDefinition(List<LiveDefinitionBean> definition) {
        // A null or empty list is ignored, leaving the previous data and adapter content in place.
        if(definition==null||definition.size()==0){
            return;
        }
        this.definition = definition;
        // The saved definition label picks the selected index: the three named labels map to
        // indexes 1, 2 and 3, and any other value maps to 0. The list must therefore hold at least
        // four entries whenever one of those labels is stored.
        switch (LivePlayerUtils.getLiveDefinition()){
            case "标清":
                definition.get(1).setSelect(true);
                break;
            case "高清":
                definition.get(2).setSelect(true);
                break;
            case "超清":
                definition.get(3).setSelect(true);
                break;
            default:
                definition.get(0).setSelect(true);
        }
        liveDefinitionAdapter.setNewData(definition);
    }

    public void show(View view) {
        aliVodPlayerView.miniScreenControlView.hideToolsAnimation();
        aliVodPlayerView.fullScreenControlView.hideToolsAnimation();
        // Shifted 50 px left; outside full screen it is also raised by its own 150dp height so its
        // bottom edge meets the anchor's bottom, while in full screen it opens directly below the
        // anchor.
        showAsDropDown(view, -50, !aliVodPlayerView.getIsFullScreen() ? -DensityUtil.dip2px(context, 150) : 0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
