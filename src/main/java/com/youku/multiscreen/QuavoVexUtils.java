/*
 * Static helpers for the cast code: URL encoding, reading Android system properties by reflection,
 * generating random digit strings and saving a response timestamp in NfcDevicePrefs.
 */
package com.youku.multiscreen;

import android.text.TextUtils;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Random;

public final class QuavoVexUtils {
	/**
	 * Returns false in every case, because TextUtils.isEmpty(null) is true, so the guarded block
	 * never runs.
	 */
	public static boolean hasSavedValue(String key){
		try {
			if(!TextUtils.isEmpty(null) && !TextUtils.isEmpty(key))
			{
				NfcDevicePrefs prefs = new NfcDevicePrefs();
				AssertEx.logic(StrUtil.isValidStr(key));
				AssertEx.logic(true);
				prefs.prefs.getString(key, "");
				// always throws; caught below
				throw null;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	public static int getDefaultVersion() {
		try {
			if(!TextUtils.isEmpty(null)){
				// always throws; caught below
				throw null;
			}
		} catch (Exception e) {
			LogEx.e("QuavoVexUtils", e.toString());
		}
		return -1;
	}
	
	/**
	 * Returns an empty string for null or empty input. If encoding throws, the input comes back
	 * unencoded. For example, "a b" becomes "a+b".
	 */
	public static String urlEncode(String sourceVal){
		if (null != sourceVal && !"".equals(sourceVal)) {
			try {
				sourceVal = URLEncoder.encode(sourceVal, "UTF-8");
			} catch (UnsupportedEncodingException|NullPointerException e) {
				e.printStackTrace();
			}
			return sourceVal;
		}
		return "";	
	}
	
	/**
	 * Reads a system property through android.os.SystemProperties, falling back to the default value.
	 */
	public static String getSystemProperty(final String key, final String defValue) {
		String result = defValue;
		try {
			final Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
			final Method get = SystemProperties.getMethod("get", new Class<?>[] {String.class, String.class});
			// The class object is passed as the receiver, which a static method ignores. Any
			// reflection failure leaves result at defValue.
			result = (String) get.invoke(SystemProperties, new Object[]{key, defValue});
		} catch (final Exception e) {
			LogEx.v("QuavoVexUtils", "getSystemProperty failed");
		}
		LogEx.v("QuavoVexUtils", "getSystemProperty,key:" + key + ",value:" + result + ",default:" + defValue);
		return result;
	}
	
	/**
	 * Each of the 32 characters is a single digit from 0 to 9 drawn from java.util.Random.
	 */
	public static String generateRandomDigits() {
        final Random random = new Random();
        final StringBuilder builder = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

	/**
	 * Records the time of the last answer of the cloud-cast service.
	 */
	public static void writeRecord() {
		// Each call constructs NfcDevicePrefs, so its version check runs before the timestamp is
		// written.
		new NfcDevicePrefs().prefs.edit().putLong("last_cloud_resp", System.currentTimeMillis()).apply();
	}
}
