/*
 * Adds two lookups to the generic DAO for download resources, each returning the rows that match a
 * single column value.
 */
package com.quamemex.fq.main.video.dao;

import com.quamemex.fq.main.video.model.AliVodDownloadResource;

import java.util.List;

/**
 * @see AliVodDownloadResource
 */
public interface AliVodDownloadResourceDao extends AliVodBaseDao<AliVodDownloadResource, String> {
	public List<AliVodDownloadResource> selectByCategoryId(String categoryId);

	public List<AliVodDownloadResource> selectByVodId(String vodId);
}
