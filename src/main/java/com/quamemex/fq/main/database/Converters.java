/*
 * Room type converters that store list and nested-object fields as JSON text columns and rebuild
 * them on read, each pair using Gson in both directions. The anonymous TypeToken subclasses
 * capture the full generic type, such as List<MsgVo.OrderSkuVo>, so Gson rebuilds elements of the
 * right class instead of generic maps. Every method creates a new Gson per call.
 */
package com.quamemex.fq.main.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quamemex.fq.main.database.table.MsgVo;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;

import java.util.List;

public class Converters {
    @TypeConverter //注意这里面，数据库支持存的字段都是基础类。所以需要我们手动实现转换方法。
    public static List<MsgVo.OrderSkuVo> stringToOrderSkuVo(String msg) {
        Gson gson = new Gson();
        // A null column comes back as null, since Gson's fromJson returns null for null input.
        return gson.fromJson(msg,
                new TypeToken<List<MsgVo.OrderSkuVo>>() {
                }.getType());
    }

    @TypeConverter
    public static String orderSkuVoToString(List<MsgVo.OrderSkuVo> orderSkuVoList) {
        Gson gson = new Gson();
        // A null list is written as the JSON text null, which stringToOrderSkuVo reads back as
        // null.
        return gson.toJson(orderSkuVoList);
    }

    @TypeConverter
    public static MsgVo.GoodsVo stringToGoodsVo(String msg) {
        Gson gson = new Gson();
        return gson.fromJson(msg, new TypeToken<MsgVo.GoodsVo>() {
        }.getType());
    }

    @TypeConverter
    public static String goodsVoToString(MsgVo.GoodsVo goodsVo) {
        Gson gson = new Gson();
        return gson.toJson(goodsVo);
    }

    @TypeConverter
    public static MsgVo.OrderVo stringToOrderVo(String msg) {
        Gson gson = new Gson();
        return gson.fromJson(msg, new TypeToken<MsgVo.OrderVo>() {
        }.getType());
    }

    @TypeConverter
    public static String orderVoToString(MsgVo.OrderVo orderVo) {
        Gson gson = new Gson();
        return gson.toJson(orderVo);

    }

    @TypeConverter
    public static List<VideoBean.Parts> string2Parts(String json) {
        Gson gson = new Gson();
        // JSON arrays keep order, so the Parts list comes back in the order it was stored.
        return gson.fromJson(json, new TypeToken<List<VideoBean.Parts>>() {
        }.getType());
    }

    @TypeConverter
    public static String parts2String(List<VideoBean.Parts> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public static String resourceToString(List<NewAliVodDownloadResource> resources) {
        final Gson gson = new Gson();
        return gson.toJson(resources);
    }

    @TypeConverter
    public static List<NewAliVodDownloadResource> stringToResourses(String resources) {
        final Gson gson = new Gson();
        // Element type here must match resourceToString's, or stored rows will not round-trip.
        return gson.fromJson(resources, new TypeToken<List<NewAliVodDownloadResource>>() {
        }.getType());
    }



    /**
     * 存入List<String>类型
     */
    @TypeConverter
    public static String vidlistsToString(List<String> vids) {
        // For ids ["a","b"] the column holds the text ["a","b"], and stringToVidlists returns an
        // equal list.
        final Gson gson = new Gson();
        return gson.toJson(vids);
    }

    /**
     * 取出时，把json串转为list<String>
     */
    @TypeConverter
    public static List<String> stringToVidlists(String vids) {
        Gson gson = new Gson();
        return gson.fromJson(vids, new TypeToken<List<String>>() {
        }.getType());
    }

}
