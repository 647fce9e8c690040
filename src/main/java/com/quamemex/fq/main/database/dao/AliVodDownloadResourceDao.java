/*
 * Room access to the AliVodDownloadResource table of video download rows, found by vodId or
 * grouped by categoryId. The LiveData queries re-emit whenever the table changes, while the plain
 * List and single-row methods run once and block the caller. Bulk updates move rows between
 * downloadStatus values 0, 1 and 5.
 */
package com.quamemex.fq.main.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;

import java.util.List;

/**
 * Status updates: updateToUnDownload moves rows at 0 or 1 to 5, updateToUnSelect moves 5 back to
 * 0, and updateToStop sends 0, 1 and 5 to 0; rows at other values such as 3 are left alone by all
 * three. selectList skips status 3, and loadAllResources orders by isComplete descending, then
 * downloadStatus ascending.
 */
@Dao
public interface AliVodDownloadResourceDao {

    /**
     * REPLACE overwrites a row whose primary key already exists, so this also serves as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDownloadResources(NewAliVodDownloadResource newAliVodDownloadResource);

    /**
     * 加载所有视频列表、正在下载和等待下载的排在前面
     */
    @Query("SELECT * FROM AliVodDownloadResource order by isComplete DESC, downloadStatus ASC")
    LiveData<List<NewAliVodDownloadResource>> loadAllResources();

    /**
     * 加载课程下所有视频列表
     * @param categoryId  课程id
     */
    @Query("SELECT * FROM AliVodDownloadResource WHERE categoryId = :categoryId")
    LiveData<List<NewAliVodDownloadResource>> loadAllResourcesByCategoryId(String categoryId);

    /**
     * Same rows as loadAllResourcesByCategoryId, read once instead of observed.
     */
    @Query("SELECT * FROM AliVodDownloadResource WHERE categoryId = :categoryId")
    List<NewAliVodDownloadResource> loadResourcesByCategoryId(String categoryId);

    /**
     * 加载正在下载或等待下载的所有课程列表
     */
    @Query("SELECT * FROM AliVodDownloadResource WHERE downloadStatus = 1 or downloadStatus = 5")
    LiveData<List<NewAliVodDownloadResource>> loadDowningResources();

    /**
     * Same filter as loadDowningResources but read once; a count is the list's size.
     */
    @Query("SELECT * FROM AliVodDownloadResource WHERE downloadStatus = 1 or downloadStatus = 5")
    List<NewAliVodDownloadResource> loadDowningResourcesNum();

    /**
     * 根据videoId直接获取数据。
     */
    @Query("SELECT * FROM `AliVodDownloadResource` WHERE vodId = :vodId")
    NewAliVodDownloadResource loadResourcesByVodId(String vodId);

    /**
     * Matches the row by primary key; with no match nothing changes.
     */
    @Update
    void updateResource(NewAliVodDownloadResource newAliVodDownloadResource);


    /**
     * Removing a vodId with no row is a no-op.
     */
    @Query("delete from AliVodDownloadResource where vodId = :vodId")
    void deleteByVodId(String vodId);

    /**
     * 删除某个分类下的所有
     */
    @Query("delete from AliVodDownloadResource where categoryId = :categoryId")
    void deleteByCategoryId(String categoryId);

    /**
     * 选择全部
     *
     */
    @Query("SELECT * FROM `AliVodDownloadResource` ")
    List<NewAliVodDownloadResource> selectAll();

    /**
     * 根据条件查询list
     * 比如搜索下载某门课程中未下载的视频
     */
    @Query("SELECT * FROM `AliVodDownloadResource` WHERE categoryId = :categoryId and downloadStatus != 3")
    List<NewAliVodDownloadResource> selectList(String categoryId);

    /**
     * 查询某个分类下的全部视频列表。
     */
    @Query("SELECT * FROM `AliVodDownloadResource` where categoryId = :categoryId")
    List<NewAliVodDownloadResource> selectAllByCategoryId(String categoryId);


    /**
     * 选择下载，将下载状态改为5，就是删除队列等待页面用户删除
     *
     */
    @Query("update AliVodDownloadResource set downloadStatus = 5 where downloadStatus == 0 or downloadStatus == 1")
    void updateToUnDownload();

    /**
     *全选为0之后点击删除按钮把down_status为5的变成0 ,表示取消了选中
     */
    @Query("update AliVodDownloadResource set downloadStatus = 0 where downloadStatus == 5")
    void updateToUnSelect();

    /**
     * 把下载状态为下载中或等待的设置为停止 status=0
     *
     */
    @Query("update AliVodDownloadResource set downloadStatus = 0 where downloadStatus == 5 or downloadStatus == 1 or downloadStatus == 0")
    void updateToStop();

}
