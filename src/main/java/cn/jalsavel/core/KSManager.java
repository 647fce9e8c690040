/*
 * Acts as a process-wide singleton entry point for the chat SDK. It owns the per-company KSData
 * map, the HTTP helper, the local database helper and the image loader setup, and routes each
 * public call to one of them. Network calls go to ksHttp, which is built with the same initial
 * KSData object and the same map, so any entries it puts in that map can be read here through
 * getKsDataByCompId. Local history and app-info calls go to dbHelper, with record fields filled
 * from the currently selected ksData. setKsDataByCompId switches that selection; until it is
 * called, the getters read the KSData created in the constructor.
 */
package cn.jalsavel.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jalsavel.KSData;
import cn.jalsavel.KSHttp;
import cn.jalsavel.callback.SdkDownloadFileProgressCallback;
import cn.jalsavel.callback.SdkGetAppKeysCallback;
import cn.jalsavel.callback.SdkInitBlocCallback;
import cn.jalsavel.callback.SdkLastQueryCallback;
import cn.jalsavel.callback.SdkOpenCallback;
import cn.jalsavel.callback.SdkQueryVisitorInfoBatchCallback;
import cn.jalsavel.callback.SdkRobotFormFeedBackCallback;
import cn.jalsavel.callback.SdkRobotToManualCallback;
import cn.jalsavel.callback.SdkSendMessageCallback;
import cn.jalsavel.callback.SdkServiceEvaluateCallback;
import cn.jalsavel.callback.SdkSyncDialogRecordsCallback;
import cn.jalsavel.callback.SdkVipCallback;
import cn.jalsavel.helper.DBHelper;
import cn.jalsavel.listener.KsInitListener;
import cn.jalsavel.model.KsEcg;
import cn.jalsavel.model.KsEco;
import cn.jalsavel.model.KsEcv;
import cn.jalsavel.model.ModelAppInfo;
import cn.jalsavel.model.ModelCompany;
import cn.jalsavel.model.ModelConfig;
import cn.jalsavel.model.ModelCustomerInfo;
import cn.jalsavel.model.ModelDialogRecord;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * SDK核心管理器
 *
 */
public class KSManager {

	/**
	 * volatile makes the instance written inside the synchronized block visible to threads that
	 * pass the first unlocked null check in getInstance.
	 */
	private static volatile KSManager instance;
	// 公司ID对应的KSData
	private final Map<String, KSData> ksDataMap;
	// 网络请求
	private final KSHttp ksHttp;
	// 数据库管理
	private final DBHelper dbHelper;
	// 上下文
	private final Context context;
	/**
	 * Set by initBlocInfo before its request is sent, so getBlocAppKey returns the new key even
	 * while that request is still pending.
	 */
	private String blocAppKey;
	/**
	 * 当前公司的数据
	 */
	private KSData ksData;
	
	/**
	 * Bound to the main looper, so runnables posted through it, such as the delayed send in
	 * sendPredicte, run on the UI thread.
	 */
	private final Handler handler;
	
	/**
	 * Holds a strong reference to whatever Activity the caller last passed to setCurrentActivity;
	 * this class never clears it.
	 */
	private Activity currentActivity;

