/*
 * Room DAO interface for download categories that declares no operations.
 */
package com.quamemex.fq.main.database.dao;

import androidx.room.Dao;

@Dao
public interface AliVodDownloadCategoryDao {

}
