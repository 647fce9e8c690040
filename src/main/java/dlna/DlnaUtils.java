/*
 * Applies a player-info reply from the receiving device to the local projection state.
 * handleDopResp drops a reply equal to the last one it applied. It also does nothing unless a
 * projection manager instance exists and the projection is not idle. Otherwise it records play
 * speed, and for video projections it resolves the display language, then updates the request,
 * definition, duration and metadata on DlnaProjMgr, and stores an OTTVideoInfo built from the
 * reply. The two skip flags are one-shot: when set, the next matching reply records its language
 * or definition whatever its change flags say, and clears the flag.
 */
package dlna;

import android.text.TextUtils;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.AdPlayGate;
import com.yunos.tvhelper.support.api.Audiolang;
import com.yunos.tvhelper.support.api.DlnaSpMgr;
import com.yunos.tvhelper.support.api.OTTVideoInfo;
import com.yunos.tvhelper.support.api.PlayerUtils;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.support.api.command.DopGetPlayerInfoRespExt;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.proj.DlnaProjMgr;

import java.util.ArrayList;

public final class DlnaUtils {

    public static boolean skipLanguageOnce = false;
    public static boolean skipDefinitionOnce = false;

    /**
     * 上次dop协议解析实例
     */
    public static DopGetPlayerInfoRespExt lastDopInfo = null;

    /**
     * 解析dop协议 参数信息
     *
     * @param dopGetPlayerInfoRespExt dop解析实例
     */
    public static void handleDopResp(DopGetPlayerInfoRespExt dopGetPlayerInfoRespExt) {
        // Stays null unless some list entry matches mLangCode and has a non-empty name; a null
        // value is still passed to updateReq, but onPlayerLanguage is then skipped.
        String language = null;

        LogEx.d("DlnaUtils", "dopRespDo:" + dopGetPlayerInfoRespExt);

        // Identity is decided by DopGetPlayerInfoRespExt.equals, so a repeated identical reply
        // re-records nothing.
        if(lastDopInfo != null && lastDopInfo.equals(dopGetPlayerInfoRespExt)) {
            LogEx.i("DlnaUtils", "dop succ, dopGetPlayerInfoRespExt is equal");
            return;
        }

        // lastDopInfo is set only inside this branch, so a reply that arrives while idle is not
        // remembered, and the same reply is applied in full once projection is active.
        if (DlnaProjMgr.haveInst() && DlnaApiBu.api().proj().stat() != DlnaPublic.DlnaProjStat.IDLE) {
            lastDopInfo = dopGetPlayerInfoRespExt;
            // 记录播放倍数
            DlnaProjMgr.getInst().onPlayerPlaySpeed(dopGetPlayerInfoRespExt.mSupportPlayspeed, dopGetPlayerInfoRespExt.mSpeed);
            // Speed is kept on the manager and persisted for every play type; everything after
            // this needs a VIDTYPE request.
            DlnaSpMgr.setLastPlaySpeed(dopGetPlayerInfoRespExt.mSpeed);
            if (DlnaPublic.DlnaPlayType.VIDTYPE.equals(DlnaApiBu.api().proj().req().mPlayType)) {
                SupportApiBu.api().tlog().logi("DlnaUtils", "dopRespDo:" + dopGetPlayerInfoRespExt);

                String langCode = dopGetPlayerInfoRespExt.mLangCode;
                // 更新语言信息
                ArrayList<Audiolang> langList = dopGetPlayerInfoRespExt.mLanguageList;
                if (langList != null) {
                    // If several entries share the code, the last one with a non-empty name
                    // decides language.
                    for (Audiolang audiolang : langList) {
                        if (audiolang == null) {
                            continue;
                        }
                        // A null mLangCode matches no entry in the list.
                        if (langCode != null && langCode.equals(audiolang.langcode)) {
                            if (!TextUtils.isEmpty(audiolang.lang)) {
                                language = audiolang.lang;
                                if (!TextUtils.isEmpty(language)) {
                                    // 标记置位时记录一次，否则仅在语言切换成功时记录
                                    if(skipLanguageOnce) {
                                        skipLanguageOnce = false;
                                    }else if (!language.equals(DlnaApiBu.api().proj().getPlayerLanguage()) || !"true".equals(dopGetPlayerInfoRespExt.languageChanged)){
                                        continue;
                                    }
                                    DlnaSpMgr.setLastLanguageCode(language);
                                }
                            }
                        }

                    }
                }

                // update DlnaReq
                DlnaApiBu.api().proj().req().updateReq(dopGetPlayerInfoRespExt, language);

                // 保存当前语言信息
                if (!TextUtils.isEmpty(language)) {
                    DlnaProjMgr.getInst().onPlayerLanguage(language);
                }

                // 更新清晰度信息
                String definition = PlayerUtils.converDef2Phone(dopGetPlayerInfoRespExt.mDefinition);
                if (!TextUtils.isEmpty(definition)) {
                    // 记录清晰度
                    DlnaProjMgr.getInst().onPlayerDefinition(definition);
                    // 记录当前投屏清晰度
                    DlnaSpMgr.setCurrentProjDefinition(definition);
                    // The lasting projection definition is written once when the flag is set;
                    // otherwise only when it equals the player's definition and definitionChanged
                    // is "true".
                    if(skipDefinitionOnce) {
                        skipDefinitionOnce = false;
                        DlnaSpMgr.setProjDefinition(definition);
                    }else if(definition.equals(DlnaApiBu.api().proj().getPlayerDefinition()) &&  "true".equals(dopGetPlayerInfoRespExt.definitionChanged)) {
                        DlnaSpMgr.setProjDefinition(definition);
                    }

                }
                // 更新总时长信息
                // 广告资源不需要更新
                if(dopGetPlayerInfoRespExt.mDuration > 0 && !AdPlayGate.getInstance().isAdAllowed()) {
                    DlnaProjMgr.getInst().onPlayerDuration(dopGetPlayerInfoRespExt.mDuration);
                }

                // 更新清晰度 语言 其他信息
                DlnaProjMgr.getInst().onPlayerMetaUpdate();

                // update ottVideoInfo
                OTTVideoInfo ottVideoInfo = new OTTVideoInfo();
                ottVideoInfo.mLangCode = langCode;
                ottVideoInfo.mDefinitionList = dopGetPlayerInfoRespExt.mDefinitionList;
                ottVideoInfo.mLanguageList = dopGetPlayerInfoRespExt.mLanguageList;
                ottVideoInfo.mShowStreamTypes = dopGetPlayerInfoRespExt.mShowStreamTypes;
                ottVideoInfo.speed = dopGetPlayerInfoRespExt.mSpeed;
                DlnaProjMgr.getInst().setOTTVideoInfo(ottVideoInfo);
            }
        }
    }

}
