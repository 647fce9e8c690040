/*
 * Rewrites a projection URL before it is sent. For tracking scenes the trimmed URL is returned as
 * it is. Otherwise it gains an aliyun_uuid in live mode, an optional dlnaopt taken from device
 * branding, and a tpseq request sequence number. Each parameter goes through safeAddQueryIf, which
 * replaces an existing value for the key or adds the pair. The sequence counter is static, so all
 * instances share it.
 */
package com.yunos.tvhelper.youku.dlna.api;

import android.net.Uri;

import com.ta.utdid2.device.UTDevice;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;
import com.yunos.lego.LegoApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DlnaUrlDecorator {

    private static int s_mReqSeq;

    public DlnaUrlDecorator() {
    }

    public String decorateUrl(DlnaPublic.DlnaProjReqBuilder builder) {
        String url = new String(builder.mUrl);
        url = url.trim();

        if (builder.mScene == DlnaPublic.DlnaProjScene.TRACKING)
            return url;

        if (builder.mMode.mIsLive) {
            final String utdid = UTDevice.getUtdid(LegoApp.ctx());
            url = safeAddQueryIf(url, "aliyun_uuid", utdid);
        }

        url = addDlnaoptIf(url, builder.mDev);
        // The pre-increment means the first decorated URL carries tpseq=1, and seq() then reports
        // the last number used.
        url = makeUniqueUrl(url, ++s_mReqSeq);

        return url;
    }

    public int seq() {
        return s_mReqSeq;
    }

    // may return the same input url
    private String addDlnaoptIf(String url, Client dev) {
        AssertEx.logic(StrUtil.isValidStr(url));
        AssertEx.logic(null != dev && dev.checkValid());

        // The value comes from the branding API for this device; if it is not a valid string the
        // URL is left unchanged.
        String dlnaopt = DlnaApiBu.api().branding().getUrlDlnaopt(dev);
        if (StrUtil.isValidStr(dlnaopt)) {
            return safeAddQueryIf(url, "dlnaopt", dlnaopt);
        }

        return url;
    }

    private String makeUniqueUrl(String url, int reqSeq) {
        AssertEx.logic(StrUtil.isValidStr(url));
        AssertEx.logic(reqSeq >= 0);
        return safeAddQueryIf(url, "tpseq", String.valueOf(reqSeq));
    }

    private String safeAddQueryIf(String url, String key, String val) {
        AssertEx.logic(StrUtil.isValidStr(url));
        AssertEx.logic(StrUtil.isValidStr(key));
        AssertEx.logic(StrUtil.isValidStr(val));

        Uri uri = Uri.parse(url);
        if (null == uri) {
            LogEx.e(tag(), "parse url failed");
            return url;
        }

        // Key and value are URL encoded, whether they join an existing query or start one after
        // "?".
        if (StrUtil.isValidStr(uri.getQuery())) {
            try {
                key = URLEncoder.encode(key, "UTF-8");
                val = URLEncoder.encode(val, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogEx.e(tag(), "name: " + key + ", val: " + val
                        + ", encode failed: " + e.toString());
                return url;
            }

            // The capture group holds the key's current value, and only that span is replaced, so
            // the rest of the URL keeps its order.
            Pattern p = Pattern.compile("[?&]" + key + "=([^&]+)");
            Matcher m = p.matcher(url);
            StringBuilder sb;
            if (m.find()) { // query param already exists, then replace it
                if (1 != m.groupCount()) {
                    LogEx.e(tag(), "invalid group cnt: " + m.groupCount());
                    return url;
                }
                sb = new StringBuilder(url);
                sb.replace(m.start(1), m.end(1), val);
            } else {
                sb = new StringBuilder();
                sb.append(url).append("&").append(key).append("=").append(val);
            }
            return sb.toString();
        } else {
            return url + "?" + Uri.encode(key) + "=" + Uri.encode(val);
        }
    }

    private String tag() {
        return LogEx.tag(this);
    }

}
