/*
 * Holds a download category with id, title, cover, a select flag and its resource list, and
 * derives two display strings from that list. getVideoNum counts resources by type into a text
 * summary, and getTotalFileSize sums resource sizes in megabytes, rounding to two decimals through
 * round.
 */
package com.quamemex.fq.main.database.table;

import java.util.List;

public class NewAliVodDownloadCategory {

    private String id;

    private String title;

    private String cover;

    private int select;
    private List<NewAliVodDownloadResource> resourceList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public List<NewAliVodDownloadResource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<NewAliVodDownloadResource> resourceList) {
        this.resourceList = resourceList;
    }

    /**
     * A null or empty list gives "". Types 1 and 3 count as video, 2 as audio, and other types are
     * skipped; for types 1, 3, 2 the result is "2个视频|1个音频", and the bar appears only when both
     * counts are positive.
     */
    public String getVideoNum() {
        if (resourceList != null && resourceList.size() > 0) {
            //视频数目
            int videoNum = 0;
            //音频数目
            int audioNum = 0;
            for (NewAliVodDownloadResource newAliVodDownloadResource : resourceList) {
                //类型 1、3 计为视频，2 计为音频
                if (newAliVodDownloadResource.getType() == 1 || newAliVodDownloadResource.getType() == 3) {
                    videoNum++;
                } else if (newAliVodDownloadResource.getType() == 2) {
                    audioNum++;
                }
            }
            StringBuilder stringBuilder = new StringBuilder();
            if (videoNum > 0) {
                stringBuilder.append(videoNum).append("个视频");
            }
            if (audioNum > 0) {
                if (videoNum > 0) {
                    stringBuilder.append("|");
                }
                stringBuilder.append(audioNum).append("个音频");
            }
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * Each size is divided by 1024 twice and rounded, then added, with each running total rounded
     * again; a single size of 3145728 gives 3072, then 3.0, so "3.0M". A null or empty list
     * returns "0.0M".
     */
    public String getTotalFileSize() {
        double res = 0;
        if (resourceList != null && resourceList.size() > 0) {
            for (NewAliVodDownloadResource newAliVodDownloadResource : resourceList) {
                res = round(res + round(newAliVodDownloadResource.getFileSize() / 1024L / 1024.0));
            }
        }
        return res+"M";
    }

    /**
     * Rounds half up to two decimals: 2.346 becomes 234.6, then 235, then 2.35.
     */
    private double round(double f) {
        return Math.round(f * 100) / 100.0;
    }
}
