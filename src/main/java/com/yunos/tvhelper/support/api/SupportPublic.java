/*
 * Reads Android system properties by reflection and reports whether the app runs under the Youku
 * package name. getSystemProperty returns real property values only when the
 * debug.multiscreen.debug property equals 1. Otherwise every key yields its default.
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.lego.LegoApp;

import java.lang.reflect.Method;

/**
 * 公共接口
 * 
 */

public class SupportPublic {

	private final static String TAG = SupportPublic.class.getSimpleName();

	public static boolean enableDebug() {
		// A property that is absent or unreadable yields 0, which counts as disabled.
		String value = getSystemPropertyImpl(
				"debug.multiscreen.debug", "0");
		return "1".equals(value);
	}

	public static String getSystemProperty(String key, String defaultvalue) {
		String value = "";
		// Each call re-reads the debug property, so changing it affects the next lookup.
		if (enableDebug()) {
			value = getSystemPropertyImpl(key, defaultvalue);
		} else {
			value = defaultvalue;
		}
		LogEx.v(TAG, "getSystemProperty,key:"+key+",value:"+value+",default:"+defaultvalue);
		return value;
	}

	public static String getSystemPropertyImpl(String key, String defaultvalue) {
		String value = defaultvalue;
		try {
			// android.os.SystemProperties is not public API, so it is reached by reflection; any
			// failure, such as a missing class or method, keeps the default.
			final Class<?> SystemProperties = Class
					.forName("android.os.SystemProperties");
			final Method get = SystemProperties.getMethod("get", String.class,
					String.class);
			// get is static, so invoke ignores the receiver passed as its first argument.
			value = (String) get.invoke(SystemProperties, key, defaultvalue);
		} catch (Exception e) {
			LogEx.v(TAG, "getSystemProperty failed");
		}
		LogEx.v(TAG, "getSystemProperty,key:"+key+",value:"+value+",default:"+defaultvalue);
		return value;
	}

	public static boolean isYouku() {
		// Case-insensitive comparison against the package name of the app context.
		return LegoApp.ctx().getPackageName().equalsIgnoreCase("com.youku.phone");
	}
}
