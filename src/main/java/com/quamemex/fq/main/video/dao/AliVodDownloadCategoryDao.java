package com.quamemex.fq.main.video.dao;

import com.quamemex.fq.main.video.model.AliVodDownloadCategory;

/**
 * @see AliVodDownloadCategory
 */
public interface AliVodDownloadCategoryDao extends AliVodBaseDao<AliVodDownloadCategory, String> {
}
