/*
 * Shared definitions for DLNA open platform requests: a listener that receives either a parsed
 * response of type T or an error code, the error codes themselves, and a numeric code for a
 * pre-projection business failure.
 */
package com.yunos.tvhelper.youku.dlna.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

public class DlnaDef {

    public interface IDopReqListener<T extends IDataObj> {
        public void onDopReqSucc(DopComDef.BaseDopReq req, T rsp);

        public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode code);
    }

    public static final int DLNA_REQ_ERR_PRE_BIZ_FAILED = 10000;

    public enum DopReqErrCode {
        OK,
        API_NOT_SUPPORT,
        UPNP_ERR,
        PARSE_RESP_FAILED,
        BIZ_ERR,
        NULL_BIZ_RESP,
        PARSE_BIZ_RESP_FAILED,
        INVALID_BIZ_RESP,
    } // enum DopReqErrCode

}
