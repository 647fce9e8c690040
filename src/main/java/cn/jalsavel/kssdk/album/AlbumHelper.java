/*
 * Reads the device media store and groups local images and videos into buckets by media folder id,
 * plus a recent bucket under key "0". getImagesBucketList clears the shared maps, then builds the
 * image buckets and then the video buckets, because the video pass reuses and trims the recent
 * bucket the image pass created. Thumbnail paths are gathered first into thumbnailList, keyed by
 * media id, and attached to each ImageItem. Files whose path contains FileUtil.UPLOADPATH are left
 * out. Finally each bucket is sorted newest first and returned in insertion order, so the recent
 * bucket comes first. init must run before any query because cr is set there.
 */
package cn.jalsavel.kssdk.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Audio.Albums;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.provider.MediaStore.Video;

import cn.jalsavel.util.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 这个是获取所有图片和视频信息的类
 * 遍历结果:
 *   一个最近照片的分类,最多包含100个
 *   N个文件夹的分类,都是从图库获取的,不包括上传目录中的文件
 *   视频/图片的缩略图是从图库获取的
 */
public class AlbumHelper {

    //单例
    private static AlbumHelper instance;

    /**
     * A cached pool that creates threads as needed. runInNewThread passes runnables to it and
     * ignores null.
     */
    private static final ExecutorService threadTool = Executors.newCachedThreadPool();
    private void runInNewThread(Runnable runInThread){
        if(runInThread != null){
            threadTool.execute(runInThread);
        }
    }

    /**
     * State shared by the query methods. getImagesBucketList clears it and the build methods
     * refill it, so results from one call are replaced on the next.
     */
    Context context;
    //内容提供者
    ContentResolver cr;
    //媒体id -> 该媒体的缩略图路径
    HashMap<String, String> thumbnailList = new HashMap<String, String>();
    //专辑列表
    List<HashMap<String, String>> albumList = new ArrayList<HashMap<String, String>>();
    //图片信息
    LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();

    private AlbumHelper() {
    }

