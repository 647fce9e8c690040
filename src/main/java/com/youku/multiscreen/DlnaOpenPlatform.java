/*
 * Sends DOP requests to a device as JSON commands and hands the parsed replies to a listener.
 * sendDopReq checks the device's advertised API version, stamps the caller fields, registers a
 * CommonCmdCbImp in pendingCmds and routes the command through QuavoVexFacade for cloud devices or
 * MultiScreen otherwise. Each callback removes itself from pendingCmds on success, failure or
 * timeout, and cancelForClient removes and cancels those still waiting for a given device.
 * reportDopEvt sends a DOP event to the ut event API with optional extra properties.
 */
package com.youku.multiscreen;

import com.alibaba.fastjson.JSON;
import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_commonCmd;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCbs;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

public final class DlnaOpenPlatform {

    /**
     * getInstance only returns this field and asserts it is set; it never creates an instance.
     */
    public static DlnaOpenPlatform instance;

    /**
     * Holds the CommonCmdCbImp objects still waiting for a reply; sendDopReq and cancelForClient
     * assert the main thread before touching it.
     */
    public final LinkedList pendingCmds = new LinkedList();

    public DlnaCbs cbs;

    public static DlnaOpenPlatform getInstance() {
        AssertEx.logic(instance != null);

        return instance;
    }

