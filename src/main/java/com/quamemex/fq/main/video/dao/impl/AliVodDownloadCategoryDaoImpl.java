/*
 * Binds the generic DAO to AliVodDownloadCategory with String keys, adding nothing beyond the base
 * class's calls to OrmLite.
 */
package com.quamemex.fq.main.video.dao.impl;

import android.content.Context;

import com.quamemex.fq.main.video.dao.AliVodDownloadCategoryDao;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;

public class AliVodDownloadCategoryDaoImpl extends AliVodBaseDaoImpl<AliVodDownloadCategory, String> implements AliVodDownloadCategoryDao {

	public AliVodDownloadCategoryDaoImpl(Context context) {
		super(context, AliVodDownloadCategory.class);
	}
}
