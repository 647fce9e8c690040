/*
 * Shared data objects for DOP calls, each a DataObj subclass with a checkValid hook: a status
 * enum, a result holding a status and a result string, a base response and a base request.
 * Concrete requests extend BaseDopReq, fill DOP_API_NAME, DOP_VERSION and DOP_TIMEOUT in
 * initBaseProps, and add their own fields and checks.
 */
package com.renretra.lib.dlnaopenplatform;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

public class DopComDef {
    public enum DopRespErrMsg {
        OK,
        INVALID_BASE_REQ,
        NOT_SUPPORT,
        LOW_VERSION,
        INVALID_REQ;

        private DopRespErrMsg() {
        }
    }

    public static class DopResult extends DataObj {
        public DopRespErrMsg mErrMsg;
        public String mResult;

        public boolean checkValid() {
            return true;
        }
    }

    public static class BaseDopResp extends DataObj {
        public boolean checkValid() {
            return true;
        }
    }

    public static class BaseDopReq extends DataObj {
        public String DOP_API_NAME;
        public String DOP_CALLER;
        public String DOP_CALLER_VER;
        public int DOP_TIMEOUT;
        public int DOP_VERSION;

        public boolean checkValid() {
            boolean ret = true;
            if (!StrUtil.isValidStr(this.DOP_API_NAME)) {
                LogEx.e("", "no DOP_API_NAME");
                ret = false;
            } else if (!StrUtil.isValidStr(this.DOP_CALLER)) {
                LogEx.e("", "no DOP_CALLER");
            }
            return ret;
        }

        /**
         * Does nothing here; subclasses call it first and then set their own API name, version and
         * timeout.
         */
        public void initBaseProps() {
        }
    }
}
