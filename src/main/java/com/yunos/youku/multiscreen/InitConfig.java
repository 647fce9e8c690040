/*
 * Holds optional settings that YkMultiscreenEntry.init reads once. The third-party flag picks
 * which bundle list is loaded, and the channel id and ttid are copied into the app info. A config
 * that is set also marks several modules NONE. The string fields start as "unknown".
 */
package com.yunos.youku.multiscreen;

import android.os.Bundle;

public class InitConfig {
	private boolean isThird  = false;
	private String channelId = "unknown";
	private String ttid      = "unknown";
	private String token     = "unknown";
	private boolean isDebug  = false; 
	private Bundle extraBundle;
	
	public boolean isThird() {
		return isThird;
	}
	public void setThird(boolean isThird) {
		this.isThird = isThird;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getTtid() {
		return ttid;
	}
	public void setTtid(String ttid) {
		this.ttid = ttid;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public boolean isDebug() {
		return isDebug;
	}
	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}
	public Bundle getExtraBundle() {
		return extraBundle;
	}
	public void setExtraBundle(Bundle extraBundle) {
		this.extraBundle = extraBundle;
	}
	
}