    /** 一个单例 */
    public static AlbumHelper getHelper() {
        // Created lazily on first call; every later call returns the same helper.
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /** 注入上下文 */
    public void init(Context context) {
        // Only the first context is kept, and its ContentResolver is used for every later query.
        // Calling a query before init leaves cr null.
        if (this.context == null) {
            this.context = context;
            this.cr = context.getContentResolver();
        }
    }

    /** 得到图片的缩略图(路径) */
    private void getThumbnail() {
        // Queries every image thumbnail row from external storage and passes the cursor to
        // getThumbnailColumnData to fill thumbnailList.
        String[] projection = { Thumbnails._ID, Thumbnails.IMAGE_ID,
                Thumbnails.DATA };
        Cursor cursor = cr.query(Thumbnails.EXTERNAL_CONTENT_URI, projection,
                null, null, null);
        getThumbnailColumnData(cursor);
        cursor.close();
    }
    /** 得到视频的缩略图(路径) */
    private void getVideoThumbnail() {
        String[] projection = { Video.Thumbnails._ID, Video.Thumbnails.VIDEO_ID,
                Video.Thumbnails.DATA };
        Cursor cursor = cr.query(Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                null, null, null);
        getVideoThumbnailColumnData(cursor);
        cursor.close();
    }

    /** 从媒体库中获取媒体文件的缩略图 */
    private void getThumbnailColumnData(Cursor cursor) {
        // An empty cursor adds nothing. Each row maps the image id, as a string, to the thumbnail
        // file path, and a later row for the same id overwrites an earlier one.
        if (cursor.moveToFirst()) {
            int image_id;
            String image_path;
            //图片在缩略图中的id
            int image_id_index;
            //图片的路径
            int image_path_index;
            image_id_index = cursor.getColumnIndex(Thumbnails.IMAGE_ID);
            image_path_index = cursor.getColumnIndex(Thumbnails.DATA);
            do {
                image_id = cursor.getInt(image_id_index);
                image_path = cursor.getString(image_path_index);
                // 先放进去了
                thumbnailList.put("" + image_id, image_path);
            } while (cursor.moveToNext());
        }
    }

    /** 从媒体库中获取媒体文件的缩略图 */
    private void getVideoThumbnailColumnData(Cursor cursor) {
        // Video thumbnails go into the same thumbnailList, keyed by video id, so
        // buildVideoBucketList can look them up by the video's _id.
        if (cursor.moveToFirst()) {
            int video_id;
            String image_path;
            //视频在缩略图中的id
            int video_id_index;
            //缩略图的路径
            int image_path_index;
            video_id_index = cursor.getColumnIndex(Video.Thumbnails.VIDEO_ID);
            image_path_index = cursor.getColumnIndex(Video.Thumbnails.DATA);
            do {
                video_id = cursor.getInt(video_id_index);
                image_path = cursor.getString(image_path_index);
                // 先放进去了
                thumbnailList.put("" + video_id, image_path);
            } while (cursor.moveToNext());
        }
    }

    /** 获取专辑列表 */
    void getAlbum() {
        // Reads every external audio album into albumList, one string map per album with keys such
        // as "album" and "artist".
        String[] projection = { Albums._ID, Albums.ALBUM, Albums.ALBUM_ART,
                Albums.ALBUM_KEY, Albums.ARTIST, Albums.NUMBER_OF_SONGS };
        Cursor cursor = cr.query(Albums.EXTERNAL_CONTENT_URI, projection, null,
                null, null);
        getAlbumColumnData(cursor);
        cursor.close();

    }

    /** 读取专辑的各列数据 */
    private void getAlbumColumnData(Cursor cursor) {
        if (cursor.moveToFirst()) {
            //专辑的id
            int _id;
            //专辑的名字
            String album;
            String albumArt;
            String albumKey;
            String artist;
            int numOfSongs;

            //从cursor中获取这些表头
            int _idIndex = cursor.getColumnIndex(Albums._ID);
            int albumIndex = cursor.getColumnIndex(Albums.ALBUM);
            int albumArtIndex = cursor.getColumnIndex(Albums.ALBUM_ART);
            int albumKeyIndex = cursor.getColumnIndex(Albums.ALBUM_KEY);
            int artistIndex = cursor.getColumnIndex(Albums.ARTIST);
            int numOfSongsIndex = cursor.getColumnIndex(Albums.NUMBER_OF_SONGS);

            do {
                _id = cursor.getInt(_idIndex);
                album = cursor.getString(albumIndex);
                albumArt = cursor.getString(albumArtIndex);
                albumKey = cursor.getString(albumKeyIndex);
                artist = cursor.getString(artistIndex);
                numOfSongs = cursor.getInt(numOfSongsIndex);
                //映射
                HashMap<String, String> albumInfo = new HashMap<String, String>();
                // Numeric columns are stored as strings so that every value fits the String map.
                albumInfo.put("_id", _id + "");
                albumInfo.put("album", album);
                albumInfo.put("albumArt", albumArt);
                albumInfo.put("albumKey", albumKey);
                albumInfo.put("artist", artist);
                albumInfo.put("numOfSongs", numOfSongs + "");
                //专辑列表添加
                albumList.add(albumInfo);
            } while (cursor.moveToNext());
        }
    }

    /** 绑定相册的图片 */
    void buildImagesBucketList() {
        //先获取得全部的缩略图
        getThumbnail();

        //相册的id
        String bucketId;
        //路径
        String path;
        //名字
        String bucketName;
        //图片的id
        String _id;
        //修改时间
        long dateModified;
        // Rows are ordered by DATE_MODIFIED descending, so the first rows read are the most
        // recently changed images.
        String[] projection = { Media._ID, Media.BUCKET_ID, Media.PICASA_ID,
                Media.DATA, Media.DISPLAY_NAME, Media.TITLE, Media.SIZE,
                Media.BUCKET_DISPLAY_NAME, Media.DATE_MODIFIED };
        Cursor cursor = cr.query(Media.EXTERNAL_CONTENT_URI, projection, null,
                null, Media.DATE_MODIFIED + " desc");
        //最近的照片
        ImageBucket recentPhoto = new ImageBucket();;
        // The recent bucket goes in under key "0" before any folder. Since bucketList is a
        // LinkedHashMap, it is always the first bucket returned.
        recentPhoto.imageList = new ArrayList<ImageItem>();
        recentPhoto.bucketName = "最近照片";
        //最多装100张最近的照片
        bucketList.put("0", recentPhoto);
        if (cursor.moveToFirst()) {
            //图片文件路径
            int pathIndex = cursor.getColumnIndexOrThrow(Media.DATA);
            //图片显示名
            int bucketNameIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
            //图片的id
            int _id_index = cursor.getColumnIndexOrThrow(Media._ID);
            int bucketId_index = cursor.getColumnIndexOrThrow(Media.BUCKET_ID);
            int dateModified_index = cursor.getColumnIndexOrThrow(Media.DATE_MODIFIED);
            do {
                _id = cursor.getString(_id_index);
                bucketName = cursor.getString(bucketNameIndex);
                path = cursor.getString(pathIndex);
                bucketId = cursor.getString(bucketId_index);
                dateModified = cursor.getLong(dateModified_index);
                //图片不能是上传的地址
                if(path.contains(FileUtil.UPLOADPATH)){
                    continue;
                }
                ImageBucket bucket;
                // Rows are grouped by BUCKET_ID. A folder's name comes from the first row seen for
                // it, and its count rises by one per file.
                if(bucketList.containsKey(bucketId)){
                    bucket = bucketList.get(bucketId);
                }else {
                    bucket = new ImageBucket();
                    bucketList.put(bucketId,bucket);
                    bucket.imageList = new ArrayList<ImageItem>();
                    bucket.bucketName = bucketName;
                }
                bucket.count++;
                ImageItem imageItem = new ImageItem();
                imageItem.imageId = _id;
                imageItem.imagePath = path;
                // The thumbnail path is null when the media store had no thumbnail row for this
                // id. BitmapCache.displayBmp handles a null thumb_path by asking MediaStore for a
                // thumbnail by id.
                imageItem.thumbnailPath = thumbnailList.get(_id);
                imageItem.type = "image";
                imageItem.dateModified = dateModified;
                bucket.imageList.add(imageItem);

                //最近的照片
                if(recentPhoto.count < 100){//最近的100
                    recentPhoto.count++;
                    recentPhoto.imageList.add(imageItem);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    private void buildVideoBucketList() {
        //先获取视频的缩略图
        getVideoThumbnail();
        //相册的id
        String bucketId;
        //路径
        String path;
        //名字
        String bucketName;
        //视频的id
        String _id;
        //修改时间
        long dateModified;
        long duration;
        String[] projection = { Video.Media._ID, Video.Media.BUCKET_ID,
                Video.Media.DATA, Video.Media.DISPLAY_NAME, Video.Media.TITLE, Video.Media.SIZE,
                Video.Media.BUCKET_DISPLAY_NAME, Media.MINI_THUMB_MAGIC, Video.Media.DATE_MODIFIED,Video.Media.DURATION };

        // Sorting uses the shared DATE_MODIFIED column name, so videos also come newest first. The
        // existing "0" bucket is reused, and it is created only if this method ran without the
        // image pass.
        Cursor cursor = cr.query(Video.Media.EXTERNAL_CONTENT_URI, projection,null, null, Media.DATE_MODIFIED + " desc");
        //最近的照片
        ImageBucket recentPhoto = bucketList.get("0");
        if(recentPhoto == null){
            recentPhoto = new ImageBucket();;
            recentPhoto.imageList = new ArrayList<ImageItem>();
            recentPhoto.bucketName = "最近照片";
            //最多装100张最近的照片
            bucketList.put("0", recentPhoto);
        }

        if (cursor.moveToFirst()) {
            //视频文件路径
            int pathIndex = cursor.getColumnIndexOrThrow(Video.Media.DATA);
            //文件夹显示名
            int bucketNameIndex = cursor.getColumnIndexOrThrow(Video.Media.BUCKET_DISPLAY_NAME);
            //视频的id
            int _id_index = cursor.getColumnIndexOrThrow(Video.Media._ID);
            int bucketId_index = cursor.getColumnIndexOrThrow(Video.Media.BUCKET_ID);
            int dateModified_index = cursor.getColumnIndexOrThrow(Media.DATE_MODIFIED);
            int duration_index = cursor.getColumnIndexOrThrow(Video.Media.DURATION);
            do {
                _id = cursor.getString(_id_index);
                bucketName = cursor.getString(bucketNameIndex);
                path = cursor.getString(pathIndex);
                bucketId = cursor.getString(bucketId_index);
                dateModified = cursor.getLong(dateModified_index);
                duration = cursor.getLong(duration_index);
                //视频不能是上传的地址
                if(path.contains(FileUtil.UPLOADPATH)){
                    continue;
                }
                ImageBucket bucket;
                // Image and video folders share BUCKET_ID values, so a video joins the same bucket
                // as the images from its folder.
                if(bucketList.containsKey(bucketId)){
                    bucket = bucketList.get(bucketId);
                }else {
                    bucket = new ImageBucket();
                    bucketList.put(bucketId,bucket);
                    bucket.imageList = new ArrayList<ImageItem>();
                    bucket.bucketName = bucketName;
                }
                bucket.count++;
                ImageItem imageItem = new ImageItem();
                imageItem.imageId = _id;
                imageItem.imagePath = path;
                imageItem.thumbnailPath = thumbnailList.get(_id);
                imageItem.type = "video";
                imageItem.dateModified = dateModified;
                imageItem.duration = duration;
                bucket.imageList.add(imageItem);

                //最近的照片,和图片合并后再取最近的100
                recentPhoto.count++;
                // Videos are added to the recent bucket without a cap. The merged list is cut down
                // after sorting.
                recentPhoto.imageList.add(imageItem);

            } while (cursor.moveToNext());
        }
        cursor.close();
        //按修改时间倒序,只保留最近的100
        Collections.sort(recentPhoto.imageList, (item1, item2) -> Long.compare(item2.dateModified, item1.dateModified));
        // Example: 100 recent images plus 30 videos give 130 items. After the newest-first sort,
        // items from index 100 onward are cleared, leaving the 100 newest of both kinds.
        if(recentPhoto.imageList.size() > 100){
            recentPhoto.imageList.subList(100, recentPhoto.imageList.size()).clear();
        }
        // count is reset from the trimmed list because the video loop raised it once per video.
        recentPhoto.count = recentPhoto.imageList.size();
    }

    /**
     * 获取图片分类List
     */
    public List<ImageBucket> getImagesBucketList() {
        //先清空所有
        thumbnailList.clear();
        // Clearing first means repeated calls don't duplicate buckets or items. thumbnailList is
        // also emptied just above, so thumbnails are read again.
        albumList.clear();
        bucketList.clear();
        //缩略图的名字，图片的id -> 图片路径
        buildImagesBucketList();

        //视频缩略图的名字,视频的id -> 视频路径
        buildVideoBucketList();

        // Buckets come out in LinkedHashMap insertion order: "0" first, then folders in the order
        // their first file appeared. Each bucket's imageList is re-sorted because folder lists mix
        // images and videos added in two separate passes.
        List<ImageBucket> buckets = new ArrayList<ImageBucket>();
        //遍历这些分类
        Iterator<Map.Entry<String, ImageBucket>> itr = bucketList.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, ImageBucket> entry = itr.next();
            ImageBucket bucket = entry.getValue();
            //按修改时间倒序排序
            Collections.sort(bucket.imageList, (item1, item2) -> {
                long dateModified1 = item1.dateModified;
                long dateModified2 = item2.dateModified;
                // Subtracting the first item's time from the second's puts the larger dateModified
                // first, so newer files lead.
                return (int)(dateModified2 - dateModified1);
            });
            buckets.add(bucket);
        }
        return buckets;
    }

}