    public DlnaOpenPlatform() {
        LogEx.i(tag(), "hit");

        cbs = new DlnaCbs();
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    public final void cancelForClient(Client dev) {
        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic(dev != null);

        // Iterates over a snapshot array so entries can be removed from the live list during the
        // loop; clients match by reference, not equals, so a copied Client with the same uuid is
        // not cancelled.
        Object[] objs = this.pendingCmds.toArray();
        for (Object obj : objs) {
            CommonCmdCbImp cb = (CommonCmdCbImp) obj;
            if (cb.dev == dev) {
                this.pendingCmds.remove(cb);
                cb.cancel();
            }
        }
    }

    public final boolean sendDopReq(Client dev, DopComDef.BaseDopReq req, Class<? extends IDataObj> bizRespClazz,
                                    DlnaDef.IDopReqListener listener) {
        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic(true);
        final boolean allow_running_while_no_scvmain_proc = true;
        AssertEx.logic(allow_running_while_no_scvmain_proc ||
                DlnaPublic.DlnaProjStat.IDLE !=
                        DlnaApiBu.api().proj().stat());

        AssertEx.logic(listener != null);

        // initBaseProps runs before the version check reads DOP_API_NAME and DOP_VERSION.
        req.initBaseProps();
        // A device that lists no version for the API reports 0, so any request with a positive
        // DOP_VERSION is refused; device version 2 against request version 3 fails, while 3
        // against 3 passes.
        if (dev.getDopApiVer(req.DOP_API_NAME) >= req.DOP_VERSION) {
            {
                // Caller fields are filled in only for requests that will actually be sent.
                req.DOP_CALLER = LegoApp.ctx().getPackageName() + "@android";
                req.DOP_CALLER_VER = LegoApp.verName();
            }

            // The callback is queued before sending, so a reply or cancelForClient can find it in
            // pendingCmds; its timeout comes from the request.
            CommonCmdCbImp cb = new CommonCmdCbImp(cbs, dev, req, bizRespClazz, listener);
            cb.setTimeout(req.DOP_TIMEOUT);
            this.pendingCmds.add(cb);
            LogEx.d(tag(), "commit dop req: " + req.toString());

            {
                final boolean isCloud = dev.isCloudDev();
                final String uuid = dev.getDeviceUuid();
                // Cloud devices go through QuavoVexFacade, and all other devices go through the
                // native layer. Either path selects the target uuid before sending.
                if (isCloud) {
                    QuavoVexFacade.setCurrentUuid(uuid);
                    QuavoVexFacade.sendCommonCmd(//
                            JSON.toJSONString(req), //
                            cb.run()//
                    );
                } else {
                    MultiScreen.setCurrentClient(uuid);
                    MultiScreen.sendCommonCmd(//
                            JSON.toJSONString(req), //
                            cb.run()//
                    );
                }
            }

            return true;
        } else {
            // On refusal nothing is queued, and the listener receives API_NOT_SUPPORT before this
            // method returns false.
            LogEx.i(tag(),
                    "expected dop api " + req.DOP_API_NAME + ":" + req.DOP_VERSION + " not support, support ver: " +
                            dev.getDopApiVer(req.DOP_API_NAME));
            listener.onDopReqFailed(req, DlnaDef.DopReqErrCode.API_NOT_SUPPORT);

            return false;
        }
    }

    /**
     * Asserts a valid event name. Projection properties are added only while projection is not
     * IDLE, and each caller property is copied with a dop_prop_ prefix, so key ver becomes
     * dop_prop_ver.
     */
    public static void reportDopEvt(String dopEvent, Properties prop) {
        AssertEx.logic(StrUtil.isValidStr(dopEvent));

        Properties args = new Properties();

        if (DlnaApiBu.api().proj().stat() != DlnaPublic.DlnaProjStat.IDLE) {
            DlnaApiBu.api().proj().addUtPropIf(args);
        }

        PropUtil.safePutProp(args, "dop_evt", dopEvent);

        if (null != prop) {
            Iterator ite = prop.stringPropertyNames().iterator();
            while (ite.hasNext()) {
                String name = (String) ite.next();
                args.setProperty("dop_prop_" + name, prop.getProperty(name));
            }
        }

        SupportApiBu.api().ut().commitEvt("tp_dop_evt", args);
    }

    /**
     * Inner rather than static, so each callback reaches the pendingCmds of the platform that
     * created it.
     */
    public class CommonCmdCbImp extends DlnaCb_commonCmd {

        public final Client dev;
        public final DopComDef.BaseDopReq req;
        public final Class<? extends IDataObj> bizRespCls;
        public final DlnaDef.IDopReqListener listener;

        @Override
        public final void new_success(String resp) {
            // Removes itself first, then classifies the reply in order: outer parse failure,
            // non-OK error message, empty result, business parse failure, failed checkValid, else
            // OK. Exactly one listener method is called.
            DlnaOpenPlatform.this.pendingCmds.remove(this);
            IDataObj bizResp = null;
            DlnaDef.DopReqErrCode errCode;

            DopComDef.DopResult result = JsonUtil.safeParseDo(resp, DopComDef.DopResult.class);
            if (null == result) {
                errCode = DlnaDef.DopReqErrCode.PARSE_RESP_FAILED;
            } else if (result.mErrMsg != DopComDef.DopRespErrMsg.OK) {
                LogEx.w("", "err msg: " + result.mErrMsg);
                errCode = DlnaDef.DopReqErrCode.BIZ_ERR;
            } else if (!StrUtil.isValidStr(result.mResult)) {
                errCode = DlnaDef.DopReqErrCode.NULL_BIZ_RESP;
            } else {
                LogEx.d(DlnaOpenPlatform.this.tag(), "dop resp: " + result.mResult);

                bizResp = JsonUtil.safeParseObject(result.mResult, this.bizRespCls);
                if (null == bizResp) {
                    errCode = DlnaDef.DopReqErrCode.PARSE_BIZ_RESP_FAILED;
                } else if (!bizResp.checkValid()) {
                    errCode = DlnaDef.DopReqErrCode.INVALID_BIZ_RESP;
                } else {
                    errCode = DlnaDef.DopReqErrCode.OK;
                }
            }

            // OK is set only on the branch where bizResp parsed and passed checkValid, so the
            // assertion holds there.
            if (DlnaDef.DopReqErrCode.OK == errCode) {
                AssertEx.logic(null != bizResp);
                this.listener.onDopReqSucc(this.req, this.bizRespCls.cast(bizResp));
            } else {
                this.listener.onDopReqFailed(this.req, errCode);
            }
        }

        @Override
        public final void new_failure(int errCode) {
            DlnaOpenPlatform.this.pendingCmds.remove(this);
            LogEx.w(DlnaOpenPlatform.this.tag(), "upnp error: " + errCode);
            this.listener.onDopReqFailed(this.req, DlnaDef.DopReqErrCode.UPNP_ERR);
        }

        @Override
        public final void onTimeout() {
            // A timeout only drops the callback from pendingCmds; the listener is not called.
            DlnaOpenPlatform.this.pendingCmds.remove(this);
        }

        public CommonCmdCbImp(DlnaCbs cbs, Client dev, DopComDef.BaseDopReq req, Class<? extends IDataObj> bizRespCls,
                              DlnaDef.IDopReqListener listener) {
            // Asserts that dev and listener are non-null; req and bizRespCls are stored without
            // checks.
            super(cbs);

            AssertEx.logic(dev != null);
            AssertEx.logic(true);
            AssertEx.logic(true);
            AssertEx.logic(listener != null);

            this.dev = dev;
            this.req = req;
            this.bizRespCls = bizRespCls;
            this.listener = listener;
        }
    }
}
