/*
 * Implements the generic DAO by passing each call to an OrmLite Dao taken from the shared
 * DataBaseOpenHelper. Every SQLException is caught and printed, so callers learn of failure only
 * through a null or false return, or not at all for the void list methods.
 */
package com.quamemex.fq.main.video.dao.impl;

import android.content.Context;

import com.quamemex.fq.main.video.dao.AliVodBaseDao;
import com.quamemex.fq.main.video.dao.DataBaseOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 基础数据存取类.
 */
public class AliVodBaseDaoImpl<E, K> implements AliVodBaseDao<E, K> {

	/**
	 * Protected so subclasses can add their own column queries on the same Dao.
	 */
	protected Dao<E, K> dao;

	public AliVodBaseDaoImpl(Context context, Class<E> clazz) {
		try {
			dao = DataBaseOpenHelper.getInstance(context).getDao(clazz);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public E doSave(E data) {
		try {
			dao.create(data);
			return data;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public E doUpdate(E data) {
		try {
			dao.update(data);
			return data;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void doUpdate(List<E> datas) {
		// Updates one element at a time; a failed element is printed and the loop continues, so a
		// partial update is possible.
		for (E data: datas) {
			doUpdate(data);
		}
	}

	@Override
	public E doSaveOrUpdate(E data) {
		try {
			// createOrUpdate chooses insert or update by whether a row with the object's id
			// already exists.
			dao.createOrUpdate(data);
			return data;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void doSave(List<E> datas) {
		try {
			dao.create(datas);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public E selectById(K id) {
		try {
			return dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean doDel(E data) {
		try {
			dao.delete(data);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean doDel(List<E> datas) {
		try {
			dao.delete(datas);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public List<E> selectAll() {
		try {
			return dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean clean() {
		try {
			// A DeleteBuilder with no where clause removes every row of the table.
			dao.deleteBuilder().delete();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
}
