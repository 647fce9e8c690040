/*
 * Shows a half-transparent panel that lists the video's available definitions and lets the user
 * pick one. setDefinition must be called before the list is used: it sorts the given models and
 * installs a fresh Adapter, and the item click listener reads that Adapter back by casting the
 * ListView's adapter. The row highlight and the click check both compare each model with the
 * definition held in the player view's config, so the panel follows the player's state rather than
 * any value stored here. A tap on a different definition goes to the full screen control view and
 * closes the panel, while a tap on the current one does nothing.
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

import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.view.AliVodFullScreenControlView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AliVodLoadingPopupWindow extends PopupWindow {

    private Context context;

    private ListView listView;

    private AliVodFullScreenControlView aliVodFullScreenControlView; // 弹窗包含的View
    private AliVodDefinitionModel currentDefinition; // 当前视频分辨率状态

    public AliVodLoadingPopupWindow(Context context, AliVodFullScreenControlView aliVodFullScreenControlView) {
        super(context);
        this.context = context;
        this.aliVodFullScreenControlView = aliVodFullScreenControlView;
        initView();
    }

    public void initView(){
        this.setOutsideTouchable(true);
        this.setWidth(DensityUtil.dip2px(context, 254));
        // Height takes the display width in pixels. The cast means the context given to the
        // constructor must be an Activity, or a ClassCastException is thrown here.
        this.setHeight(DensityUtil.getDisplayMetrics((Activity) context).widthPixels);
        this.setBackgroundDrawable(null);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        // Black backdrop with an alpha byte of 0x80, so the video shows through behind the
        // centered list.
        relativeLayout.setBackgroundColor(Color.parseColor("#80000000"));

        listView = new ListView(context);
        listView.setDivider(null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(listView, layoutParams);

        this.setContentView(relativeLayout);

        // The listener is attached only after listView has been created, because initListener
        // dereferences it.
        initListener();
    }

    public void initListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds only because setDefinition installs this inner Adapter. The
                // position indexes the sorted list, so it matches the row drawn by getView.
                Adapter adapter = (Adapter)listView.getAdapter();
                AliVodDefinitionModel aliVodDefinitionModel = adapter.definitionModels.get(position);
                // 如果和当前一样 直接返回
                if (aliVodDefinitionModel.isEquals(aliVodFullScreenControlView.getAliVodPlayerView().getPlayerConfig().getAliVodDefinitionModel())){
                    return;
                }
                // 回调给播放器 切换分辨率
                aliVodFullScreenControlView.showCenterDefinitionLayout(aliVodDefinitionModel);

                // Dismiss is reached only for a different definition, so tapping the current one
                // leaves the panel open.
                dismiss();
            }
        });
    }

    public void setDefinition(List<AliVodDefinitionModel> aliVodDefinitionModels){
        // Each call replaces the previous list with a new Adapter. The models are sorted in place
        // inside the Adapter constructor, so the caller's list order changes too.
        listView.setAdapter(new Adapter(aliVodDefinitionModels));
    }

    public AliVodDefinitionModel getCurrentDefinition() {
        return currentDefinition;
    }

    public void setCurrentDefinition(AliVodDefinitionModel currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    public class Adapter extends BaseAdapter{

        private List<AliVodDefinitionModel> definitionModels;

        public Adapter(List<AliVodDefinitionModel> definitionModels) {
            // Sorts in descending order of index. Video definitions are compared when both models
            // have one, otherwise music definitions when both have one, and otherwise the pair
            // counts as equal. For indexes 1 and 3, compare(o1=1, o2=3) gives 3 - 1 = 2, which
            // places index 3 first.
            Collections.sort(definitionModels, new Comparator<AliVodDefinitionModel>() {
                @Override
                public int compare(AliVodDefinitionModel o1, AliVodDefinitionModel o2) {
                    // 降序排序
                    if (null != o1.getAliVodVideoDefinition() && null != o2.getAliVodVideoDefinition()) {
                        return (o2.getAliVodVideoDefinition().getIndex() - o1.getAliVodVideoDefinition().getIndex());
                    } else if (null != o1.getAliVodMusicDefinition() && null != o2.getAliVodMusicDefinition()) {
                        return o2.getAliVodMusicDefinition().getIndex() - o1.getAliVodMusicDefinition().getIndex();
                    }
                    return 0;
                }
            });
            this.definitionModels = definitionModels;
        }

        @Override
        public int getCount() {
            return definitionModels.size();
        }

        @Override
        public Object getItem(int position) {
            return definitionModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener relies only on position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call and convertView is not reused. Each row is a 15 dp
            // vertically padded container with the label centered in it.
            RelativeLayout relativeLayout = new RelativeLayout(context);
            int padding = DensityUtil.dip2px(context, 15);
            relativeLayout.setPadding(0, padding, 0, padding);
            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            AliVodDefinitionModel aliVodDefinitionModel = definitionModels.get(position);
            textView.setText(aliVodDefinitionModel.getDefinitionDesc());
            // The definition currently in the player config gets the highlight color, and every
            // other row is white.
            if (aliVodDefinitionModel.isEquals(aliVodFullScreenControlView.getAliVodPlayerView().getPlayerConfig().getAliVodDefinitionModel())) {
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
