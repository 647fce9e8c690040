/*
 * Turns a course outline into nodes for a collapsible tree list. getCourseInfo flattens the course
 * into the shared static nodeList in this order: top-level courseware first, then for each chapter
 * its courseware, the chapter itself and, recursively through initChapterListInfo, its
 * sub-sections in the same pattern. Along the way, each courseware entry takes its download status
 * from repository rows whose vod id equals its courseware id. sortNodes then links any flat list
 * into parent and child lists, sets arrow icons and returns the roots. getRootNodes returns only
 * the top level, without recursion.
 */
package com.quamemex.fq.main.helper;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.ChapterListInfo;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.database.repository.AliDownLoadRepository;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NodeHelper {
    /**
     * Filled by getCourseInfo and initChapterListInfo and exposed by getNodeList; each
     * getCourseInfo call clears and refills this same instance, so a list obtained earlier changes
     * with it.
     */
    private static List<Node> nodeList = new ArrayList<>();

    /**
     * 根据父节点的下的子节点
     *
     * @param nodes 树的所有节点
     * @return 将节点拍号后的list
     */
    public static synchronized List<Node> sortNodes(List<Node> nodes) {
        // Collects the nodes that report themselves as roots once linking is done.
        List<Node> result = new ArrayList<>();
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            Node first = nodes.get(i);
            // Each unordered pair is visited once, so both directions are tested: first may be
            // second's parent, or second may be first's parent.
            for (int j = i + 1; j < size; j++) {
                Node second = nodes.get(j);
                if (first.parent(second)) {
                    if (first.isTree()) {
                        // The index is read before the add, so it is the child's position in the
                        // parent's list: a parent already holding two children gives the third
                        // index 2.
                        second.setIndex(first.get_childrenList().size());
                        first.get_childrenList().add(second);
                        second.set_parent(first);
                    } else {
                        second.set_parent(first);
                    }
                } else if (first.child(second)) {
                    // This index is set even when second is not a tree and first is never added to
                    // its list.
                    first.setIndex(second.get_childrenList().size());
                    if (second.isTree()) {
                        second.get_childrenList().add(first);
                        first.set_parent(second);
                    } else {
                        first.set_parent(second);
                    }
                }
            }
        }
        // Roots and icons are taken in a second pass, so every pairing above has been applied
        // first.
        for (int i = 0; i < size; i++) {
            Node node = nodes.get(i);
            if (node.isRoot()) {
                result.add(node);
            }
            setNodeIcon(node);
        }
        // Empties the caller's list; when that list came from getCourseInfo, it is the shared
        // nodeList.
        nodes.clear();
        return result;

    }

    /**
     * 设置节点的图标
     */
    private static void setNodeIcon(Node n) {
        // Nodes with children show an up arrow when expanded and a down arrow when collapsed;
        // leaves get -1 instead of a drawable id.
        if (!n.isLeaf()) {
            if (n.isExpand()) {
                n.set_icon(R.drawable.icon_arrow_up);
            } else {
                n.set_icon(R.drawable.icon_arrow_down);
            }
        } else {
            n.set_icon(-1);
        }
    }


    /**
     * 解析数据
     */
    public static synchronized List<Node> getCourseInfo(CourseInfoBean data) {
        // Fetched once here and reused for the top-level courseware and for each chapter's own
        // courseware; sub-sections fetch again in initChapterListInfo.
        List<NewAliVodDownloadResource> downloadItemsByCategoryId = AliDownLoadRepository.getInstance().getDownloadItemsByCategoryId(data.getCourseId());
        nodeList.clear();
        List<ChapterListInfo> chapterList = data.getChapterList();
        List<WatListInfo> wateList = data.getWateList();
        if (wateList != null && wateList.size() > 0) {
            if (downloadItemsByCategoryId != null && downloadItemsByCategoryId.size() > 0) {
                // Each download row is checked against every courseware entry; when several rows
                // match one entry, the last matching row's status is the one kept.
                for (NewAliVodDownloadResource res : downloadItemsByCategoryId) {
                    for (WatListInfo watListInfo : wateList) {
                        if (watListInfo.getCoursewareId().equals(res.getVodId())) {
                            watListInfo.setDownStatus(res.getDownStatus());
                        }
                    }
                }
            }
            nodeList.addAll(wateList);
        }
        if (chapterList != null && chapterList.size() > 0) {
            for (int i = 0; i < chapterList.size(); i++) {//章
                ChapterListInfo chapterListInfo = chapterList.get(i);
                if (chapterListInfo != null) {
                    List<WatListInfo> childWateList = chapterListInfo.getWateList();
                    if (childWateList != null && childWateList.size() > 0) {
                        if (downloadItemsByCategoryId != null && downloadItemsByCategoryId.size() > 0) {
                            for (NewAliVodDownloadResource res : downloadItemsByCategoryId) {
                                for (WatListInfo watListInfo : childWateList) {
                                    if (watListInfo.getCoursewareId().equals(res.getVodId())) {
                                        watListInfo.setDownStatus(res.getDownStatus());
                                    }
                                }

                            }
                        }
                        // A chapter's courseware goes just before the chapter and its sub-sections
                        // just after it, so children can sit on either side of their parent in the
                        // flat list.
                        nodeList.addAll(childWateList);
                    }
                    nodeList.add(chapterListInfo);
                    // Recursion goes as deep as the childList nesting, appending each level to
                    // nodeList in turn.
                    initChapterListInfo(chapterListInfo);
                }
            }
        }
        /**
         * 防止出现null的
         */
        Iterator<Node> iterator = nodeList.iterator();
        // Removing through the iterator drops null entries that addAll carried in without a
        // ConcurrentModificationException; every remaining node gets the course's open flag.
        while (iterator.hasNext()) {
            Node node = iterator.next();
            if (node == null) {
                iterator.remove();
            } else {
                node.setOpenCourse(data.getIsOpenCourse());
            }
        }
        return nodeList;
    }

    /**
     * Returns the live shared list, not a copy, holding what the last getCourseInfo call built.
     */
    public static List<Node> getNodeList() {
        return nodeList;
    }

    /**
     * 初始化子项
     */
    private static synchronized void initChapterListInfo(ChapterListInfo data) {
        // Fetched again for every chapter and sub-section, using that node's own course id.
        List<NewAliVodDownloadResource> downloadItemsByCategoryId = AliDownLoadRepository.getInstance().getDownloadItemsByCategoryId(data.getCourseId());
        List<ChapterListInfo> childList = data.getChildList();
        if (childList != null && childList.size() > 0) {
            for (int j = 0; j < childList.size(); j++) {//节
                ChapterListInfo info = childList.get(j);
                if (info != null) {
                    List<WatListInfo> wateList = info.getWateList();
                    if (wateList != null && wateList.size() > 0) {
                        if (downloadItemsByCategoryId != null && downloadItemsByCategoryId.size() > 0) {
                            for (NewAliVodDownloadResource res : downloadItemsByCategoryId) {
                                for (WatListInfo watListInfo : wateList) {
                                    if (watListInfo.getCoursewareId().equals(res.getVodId())) {
                                        watListInfo.setDownStatus(res.getDownStatus());
                                    }
                                }
                            }
                        }
                        nodeList.addAll(wateList);
                    }
                    nodeList.add(info);
                    initChapterListInfo(info);
                }

            }
        }
    }

    /**
     * Builds a new list on each call, separate from nodeList: top-level courseware followed by the
     * chapters, without their sub-sections or courseware. Only the top-level courseware gets
     * download statuses here, and null entries stay in the list but are skipped when setting the
     * open flag.
     */
    public static List<Node> getRootNodes(CourseInfoBean data) {
        List<Node> list = new ArrayList<>();
        List<NewAliVodDownloadResource> downloadItemsByCategoryId = AliDownLoadRepository.getInstance().getDownloadItemsByCategoryId(data.getCourseId());
        List<ChapterListInfo> chapterList = data.getChapterList();
        List<WatListInfo> wateList = data.getWateList();
        if (wateList != null && wateList.size() > 0) {
            if (downloadItemsByCategoryId != null && downloadItemsByCategoryId.size() > 0) {
                for (NewAliVodDownloadResource res : downloadItemsByCategoryId) {
                    for (WatListInfo watListInfo : wateList) {
                        if (watListInfo.getCoursewareId().equals(res.getVodId())) {
                            watListInfo.setDownStatus(res.getDownStatus());
                        }

                    }
                }
            }
            list.addAll(wateList);
        }
        if (chapterList != null && chapterList.size() > 0) {
            list.addAll(chapterList);
        }
        for (Node node : list) {
            if (node != null) {
                node.setOpenCourse(data.getIsOpenCourse());
            }
        }
        return list;

    }
}
