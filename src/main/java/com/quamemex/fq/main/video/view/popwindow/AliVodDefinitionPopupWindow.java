/*
 * Shows a list of playback quality choices for the video player and applies the one the user taps.
 * The popup works in one of two modes, chosen by whether the mini-screen control view is null:
 * non-null means mini mode, otherwise the full-screen control view is used for sizing, for the
 * current selection and for applying a choice. Callers must call setDefinition before showing the
 * popup; it wraps the list in an Adapter that sorts it in place. A tap compares the item with the
 * definition in the active player config and either does nothing or hands the model to
 * showCenterDefinitionLayout and dismisses.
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
import com.quamemex.fq.main.video.view.AliVodMiniScreenControlView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 清晰度弹窗
 */
public class AliVodDefinitionPopupWindow extends PopupWindow {
    /**
     * Used for sizing and building rows; in full-screen mode it is cast to Activity, so it must be
     * one there.
     */
    private Context context;

    private ListView listView;

    /**
     * Dereferenced whenever the mini view is null, so at least one of the two control views must
     * be non-null.
     */
    private AliVodFullScreenControlView aliVodFullScreenControlView;
    private AliVodMiniScreenControlView aliVodMiniScreenControlView;

    public AliVodDefinitionPopupWindow(Context context, AliVodFullScreenControlView aliVodFullScreenControlView, AliVodMiniScreenControlView aliVodMiniScreenControlView) {
        super(context);
        this.context = context;
        this.aliVodFullScreenControlView = aliVodFullScreenControlView;
        this.aliVodMiniScreenControlView = aliVodMiniScreenControlView;

        initView();
    }

    public void initView() {
        this.setOutsideTouchable(true);
        // Mini mode uses a fixed 240x180 dp box; full-screen mode takes the screen's width in
        // pixels as its height and 254 dp as its width.
        if (aliVodMiniScreenControlView != null) {
            this.setHeight(DensityUtil.dip2px(context, 240));
            this.setWidth(DensityUtil.dip2px(context, 180));
        } else {
            this.setHeight(DensityUtil.getDisplayMetrics((Activity) context).widthPixels);
            this.setWidth(DensityUtil.dip2px(context, 254));
        }
        this.setBackgroundDrawable(null);

        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(Color.parseColor("#000000"));
        // Alpha applies to the whole layout, so the list text is drawn at 85% opacity too.
        layout.setAlpha(0.85f);

        listView = new ListView(context);
        listView.setDivider(null);
        RelativeLayout.LayoutParams listViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        listViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(listView, listViewLp);

        this.setContentView(layout);

        // Must run after the list view is created above, since it attaches the listener to it.
        initListener();
    }

    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions index the adapter's sorted list, so position 0 is the highest-index
                // definition.
                Adapter adapter = (Adapter) listView.getAdapter();
                AliVodDefinitionModel model = adapter.definitionModels.get(position);

                if (aliVodMiniScreenControlView == null) {
                    // Tapping the definition already in use returns early, which skips dismiss and
                    // leaves the popup open.
                    if (model.isEquals(aliVodFullScreenControlView.getAliVodPlayerView().getPlayerConfig().getAliVodDefinitionModel())) {
                        return;
                    }
                    aliVodFullScreenControlView.showCenterDefinitionLayout(model);
                } else {
                    if (model.isEquals(aliVodMiniScreenControlView.getAliVodPlayerView().getPlayerConfig().getAliVodDefinitionModel())) {
                        return;
                    }
                    aliVodMiniScreenControlView.showCenterDefinitionLayout(model);
                }

                dismiss();
            }
        });
    }

    /**
     * 设置清晰度列表
     */
    public void setDefinition(List<AliVodDefinitionModel> definitionModels) {
        // The caller's list is sorted in place by the Adapter constructor, so the caller sees the
        // new order too.
        Adapter adapter = new Adapter(definitionModels);
        listView.setAdapter(adapter);
    }

    public class Adapter extends BaseAdapter {
        private List<AliVodDefinitionModel> definitionModels;

        public Adapter(List<AliVodDefinitionModel> definitionModels) {
            // Sorts by descending index: for indices 1 and 3, compare returns 3 - 1 = 2, so the
            // index-3 item comes first. Pairs that are not both video or both audio definitions
            // compare as 0 and keep their order, because Collections.sort is stable.
            Collections.sort(definitionModels, new Comparator<AliVodDefinitionModel>() {
                @Override
                public int compare(AliVodDefinitionModel o1, AliVodDefinitionModel o2) {
                    if (o1.getAliVodVideoDefinition() != null && o2.getAliVodVideoDefinition() != null) {
                        return o2.getAliVodVideoDefinition().getIndex() - o1.getAliVodVideoDefinition().getIndex();
                    } else if (o1.getAliVodMusicDefinition() != null && o2.getAliVodMusicDefinition() != null) {
                        return o2.getAliVodMusicDefinition().getIndex() - o1.getAliVodMusicDefinition().getIndex();
                    } else {
                        return 0;
                    }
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
            // Every row reports id 0; clicks are resolved by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call and convertView is ignored.
            RelativeLayout layout = new RelativeLayout(context);
            int padding = DensityUtil.dip2px(context, 15);
            layout.setPadding(0, padding, 0, padding);

            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            AliVodDefinitionModel aliVodDefinitionModel = definitionModels.get(position);
            textView.setText(aliVodDefinitionModel.getDefinitionDesc());

            // The current definition is drawn in the accent red and all others in white, read from
            // the same config the click handler checks.
            if (aliVodMiniScreenControlView == null) {
                if (aliVodDefinitionModel.isEquals(aliVodFullScreenControlView.getAliVodPlayerView().getPlayerConfig().getAliVodDefinitionModel())) {
                    textView.setTextColor(Color.parseColor("#E9425A"));
                } else {
                    textView.setTextColor(Color.WHITE);
                }
            } else {
                if (aliVodDefinitionModel.isEquals(aliVodMiniScreenControlView.getAliVodPlayerView().getPlayerConfig().getAliVodDefinitionModel())) {
                    textView.setTextColor(Color.parseColor("#E9425A"));
                } else {
                    textView.setTextColor(Color.WHITE);
                }
            }
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            layout.addView(textView, lp);

            return layout;
        }

    }

}
