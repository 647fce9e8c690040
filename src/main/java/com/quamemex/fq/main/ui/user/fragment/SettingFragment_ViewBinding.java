/*
 * Connects a SettingFragment to its inflated layout. The constructor looks up 17 required views by
 * id and assigns them to fragment fields, and attaches one debouncing listener to each of ten
 * views, all forwarding to onViewClicked. Each clickable view is also stored here so unbind can
 * take its listener off. unbind nulls the fragment's view fields, then clears the ten listeners,
 * and may run only once per binding.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.NiceImageView;
import com.quamemex.fq.main.widget.TitleView;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first and uses it as the guard against a second call.
     */
    private SettingFragment target;

    /**
     * One reference per click target, each kept only to remove its listener in unbind.
     */
    private View llHeaderTopClickView;
    private View settingSafeAccountClickView;
    private View settingAddressClickView;
    private View settingAudioClickView;
    private View playSettingClickView;
    private View settingCacheClickView;
    private View settingAboutClickView;
    private View settingSuggestClickView;
    private View ivVideoNetClickView;
    /**
     * setting_my_bank gets a listener but has no field in the fragment.
     */
    private View settingMyBankClickView;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws, and the quoted description names the
        // field in the error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", NiceImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMyTag = Utils.findRequiredViewAsType(source, R.id.tv_my_tag, "field 'tvMyTag'", TextView.class);
        target.tvMusicType = Utils.findRequiredViewAsType(source, R.id.tv_music_type, "field 'tvMusicType'", TextView.class);
        target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
        // For views that are both a field and a click target, one untyped lookup is cast for the
        // field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.ll_header_top, "field 'llHeaderTop' and method 'onViewClicked'");
        target.llHeaderTop = Utils.castView(view, R.id.ll_header_top, "field 'llHeaderTop'", LinearLayout.class);
        llHeaderTopClickView = view;
        // Every listener calls the same onViewClicked, which branches on the view id, so a new
        // click row here needs a matching branch there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_safe_account, "field 'settingSafeAccount' and method 'onViewClicked'");
        target.settingSafeAccount = Utils.castView(view, R.id.setting_safe_account, "field 'settingSafeAccount'", LinearLayout.class);
        settingSafeAccountClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_address, "field 'settingAddress' and method 'onViewClicked'");
        target.settingAddress = Utils.castView(view, R.id.setting_address, "field 'settingAddress'", LinearLayout.class);
        settingAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_audio, "field 'settingAudio' and method 'onViewClicked'");
        target.settingAudio = Utils.castView(view, R.id.setting_audio, "field 'settingAudio'", LinearLayout.class);
        settingAudioClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_setting, "field 'playSetting' and method 'onViewClicked'");
        target.playSetting = Utils.castView(view, R.id.play_setting, "field 'playSetting'", LinearLayout.class);
        playSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_cache, "field 'settingCache' and method 'onViewClicked'");
        target.settingCache = Utils.castView(view, R.id.setting_cache, "field 'settingCache'", LinearLayout.class);
        settingCacheClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The setting_about id feeds the field named settingAboutIcon, while the click-view
        // reference keeps the id's name.
        view = Utils.findRequiredView(source, R.id.setting_about, "field 'settingAboutIcon' and method 'onViewClicked'");
        target.settingAboutIcon = Utils.castView(view, R.id.setting_about, "field 'settingAboutIcon'", LinearLayout.class);
        settingAboutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_suggest, "field 'settingSuggest' and method 'onViewClicked'");
        target.settingSuggest = Utils.castView(view, R.id.setting_suggest, "field 'settingSuggest'", LinearLayout.class);
        settingSuggestClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_video_play_status is bound to the ivVideoNet field; its tap flips the fragment's
        // mobile-network play switch.
        view = Utils.findRequiredView(source, R.id.iv_video_play_status, "field 'ivVideoNet' and method 'onViewClicked'");
        target.ivVideoNet = Utils.castView(view, R.id.iv_video_play_status, "field 'ivVideoNet'", ImageView.class);
        ivVideoNetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_cache and tv_iv_name are display-only, so they get a typed lookup and no listener.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.ivName = Utils.findRequiredViewAsType(source, R.id.tv_iv_name, "field 'ivName'", TextView.class);
        // Only a listener is bound for the bank row; the fragment reaches it through its view id
        // in onViewClicked.
        view = Utils.findRequiredView(source, R.id.setting_my_bank, "method 'onViewClicked'");
        settingMyBankClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments any access to the fragment's view fields sees null until a new
        // binding is made.
        target.title = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvMyTag = null;
        target.tvMusicType = null;
        target.tvVideoType = null;
        target.llHeaderTop = null;
        target.settingSafeAccount = null;
        target.settingAddress = null;
        target.settingAudio = null;
        target.playSetting = null;
        target.settingCache = null;
        target.settingAboutIcon = null;
        target.settingSuggest = null;
        target.ivVideoNet = null;
        target.tvCache = null;
        target.ivName = null;

        // Detaching each listener releases the anonymous class that holds the fragment.
        llHeaderTopClickView.setOnClickListener(null);
        llHeaderTopClickView = null;
        settingSafeAccountClickView.setOnClickListener(null);
        settingSafeAccountClickView = null;
        settingAddressClickView.setOnClickListener(null);
        settingAddressClickView = null;
        settingAudioClickView.setOnClickListener(null);
        settingAudioClickView = null;
        playSettingClickView.setOnClickListener(null);
        playSettingClickView = null;
        settingCacheClickView.setOnClickListener(null);
        settingCacheClickView = null;
        settingAboutClickView.setOnClickListener(null);
        settingAboutClickView = null;
        settingSuggestClickView.setOnClickListener(null);
        settingSuggestClickView = null;
        ivVideoNetClickView.setOnClickListener(null);
        ivVideoNetClickView = null;
        settingMyBankClickView.setOnClickListener(null);
        settingMyBankClickView = null;
    }
}
