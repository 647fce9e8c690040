/*
 * Keeps the SDK's local SQLite store: a single configuration row, per-tenant app entries, chat
 * records and customer-service profiles. Each table is described by a nested constants holder
 * whose strings build every SQL statement. SQLiteOpenHelper calls onCreate for a fresh install,
 * which builds the version-4 schema at once, or onUpgrade, which chains the step methods from the
 * stored version up to 4. Writes follow a check-then-insert-or-update pattern: saveOrUpdateAppInfo
 * uses checkAppInfoExist, the dialog-record savers use checkDialogRecord, and saveCustomerInfo
 * goes through updateCustomerInfo and checkCustomerInfo. Chat records are read back in pages of
 * 20, grouped by company for a recent-conversations list, and counted for unread badges.
 */
package cn.jalsavel.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.jalsavel.model.ModelAppInfo;
import cn.jalsavel.model.ModelConfig;
import cn.jalsavel.model.ModelCustomerInfo;
import cn.jalsavel.model.ModelDialogRecord;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBHelper extends SQLiteOpenHelper {
	private static final String TAG = "DBHelper";
	
	/**
	 * Stored schema version. Raising it makes SQLiteOpenHelper call onUpgrade, so each bump needs
	 * a new step method chained there. The same change must also go into onCreate, which alone
	 * builds the schema for fresh installs.
	 */
	private static final int DATABASE_VERSION_INT = 4;
	private static final String DATABASE_NAME = "ksSdkNew";
	
	/*配置信息表*/
	public static final class SdkConfig
	{
		/**
		 * The private constructor keeps the holder from being instantiated; it only supplies the
		 * table and column names used to build SQL.
		 */
		private SdkConfig()
		{
		}
		public static final String ID = "id";
		public static final String COREPATH = "corePath";
		public static final String BSPATH = "bsPath";
		public static final String FILEPATH = "filePath";
		public static final String TABLENAME =  "sdkConfig";
		/**
		 * Only the two-argument saveConfig fills this column. Rows written by the one-argument
		 * form leave it NULL, and the equality test in getConfigByCompId never matches NULL.
		 */
		public static final String COMPID = "compId";
	}
	
	/*APP应用基本信息表*/
	public static final class AppInfo
	{
		private AppInfo()
		{
		}
		public static final String ID = "id";
		public static final String COMPID = "compId";
		public static final String APPID = "appId";
		public static final String APPNAME = "appName";
		public static final String APPKEY = "appKey";
		public static final String APPSECRET = "appSecret";
		public static final String APPICON = "appIcon";

		public static final String TABLENAME =  "appInfo";

		/*
		 * 多公司版本
		 */
		public static final String BLOCINFOID = "blocInfoId";
		/**
		 * blocInfoId through lastAddTime are the nine columns that updateVersion3To4 appends with
		 * ALTER TABLE. On an upgraded database they therefore follow appIcon in the same order
		 * onCreate gives them.
		 */
		public static final String BLOCAPPKEY = "blocAppKey";
		public static final String TENANTINFOID = "tenantInfoId";
		public static final String TENANTNAME = "tenantName";
		public static final String TENANTHEADPORTRAIT = "tenantHeadPortrait";
		public static final String STICKY = "sticky";
		public static final String LASTREADTIME = "lastReadTime";
		public static final String LASTMESSAGECONTENT = "lastMessageContent";
		public static final String LASTADDTIME = "lastAddTime";
	}
	
	/*聊天记录表*/
	public static final class DialogRecord
	{
		private DialogRecord()
		{
		}
		public static final String ID = "id";
		public static final String VISITORID = "visitorId";
		public static final String COMPID = "compId";
		public static final String CUSTOMERID = "customerId";
		public static final String SENDERNAME = "senderName";
		public static final String RECTYPE = "recType";
		public static final String RECCONTENT = "recContent";
		public static final String ADDTIME = "addTime";
		public static final String RECID = "recId";
		public static final String LOCALID = "localId";
		public static final String TABLENAME =  "dialogRecord";
		/**
		 * Added by updateVersion2To3. ALTER TABLE appends it, so on both fresh and upgraded
		 * databases it is column 10, which the index-based reads in getDialogRecordByLocalId
		 * depend on.
		 */
		public static final String BELONGCUSTOMERID = "belongCustomerId";
	}

	/*客服信息表*/
	public static final class CustomerInfo
	{
		private CustomerInfo()
		{
		}
		public static final String ID = "id";
		public static final String COMPID = "compId";
		public static final String CUSTOMERID = "customerId";
		public static final String CUSOTMERNAME = "customerName";
		public static final String CUSTOMERPORTRAIT = "customerPortrait";
		/**
		 * This table first appears in version 2, through updateVersion1To2.
		 */
		public static final String TABLENAME =  "customerInfo";
	}

	public DBHelper(Context context)
	{
		// Passing a null CursorFactory uses the default cursors. The database file is opened on
		// the first getReadableDatabase or getWritableDatabase call, not here.
		super(context, DATABASE_NAME, null, DATABASE_VERSION_INT);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		//保存SDK配置
		db.execSQL("CREATE TABLE " + SdkConfig.TABLENAME + " (" + SdkConfig.ID
				+ " INTEGER PRIMARY KEY," + SdkConfig.COREPATH + " VARCHAR(100),"+SdkConfig.BSPATH+" VARCHAR(100),"+SdkConfig.FILEPATH+" VARCHAR(100)," + SdkConfig.COMPID + " INTEGER);");

		//保存SDK基本信息
		db.execSQL("CREATE TABLE " + AppInfo.TABLENAME + " (" + AppInfo.ID
				+ " INTEGER PRIMARY KEY," + AppInfo.COMPID + " INTEGER,"
				+ AppInfo.APPID+" VARCHAR(100),"+AppInfo.APPNAME+" VARCHAR(100)," + AppInfo.APPKEY + " VARCHAR(100)," + AppInfo.APPSECRET + " VARCHAR(100),"+AppInfo.APPICON+" VARCHAR(100),"
				+ AppInfo.BLOCINFOID + " VARCHAR(100)," + AppInfo.BLOCAPPKEY + " VARCHAR(100)," + AppInfo.TENANTINFOID + " VARCHAR(100)," + AppInfo.TENANTNAME + " VARCHAR(100)," + AppInfo.TENANTHEADPORTRAIT + " VARCHAR(500)," + AppInfo.STICKY + " INTEGER,"
				+ AppInfo.LASTREADTIME + " DATETIME," + AppInfo.LASTMESSAGECONTENT + " TEXT," + AppInfo.LASTADDTIME + " DATETIME" + ");");

		// The id column autoincrements and so follows insertion order. The history and last-time
		// queries use it as a tie-breaker when two records share the same addTime.
		db.execSQL("CREATE TABLE " + DialogRecord.TABLENAME + " (" + DialogRecord.ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + DialogRecord.RECID + " NUMERIC(" + 16 + ")," + DialogRecord.VISITORID
				+ " VARCHAR(100)," + DialogRecord.COMPID + " INTEGER," + DialogRecord.CUSTOMERID + " INTEGER," + DialogRecord.SENDERNAME + " VARCHAR(100),"+DialogRecord.RECTYPE+" INTEGER,"+DialogRecord.RECCONTENT+" TEXT,"+DialogRecord.ADDTIME+" DATETIME,"
				+DialogRecord.LOCALID + " VARCHAR(" + 50 + ")," + DialogRecord.BELONGCUSTOMERID + " INTEGER" + ");");

		db.execSQL("CREATE TABLE " + CustomerInfo.TABLENAME + " (" + CustomerInfo.ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + CustomerInfo.COMPID + " INTEGER," + CustomerInfo.CUSTOMERID
				+ " INTEGER," + CustomerInfo.CUSOTMERNAME + " VARCHAR(100)," + CustomerInfo.CUSTOMERPORTRAIT + " VARCHAR(500)" + ");");
		// The composite index on (compId, customerId) serves the lookup in checkCustomerInfo and
		// the join in queryAllRecordGroupByCompIdLimitPageSize. It is not UNIQUE, so duplicates
		// are kept out only by the check in updateCustomerInfo.
		db.execSQL("CREATE INDEX " + "index_" + CustomerInfo.COMPID + "_" + CustomerInfo.CUSTOMERID +" ON " + CustomerInfo.TABLENAME + "(" + CustomerInfo.COMPID + "," + CustomerInfo.CUSTOMERID+ ")");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Each branch runs every step from its starting version up to 4, in order. For example, a
		// stored version 2 gets the belongCustomerId column and then the nine appInfo columns. All
		// three branches test the same unchanged oldVersion, so at most one of them fires.
		if (oldVersion == 1) {
			updateVersion1To2(db);
			updateVersion2To3(db);
			updateVersion3To4(db);
		}
		if (oldVersion == 2) {
			updateVersion2To3(db);
			updateVersion3To4(db);
		}
		if (oldVersion == 3) {
			updateVersion3To4(db);
		}
	}

	private void updateVersion1To2(SQLiteDatabase db) {
		// This must match the customerInfo definition and index in onCreate, so that upgraded and
		// fresh databases end up with identical tables.
		db.execSQL("CREATE TABLE " + CustomerInfo.TABLENAME + " (" + CustomerInfo.ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + CustomerInfo.COMPID + " INTEGER," + CustomerInfo.CUSTOMERID
				+ " INTEGER," + CustomerInfo.CUSOTMERNAME + " VARCHAR(100)," + CustomerInfo.CUSTOMERPORTRAIT + " VARCHAR(500)" + ");");
		db.execSQL("CREATE INDEX " + "index_" + CustomerInfo.COMPID + "_" + CustomerInfo.CUSTOMERID +" ON " + CustomerInfo.TABLENAME + "(" + CustomerInfo.COMPID + "," + CustomerInfo.CUSTOMERID+ ")");
	}

	private void updateVersion2To3(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + DialogRecord.TABLENAME + " ADD COLUMN " + DialogRecord.BELONGCUSTOMERID + " INTEGER");
	}

	private void updateVersion3To4(SQLiteDatabase db) {
		// Each ADD COLUMN appends at the end and leaves existing rows with NULL in the new column.
		// An existing entry keeps NULL sticky and NULL times until saveOrUpdateAppInfo writes
		// them.
		db.execSQL("ALTER TABLE " + AppInfo.TABLENAME + " ADD COLUMN " + AppInfo.BLOCINFOID + " VARCHAR(100)");
		db.execSQL("ALTER TABLE " + AppInfo.TABLENAME + " ADD COLUMN " + AppInfo.BLOCAPPKEY + " VARCHAR(100)");
		db.execSQL("ALTER TABLE " + AppInfo.TABLENAME + " ADD COLUMN " + AppInfo.TENANTINFOID + " VARCHAR(100)");
		db.execSQL("ALTER TABLE " + AppInfo.TABLENAME + " ADD COLUMN " + AppInfo.TENANTNAME + " VARCHAR(100)");
		db.execSQL("ALTER TABLE " + AppInfo.TABLENAME + " ADD COLUMN " + AppInfo.TENANTHEADPORTRAIT + " VARCHAR(500)");
		db.execSQL("ALTER TABLE " + AppInfo.TABLENAME + " ADD COLUMN " + AppInfo.STICKY + " INTEGER");
		db.execSQL("ALTER TABLE " + AppInfo.TABLENAME + " ADD COLUMN " + AppInfo.LASTREADTIME + " DATETIME");
		db.execSQL("ALTER TABLE " + AppInfo.TABLENAME + " ADD COLUMN " + AppInfo.LASTMESSAGECONTENT + " TEXT");
		db.execSQL("ALTER TABLE " + AppInfo.TABLENAME + " ADD COLUMN " + AppInfo.LASTADDTIME + " DATETIME");
	}

	/**
	 * 保存SDK配置信息
	 */
	public void saveConfig(Map returnMap) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deleting every row first keeps the table at a single row, which is why getConfig can
		// read whatever row comes back first.
		db.delete(SdkConfig.TABLENAME, null, null);
		ContentValues values = new ContentValues();
		// Each of the three path keys must map to a non-null value, or toString throws
		// NullPointerException. In that case the delete above has already emptied the table and
		// nothing is inserted.
		values.put(SdkConfig.COREPATH, returnMap.get(SdkConfig.COREPATH).toString());
		values.put(SdkConfig.BSPATH, returnMap.get(SdkConfig.BSPATH).toString());
		values.put(SdkConfig.FILEPATH, returnMap.get(SdkConfig.FILEPATH).toString());
		db.insert(SdkConfig.TABLENAME, null, values);
	}

	public void saveConfig(Map returnMap, String compId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(SdkConfig.TABLENAME, null, null);
		ContentValues values = new ContentValues();
		values.put(SdkConfig.COREPATH, returnMap.get(SdkConfig.COREPATH).toString());
		values.put(SdkConfig.BSPATH, returnMap.get(SdkConfig.BSPATH).toString());
		values.put(SdkConfig.FILEPATH, returnMap.get(SdkConfig.FILEPATH).toString());
		// compId arrives as text and goes into an INTEGER column; SQLite's column affinity stores
		// numeric text as an integer.
		values.put(SdkConfig.COMPID, compId);
		db.insert(SdkConfig.TABLENAME, null, values);
	}

	/**
	 * 获取SDK配置信息
	 */
	public ModelConfig getConfig() {
		ModelConfig modelConfig = new ModelConfig();
		// When no row exists, an empty ModelConfig comes back rather than null, so callers must
		// check its fields.
		Cursor c = this.getReadableDatabase().rawQuery("SELECT " + SdkConfig.COREPATH+","+SdkConfig.BSPATH+","+SdkConfig.FILEPATH + " FROM " + SdkConfig.TABLENAME, null);
		if (c.moveToFirst() && c.getCount() > 0) {
			c.moveToPosition(0);
			modelConfig.setCorePath(c.getString(0));
			modelConfig.setBsPath(c.getString(1));
			modelConfig.setFilePath(c.getString(2));
		}
		c.close();
		return modelConfig;
	}

	public ModelConfig getConfigByCompId(String compId) {
		ModelConfig modelConfig = new ModelConfig();
		// Binding compId as text still matches the INTEGER column, because SQLite applies the
		// column's numeric affinity to the compared value.
		Cursor c = this.getReadableDatabase().rawQuery("SELECT " + SdkConfig.COREPATH+","+SdkConfig.BSPATH+","+SdkConfig.FILEPATH + " FROM " + SdkConfig.TABLENAME + " WHERE " + SdkConfig.COMPID + "=?", new String[]{ compId });
		if (c.moveToFirst() && c.getCount() > 0) {
			c.moveToPosition(0);
			modelConfig.setCorePath(c.getString(0));
			modelConfig.setBsPath(c.getString(1));
			modelConfig.setFilePath(c.getString(2));
		}
		c.close();
		return modelConfig;
	}

	/**
	 * 保存SDK应用信息
	 */
	public void saveOrUpdateAppInfo(ModelAppInfo modelAppInfo){
		// All five key fields are required because together they identify the row, both in
		// checkAppInfoExist and in the update's WHERE clause. If any one is missing, nothing is
		// written and only a log line is printed.
		if (StringUtil.isNull(modelAppInfo.getAppId())
				|| StringUtil.isNull(modelAppInfo.getCompId())
				|| StringUtil.isNull(modelAppInfo.getAppKey())
				|| StringUtil.isNull(modelAppInfo.getTenantInfoId())
				|| StringUtil.isNull(modelAppInfo.getBlocInfoId()))
		{
			KSUtil.print("保存SDK公司信息参数为空");
			return;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		// Existence is looked up by the five key columns blocInfoId, compId, appId, appKey and
		// tenantInfoId. compId goes through StringUtil.getString because every WHERE argument must
		// be a String.
		boolean exist = checkAppInfoExist(modelAppInfo);
		if(exist){
			ContentValues values = new ContentValues();
			// The display fields are always overwritten, even with null. The time, message and
			// sticky values below are written only when supplied, so a partial update keeps the
			// stored ones. The key columns and blocAppKey are never changed here.
			values.put(AppInfo.APPNAME, modelAppInfo.getAppName());
			values.put(AppInfo.APPSECRET, modelAppInfo.getAppSecret());
			values.put(AppInfo.APPICON, modelAppInfo.getAppIcon());
			values.put(AppInfo.TENANTNAME, modelAppInfo.getTenantName());
			values.put(AppInfo.TENANTHEADPORTRAIT, modelAppInfo.getTenantHeadPortrait());
			if (modelAppInfo.getLastReadTime() != null){
				values.put(AppInfo.LASTREADTIME, StringUtil.getDateStr(modelAppInfo.getLastReadTime()));
			}
			if (modelAppInfo.getLastAddTime() != null){
				values.put(AppInfo.LASTADDTIME, StringUtil.getDateStr(modelAppInfo.getLastAddTime()));
			}
			if (StringUtil.isNotEmpty(modelAppInfo.getLastMessageContent())) {
				values.put(AppInfo.LASTMESSAGECONTENT, modelAppInfo.getLastMessageContent());
			}
			if (modelAppInfo.getSticky() != null) {
				values.put(AppInfo.STICKY, modelAppInfo.getSticky());
			}
			db.update(AppInfo.TABLENAME, values, AppInfo.BLOCINFOID + "=? and " + AppInfo.COMPID + "=? and "+AppInfo.APPID+"=? and " + AppInfo.APPKEY + "=? and " + AppInfo.TENANTINFOID + "=?", new String[]{ modelAppInfo.getBlocInfoId(), StringUtil.getString(modelAppInfo.getCompId()), modelAppInfo.getAppId(), modelAppInfo.getAppKey(), modelAppInfo.getTenantInfoId() });
		}else{
			ContentValues values = new ContentValues();
			// A new row starts with both times set to now, an empty last message and sticky 0.
			// blocAppKey is written only in this branch.
			values.put(AppInfo.COMPID, modelAppInfo.getCompId());
			values.put(AppInfo.APPID, modelAppInfo.getAppId());
			values.put(AppInfo.APPNAME, modelAppInfo.getAppName());
			values.put(AppInfo.APPKEY, modelAppInfo.getAppKey());
			values.put(AppInfo.APPSECRET, modelAppInfo.getAppSecret());
			values.put(AppInfo.APPICON, modelAppInfo.getAppIcon());
			values.put(AppInfo.BLOCINFOID, modelAppInfo.getBlocInfoId());
			values.put(AppInfo.BLOCAPPKEY, modelAppInfo.getBlocAppKey());
			values.put(AppInfo.TENANTINFOID, modelAppInfo.getTenantInfoId());
			values.put(AppInfo.TENANTNAME, modelAppInfo.getTenantName());
			values.put(AppInfo.TENANTHEADPORTRAIT, modelAppInfo.getTenantHeadPortrait());
			values.put(AppInfo.LASTREADTIME, StringUtil.getCurrentDate());
			values.put(AppInfo.LASTMESSAGECONTENT, "");
			values.put(AppInfo.LASTADDTIME, StringUtil.getCurrentDate());
			values.put(AppInfo.STICKY, 0);
			db.insert(AppInfo.TABLENAME, null, values);
		}
	}

	public ModelAppInfo getAppInfo(ModelAppInfo modelAppInfo){
		// Copies lastAddTime and lastMessageContent from the row matched on the five key columns
		// into the passed object, and returns that same object. When no row matches, the object
		// comes back unchanged.
		Cursor c = this.getReadableDatabase().rawQuery("select " + AppInfo.LASTADDTIME + ", " + AppInfo.LASTMESSAGECONTENT + " from " + AppInfo.TABLENAME + " where " + AppInfo.BLOCINFOID + "=? and " + AppInfo.COMPID + "=? and "+AppInfo.APPID+"=? and " + AppInfo.APPKEY + "=? and " + AppInfo.TENANTINFOID + "=?", new String[]{ modelAppInfo.getBlocInfoId(), StringUtil.getString(modelAppInfo.getCompId()), modelAppInfo.getAppId(), modelAppInfo.getAppKey(), modelAppInfo.getTenantInfoId() });
		if (c.getCount() > 0) {
			c.moveToPosition(0);
			modelAppInfo.setLastAddTime(StringUtil.stringToDateAndTime(c.getString(0)));
			modelAppInfo.setLastMessageContent(c.getString(1));
		}
		c.close();
		return modelAppInfo;
	}

	public boolean checkAppInfoExist(ModelAppInfo modelAppInfo) {
		Cursor c = this.getReadableDatabase()
				.rawQuery("select * from " + AppInfo.TABLENAME + " where " + AppInfo.BLOCINFOID + "=? and " + AppInfo.COMPID + "=? and "+AppInfo.APPID+"=? and " + AppInfo.APPKEY + "=? and " + AppInfo.TENANTINFOID + "=?", new String[]{ modelAppInfo.getBlocInfoId(), StringUtil.getString(modelAppInfo.getCompId()), modelAppInfo.getAppId(), modelAppInfo.getAppKey(), modelAppInfo.getTenantInfoId() });
		boolean result = c.getCount() > 0;
		c.close();
		return result;
	}

	/**
	 * 获取有效的appInfo信息
	 */
	public ModelAppInfo getAppInfo() {
		SQLiteDatabase db = this.getReadableDatabase();
		ModelAppInfo modelAppInfo = new ModelAppInfo();
		// With no WHERE or ORDER BY clause, this reads whichever row SQLite returns first. An
		// empty table yields an empty ModelAppInfo.
		Cursor c = db.rawQuery("SELECT " + AppInfo.COMPID + "," + AppInfo.APPID+"," + AppInfo.APPNAME + ","
						+ AppInfo.APPKEY + "," + AppInfo.APPSECRET + "," + AppInfo.APPICON + " FROM " + AppInfo.TABLENAME,
				null);
		if (c.moveToFirst() && c.getCount() > 0) {
			c.moveToPosition(0);
			modelAppInfo.setCompId(c.getInt(0));
			modelAppInfo.setAppId(c.getString(1));
			modelAppInfo.setAppName(c.getString(2));
			modelAppInfo.setAppKey(c.getString(3));
			modelAppInfo.setAppSecret(c.getString(4));
			modelAppInfo.setAppIcon(c.getString(5));
		}
		c.close();
		return modelAppInfo;
	}

	public ModelAppInfo getAppInfoByCompId(String compId) {
		SQLiteDatabase db = this.getReadableDatabase();
		ModelAppInfo modelAppInfo = new ModelAppInfo();
		// Same mapping as getAppInfo(), limited to one company. When several rows share compId,
		// only the first one returned is used.
		Cursor c = db.rawQuery("SELECT " + AppInfo.COMPID + "," + AppInfo.APPID+"," + AppInfo.APPNAME + ","
						+ AppInfo.APPKEY + "," + AppInfo.APPSECRET + "," + AppInfo.APPICON + " FROM " + AppInfo.TABLENAME + " WHERE " + AppInfo.COMPID + "=?",
				new String[]{ compId });
		if (c.moveToFirst() && c.getCount() > 0) {
			c.moveToPosition(0);
			modelAppInfo.setCompId(c.getInt(0));
			modelAppInfo.setAppId(c.getString(1));
			modelAppInfo.setAppName(c.getString(2));
			modelAppInfo.setAppKey(c.getString(3));
			modelAppInfo.setAppSecret(c.getString(4));
			modelAppInfo.setAppIcon(c.getString(5));
		}
		c.close();
		return modelAppInfo;
	}
	
	/**
	 * 根据访客ID获取聊天记录
	 */
	public List<ModelDialogRecord> getDialogRecords(String visitorId, String lastRecordTime, String compId)
			throws Exception {
		SQLiteDatabase db = this.getWritableDatabase();
		List<ModelDialogRecord> list = new ArrayList<ModelDialogRecord>();
		// The inner query picks the 20 newest matching records, and the outer query puts them back
		// in ascending order with ties broken by id, so a page reads top to bottom. Example with
		// distinct times: 50 stored rows and no lastRecordTime give rows 31 to 50, oldest first.
		// Passing row 31's addTime next gives rows 11 to 30.
		String sql = "select * from(select "+DialogRecord.ID+","+DialogRecord.RECID+","+DialogRecord.CUSTOMERID+","+DialogRecord.SENDERNAME+","+DialogRecord.RECTYPE+","+DialogRecord.RECCONTENT+","+DialogRecord.ADDTIME+","+DialogRecord.LOCALID+","+DialogRecord.COMPID+","+DialogRecord.BELONGCUSTOMERID+" from " + DialogRecord.TABLENAME + " where "+DialogRecord.VISITORID+"=? and " + DialogRecord.COMPID + "=?";
		String[] params ;
		// The third placeholder exists only when a cursor time is given, so the array length
		// follows the SQL. The first two slots are filled after the branch, for both shapes.
		if(StringUtil.isNotEmpty(lastRecordTime)){
			// datetime(?) normalises the bound text to SQLite's date-time form. The comparison is
			// strict, so records with exactly that time are left out of the page.
			sql = sql +" and "+DialogRecord.ADDTIME+"<datetime(?)";
			params = new String[3];
			params[2] = lastRecordTime;
		}else{
			params = new String[2];
		}
		sql = sql+" order by "+DialogRecord.ADDTIME+" desc limit 20 ) order by "+DialogRecord.ADDTIME+" asc,"+DialogRecord.ID+" asc";
		params[0] = visitorId;
		params[1] = compId;
		KSUtil.print("查询本地聊天记录 visitorId:"+visitorId+"  lastTime:"+lastRecordTime);
		KSUtil.print("查询本地聊天记录 sql:"+sql);
		Cursor c = db.rawQuery(sql, params);
		if (c.moveToFirst()) {
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				ModelDialogRecord bean = new ModelDialogRecord();
				// Index 0 is the row id, which is selected for the ordering but not copied.
				// visitorId is not selected, so the returned beans carry none.
				bean.setRecId(c.getLong(1));
				bean.setCustomerId(c.getInt(2));
				bean.setSenderName(c.getString(3));
				bean.setRecType((c.getInt(4)));
				bean.setRecContent(c.getString(5));
				bean.setAddTime(c.getString(6));
				bean.setLocalId(c.getString(7));
				bean.setCompId(c.getInt(8));
				bean.setBelongCustomerId(c.getInt(9));
				list.add(bean);
			}
		}
		c.close();
		return list;
	}

	/**
	 * 检测聊天记录是否存在
	 */
	public boolean checkDialogRecord(SQLiteDatabase db,Long recId,String addTime,String senderName,
								 String recContent,Integer recType,String localId,String compId,String visitorId) {
		// A missing compId, whether null or the text "null", is only logged with a
		// NullPointerException for its stack trace. The query still runs with that value.
		if("null".equals(compId)||compId==null) {
			KSUtil.print("保存SDK访客记录compId为空",new NullPointerException());
		}
		Cursor c = null;
		// With a localId, the record is matched on recId, localId, compId and visitorId. Without
		// one, it falls back to recId, addTime, content and type. recId must be non-null in both
		// branches, and recType in the second, since toString is called on them.
		if(StringUtil.isNotEmpty(localId)){
			c = db.rawQuery("select * from "
							+ DialogRecord.TABLENAME + " where "
							+ DialogRecord.RECID + "=? and "
							+ DialogRecord.LOCALID + "=? and " + DialogRecord.COMPID + "=? and " + DialogRecord.VISITORID + "=? ",
					new String[] { recId.toString(),localId,compId,visitorId });
		}else{
			c = db.rawQuery("select * from "
							+ DialogRecord.TABLENAME + " where "
							+ DialogRecord.RECID + "=? and "
							+ DialogRecord.ADDTIME + "=? and "
							+ DialogRecord.RECCONTENT + "=? and "
							+ DialogRecord.RECTYPE + "=? and " + DialogRecord.COMPID + "=? and " + DialogRecord.VISITORID + "=? ",
					new String[] { recId.toString(),addTime,recContent,recType.toString(),compId,visitorId });
		}
		boolean result = c.getCount() > 0;
		c.close();
		return result;
	}

	/**
	 * 删除聊天记录
	 */
	public void deleteDialogRecordByLocalId(String localId)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		// Removes every row carrying that localId, in any company; nothing happens when none
		// matches.
		db.delete(DialogRecord.TABLENAME,DialogRecord.LOCALID+"=?",new String[]{localId});
	}

	public boolean saveDialogRecords(List<ModelDialogRecord> dialogList)
	{

		SQLiteDatabase db = this.getWritableDatabase();
		int index = 0;
		boolean isSaved = false;
		try {
			// The existence check runs on the same db inside the open transaction. A record
			// inserted earlier in this loop is therefore seen, and duplicates within the list are
			// stored only once.
			db.beginTransaction();

			for(ModelDialogRecord dialogBean : dialogList)
			{
				/**
				 * 检测聊天记录是否存在
				 */
				boolean checkResult = checkDialogRecord(db,dialogBean.getRecId(),dialogBean.getAddTime(),
						dialogBean.getSenderName(),dialogBean.getRecContent(),
						dialogBean.getRecType(),dialogBean.getLocalId(),String.valueOf(dialogBean.getCompId()),dialogBean.getVisitorId());
				if(!checkResult){
					/**
					 * 保存聊天记录
					 */
					saveDialogRecord(db, dialogBean);
					isSaved=true;
					// Commits in batches. The first commit happens on the 51st insert, when index
					// has reached 50. Index then restarts at 1, so later commits come every 50
					// inserts, at 101, 151 and so on. Skipped duplicates do not advance index.
					if(index >= 50)
					{
						db.setTransactionSuccessful();
						db.endTransaction();
						db.beginTransaction();
						index = 0;
					}
					index++;
				}

			}

			// Marks the last open batch for commit. On any Throwable this is skipped, so
			// endTransaction in finally rolls back only the uncommitted batch; batches committed
			// earlier stay stored.
			db.setTransactionSuccessful();
		} catch(Throwable e)
		{
			// report whether anything was stored before the failure
		} finally
		{
			db.endTransaction();
		}
		return isSaved;
	}

	public String  getLastRecoreTime(){

		try{
			SQLiteDatabase db = this.getReadableDatabase();
			// Sorting by addTime and then id, both descending, with limit 1 picks the newest
			// record, and among equal times the last one inserted. Returns an empty string for an
			// empty table and null if the query throws.
			Cursor c = db.rawQuery("select "+ DialogRecord.ADDTIME +" from " + DialogRecord.TABLENAME+" order by "+DialogRecord.ADDTIME+" desc,"+DialogRecord.ID+" desc limit 1", null);
			c.moveToFirst();
			String lastTime="";
			if(c.getCount()>0){
				lastTime = c.getString(0);
			}
			c.close();
			return lastTime;
		}catch(Exception e){
			return null;
		}
	}

	public String[] getLastRecoreTimeByCompId(String compId){
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			// Same ordering as getLastRecoreTime, but per company. The array holds {addTime,
			// recId}; both entries are empty when the company has no records, and the whole array
			// is null on any exception.
			Cursor c = db.rawQuery("select "+ DialogRecord.ADDTIME +", " + DialogRecord.RECID + " from " + DialogRecord.TABLENAME+" where " + DialogRecord.COMPID + "=? order by "+DialogRecord.ADDTIME+" desc,"+DialogRecord.ID+" desc limit 1", new String[]{ compId });
			c.moveToFirst();
			String lastTime="";
			String recId = "";
			if(c.getCount()>0){
				lastTime = c.getString(0);
				recId = c.getString(1);
			}
			c.close();
			return new String[]{lastTime, recId};
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * 保存聊天记录
	 */
	public boolean saveDialogRecord(ModelDialogRecord dialogBean) {
		SQLiteDatabase db = this.getWritableDatabase();
		/**
		 * 检测聊天记录是否存在
		 */
		boolean checkResult = checkDialogRecord(db, dialogBean.getRecId(), dialogBean.getAddTime(), dialogBean.getSenderName(), dialogBean.getRecContent(), dialogBean.getRecType(), dialogBean.getLocalId(), String.valueOf(dialogBean.getCompId()), dialogBean.getVisitorId());
		if(checkResult) {

			return false;
		}else{
			/**
			 * 保存聊天记录
			 */
			saveDialogRecord(db, dialogBean);
		}
		return true;
	}

	/**
	 * Inserts without any check; callers run checkDialogRecord first. Taking db as a parameter
	 * lets saveDialogRecords keep the insert inside its own transaction.
	 */
	public void saveDialogRecord(SQLiteDatabase db,ModelDialogRecord bean)
	{

		ContentValues values = new ContentValues();
		values.put(DialogRecord.RECID, bean.getRecId());
		values.put(DialogRecord.VISITORID, bean.getVisitorId());
		values.put(DialogRecord.COMPID, bean.getCompId());
		values.put(DialogRecord.CUSTOMERID, bean.getCustomerId());
		values.put(DialogRecord.SENDERNAME, bean.getSenderName());
		values.put(DialogRecord.RECTYPE, bean.getRecType());
		values.put(DialogRecord.RECCONTENT, bean.getRecContent());
		values.put(DialogRecord.ADDTIME, bean.getAddTime());
		values.put(DialogRecord.LOCALID, bean.getLocalId());
		values.put(DialogRecord.BELONGCUSTOMERID, bean.getBelongCustomerId());
		db.insert(DialogRecord.TABLENAME, null, values);
	}


	public boolean upDateDialogRecord(ModelDialogRecord bean,String oldLocalId) {
		SQLiteDatabase db = this.getWritableDatabase();
		upDateDialogRecord(db,bean,oldLocalId);
		// Returns true regardless of how many rows were updated.
		return true;
	}

	public void upDateDialogRecord(SQLiteDatabase db,ModelDialogRecord bean,String oldLocalId)
	{


		ContentValues values = new ContentValues();
		values.put(DialogRecord.RECID, bean.getRecId());
		values.put(DialogRecord.VISITORID, bean.getVisitorId());
		values.put(DialogRecord.COMPID, bean.getCompId());
		values.put(DialogRecord.CUSTOMERID, bean.getCustomerId());
		values.put(DialogRecord.SENDERNAME, bean.getSenderName());
		values.put(DialogRecord.RECTYPE, bean.getRecType());
		values.put(DialogRecord.RECCONTENT, bean.getRecContent());
		values.put(DialogRecord.ADDTIME, bean.getAddTime());
		values.put(DialogRecord.LOCALID, bean.getLocalId());
		values.put(DialogRecord.BELONGCUSTOMERID, bean.getBelongCustomerId());
		// Every column is rewritten, localId included, on rows whose localId equals oldLocalId, so
		// a record can be re-keyed to a new local id. A null oldLocalId becomes the text "null"
		// through the string concatenation.
		db.update(DialogRecord.TABLENAME,values,DialogRecord.LOCALID+"=?",new String[]{""+oldLocalId});
	}


	public void deleteDialogRecordByVisitor(String visitorId){
		SQLiteDatabase db = this.getWritableDatabase();

		// Removes the visitor's whole history across all companies, since compId is not part of
		// the condition.
		db.delete(DialogRecord.TABLENAME,DialogRecord.VISITORID+"=?",new String[]{visitorId});
	}
	
	/**
	 * 根据留言ID查询聊天记录实体
	 */
	public ModelDialogRecord getDialogRecordByLocalId(String localId)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// An empty localId returns null without querying, and null also comes back when no row
		// matches.
		if(StringUtil.isNotEmpty(localId))
		{
			Cursor c = db.rawQuery("select * from "+DialogRecord.TABLENAME+" where "+DialogRecord.LOCALID+"=?",new String[]{localId});
			if(c.getCount()>0)
			{
				ModelDialogRecord bean = new ModelDialogRecord();
				c.moveToPosition(0);
				// select * returns columns in table order: 0 id, 1 recId, 2 visitorId, 3 compId, 4
				// customerId, 5 senderName, 6 recType, 7 recContent, 8 addTime, 9 localId, 10
				// belongCustomerId. Adding or reordering columns shifts these indexes.
				bean.setRecId(c.getLong(1));
				bean.setVisitorId(c.getString(2));
				bean.setCompId(c.getInt(3));
				bean.setCustomerId(c.getInt(4));
				bean.setSenderName(c.getString(5));
				bean.setRecType(c.getInt(6));
				bean.setRecContent(c.getString(7));
				bean.setAddTime(c.getString(8));
				bean.setLocalId(c.getString(9));
				bean.setBelongCustomerId(c.getInt(10));
				c.close();
				return bean;
			}
		}
		return null;
	}

	/**
	 * 最近聊天记录
	 */
	public List<Map<String, Object>> queryAllRecordGroupByCompIdLimitPageSize(Integer page, Integer pageSize){
		SQLiteDatabase db = this.getReadableDatabase();
		List<Map<String, Object>> customerRecordList = new ArrayList<Map<String, Object>>();
		// Pages over distinct company ids. page is 1-based and the offset is pageSize*(page-1), so
		// page 2 with pageSize 10 gives "limit 10,10", which is companies 11 to 20. Both arguments
		// are unboxed, so neither may be null.
		String sql = "select "+DialogRecord.COMPID+" from "+DialogRecord.TABLENAME
				+ " group by "+DialogRecord.COMPID
				+ " limit " + (pageSize*(page-1)) + "," + pageSize;
		KSUtil.print("查询本地聊天记录 查询公司ID sql:"+sql);
		Cursor c = db.rawQuery(sql, new String[0]);
		List<Integer> compIdList = new ArrayList<Integer>();
		if(c.moveToFirst()) {
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				Integer compId = c.getInt(0);
				compIdList.add(compId);
			}
		}
		c.close();
		for(int i = 0; i < compIdList.size(); i++) {
			Integer compId = compIdList.get(i);
			// For each company, picks its newest record of type 2 or 5 and left-joins the
			// customerInfo row with the same customerId and compId. Name and portrait come back
			// null when no profile is stored. compId is concatenated into the SQL rather than
			// bound. A company with no such record adds nothing to the list.
			sql = "select t1.*, t2."+CustomerInfo.CUSOTMERNAME+", t2."+CustomerInfo.CUSTOMERPORTRAIT+" from (select "+DialogRecord.ID+","+DialogRecord.RECID+","+DialogRecord.CUSTOMERID+","+DialogRecord.SENDERNAME+","+DialogRecord.RECTYPE+","+DialogRecord.RECCONTENT+","+DialogRecord.ADDTIME+","+DialogRecord.LOCALID+","+DialogRecord.COMPID+" from " + DialogRecord.TABLENAME + " t where t." + DialogRecord.COMPID + " = " + compId + " and (t." + DialogRecord.RECTYPE + " = 2 or t." + DialogRecord.RECTYPE + " = 5) order by " + DialogRecord.ADDTIME + " desc limit 1)t1" +
					" left join " + CustomerInfo.TABLENAME + " t2" +
					" on t1."+DialogRecord.CUSTOMERID+" = t2." + CustomerInfo.CUSTOMERID +
					" and t1." + DialogRecord.COMPID + " = t2." + CustomerInfo.COMPID;
			KSUtil.print("查询本地聊天记录 查询公司ID: "+ compId +"最近一条客服消息 sql:"+sql);
			c = db.rawQuery(sql, new String[0]);
			if(c.moveToFirst()) {
				for (int j = 0; j < c.getCount(); j++) {
					c.moveToPosition(j);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put(DialogRecord.RECID, c.getLong(1));
					map.put(DialogRecord.CUSTOMERID, c.getInt(2));
					// The sender name is stored under the key "sendName", not under the senderName
					// column name, so readers of the map must use that key.
					map.put("sendName", c.getString(3));
					map.put(DialogRecord.RECTYPE, c.getInt(4));
					map.put(DialogRecord.RECCONTENT, c.getString(5));
					map.put(DialogRecord.ADDTIME, c.getString(6));
					map.put(DialogRecord.LOCALID, c.getString(7));
					map.put(DialogRecord.COMPID, c.getInt(8));
					map.put(CustomerInfo.CUSOTMERNAME, c.getString(9));
					map.put(CustomerInfo.CUSTOMERPORTRAIT, c.getString(10));
					customerRecordList.add(map);
				}
			}
			c.close();
		}
		return customerRecordList;
	}

	/**
	 * 查询对话列表
	 */
	public List<Map<String, Object>> queryAppInfoList(String blocAppKey){
		SQLiteDatabase db = this.getReadableDatabase();
		List<Map<String, Object>> appInfoList = new ArrayList<Map<String, Object>>();
		// Lists every app entry sharing the given blocAppKey, with the most recent lastAddTime
		// first. String.valueOf turns a null key into the text "null".
		String sql = "select t." + AppInfo.ID
				+ ", t." + AppInfo.COMPID
				+ ", t." + AppInfo.APPID
				+ ", t." + AppInfo.APPNAME
				+ ", t." + AppInfo.APPKEY
				+ ", t." + AppInfo.APPSECRET
				+ ", t." + AppInfo.APPICON
				+ ", t." + AppInfo.BLOCINFOID
				+ ", t." + AppInfo.BLOCAPPKEY
				+ ", t." + AppInfo.TENANTINFOID
				+ ", t." + AppInfo.TENANTNAME
				+ ", t." + AppInfo.TENANTHEADPORTRAIT
				+ ", t." + AppInfo.LASTREADTIME
				+ ", t." + AppInfo.LASTMESSAGECONTENT
				+ ", t." + AppInfo.LASTADDTIME
				+ ", t." + AppInfo.STICKY
				+ " from " + AppInfo.TABLENAME + " t"
				+ " where t." + AppInfo.BLOCAPPKEY + "=?"
				+ " order by t." + AppInfo.LASTADDTIME + " desc";
		KSUtil.print("查询appInfo: " +blocAppKey+ "查询对话信息列表 sql:"+sql);
		Cursor c = db.rawQuery(sql, new String[]{ String.valueOf(blocAppKey) });
		if(c.moveToFirst()) {
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(AppInfo.COMPID, c.getInt(1));
				map.put(AppInfo.APPID, c.getString(2));
				map.put(AppInfo.APPNAME, c.getString(3));
				map.put(AppInfo.APPKEY, c.getString(4));
				map.put(AppInfo.APPSECRET, c.getString(5));
				// The last add time is put twice, under "addTime" and under lastAddTime, both
				// taken from column 14.
				map.put("addTime", c.getString(14));
				map.put(AppInfo.APPICON, c.getString(6));
				// blocInfoId and tenantInfoId are VARCHAR columns read with getInt, which applies
				// SQLite's integer conversion to the text, so they must hold numeric strings.
				// sticky, by contrast, is read back as a string.
				map.put(AppInfo.BLOCINFOID, c.getInt(7));
				map.put(AppInfo.BLOCAPPKEY, c.getString(8));
				map.put(AppInfo.TENANTINFOID, c.getInt(9));
				map.put(AppInfo.TENANTNAME, c.getString(10));
				map.put(AppInfo.TENANTHEADPORTRAIT, c.getString(11));
				map.put(AppInfo.LASTREADTIME, c.getString(12));
				map.put(AppInfo.LASTMESSAGECONTENT, c.getString(13));
				map.put(AppInfo.LASTADDTIME, c.getString(14));
				map.put(AppInfo.STICKY, c.getString(15));
				appInfoList.add(map);
			}
		}
		c.close();
		return appInfoList;
	}

	/**
	 * 查询未读消息数
	 */
	public Integer countUnReadNumByVisitorIdAndDateTime(String visitorId, String dateTime){
		SQLiteDatabase db = this.getReadableDatabase();
		if(StringUtil.isNotEmpty(visitorId)) {
			// Counts records of types 2, 4, 5 and 9 for the visitor that were added strictly after
			// dateTime, across all companies. count(*) always returns one row. An empty visitorId
			// returns 0 without querying.
			String sql = "select count(*) from " + DialogRecord.TABLENAME
					+ " where " + DialogRecord.RECTYPE + " in(2, 4, 5, 9)"
					+ " and " + DialogRecord.VISITORID+"=? and "
					+ DialogRecord.ADDTIME+"> datetime(?)";
			String[] params = new String[2];
			params[0] = visitorId;
			params[1] = dateTime;
			Cursor c = db.rawQuery(sql, params);
			if (c.getCount() > 0) {
				c.moveToPosition(0);
				Integer count = c.getInt(0);
				c.close();
				return count;
			}
		}
		return 0;
	}

	/**
	 * 检测对话是否存在
	 */
	public Boolean existDialog(String visitorId){
		SQLiteDatabase db = this.getWritableDatabase();
		if(StringUtil.isNotEmpty(visitorId))
		{
			// True when the visitor has at least one record in any company; an empty visitorId
			// gives false.
			Cursor c = db.rawQuery("select count(*) from "+ DialogRecord.TABLENAME+" where "+DialogRecord.VISITORID+"=?",new String[]{visitorId});
			if(c.getCount()>0)
			{
				c.moveToPosition(0);
				boolean result = c.getInt(0)>0;
				c.close();
				return result;
			}
		}
		return false;
	}

	/**
	 * 获取所有客服信息
	 */
	public void queryAllCustomerInfo(){
		SQLiteDatabase db = this.getReadableDatabase();
		List<Map> customerInfoList = new ArrayList<Map>();
		// Reads every profile into a map keyed by column name, starting at index 1 to skip the id
		// column.
		Cursor c = db.rawQuery("select * from " + CustomerInfo.TABLENAME, null);
		if(c.moveToFirst()) {
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(CustomerInfo.COMPID, c.getInt(1));
				map.put(CustomerInfo.CUSTOMERID, c.getInt(2));
				map.put(CustomerInfo.CUSOTMERNAME, c.getString(3));
				map.put(CustomerInfo.CUSTOMERPORTRAIT, c.getString(4));
				customerInfoList.add(map);
			}
		}
		c.close();
	}

	/**
	 * 保存客服信息
	 */
	public void saveCustomerInfo(List<ModelCustomerInfo> cusInfos, String compId){
		// A null list is logged and ignored, and null entries are skipped. Each remaining profile
		// is inserted or updated on its own through updateCustomerInfo, with no enclosing
		// transaction.
		if(cusInfos == null) {
			Log.e(TAG, "saveCustomerInfo customerList is null");
			return;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		for(int i = 0; i < cusInfos.size(); i++) {
			ModelCustomerInfo customerInfo = cusInfos.get(i);
			if(customerInfo == null){
				continue;
			}
			updateCustomerInfo(db, StringUtil.getString(customerInfo.getCustId()), compId, StringUtil.getString(customerInfo.getNickName()), StringUtil.getString(customerInfo.getPortrait()));
		}
	}

	/**
	 * 更新客服信息
	 */
	public void updateCustomerInfo(SQLiteDatabase db, String customerId, String compId, String name, String portrait){
		// The row key is the pair (customerId, compId). An existing row gets all four columns
		// rewritten, so a changed name or portrait takes effect on the next save.
		boolean isExist = checkCustomerInfo(db, customerId, compId);
		if(!isExist){
			ContentValues values = new ContentValues();
			values.put(CustomerInfo.COMPID, compId);
			values.put(CustomerInfo.CUSTOMERID, customerId);
			values.put(CustomerInfo.CUSOTMERNAME, name);
			values.put(CustomerInfo.CUSTOMERPORTRAIT, portrait);
			db.insert(CustomerInfo.TABLENAME,null,values);
		}else{
			ContentValues values = new ContentValues();
			values.put(CustomerInfo.COMPID, compId);
			values.put(CustomerInfo.CUSTOMERID, customerId);
			values.put(CustomerInfo.CUSOTMERNAME, name);
			values.put(CustomerInfo.CUSTOMERPORTRAIT, portrait);
			db.update(CustomerInfo.TABLENAME,values, CustomerInfo.CUSTOMERID +"=? and " + CustomerInfo.COMPID + "=?",new String[]{customerId, compId});
		}
	}

	public boolean checkCustomerInfo(SQLiteDatabase db, String customerId, String compId) {
		// Missing ids, whether null or the text "null", are only logged with a
		// NullPointerException for its stack trace; the lookup still runs with those values.
		if("null".equals(compId)||"null".equals(customerId)||compId==null||customerId==null) {
			KSUtil.print("检测客服信息是否存在, customerId、compId为空",new NullPointerException());
		}
		String sql = "select * from " + CustomerInfo.TABLENAME +" where "+ CustomerInfo.CUSTOMERID +"=? and " + CustomerInfo.COMPID + "=?";
		Cursor c = db.rawQuery(sql, new String[]{customerId, compId});
		boolean result = c.getCount() > 0;
		c.close();
		return result;
	}

}
