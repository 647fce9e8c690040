/*
 * Shows and edits the playback preferences held in one PlaySettings object. These cover cellular
 * playback, video and audio definition, live definition, background playback for video and for
 * live, the cache size and a network-check entry. initView loads the object from
 * PlaySettingsCache, binds the views and paints each control from it. Every click handler and
 * picker callback then updates the view, changes that same object and writes it back through
 * saveSetting. The audio and video pickers report to onSelectItem on this fragment, while the live
 * picker uses its own listener. On destroy the whole object is serialised with MApp.gson and sent
 * through MainApi under the "STUDY" key.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.PickSelectBean;
import com.quamemex.fq.main.utils.DataClearManager;
import com.quamemex.fq.main.utils.PickViewUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.bean.settings.PlaySettings;
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.base_logic.utils.cache.PlaySettingsCache;
import com.welvoria.ll.git.core.ClickUtils;

public class PlaySettingFragment extends BaseFragment implements PickViewUtils.OnSingleItemSelectListener<PickSelectBean> {


    private ImageView ivVideoPlayStatus;

    private ImageView ivLivePlayStatus;
    private ImageView ivVideoBackPlayStatus;
    private TextView tvMusicType;
    private TextView tvVideoType;
    private TextView tvLiveType;
    private TextView tvCache;
    private View mLlVideoPlayStatus;
    private View mSettingAudio;
    private View mPlaySetting;
    private View mSettingCache;
    private View mLlLivePlayStatus;
    private View mLiveSetting;
    private View mLlVideoBackPlayStatus;
    private View mSettingCheckNet;
    private TitleView title;
    /**
     * Single in-memory copy of the settings, read once in initView and changed by every handler;
     * each change is saved locally at once, and onDestroy uploads the final state.
     */
    private PlaySettings playSettings;

    public PlaySettingFragment() {

    }

    public static PlaySettingFragment newInstance() {
        return new PlaySettingFragment();
    }

    @Override
    protected void getBundle(Bundle arguments) {

    }

    @Override
    protected void initView(View view) {
        // Loaded before any view is painted, because every line below reads from it.
        playSettings = PlaySettingsCache.getSetting();
        bindView(view);
        ivVideoPlayStatus.setSelected(playSettings.getCan4GPlay());
        // Video and audio labels go through setVideoMode, which maps stored definition codes to
        // display text; the live definition is stored as the display string itself, so it is set
        // directly.
        setVideoMode();
        tvLiveType.setText(playSettings.getLiveDefinition());


        // Back-play flags are stored as integers: onViewClicked writes 1 for on and 2 for off, so
        // any value other than 1 shows as off here.
        ivVideoBackPlayStatus.setSelected(playSettings.getBackPlayVideo() == 1);
        ivLivePlayStatus.setSelected(playSettings.getBackPlayLive() == 1);

        tvCache.setText(DataClearManager.getTotalCacheSize(getActivity()));

    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_play;
    }


    private void onViewClicked(View view) {
        // Clicks for which ClickUtils.isFastClick returns true are ignored entirely.
        if (!ClickUtils.isFastClick()) {
            int id = view.getId();
            if (id == R.id.ll_video_play_status) {
                // The view's selected state drives the toggle: it is flipped first, then read back
                // to update the player, the settings object and storage, in that order.
                ivVideoPlayStatus.setSelected(!ivVideoPlayStatus.isSelected());
                VideoUtils.getInstance().setCan4GPlay(ivVideoPlayStatus.isSelected(), false);
                playSettings.setCan4GPlay(ivVideoPlayStatus.isSelected());
                saveSetting();
            } else if (id == R.id.setting_audio) {
                //音频设置
                PickViewUtils.getInstance().showVideoPicker(getContext(), 2, this,null);
            } else if (id == R.id.play_setting) {
                //视频清晰度设置
                PickViewUtils.getInstance().showVideoPicker(getContext(), 1, this,null);
            } else if (id == R.id.live_setting) {
                //直播设置
                PickViewUtils.getInstance().showLivePicker(getContext(), new PickViewUtils.OnSingleItemSelectListener<String>() {
                    // The chosen string is both shown and stored as is, so initView can display
                    // the saved value again without any lookup.
                    @Override
                    public void onSelectItem(String item) {
                        tvLiveType.setText(item);
                        playSettings.setLiveDefinition(item);
                        saveSetting();
                    }
                });
            } else if (id == R.id.ll_video_back_play_status) {
                ivVideoBackPlayStatus.setSelected(!ivVideoBackPlayStatus.isSelected());
                // Example: turning video back-play on stores 1, and turning it off again stores 2.
                playSettings.setBackPlayVideo(ivVideoBackPlayStatus.isSelected() ? 1 : 2);
                saveSetting();
            } else if (id == R.id.ll_live_play_status) {
                ivLivePlayStatus.setSelected(!ivLivePlayStatus.isSelected());
                playSettings.setBackPlayLive(ivLivePlayStatus.isSelected() ? 1 : 2);
                saveSetting();
            } else if (id == R.id.setting_cache) {
                //缓存设置
                boolean removeCache = DataClearManager.clearAllCache(getActivity());
                // The size label is refreshed only when clearing reports success; otherwise the
                // old size stays and no toast appears.
                if (removeCache) {
                    ToastUtils.show("清除缓存成功");
                    tvCache.setText(DataClearManager.getTotalCacheSize(getActivity()));
                }
            } else if (id == R.id.setting_check_net) {
                if (!AppUtils.checkLogin()) {
                    Router.jumpNetCheckActivity();

                }
            }
        }
    }

    private void setVideoMode() {
        // When getDefinition returns null, the label is left as it was.
        EAliVodVideoDefinition videoDefinition = EAliVodVideoDefinition.getDefinition(playSettings.getVideoDefinition());
        if (videoDefinition != null) {
            tvVideoType.setText(videoDefinition.getDesc());
        }
        /**音频*/
        EAliVodMusicDefinition musicDefinition = EAliVodMusicDefinition.getDefinition(playSettings.getMusicDefinition());
        if (musicDefinition != null) {
            tvMusicType.setText(musicDefinition.getDesc());
        }
    }

    /**
     * Callback for the video and audio pickers. The chosen item carries only its display text, so
     * that text is matched against each enum constant's getDesc, and the matching constant's code
     * is stored. Type 1 means video and any other type means audio. If no description matches,
     * nothing is saved, but setVideoMode still redraws both labels from the stored codes.
     */
    @Override
    public void onSelectItem(PickSelectBean item) {
        //选择视频
        if (item.getType() == 1) {
            for (EAliVodVideoDefinition definition : EAliVodVideoDefinition.values()) {
                if (TextUtils.equals(definition.getDesc(), item.getDesc())) {
                    playSettings.setVideoDefinition(definition.getDefinition());
                    saveSetting();
                }
            }
        } else {
            for (EAliVodMusicDefinition definition : EAliVodMusicDefinition.values()) {
                if (TextUtils.equals(definition.getDesc(), item.getDesc())) {
                    playSettings.setMusicDefinition(definition.getDefinition());
                    saveSetting();
                }
            }
        }
        setVideoMode();
    }


    /**
     * Saves the shared object to PlaySettingsCache after every change; this local save is separate
     * from the upload in onDestroy.
     */
    private void saveSetting() {
        PlaySettingsCache.saveSetting(playSettings);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uploads the full settings as JSON, so the server receives whatever was saved locally
        // while this screen was open.
        MainApi.INSTANCE.getApi().saveSettingConfig("STUDY", MApp.gson.toJson(playSettings));
    }


    /**
     * Finds every view by id and routes all eight clickable rows to onViewClicked, which tells
     * them apart by id; a new row needs both a lookup here and a branch there.
     */
    private void bindView(View bindSource) {

        title = (TitleView) bindSource.findViewById(R.id.title);
        this.ivVideoPlayStatus = (ImageView) bindSource.findViewById(R.id.iv_video_play_status);
        this.ivLivePlayStatus = (ImageView) bindSource.findViewById(R.id.iv_live_status);
        this.ivVideoBackPlayStatus = (ImageView) bindSource.findViewById(R.id.iv_video_status);
        this.tvMusicType = (TextView) bindSource.findViewById(R.id.tv_music_type);
        this.tvVideoType = (TextView) bindSource.findViewById(R.id.tv_video_type);
        this.tvLiveType = (TextView) bindSource.findViewById(R.id.tv_live_type);
        this.tvCache = (TextView) bindSource.findViewById(R.id.tv_cache);
        this.mLlVideoPlayStatus = bindSource.findViewById(R.id.ll_video_play_status);
        this.mSettingAudio = bindSource.findViewById(R.id.setting_audio);
        this.mPlaySetting = bindSource.findViewById(R.id.play_setting);
        this.mSettingCache = bindSource.findViewById(R.id.setting_cache);
        this.mLlLivePlayStatus = bindSource.findViewById(R.id.ll_live_play_status);
        this.mLiveSetting = bindSource.findViewById(R.id.live_setting);
        this.mLlVideoBackPlayStatus = bindSource.findViewById(R.id.ll_video_back_play_status);
        this.mSettingCheckNet = bindSource.findViewById(R.id.setting_check_net);

        mLlVideoPlayStatus.setOnClickListener(view -> onViewClicked(view));
        mSettingAudio.setOnClickListener(view -> onViewClicked(view));
        mPlaySetting.setOnClickListener(view -> onViewClicked(view));
        mSettingCache.setOnClickListener(view -> onViewClicked(view));
        mLlLivePlayStatus.setOnClickListener(view -> onViewClicked(view));
        mLiveSetting.setOnClickListener(view -> onViewClicked(view));
        mLlVideoBackPlayStatus.setOnClickListener(view -> onViewClicked(view));
        mSettingCheckNet.setOnClickListener(view -> onViewClicked(view));
    }

}
