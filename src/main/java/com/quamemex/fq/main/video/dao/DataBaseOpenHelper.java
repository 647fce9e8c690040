/*
 * Creates and versions the SQLite file through OrmLite, keeping one process-wide helper that DAOs
 * obtain via getInstance. The first open builds both download tables, and an upgrade drops and
 * rebuilds them.
 */
package com.quamemex.fq.main.video.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据管理.
 */
public class DataBaseOpenHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * 代表数据库版本号，假如你改动表结构了，只要增加版本号就会自动更新数据库 Update the version
	 * number can also automatically update the database.
	 */
	public static final int DATABASE_VERSION = 5;

	/** 标准数据库名称. */
	private static String DATABASE_NAME = "quamemex_fq.db";

	/**
	 * Set lazily by getInstance and reused afterwards, so every DAO shares one helper.
	 */
	private static DataBaseOpenHelper instance;

	/**
	 * 定义单例模式配合使用（Define the singleton pattern to use in conjunction）
	 * @param mContext
	 * @return
	 */
	public static synchronized DataBaseOpenHelper getInstance(Context mContext) {
		//具体是否还需要用双重if判断，有待研究...
		if (instance == null) {
			synchronized (DataBaseOpenHelper.class) {
				if (instance == null) {
					// Only the first Context passed is handed to the helper; later calls ignore
					// their argument.
					instance = new DataBaseOpenHelper(mContext);
				}
			}
		}
		return instance;
	}

	// 私有构造
	private DataBaseOpenHelper(Context context) {
		// The null argument selects the default cursor factory; a DATABASE_VERSION higher than the
		// stored one leads to onUpgrade.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// 创建数据库时，构建一些初始的数据库表
			TableUtils.createTable(connectionSource, AliVodDownloadCategory.class);
			TableUtils.createTable(connectionSource, AliVodDownloadResource.class);
		} catch (SQLException e) {
			// A failure is only printed, so the open still succeeds and any table not yet created
			// stays missing.
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
			try {
				// 先删除数据库表，然后再创建
				TableUtils.dropTable(connectionSource, AliVodDownloadCategory.class,false);
				TableUtils.createTable(connectionSource, AliVodDownloadCategory.class);

				TableUtils.dropTable(connectionSource, AliVodDownloadResource.class,false);
				TableUtils.createTable(connectionSource, AliVodDownloadResource.class);

			} catch (SQLException e) {
				e.printStackTrace();
			}
	
	}

}
