package com.yunos.tvhelper.youku.dlna.biz.metadata;

import android.os.Build;
import android.text.TextUtils;
import android.util.Xml;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.QuavoVexUtils;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.PlayerUtils;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaMetadataInfo;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayType;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjMode;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjReq;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaMetadata;

import java.io.IOException;
import java.io.StringWriter;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class DlnaMetadata implements IDlnaMetadata {

    private static DlnaMetadata mInst;
    private static final String TAG_DIDL = "DIDL-Lite";
    private static final String TAG_ITEM = "item";
    private static final String TAG_UPNP_STORAGEMEDIUM = "upnp:storageMedium";
    private static final String TAG_UPNP_WRITESTATUS = "upnp:writeStatus";
    private static final String TAG_UPNP_CLASS = "upnp:class";
    private static final String TAG_DC_TITLE = "dc:title";
    private static final String TAG_DC_CREATOR = "dc:creator";
    private static final String TAG_RES = "res";
    private static final String TAG_YUNOS = "yunos";

    private DlnaMetadata() {
        LogEx.i(tag(), "hit");
    }

    private String tag() {
        return LogEx.tag(this);
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new DlnaMetadata();
    }

    public static void freeInstIf() {
        DlnaMetadata inst = mInst;
        if (null != inst) {
            mInst = null;
            inst.closeObj();
        }
    }

    public static DlnaMetadata getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    /**
     * Serializer errors are only logged, and whatever was written up to that point is still
     * returned. A failure therefore gives a truncated document instead of an exception.
     */
    public String getMetadata() {
        DlnaProjReq req = DlnaApiBu.api().proj().req();
        StringWriter sw = new StringWriter();
        XmlSerializer serializer = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            serializer = factory.newSerializer();
            serializer.setOutput(sw);
            // startDocument writes an XML declaration, which is cut off again before the method
            // returns.
            serializer.startDocument("utf-8", true);
            serializer.startTag(null, TAG_DIDL);
            serializer.attribute(null, "xmlns", "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/");
            serializer.attribute(null, "xmlns:dc", "http://purl.org/dc/elements/1.1/");
            serializer.attribute(null, "xmlns:upnp", "urn:schemas-upnp-org:metadata-1-0/upnp/");
            serializer.startTag(null, TAG_ITEM);
            serializer.attribute(null, "id", "123");
            serializer.attribute(null, "parentID", "-1");
            serializer.attribute(null, "restricted", "1");
            serializer.startTag(null, TAG_UPNP_STORAGEMEDIUM);
            serializer.text("UNKNOWN");
            serializer.endTag(null, TAG_UPNP_STORAGEMEDIUM);
            serializer.startTag(null, TAG_UPNP_WRITESTATUS);
            serializer.text("UNKNOWN");
            serializer.endTag(null, TAG_UPNP_WRITESTATUS);
            serializer.startTag(null, TAG_UPNP_CLASS);
            serializer.text("object.item.videoItem");
            serializer.endTag(null, TAG_UPNP_CLASS);
            serializer.startTag(null, TAG_DC_TITLE);
            // If the serializer rejects the title text with IllegalArgumentException, UNTITLED is
            // written instead, so the title element is still filled and the rest of the document
            // is written.
            try {
                serializer.text(req.mTitle);
            } catch (IllegalArgumentException ex) {
                LogEx.e(tag(), "IllegalArgumentException: " + ex.toString()
                                + ", title: " + req.mTitle);
                serializer.text("UNTITLED");
            }
            serializer.endTag(null, TAG_DC_TITLE);
            serializer.startTag(null, TAG_DC_CREATOR);
            serializer.text("youku");
            serializer.endTag(null, TAG_DC_CREATOR);
            serializer.startTag(null, TAG_RES);
            // A fixed protocolInfo that declares MP4 video fetched by HTTP GET.
            serializer.attribute(null, "protocolInfo",
                            "http-get:*:video/mp4:*;" +
                                            "DLNA.ORG_OP=01;" +
                                            "DLNA.ORG_FLAGS=01700000000000000000000000000000");
            if (!req.mDev.getManufacturer().contains("www.yunos.com")) {
                serializer.text(req.mUrl);
            }
            serializer.endTag(null, TAG_RES);
            if (req.mDev.getManufacturer().contains("www.yunos.com")) {
                addYunosInfo(req, serializer);
            }
            serializer.endTag(null, TAG_ITEM);
            serializer.endTag(null, TAG_DIDL);
            serializer.endDocument();
        } catch (XmlPullParserException | IOException ex) {
            LogEx.e(tag(), ex.toString());
        }
        String buf = sw.toString();
        // Keeps only what follows the first '>', which is the end of the declaration, so the
        // result starts at the DIDL-Lite tag. If nothing was written, indexOf returns -1 and
        // substring(0) returns the empty buffer unchanged.
        String metadata = buf.substring(buf.indexOf('>') + 1);
        LogEx.i(tag(), "meta data: " + metadata);
        return metadata;
    }


    /**
     * duration and startpos are written as decimal strings that parseMetadata reads back with
     * Integer.parseInt. parseMetadata reads back only proj_mode, yk_vid, yk_showtitle, yk_showid,
     * duration, startpos, definition and language.
     */
    private void addYunosInfo(DlnaProjReq req, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, TAG_YUNOS);
        serializer.attribute(null, "os", "android");
        serializer.attribute(null, "ver", LegoApp.verName());
        serializer.attribute(null, "name", LegoApp.appName());
        serializer.attribute(null, "pkg", LegoApp.ctx().getPackageName());
        serializer.attribute(null, "proj_mode", req.mMode.name());
        serializer.attribute(null, "yk_vid", req.mVid);
        serializer.attribute(null, "yk_showtitle", req.mShowTitle);
        serializer.attribute(null, "yk_showid", req.mShowId);
        serializer.attribute(null, "duration", String.valueOf(req.mDuration));
        serializer.attribute(null, "startpos", String.valueOf(req.mStartPos));
        serializer.attribute(null, "definition", req.mDefinition);
        // The definition is sent both raw and as converted by PlayerUtils.converDef2OTT.
        serializer.attribute(null, "definitionStr", PlayerUtils.converDef2OTT(req.mDefinition));
        // The language attributes are left out entirely when StrUtil.isValidStr rejects the value.
        // A reader then gets null from getValue, which is what parseMetadata stores in mLang.
        if (StrUtil.isValidStr(req.mLang)) {
            serializer.attribute(null, "language", req.mLang);
        }
        if (StrUtil.isValidStr(req.mLangCode)) {
            serializer.attribute(null, "langCode", req.mLangCode);
        }
        // Build.MODEL is URL-encoded before it becomes an attribute value.
        serializer.attribute(null, "device_model", QuavoVexUtils.urlEncode(Build.MODEL));
        if (req.mDev.getManufacturer().contains("www.yunos.com")) {

            // extra ad info
            if (null != req.mAdInfo) {
                serializer.attribute(null, "ad_info", JSON.toJSONString(req.mAdInfo));
            }

            // extra ut info
            serializer.attribute(null, "utdid", SupportApiBu.api().ut().utdid());
            req.mDev.getExtInfo();
            serializer.attribute(null, "proj_seq", String.valueOf(req.mReqSeq));

            // extra user info
            if (null != req.mUserInfo) {
                serializer.attribute(null, "user_info", JSON.toJSONString(req.mUserInfo));
            }

            // extra ccode
            serializer.attribute(null, "ccode", (TextUtils.isEmpty(req.mCcode)) ? "01010301" : req.mCcode);

            // extra type
            serializer.attribute(null, "play_type", (req.mPlayType != null ? req.mPlayType : DlnaPlayType.URLTYPE).name());
        }
        serializer.endTag(null, TAG_YUNOS);
    }

    @Override
    public DlnaMetadataInfo parseMetadata(String metadata) {
        boolean err = false;
        DlnaMetadataInfo metadataInfo = new DlnaMetadataInfo();
        try {
            // Xml.parse drives the handler synchronously, so metadataInfo is fully filled when the
            // call returns and can be returned directly.
            Xml.parse(metadata, new ContentHandler() {

                private String mTagName;

                @Override
                public void startPrefixMapping(String prefix, String uri) throws SAXException {
                }

                @Override
                public void startElement(String uri, String localName, String name, Attributes atts) throws SAXException {
                    // Remembers the last opened element; text is matched against it until
                    // endElement clears it, so text after a closing tag is not credited to it.
                    mTagName = localName;
                    // Elements are matched by local name with case ignored.
                    if (localName.equalsIgnoreCase(TAG_YUNOS)) {
                        metadataInfo.mProjMode = DlnaProjMode.safeValueOf(atts.getValue("proj_mode"));
                        metadataInfo.mVid = atts.getValue("yk_vid");
                        metadataInfo.mShowTitle = atts.getValue("yk_showtitle");
                        metadataInfo.mShowId = atts.getValue("yk_showid");
                        try {
                            // Integer.parseInt throws NumberFormatException both for a missing
                            // attribute, which arrives as null, and for non-numeric text. For
                            // example, duration="90" yields 90, while a missing or "abc" duration
                            // yields 0.
                            metadataInfo.mDuration = Integer.parseInt(atts.getValue("duration"));
                        } catch (NumberFormatException ex) {
                            metadataInfo.mDuration = 0;
                        }
                        try {
                            metadataInfo.mStartPos = Integer.parseInt(atts.getValue("startpos"));
                        } catch (NumberFormatException ex) {
                            metadataInfo.mStartPos = 0;
                        }
                        metadataInfo.mDefinition = atts.getValue("definition");
                        metadataInfo.mLang = atts.getValue("language");
                    }
                }

                @Override
                public void skippedEntity(String name) throws SAXException {
                }

                @Override
                public void setDocumentLocator(Locator locator) {
                }

                @Override
                public void processingInstruction(String target, String data) throws SAXException {
                }

                @Override
                public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
                }

                @Override
                public void endPrefixMapping(String prefix) throws SAXException {
                }

                @Override
                public void endElement(String uri, String localName, String name) throws SAXException {
                    mTagName = "";
                }

                @Override
                public void endDocument() throws SAXException {
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    // One text run may arrive in several characters calls, so text is appended
                    // instead of assigned. The title match uses the local name, which for dc:title
                    // is "title".
                    if (mTagName.equalsIgnoreCase(TAG_RES)) {
                        // Starts from an empty string when nothing has been collected yet, so the
                        // += below never begins with the text "null".
                        if (!StrUtil.isValidStr(metadataInfo.mUri)) {
                            metadataInfo.mUri = "";
                        }
                        metadataInfo.mUri += new String(ch, start, length);
                    } else if (mTagName.equalsIgnoreCase("title")) {
                        if (!StrUtil.isValidStr(metadataInfo.mTitle)) {
                            metadataInfo.mTitle = "";
                        }
                        metadataInfo.mTitle += new String(ch, start, length);
                    }
                }

                @Override
                public void startDocument() throws SAXException {
                }
            });
        } catch (SAXException ex) {
            // Any parse failure discards the partly filled info, and the method returns null.
            LogEx.w(tag(), "SAXException: " + ex.toString());
            err = true;
        }
        return err ? null : metadataInfo;
    }

}
