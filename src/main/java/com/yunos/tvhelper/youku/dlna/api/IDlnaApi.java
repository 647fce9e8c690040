/*
 * Lists the DLNA services the biz bundle exposes, from branding and devices to projection,
 * tracking, metadata and ad projection, plus one shared DlnaBrandingUtil constant.
 */
package com.yunos.tvhelper.youku.dlna.api;

public interface IDlnaApi {
    DlnaPublic.IDlnaBranding branding();

    DlnaPublic.IDlnaDevs devs();

    DlnaPublic.IDlnaProj proj();

    boolean isRemoteSoReady();

    DlnaPublic.IDlnaRecentDevs recentDevs();

    DlnaPublic.IDlnaTracking tracking();

    DlnaPublic.IDlnaMetadata metadata();

    DlnaPublic.IDlnaAdProj adProj();

    DlnaBrandingUtil branding_util = new DlnaBrandingUtil();
}
