/*
 * Declares the contract for sending mtop network requests. A request class extends MtopBaseReq and
 * publishes its API name and version as fields read by reflection. An IMtoper sends the request
 * together with the expected response class and an IMtopListener. The listener receives the parsed
 * data and its source on success, or an MtopErr on failure. Either a request id or the listener
 * itself serves as the handle for checking and cancelling pending requests.
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ReflectUtil;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopPublic {

	/**
	 * MtopSdk实例的id.
	 */
	public final static String MTOP_INSTANCE_ID = "INNER";

	public static interface IMtoper {

		/**
		 * respClazz names the IMtopDo type the response is parsed into, and the returned int is
		 * the kind of id the reqId overloads below accept.
		 */
		public int sendReq(MtopBaseReq req, Class<? extends IMtopDo> respClazz, IMtopListener listener);

		public boolean isPendingReq(int reqId);

		public void cancelReqIf(int reqId);

		public boolean isPendingReq(IMtopListener listener);

		public void cancelReqIf(IMtopListener listener);
	}

	/**
	 * Failure codes reported to listeners: 0 means success and each error has a distinct negative
	 * code from -1000 down to -1013, with a message equal to the constant's own name.
	 */
	public static enum MtopErr {
		
		/**
		 * mtop-sdk请求返回成功
		 */
		ERR_BIND_SUCCESS(0, "ERR_BIND_SUCCESS"),
		/**
		 * mtop限流时的通用处理
		 */
		ERR_MTOP_41X(-1000, "ERR_MTOP_41X"),
		/**
		 * mtop接口封禁
		 */
		ERR_MTOP_API_LOCKED(-1001, "ERR_MTOP_API_LOCKED"),
		/**
		 * mtop请求已超时
		 */
		ERR_MTOP_EXPIRED(-1002, "ERR_MTOP_EXPIRED"),
		/**
		 * mtop框架的网络错误
		 */
		ERR_MTOP_NETWORK(-1003, "ERR_MTOP_NETWORK"),
		/**
		 * mtop框架的本地网络不可用错误
		 */
		ERR_MTOP_NONETWORK(-1004, "ERR_MTOP_NONETWORK"),
		/**
		 * mtop框架未知异常错误
		 */
		ERR_MTOP_SDK(-1005, "ERR_MTOP_SDK"),
		/**
		 * mtop Session失效
		 */
		ERR_MTOP_SESSSION_INVALID(-1006, "ERR_MTOP_SESSSION_INVALID"),
		/**
		 * mtop系统错误
		 */
		ERR_MTOP_SYS(-1007, "ERR_MTOP_SYS"),
		/**
		 * mtop框架的服务器错误
		 */
		ERR_MTOP_SERVER(-1008, "ERR_MTOP_SERVER"),
		/**
		 * mtop未知错误
		 */
		ERR_MTOP_UNDEFINE(-1009, "ERR_MTOP_UNDEFINE"),
		/**
		 * 服务器返回非法的数据
		 */
		ERR_TVH_INVALID_RESP(-1010, "ERR_TVH_INVALID_RESP"),
		/**
		 * TV助手层未知错误
		 */
		ERR_TVH_UNDEFINE(-1011, "ERR_TVH_UNDEFINE"),
		/**
		 * 设备绑定失败
		 */
		ERR_BIND_FAILED(-1012, "ERR_BIND_FAILED"),
		/**
		 * 设备绑定被拒绝
		 */
		ERR_BIND_REFUSE(-1013, "ERR_BIND_REFUSE");

		private MtopErr(int err, String msg) {
			mErrCode = err;
			mErrMsg = msg;
		}

		public int getErrCode() {
			return mErrCode;
		}

		public String getErrMsg() {
			return mErrMsg;
		}

		private int mErrCode;
		private String mErrMsg;
	}

	/**
	 * 请求数据的来源
	 */
	public static enum MtopDataSource {
		/**
		 * 由网络来获取数据
		 */
		NETWORK,
		/**
		 * 使用缓存中的数据
		 */
		CACHE;
	}

	/**
	 * Callbacks for a single request: success carries the data typed as T and tells whether it
	 * came from the network or the cache.
	 */
	public static interface IMtopListener<T extends IMtopDo> {

		public void onMtopSucc(MtopBaseReq req, T data, MtopDataSource source);

		public void onMtopFailed(MtopBaseReq req, MtopErr err);
	}

	/**
	 * 所有mtop api请求基类
	 */
	public abstract static class MtopBaseReq implements IMtopDo {

		/**
		 * 获取API的所定义的接口名称
		 * 
		 * @return 接口名称
		 */
		public final String _getApiName() {
			try {
				// Reads a field called API_NAME on the runtime subclass, so each concrete request
				// must declare one; a missing or inaccessible field surfaces as an unchecked
				// RuntimeException.
				return ReflectUtil.getString(this, MtopBaseReq.this.getClass(), "API_NAME");
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			}
		}

		/**
		 * 获取API的所支持的接口版本
		 * 
		 * @return 接口版本
		 */
		public final String _getApiVer() {
			try {
				// Same lookup as _getApiName, but for a field called VERSION.
				return ReflectUtil.getString(this, MtopBaseReq.this.getClass(), "VERSION");
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			}
		}

		public void _setAtt(Object... objs) {
			// Replaces any earlier attachments, and a null array fails the assertion. Calling with
			// no arguments stores an empty array, so later reads at any position fail the range
			// check.
			AssertEx.logic(objs != null);
			mAtts = objs;
		}

		/**
		 * Asserts that _setAtt ran first and that pos is in range; for example, after _setAtt(a,
		 * b) only positions 0 and 1 are valid.
		 */
		public Object _getAttAt(int pos) {
			AssertEx.logic(mAtts != null);
			AssertEx.logic(pos >= 0 && pos < mAtts.length);
			return mAtts[pos];
		}

		/**
		 * Caller context set by _setAtt and null until then.
		 */
		private Object[] mAtts;
	}

	/**
	 * Data objects are Serializable and mtop SDK data objects, and each type defines its own
	 * validity check.
	 */
	public static interface IMtopDo extends Serializable, IMTOPDataObject {

		public boolean checkValidMtopDo();
	}
}