	// 固定大小线程池
	private final ExecutorService mExecutor = Executors
			.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1);

	/**
	 * Double-checked locking: the outer check skips locking once the instance exists, and the
	 * inner check stops a second thread that waited on the lock from creating another instance.
	 * The context argument is used only on the first call; later calls ignore it.
	 */
	public static KSManager getInstance(Context context) {
		if (instance == null) {
			synchronized (KSManager.class) {
				if (instance == null) {
					// Stores the application context rather than the given one, so a long-lived
					// singleton does not keep an Activity alive.
					instance = new KSManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * Private so that getInstance is the only way to build the manager, which also keeps the image
	 * loader initialized only once per process.
	 */
	private KSManager(Context context) {
		this.context = context;
		handler = new Handler(Looper.getMainLooper());
		// ksData and ksDataMap must exist before the KSHttp constructor, which receives both; the
		// map object is shared with ksHttp from then on.
		ksData = new KSData();
		ksDataMap = new HashMap<String, KSData>();
		dbHelper = new DBHelper(context);
		ksHttp = new KSHttp(context, ksData, ksDataMap);
		initImageLoader(context);
	}

	/**
	 * Suppresses deprecation warnings from the image loader builder calls below.
	 */
	@SuppressWarnings("deprecation")
	private void initImageLoader(Context context){
		// RGB_565 uses 2 bytes per pixel instead of 4, and IN_SAMPLE_INT downsamples by
		// whole-number factors. Together they reduce bitmap memory.
		DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565).build();

		// The pool size is 3 loader threads, and the thread priority is 3. A weak-reference memory
		// cache lets the garbage collector drop cached bitmaps under memory pressure.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPoolSize(3)//线程池线程数
		.threadPriority(3)//下载优先级
		.denyCacheImageMultipleSizesInMemory()//同一图片只缓存一种尺寸
		.memoryCache(new WeakMemoryCache())//缓存策略
		.defaultDisplayImageOptions(defaultDisplayImageOptions)
		.build();
		// The global ImageLoader singleton is configured here.
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * 检测compId所对应的数据是否存在
	 * 
	 * @param compId
	 * @return
	 */
	public boolean checkKsDataExist(String compId) {
		// Unlike getKsDataByCompId, this check goes through ksHttp rather than reading ksDataMap
		// directly.
		return ksHttp.getKsDataByCompId(compId) != null;
	}

	/**
	 * 获取对应的KSData
	 * 
	 * @param compId
	 * @return
	 */
	public KSData getKsDataByCompId(String compId) {
		// Returns null when no data has been stored for compId.
		return ksDataMap.get(compId);
	}

	/**
	 * 设置对应的KSData
	 * 
	 * @param compId
	 */
	public void setKsDataByCompId(String compId) {
		// ksHttp is told about the new company first; then the local ksData field is pointed at
		// the map entry for the same id.
		ksHttp.setKsDataByCompId(compId);
		ksData = ksDataMap.get(compId);
		// A missing entry is replaced with a fresh, empty KSData, so the getters below keep
		// working after an error is logged. They return that empty object's values rather than
		// throwing.
		if (ksData == null) {
			ksData = new KSData();
			KSUtil.printError(
					"\u516c\u53f8ID\uff1a " + compId + " SDK\u672a\u521d\u59cb\u5316");// 公司ID：
		}
	}

	/**
	 * 刷新对应的KSData
	 * @param ksData
	 */
	public void updateKsDataMap(KSData ksData) {
		ksHttp.updateKsDataMap(ksData);
	}
	
	/**
	 * 开启服务
	 */
	public void openKsService() {
		// Explicit intent for KSService in this package.
		Intent intent = new Intent(context, KSService.class);
		try {
			// Failures are caught and logged instead of propagating. For example, newer Android
			// versions throw IllegalStateException when an app starts a service while it is in the
			// background.
			context.startService(intent);
		} catch (Exception e) {
			Log.e("KSSDK", e.getMessage());
		}
	}

	/**
	 * 判断APP是否在后台运行
	 *
	 * @param context
	 * @return true 表示在后台运行 false表示在前台
	 */
	public static boolean isRunBackground(Context context) {
		// A missing context or ActivityManager is treated as running in the background.
		if (null == context) {
			return true;
		}
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (null == activityManager) {
			return true;
		}
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// This reads the entry for this package's own process. Only IMPORTANCE_FOREGROUND
		// counts as foreground. If the process is not in the list, the
		// method returns false, meaning foreground.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取对话评价结果
	 * 
	 * @return
	 */
	public String getConversationResult() {
		return ksData.getConversationResult();
	}

	/**
	 * 获取config对象
	 * 
	 * @return
	 */
	public ModelConfig getConfig() {
		return ksData.getConfig();
	}

	/**
	 * 获取当前的文件路径
	 * 
	 * @return
	 */
	public String getFilePath() {
		// Reads the file path from the config of the currently selected company.
		return StringUtil.getString(getConfig().getFilePath());
	}

	/**
	 * 是否被屏蔽
	 * 
	 * @return
	 */
	public boolean isShield() {
		return ksData.isShield();
	}

	/**
	 * 通过custId获取头像地址
	 * 
	 * @param custId
	 * @return
	 */
	public String getCustIcon(Integer custId) {
		// A null custId returns an empty string without calling ksData.
		if (custId == null) {
			return "";
		}
		String icon = "";
		try {
			// Any exception here, including a null result from getCust, turns into an empty icon
			// address instead of an error.
			icon = StringUtil.getString(ksData.getCust(custId).getPortrait());
		} catch (Exception e) {
			icon = "";
		}
		return icon;
	}

	/**
	 * 获取当前客服的昵称
	 * 
	 * @return
	 */
	public String getCurCsName() {
		return ksData.getCustCurName();
	}

	/**
	 * 获取当前客服的状态
	 * 
	 * @return
	 */
	public Integer getCurStatus() {
		return ksData.getCurStatus();
	}

	/**
	 * 获取当前的客服的Id
	 * 
	 * @return
	 */
	public Integer getCurCsId() {
		return ksData.getCurCsId();
	}

	/**
	 * 根据visitId获取lastRecordTime之前的对话消息
	 * 
	 * @param lastRecordTime
	 * @return
	 */
	public List<Map<String, Object>> getDialogRecords(String lastRecordTime) {
		// Each record becomes a map with fixed keys: recId, customerId, senderName, recType,
		// recContent, addTime, localId, compId and belongCustomerId.
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		List<ModelDialogRecord> list;
		try {
			// Selects records by the current visitor id and the current company id, the latter
			// converted to a string, with lastRecordTime as the cut-off.
			list = dbHelper.getDialogRecords(ksData.getVisitorId(context), lastRecordTime,
					String.valueOf(ksData.getCompId()));
			for (ModelDialogRecord modelDialogRecord : list) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("recId", modelDialogRecord.getRecId());
				map.put("customerId", modelDialogRecord.getCustomerId());
				map.put("senderName", modelDialogRecord.getSenderName());
				map.put("recType", modelDialogRecord.getRecType());
				map.put("recContent", modelDialogRecord.getRecContent());
				map.put("addTime", modelDialogRecord.getAddTime());
				map.put("localId", modelDialogRecord.getLocalId());
				map.put("compId", modelDialogRecord.getCompId());
				map.put("belongCustomerId", modelDialogRecord.getBelongCustomerId());
				mapList.add(map);
			}
		} catch (Exception e) {
			// If an exception is thrown, the maps converted before the failure are still returned.
			// An exception in the query itself yields an empty list.
			KSUtil.printError(Log.getStackTraceString(e));
		}
		return mapList;
	}

	/**
	 * 分页查询，获取各公司最近的一条消息以及访客信息
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<Map<String, Object>> queryAllRecordGroupByCompIdLimitPageSize(Integer pageNo, Integer pageSize) {
		List<Map<String, Object>> list = new ArrayList<>();
		try {
			// If the query fails, the empty list created above is returned instead.
			list = dbHelper.queryAllRecordGroupByCompIdLimitPageSize(pageNo, pageSize);
		} catch (Exception e) {
			Log.e("KSManager", "queryAllRecordGroupByCompIdLimitPageSize", e);
		}
		return list;
	}

	
	/**
	 * 删除信息
	 * @param localId
	 */
	public void deleteDialogRecordByLocalId(String localId) {
		dbHelper.deleteDialogRecordByLocalId(localId);
	}
	
	public ModelDialogRecord getDialogRecordByLocalId(String localId){
		return dbHelper.getDialogRecordByLocalId(localId);
	}
	
	public void deleteDialogRecordByVisitor(String visitorId) {
		dbHelper.deleteDialogRecordByVisitor(visitorId);
	}
	
	public boolean upDateDialogRecord(ModelDialogRecord dialogRecord, String localId) {
		return dbHelper.upDateDialogRecord(dialogRecord, localId);
	}

	/**
	 * 保存客户信息
	 * @param customerInfos
	 * @param compId
	 */
	public void saveCustomerInfo(List<ModelCustomerInfo> customerInfos, String compId){
		dbHelper.saveCustomerInfo(customerInfos, compId);
	}

	/**
	 * 查询客户信息
	 * @param appInfos
	 * @param callback
	 */
	public void queryVisitorInfoBatch(Map<String, ModelAppInfo> appInfos, SdkQueryVisitorInfoBatchCallback callback) {
		ksHttp.queryVisitorInfoBatch(appInfos, callback);
	}

	/**
	 * 同步聊天聊天记录
	 */
	public void syncDialogRecords(Map<String, ModelAppInfo> appInfos, SdkSyncDialogRecordsCallback callback) {
		ksHttp.syncDialogRecords(appInfos, callback);
	}

	/**
	 * 
	 * (批量入库 )
	 * @param records
	 * @return
	 */
	public boolean saveDialogRecords(List<ModelDialogRecord> records){
		// An empty list returns false without touching the database. The list itself must not be
		// null.
		if(records.size() == 0) return false;
		return dbHelper.saveDialogRecords(records);
	}
	
	/**
	 * 
	 * (聊天消息入本地库)
	 * @return
	 */
	public boolean saveDialogRecord(Map<String, Object> params) {
		try {
			ModelDialogRecord dialogRecord = new ModelDialogRecord();
			// Record id, visitor id, company id and customer id come from the currently selected
			// ksData; only the remaining fields come from params.
			dialogRecord.setRecId(ksData.getRecId());
			dialogRecord.setVisitorId(ksData.getVisitorId(context));
			dialogRecord.setCompId(ksData.getCompId());
			dialogRecord.setCustomerId(ksData.getCurCsId());
			dialogRecord.setSenderName(StringUtil.getString(params.get("senderName")));
			// recType and belongCustomerId are converted from the param objects with
			// StringUtil.getInteger.
			dialogRecord.setRecType(StringUtil.getInteger(params.get("recType")));
			dialogRecord.setRecContent(StringUtil.getString(params.get("recContent")));
			dialogRecord.setAddTime(StringUtil.getString(params.get("addTime")));
			dialogRecord.setLocalId(StringUtil.getString(params.get("localId")));
			dialogRecord.setBelongCustomerId(StringUtil.getInteger(params.get("belongCustomerId")));
			return dbHelper.saveDialogRecord(dialogRecord);
		} catch (Exception e) {
			// Any failure, whether in building the record or in the save, is logged and reported
			// as false.
			KSUtil.printError(Log.getStackTraceString(e));
		}
		return false;
	}
	
	/**
	 * 设置应用为内环境
	 */
	public void setUrlInsite(){
		ksHttp.setUrlInsite();
	}
	
	/**
	 * 设置应用为外环境
	 */
	public void setUrlOutsite(){
		ksHttp.setUrlOutsite();
	}

	/**
	 * 初始化集团信息
	 * @param blocAppKey 集团appKey
	 * @param pushUrl
	 * @param environment
	 * @param callback 回调函数
	 */
	public void initBlocInfo(String blocAppKey, String pushUrl, String environment, SdkInitBlocCallback callback) {
		// The key is stored locally before the network initialization runs.
		setBlocAppKey(blocAppKey);
		ksHttp.initBlocInfo(blocAppKey, pushUrl, environment, callback);
	}

	/**
	 * 初始化SDK
	 * 
	 * @param appKey
	 * @param compId
	 * @param initListener
	 */
	public void initSdk(String appKey, String compId, KsInitListener initListener) {
		ksHttp.initSdk(appKey, compId, initListener);
	}

	/**
	 * 初始化SDK，批量设定初始化
	 *
	 * @param companyList
	 * @param pushUrl
	 * @param initListener
	 */
	public void initSdkBatch(List<ModelCompany> companyList, String pushUrl, KsInitListener initListener) {
		ksHttp.initSdkBatch(companyList, pushUrl, initListener);
	}

	/**
	 * 绑定会员信息
	 * 
	 * @param ksEcv
	 * @param callback
	 */
	public void bindVip(KsEcv ksEcv, SdkVipCallback callback) {
		ksHttp.bindVip(ksEcv, callback);
	}

	/**
	 * 绑定会员信息
	 * 
	 * @param ksEcv
	 * @param compId
	 * @param callback
	 */
	public void bindVip(KsEcv ksEcv, String compId, SdkVipCallback callback) {
		ksHttp.bindVip(ksEcv, compId, callback);
	}

	/**
	 * 批量绑定会员信息
	 * 
	 * @param ecv
	 * @param callback
	 */
	public void bindVipBatch(KsEcv ecv, SdkVipCallback callback) {
		ksHttp.bindVipBatch(ecv, callback);
	}

	/**
	 * 商品浏览轨迹提交
	 * 
	 * @param ecv
	 * @param ecg
	 * @param callback
	 */
	public void goodsTrack(KsEcv ecv, KsEcg ecg, SdkVipCallback callback) {
		ksHttp.goodsTrack(ecv, ecg, callback);
	}

	/**
	 * 商品浏览轨迹提交
	 * 
	 * @param ecv
	 * @param ecg
	 * @param compId
	 * @param callback
	 */
	public void goodsTrack(KsEcv ecv, KsEcg ecg, String compId, SdkVipCallback callback) {
		ksHttp.goodsTrack(ecv, ecg, compId, callback);
	}

	/**
	 * 商品咨询轨迹提交
	 * 
	 * @param ecv
	 * @param ecg
	 * @param callback
	 */
	public void goodsConsult(KsEcv ecv, KsEcg ecg, SdkVipCallback callback) {
		ksHttp.goodsConsult(ecv, ecg, callback);
	}

	/**
	 * 商品咨询轨迹提交
	 * 
	 * @param ecv
	 * @param ecg
	 * @param compId
	 * @param callback
	 */
	public void goodsConsult(KsEcv ecv, KsEcg ecg, String compId, SdkVipCallback callback) {
		ksHttp.goodsConsult(ecv, ecg, compId, callback);
	}

	/**
	 * 下单信息提交
	 * 
	 * @param ecv
	 * @param eco
	 * @param callback
	 */
	public void placeOrder(KsEcv ecv, KsEco eco, SdkVipCallback callback) {
		ksHttp.placeOrder(ecv, eco, callback);
	}

	/**
	 * 下单信息提交
	 * 
	 * @param ecv
	 * @param eco
	 * @param compId
	 * @param callback
	 */
	public void placeOrder(KsEcv ecv, KsEco eco, String compId, SdkVipCallback callback) {
		ksHttp.placeOrder(ecv, eco, compId, callback);
	}

	/**
	 * 订单状态变更接口
	 * 
	 * @param ecv
	 * @param eco
	 * @param callback
	 */
	public void updateOrderStatus(KsEcv ecv, KsEco eco, SdkVipCallback callback) {
		ksHttp.updateOrderStatus(ecv, eco, callback);
	}

	/**
	 * 订单状态变更接口
	 * 
	 * @param ecv
	 * @param eco
	 * @param compId
	 * @param callback
	 */
	public void updateOrderStatus(KsEcv ecv, KsEco eco, String compId, SdkVipCallback callback) {
		ksHttp.updateOrderStatus(ecv, eco, compId, callback);
	}

	/**
	 * 批量订单状态变更接口
	 * 
	 * @param ecv
	 * @param ecos
	 * @param callback
	 */
	public void updateOrderStatusBatch(KsEcv ecv, List<KsEco> ecos, SdkVipCallback callback) {
		ksHttp.updateOrderStatusBatch(ecv, ecos, callback);
	}

	/**
	 * 获取apps keys
	 * 
	 * @param compId
	 * @param callback
	 */
	public void getAppKeys(String compId, SdkGetAppKeysCallback callback) {
		ksHttp.getAppKeys(compId, callback);
	}

	/**
	 * 关闭对话
	 */
	public void closeDialog() {
		ksHttp.closeDialog();
	}
	
	/**
	 * 关闭对话
	 * @param compId
	 */
	public void closeDialog(String compId) {
		ksHttp.closeDialog(compId);
	}

	/**
	 * 进入对话
	 * 
	 * @param callback
	 */
	public void gotoDialog(SdkOpenCallback callback) {
		// Only logs when ksData is null; the call below still proceeds either way.
		if (ksData == null)
			KSUtil.printError("SDK\u672a\u521d\u59cb\u5316");// SDK未初始化
		ksHttp.gotoDialog(ksData, callback);
	}

	/**
	 * 发送消息
	 * 
	 * @param content
	 * @param callback
	 */
	public void sendMessage(String content, SdkSendMessageCallback callback) {
		ksHttp.sendMessage(content, callback);
	}

	/**
	 * 请求消息
	 * 
	 * @param ksData
	 * @param callback
	 */
	public void requestMessage(KSData ksData, KSService.RequestMessageCallback callback) {
		ksHttp.requestMessage(ksData, callback);
	}

	/**
	 * 查询最后一条聊天记录
	 * 
	 * @param compId
	 * @param callback
	 */
	public void queryLastRecord(String compId, SdkLastQueryCallback callback) {
		// Index 0 is the last record time and index 1 is the second argument passed to
		// ksHttp.queryLastRecord.
		String[] compLastQuery = dbHelper.getLastRecoreTimeByCompId(compId);
		KSUtil.print("queryInfoAndRecord:" + compLastQuery[0] + "," + compLastQuery[1]);
		// 没有最后记录时间则退出
		if (StringUtil.isEmpty(compLastQuery[0])) return;
		ksHttp.queryLastRecord(compLastQuery[0], compLastQuery[1], callback);
	}


	/**
	 * 查询最后一条消息和消息记录
	 * @param callback
	 */
	public void queryInfoAndRecord(SdkLastQueryCallback callback){
		// The last record time is read across all companies, unlike the compId overload below.
		String lastRecordTime = dbHelper.getLastRecoreTime();
		// 没有最后记录时间则退出
		if (StringUtil.isEmpty(lastRecordTime)) return;
		ksHttp.queryInfoAndRecord(lastRecordTime, callback);
	}


	/**
	 * 查询最后一条消息和消息记录
	 * @param compId
	 * @param callback
	 */
	public void queryInfoAndRecord(String compId, SdkLastQueryCallback callback){
		// Only index 0, the last record time, is passed on; index 1 is used only in the log line.
		String[] compLastQuery = dbHelper.getLastRecoreTimeByCompId(compId);
		KSUtil.print("queryInfoAndRecord:" + compLastQuery[0] + "," + compLastQuery[1]);
		// 没有最后记录时间则退出
		if (StringUtil.isEmpty(compLastQuery[0])) return;
		ksHttp.queryInfoAndRecord(compLastQuery[0], callback);
	}
	
	/**
	 * 发送预知消息
	 * 
	 * @param content
	 */
	public void sendPredicte(final String content) {
		// The send runs on the main thread 500 ms after this call. content is final so the
		// anonymous Runnable can capture it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ksHttp.sendPredicte(content);
			}
		}, 500);
	}

	/**
	 * 发送服务评价
	 * 
	 * @param evaluate
	 * @param evaluateDesc
	 */
	public void sendServiceEvaluate(String evaluate, String evaluateDesc) {
		// The success path persists the returned record and announces it; a failure is silently
		// ignored.
		ksHttp.sendServiceEvaluate(evaluate, evaluateDesc, new SdkServiceEvaluateCallback() {
			@Override
			public void onSuccess(ModelDialogRecord dialogRecord) {
				// The record is saved locally before the broadcast, so receivers that reread the
				// database find it.
				dbHelper.saveDialogRecord(dialogRecord);
				List<ModelDialogRecord> dialogRecordList = new ArrayList<ModelDialogRecord>();
				dialogRecordList.add(dialogRecord);
				// Wraps the single record in a list for the broadcast, with the action string
				// shown beside it.
				KSUtil.sendBroadcast(context, "ksaction.receiveMessages", dialogRecordList); // receiveMessages
			}

			@Override
			public void onFail(String err) {
			}
		});
	}

	/**
	 * 提交反馈
	 * 
	 * @param params
	 */
	public void sendFeedback(Map<String, Object> params) {
		ksHttp.sendFeedback(params);
	}

	/**
	 * 下载文件
	 * 
	 * @param url
	 * @param path
	 * @param fileName
	 */
	public void downloadFile(String url, String path, String fileName) {
		ksHttp.downloadFile(url, path, fileName);
	}

	/**
	 * 带进度的下载方法
	 * 
	 * @param url
	 * @param path
	 * @param fileName
	 * @param progressCallback
	 */
	public void downloadFileProgress(String url, String path, String fileName,
			SdkDownloadFileProgressCallback progressCallback) {
		ksHttp.downloadFileProgress(url, path, fileName, progressCallback);
	}

	/**
	 * 发送图片
	 * 
	 * @param filePath
	 * @param callback
	 */
	public void uploadImage(String filePath, SdkSendMessageCallback callback) {
		// Images and voice clips both go through ksHttp.uploadFile; only the type string differs,
		// "image" here and "voice" below.
		ksHttp.uploadFile("image", filePath, callback);
	}

	/**
	 * 发送语音
	 * 
	 * @param filePath
	 * @param callback
	 */
	public void uploadVoice(String filePath, SdkSendMessageCallback callback) {
		ksHttp.uploadFile("voice", filePath, callback);
	}

	/**
	 * 发送文件
	 * 
	 * @param filePath
	 * @param fileName
	 * @param callback
	 */
	public void uploadFile(String filePath, String fileName, SdkSendMessageCallback callback) {
		// Plain files use uploadFile2, which also takes the display file name.
		ksHttp.uploadFile2("file", filePath, fileName, callback);
	}

	/**
	 * 是否去除版权
	 * 
	 * @return
	 */
	public boolean getNoLog() {
		// Delegates to ksHttp.getNoLogo.
		return ksHttp.getNoLogo();
	}

	/**
	 * 获取当前的页面数据
	 * 
	 * @param callback
	 */
	public void getCurrentViewGoodsInfo(SdkVipCallback callback) {
		// The current record id of the selected company is passed as a string.
		ksHttp.getCurrentViewGoodsInfo(String.valueOf(ksData.getRecId()), callback);
	}

	/**
	 *
	 * @param goodsId
	 * @param callback
	 */
	public void sendGoodsInfo(String goodsId, SdkSendMessageCallback callback) {
		ksHttp.sendGoodsInfo(goodsId, callback);
	}

	/**
	 * 获取ksData
	 */
	public KSData getKsData() {
		return ksData;
	}

	/**
	 * 获取ksData的map
	 */
	public Map<String, KSData> getKsDataMap() {
		// Returns the live map that is shared with ksHttp, not a copy.
		return ksDataMap;
	}

	/**
	 * 机器人表单反馈
	 *
	 * @param callback
	 */
	public void robotFormFeedBack(String faqId, String type, String localId,
			SdkRobotFormFeedBackCallback callback) {
		ksHttp.robotFormFeedBack(faqId, type, localId, callback);
	}

	/**
	 * 点击机器人表单转人工
	 *
	 * @param callback
	 */
	public void robotFormToManualService(SdkRobotToManualCallback callback) {
		ksHttp.robotFormToManualService(callback);
	}

	/**
	 * 获取公司在线客服数
	 *
	 * @return
	 */
	public int getOnlineFileNum() {
		return ksData.getOnlineFileNum();
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

	/**
	 * 批量保存或更新公司id对应的应用信息
	 * @param appInfoMap
	 */
	public void saveOrUpdateAppInfoBatch(Map<String, ModelAppInfo> appInfoMap){
		// Each map entry is saved by its own task on mExecutor. With 3 entries there are 3
		// futures, and this method waits on all of them.
		List<Future<?>> futureList = new ArrayList<>();

		for (String key : appInfoMap.keySet()) {
			final ModelAppInfo appInfo = appInfoMap.get(key);
			Future<?> future = mExecutor.submit(new Runnable(){
				@Override
				public void run() {
					dbHelper.saveOrUpdateAppInfo(appInfo);
				}
			});

			futureList.add(future);
		}

		// 等待所有任务执行完成
		for (Future<?> future : futureList) {
			try {
				// A failed or interrupted task is logged and the loop moves on to the next future,
				// so one bad entry does not stop the others.
				future.get();
			} catch (ExecutionException | InterruptedException e) {
				KSUtil.print("批量保存公司应用信息异常", e);
			}
		}
	}

	/**
	 * 保存或更新公司应用信息
	 * @param appInfo
	 */
	public void saveOrUpdateAppInfo(final ModelAppInfo appInfo){
		// Runs synchronously on the caller's thread, unlike the batch version.
		dbHelper.saveOrUpdateAppInfo(appInfo);
	}

	/**
	 * 获取公司应用信息
	 * @param appInfo
	 * @return
	 */
	public ModelAppInfo getAppInfo(ModelAppInfo appInfo){
		return dbHelper.getAppInfo(appInfo);
	}

	/**
	 * 查询最后一条聊天记录
	 * @param blocAppKey
	 * @return
     */
	public List<Map<String, Object>> queryDialogRecordGroupByCompId(String blocAppKey){
		// Returns whatever dbHelper.queryAppInfoList yields for the given group app key.
		return dbHelper.queryAppInfoList(blocAppKey);
	}

	/**
	 * 统计未读消息数
	 * @param compId
	 * @param visitorId
	 * @return
	 */
	public Integer countUnReadNumByVisitorIdAndDateTime(String compId, String visitorId){
		return dbHelper.countUnReadNumByVisitorIdAndDateTime(compId, visitorId);
	}

	/**
	 * 查询是否存在会话记录
	 *
	 * @param visitorId
	 * @return
	 */
	public Boolean existDialog(String visitorId) {
		return dbHelper.existDialog(visitorId);
	}

	public String getBlocAppKey() {
		return blocAppKey;
	}

	public void setBlocAppKey(String blocAppKey) {
		this.blocAppKey = blocAppKey;
	}
}
