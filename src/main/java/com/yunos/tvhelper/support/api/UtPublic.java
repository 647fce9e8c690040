/*
 * Defines the analytics interface: objects entering and leaving pages, custom and exposure events,
 * control clicks and bucket queries. It also defines the enum that names the trackable pages.
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.util.Properties;

public class UtPublic {
	
	public static enum UtPage {
		
		NONE,
		RC_KEYPAD,
		PROJ_TIPS,
		PROJ_DEVPICKER,
		PROJ_BOOSTER,
		CIBN_INSTALLER,
		DEBUG,
		NFC_GUIDE;
		
		/**
		 * Matches case-insensitively, so rc_keypad gives RC_KEYPAD; an invalid or unknown name
		 * returns null instead of throwing as valueOf does.
		 */
		public static UtPage safeValueOf(String name) {
			UtPage page = null;
			if (StrUtil.isValidStr(name)) {
				for (UtPage one : values()) {
					if (one.name().equalsIgnoreCase(name)) {
						page = one;
						break;
					}
				}
			}
			
			return page;
		}
	}
	
	public static interface IUt {
		
		public int bucket();
		
		public String utdid();
		
		public boolean inBucket(int bucket);
		
		public void enterPage(Object objPage, UtPage page);
		
		public void leavePage(Object objPage);
		
		public void commitEvt(String evt, Properties props);
		
		public void commitExposureEvt(String evt, Properties props);
		
		public void ctrlClicked(String ctrl, Properties props);
	}
}
