/*
 * Finds the support implementation bundle by name on first use and caches it as ISupportApi;
 * onBundleCreate clears the cache so the next api() call looks it up again.
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.lego.LegoApiBundle;

public class SupportApiBu extends LegoApiBundle {
	
	public static ISupportApi api() {
		if (mApi == null) {
			mApi = (ISupportApi) getLegoBundle("com.yunos.tvhelper.support.biz.SupportBizBu");
		}
		return mApi;
	}
	
	private String tag() {
		return LogEx.tag(this);
	}
	
	@Override
	public void onBundleCreate() {
		mApi = null;
	}
	
	@Override
	public void onBundleDestroy() {
	}
	private static ISupportApi mApi;
}
