/*
 * Builds the flat list of exam and chapter nodes for a course detail screen, then links that list
 * into a tree and returns its roots. getExameNodes fills the static mNodeList, merges local
 * download status into the top-level exams and marks every node with the course's open flag.
 * sortNodes then pairs each node with every later node to set parent and child links and pick
 * arrow icons. sortNodes clears the list passed to it. When that list is the one from
 * getExameNodes, the static mNodeList is emptied until the next call refills it.
 */
package com.quamemex.fq.main.helper;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.ChapterBean;
import com.quamemex.fq.main.bean.ExamBean;
import com.quamemex.fq.main.bean.GetCourseDetailBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.database.repository.AliDownLoadRepository;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExameNodeHelper {
    /**
     * Shared static buffer. It is reused and cleared on each getExameNodes call, and the caller
     * gets this same list object back.
     */
    private static List<Node> mNodeList = new ArrayList<>();

    /**
     * Compares each pair once, i against every later j, so the cost is quadratic in list size. A
     * node joins a parent's children list only if the parent isTree. Otherwise it gets only a
     * parent reference.
     */
    public static List<Node> sortNodes(List<Node> nodeList) {
        List<Node> list = new ArrayList<>();

        // 设置tree,parent(父子)关系
        for (int i = 0, len = nodeList.size(); i < len; i++) {
            Node first = nodeList.get(i);
            for (int j = i + 1; j < len; j++) {
                Node second = nodeList.get(j);
                if (first.parent(second)) {
                    if (first.isTree()) {
                        // The child's index is its position in the parent's children list, taken
                        // before it is appended: the third child added gets index 2.
                        second.setIndex(first.get_childrenList().size());
                        first.get_childrenList().add(second);
                        second.set_parent(first);
                    } else {
                        second.set_parent(first);
                    }
                } else if (first.child(second)) {
                    // Here the index is set before the isTree check, so a non-tree parent still
                    // gives the child an index equal to its current child count.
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

        // Only roots are returned. Every other node is reached through its parent's children list,
        // and each node gets its icon in this pass.
        for (int i = 0, len = nodeList.size(); i < len; i++) {
            Node node = nodeList.get(i);
            if (node.isRoot()) {
                //设置根节点
                list.add(node);
            }
            setNodeIcon(node);
        }
        nodeList.clear();
        return list;
    }

    /**
     * 设置节点的icon
     */
    private static void setNodeIcon(Node n) {
        // Non-leaf nodes get an up arrow when expanded and a down arrow when collapsed. Leaves get
        // -1, meaning no icon.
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
     * Order in the list is: top-level exams, then for each chapter its exams, the chapter itself,
     * then its child chapters depth-first in the same pattern.
     */
    public static List<Node> getExameNodes(GetCourseDetailBean data) {
        List<NewAliVodDownloadResource> downloadItemsByCategoryId = AliDownLoadRepository.getInstance().getDownloadItemsByCategoryId(data.courseId);
        mNodeList.clear();
        if (data.examList != null && data.examList.size() > 0) {
            if (downloadItemsByCategoryId != null && downloadItemsByCategoryId.size() > 0) {
                for (NewAliVodDownloadResource newAliVodDownloadResource : downloadItemsByCategoryId) {
                    for (ExamBean exam : data.examList) {
                        // Download status is copied only onto top-level exams whose courseId
                        // equals a stored item's vodId. Chapter exams keep whatever status they
                        // already have.
                        if (exam.courseId.equals(newAliVodDownloadResource.getVodId())) {
                            exam.setDownStatus(newAliVodDownloadResource.getDownStatus());
                        }
                    }
                }
            }
            mNodeList.addAll(data.examList);
        }
        if (data.chapters != null && data.chapters.size() > 0) {
            for (int i = 0; i < data.chapters.size(); i++) {
                ChapterBean chapter = data.chapters.get(i);
                if (chapter.examList != null && chapter.examList.size() > 0) {
                    for (ExamBean examBean : chapter.examList) {
                        // Chapter exams get the chapter id as parentId, so that sortNodes can
                        // attach them under the chapter.
                        examBean.parentId = chapter.chapterId;
                    }
                    mNodeList.addAll(chapter.examList);
                }
                mNodeList.add(chapter);
                initChapterListInfo(chapter);
            }
        }
        /*初始化节点数据*/
        Iterator<Node> iterator = mNodeList.iterator();
        while (iterator.hasNext()) {
            Node node = iterator.next();
            // Null entries, for example nulls inside an examList, are removed here before the
            // open-course flag is applied.
            if (node == null) {
                iterator.remove();
                continue;
            }
            node.setOpenCourse(data.isOpenCourse);
        }

        return mNodeList;
    }

    /**
     * Recurses through childList, adding each non-null child's exams and then the child, with no
     * limit on depth.
     */
    private static void initChapterListInfo(ChapterBean chapterBean) {
        if (chapterBean.childList == null) {
            return;
        }
        for (int i = 0; i < chapterBean.childList.size(); i++) {
            ChapterBean chapter = chapterBean.childList.get(i);
            if (chapter == null) {
                continue;
            }
            if (chapter.examList != null && chapter.examList.size() > 0) {
                for (ExamBean examBean : chapter.examList) {
                    examBean.parentId = chapter.chapterId;
                }
                mNodeList.addAll(chapter.examList);
            }
            mNodeList.add(chapter);
            initChapterListInfo(chapter);
        }
    }

}
