/*
 * Response body for the cast-guide ad call, whose validity check also builds the ad info handed to
 * the caller.
 */
package com.yunos.tvhelper.youku.dlna.biz.adproj;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

public class MtopGuideAdvertiseResp implements MtopPublic.IMtopDo {
    public ProjAdStrategy strategyResult;
    public String adVideoId;
    public DlnaPublic.ProjAdInfo projAdInfo;

    /**
     * Only the first contents string is used: it is parsed as JSON into projAdInfo and stamped
     * with adVideoId. The response is rejected if any step has nothing to work with, e.g. a null
     * strategy, an empty contents list, a blank string or a null adVideoId.
     */
    @Override
    public boolean checkValidMtopDo() {
        if (null == strategyResult)
            return false;
        if (null == strategyResult.contents || 0 == strategyResult.contents.size())
            return false;
        String adInfo = strategyResult.contents.get(0);
        if (StrUtil.isValidStr(adInfo)) {
            projAdInfo = JSON.parseObject(adInfo, DlnaPublic.ProjAdInfo.class);
            if (null == projAdInfo || null == adVideoId)
                return false;
            projAdInfo.adVid = adVideoId;
        } else
            return false;
        return true;
    }

}
