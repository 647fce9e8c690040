/*
 * Request body for the cast-guide advertising mtop call: fixed API name and version, no encoding
 * or session, and the JSON ad parameters carried in bizParam.
 */
package com.yunos.tvhelper.youku.dlna.biz.adproj;

import com.yunos.tvhelper.support.api.MtopPublic;

@SuppressWarnings("unused")
public class MtopGuideAdvertiseReq extends MtopPublic.MtopBaseReq {
    public String API_NAME = "mtop.youku.clientp2p.multiscreen.castguide.castGuideAdvertise";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;

    public String bizParam;

    public MtopGuideAdvertiseReq() {
    }

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }
}
