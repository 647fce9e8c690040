/*
 * Binds the generic DAO to AliVodDownloadResource and adds two equality lookups on named columns.
 */
package com.quamemex.fq.main.video.dao.impl;

import android.content.Context;

import com.quamemex.fq.main.video.dao.AliVodDownloadResourceDao;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;

import java.sql.SQLException;
import java.util.List;

public class AliVodDownloadResourceDaoImpl extends AliVodBaseDaoImpl<AliVodDownloadResource, String> implements AliVodDownloadResourceDao {

	public AliVodDownloadResourceDaoImpl(Context context) {
		super(context, AliVodDownloadResource.class);
	}

	@Override
	public List<AliVodDownloadResource> selectByCategoryId(String categoryId) {
		try {
			// The string must match the column name in the table as mapped; a failure returns
			// null, while a value with no rows gives an empty list.
			return dao.queryForEq("category_id",categoryId);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public List<AliVodDownloadResource> selectByVodId(String vodId) {
		try {
			return dao.queryForEq("vod_id",vodId);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
