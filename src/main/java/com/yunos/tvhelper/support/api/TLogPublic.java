/*
 * Logging interface with one method per level from verbose to error, each taking a tag and a
 * message; TLOG_MODULE holds a shared module name.
 */
package com.yunos.tvhelper.support.api;

public class TLogPublic {

	public static String TLOG_MODULE = "Multiscreen";
	
	public static interface ITlog {
		
		public void logv(String tag, String msg);
		
		public void logd(String tag, String msg);
		
		public void logi(String tag, String msg);
		
		public void logw(String tag, String msg);
		
		public void loge(String tag, String msg);
	}
}
