/*
 * Backs a download-manager screen. It groups locally downloaded resources by category, tracks
 * which resources in one chosen category are checked for deletion, and fetches course and goods
 * details for that category from the network. The constructor subscribes to the repository's full
 * resource list, and each change rebuilds the category list and updates loadingState. The
 * selection methods act only after loadAllResourcesByCategoryId has set a category and its source
 * has delivered a list, and getCourseInfo sends whatever categoryId that call stored.
 * getCourseInfo leads into setSeeProgress and getGoodsDetail, and getGoodsDetail fills skuBean,
 * which getBuyCarBean turns into a one-item cart entry.
 */
package com.quamemex.fq.main.ui.download.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.database.repository.AliDownLoadRepository;
import com.quamemex.fq.main.database.table.NewAliVodDownloadCategory;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.http.livedata.BaseRxViewModle;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.utils.StringUtil;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadManagerViewModel extends BaseRxViewModle {
    private AliDownLoadRepository repositry;
    /**
     * Used as a set of category ids; it is never cleared, so ids from earlier lists stay, and
     * creatDownloadCategorys drops them only because no resource matches them any more.
     */
    private Map<String, String> categorysMap;
    private MutableLiveData<List<NewAliVodDownloadCategory>> downloadCategorys;
    private MediatorLiveData<List<NewAliVodDownloadResource>> downloadResourcesInCategorys;
    /**
     * Current per-category source, kept so it can be detached when another category is loaded.
     */
    private LiveData<List<NewAliVodDownloadResource>> categoryResourcesSource;
    private MediatorLiveData<List<NewAliVodDownloadResource>> alldownloadResources;
    public ObservableBoolean isShown;
    public ObservableBoolean selectedAll;
    /**
     * Starts at 3, the same value creatDownloadCategorys sets when no category has resources.
     */
    public ObservableInt loadingState= new ObservableInt(3);
    private HomeModel homeModel;
    /**
     * Last course result from getCourseInfo, or a placeholder flagged isError after onLoadFailed.
     */
    private CourseInfoBean courseInfoBean;
    /**
     * Filled by getGoodsDetail; getBuyCarBean returns null until it is set.
     */
    private EntityShopDetailBean.SkusBean skuBean;
    private String categoryId;
    private MutableLiveData<CourseInfoBean> courseInfoBeanMutableLiveData;
    /**
     * Set from the course entry whose id equals categoryId; if no course matches, it keeps the
     * value from an earlier call.
     */
    private String skuId;
    private String goodsId;

    public DownloadManagerViewModel() {
        categorysMap = new HashMap<>();
        repositry = AliDownLoadRepository.getInstance();
        downloadCategorys = new MutableLiveData<>();
        downloadResourcesInCategorys = new MediatorLiveData<>();
        alldownloadResources = new MediatorLiveData<>();
        isShown = new ObservableBoolean(false);
        selectedAll = new ObservableBoolean();
        homeModel = new HomeModel();
        // The repository source is attached here, but MediatorLiveData only forwards it while
        // alldownloadResources has an active observer, so categories are first built once the
        // screen observes it.
        loadAllResources();
        courseInfoBeanMutableLiveData = new MediatorLiveData<>();
    }


    /**
     * 加载全部下载资源
     */
    public void loadAllResources() {
        alldownloadResources.addSource(repositry.loadAlldownloadResources(), new Observer<List<NewAliVodDownloadResource>>() {
            @Override
            public void onChanged(List<NewAliVodDownloadResource> resources) {
                // The value is set before creatDownloadCategorys runs because that method reads
                // the list back through getValue.
                alldownloadResources.setValue(resources);
                //加载全部分类
                creatDownloadCategorys();
            }
        });
    }

    /**
     * 根据分类id加载全部下载资源
     */
    public void loadAllResourcesByCategoryId(String categoryId) {
        // Empty ids are ignored, which keeps the previous category and source.
        if (!StringUtil.isEmpty(categoryId)) {
            this.categoryId = categoryId;
            // Every call replaces the earlier source with one for the given id.
            if (categoryResourcesSource != null) {
                downloadResourcesInCategorys.removeSource(categoryResourcesSource);
            }
            categoryResourcesSource = repositry.loadAllResourcesByCategoryId(categoryId);
            downloadResourcesInCategorys.addSource(categoryResourcesSource, new Observer<List<NewAliVodDownloadResource>>() {
                @Override
                public void onChanged(List<NewAliVodDownloadResource> newAliVodDownloadResources) {
                    downloadResourcesInCategorys.setValue(newAliVodDownloadResources);
                }
            });
        }
    }

    @Override
    public void changeLogingState(int logingState) {
        loadingState.set(logingState);
    }

    /**
     * 构造下载分类集合
     */
    private void creatDownloadCategorys() {
        // Groups resources by category id. Each category takes its title and cover from its last
        // matching resource and holds all matching resources in list order, and ids with no match
        // are left out. Category order follows HashMap key order, not resource order. Example:
        // resources in categories A, A and B give two categories, holding two and one resources,
        // and loadingState 2.
        List<NewAliVodDownloadResource> downLoadVideoBeans = alldownloadResources.getValue();
        List<NewAliVodDownloadCategory> aliVodDownloadCategories = new ArrayList<>();
        if (downLoadVideoBeans != null) {
            for (NewAliVodDownloadResource curDownloadVideoBean : downLoadVideoBeans) {
                categorysMap.put(curDownloadVideoBean.getCategoryId(), curDownloadVideoBean.getCategoryId());
            }
            for (String key : categorysMap.keySet()) {
                NewAliVodDownloadCategory aliVodDownloadCategory = new NewAliVodDownloadCategory();
                List<NewAliVodDownloadResource> downLoadVideoList = new ArrayList<>();
                aliVodDownloadCategory.setId(key);
                for (NewAliVodDownloadResource downLoadVideoBean : downLoadVideoBeans) {
                    // Each resource's category id must be non-null, since equals is called on it
                    // here.
                    if (downLoadVideoBean.getCategoryId().equals(key)) {
                        aliVodDownloadCategory.setTitle(downLoadVideoBean.getCategoryTitle());
                        aliVodDownloadCategory.setCover(downLoadVideoBean.getCategoryCover());
                        downLoadVideoList.add(downLoadVideoBean);
                    }
                }
                aliVodDownloadCategory.setResourceList(downLoadVideoList);
                if (downLoadVideoList.size() > 0) {
                    aliVodDownloadCategories.add(aliVodDownloadCategory);
                }

            }
        }
        // Sets 2 when at least one category exists and 3 otherwise; an empty list is still posted
        // to downloadCategorys.
        if (aliVodDownloadCategories.size() > 0) {
            changeLogingState(2);
        } else {
            changeLogingState(3);
        }
        downloadCategorys.setValue(aliVodDownloadCategories);
    }

    /**
     * 删除下载
     */
    public void deleteDownload() {
        // Deletes through the repository every resource in the current category whose select flag
        // is 1, then clears selectedAll; with no list loaded, only the flag is cleared.
        if (downloadResourcesInCategorys.getValue() != null) {
            for (NewAliVodDownloadResource newAliVodDownloadResource : downloadResourcesInCategorys.getValue()) {
                if (newAliVodDownloadResource.getSelect() == 1) {
                    repositry.deleteFile(newAliVodDownloadResource);
                }
            }
        }
        selectedAll.set(false);
    }

    /**
     * 有没有被选中
     */
    public boolean checkSelectOne() {
        // Returns true at the first selected resource; no list, or no selection, gives false.
        if (downloadResourcesInCategorys.getValue() != null) {
            for (NewAliVodDownloadResource newAliVodDownloadResource : downloadResourcesInCategorys.getValue()) {
                if (newAliVodDownloadResource.getSelect() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 全选
     */
    public void selectAll(boolean isSelectAll) {
        // The flag is set before the loop, so it follows the request even when no list is loaded;
        // each resource's new select value is also saved through the repository.
        selectedAll.set(isSelectAll);
        if (downloadResourcesInCategorys.getValue() != null) {
            for (NewAliVodDownloadResource newAliVodDownloadResource : downloadResourcesInCategorys.getValue()) {
                newAliVodDownloadResource.setSelect(isSelectAll ? 1 : 0);
                repositry.updateDownloadState(newAliVodDownloadResource);
            }
        }
    }

    /**
     * 选中逻辑
     */
    public void selectDownloadItem(NewAliVodDownloadResource newAliVodDownloadResource) {
        // Toggles between 1 and 0, and any value other than 1 becomes 1; selectedAll is then
        // recomputed over the current category.
        if (newAliVodDownloadResource.getSelect() == 1) {
            newAliVodDownloadResource.setSelect(0);
        } else {
            newAliVodDownloadResource.setSelect(1);
        }
        repositry.updateDownloadState(newAliVodDownloadResource);
        checkSelectAll();
    }


    /**
     * 退出选择状态
     */

    public void exitSelectState() {
        // Clears and saves the select flag of every resource in the current category, not only the
        // selected ones.
        if (downloadResourcesInCategorys.getValue() != null) {
            for (NewAliVodDownloadResource newAliVodDownloadResource : downloadResourcesInCategorys.getValue()) {
                newAliVodDownloadResource.setSelect(0);
                repositry.updateDownloadState(newAliVodDownloadResource);
            }
        }
        selectedAll.set(false);
    }


    /**
     * 检查是否全部选择
     */
    public void checkSelectAll() {
        // selectedAll ends true only if no resource has select 0; the first 0 sets it false and
        // stops the loop. Example: flags 1, 1, 0 set true, true, then false. A null or empty list
        // leaves the flag as it was.
        if (downloadResourcesInCategorys.getValue() != null) {
            for (NewAliVodDownloadResource newAliVodDownloadResource : downloadResourcesInCategorys.getValue()) {
                if (newAliVodDownloadResource.getSelect() == 0) {
                    selectedAll.set(false);
                    return;
                } else {
                    selectedAll.set(true);
                }
            }
        }
    }

    /**
     * 获取课程详情
     */
    public void getCourseInfo(boolean isAudio) {
        HashMap<String, Object> map = new HashMap<>();
        // categoryId comes from the last loadAllResourcesByCategoryId call and is still null if no
        // such call was made.
        map.put("courseId", categoryId);
        map.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        BaseRxObserver<CourseInfoBean> documentsObserver = new BaseRxObserver<CourseInfoBean>() {
            @Override
            protected void onLoadFailed(String failedMessage) {
                // On failure, a placeholder carrying only the course id and isError is posted and
                // also stored as courseInfoBean.
                CourseInfoBean failedInfo = new CourseInfoBean();
                failedInfo.setCourseId(categoryId);
                failedInfo.isError = true;
                courseInfoBean = failedInfo;
                courseInfoBeanMutableLiveData.setValue(courseInfoBean);
            }

            @Override
            protected void onLoadSuccess(CourseInfoBean loadedInfo) {
                courseInfoBean = loadedInfo;
                // For audio, the fetched course is stored but not posted; progress syncing and the
                // goods lookup run in both cases.
                if (!isAudio) {
                    courseInfoBeanMutableLiveData.setValue(courseInfoBean);
                }
                setSeeProgress(loadedInfo);
                getGoodsDetail();
            }

            @Override
            public void onError(Throwable e) {
                // Posts an empty bean but, unlike onLoadFailed, leaves the courseInfoBean field
                // unchanged, since this local variable shadows it.
                CourseInfoBean courseInfoBean = new CourseInfoBean();
                courseInfoBeanMutableLiveData.setValue(courseInfoBean);
            }

            @Override
            protected void againLoginSuccess() {
                // Repeats the same request, with the same isAudio flag, after a fresh login.
                getCourseInfo(isAudio);
            }
        };
        homeModel.getCourseInfo(map, documentsObserver);
        addDisposable(documentsObserver);
    }

    public void getGoodsDetail() {
        //拿到商品的id，获取商品详情，拿到这个商品所有的skuId,课程更新需要用到数据
        if (downloadResourcesInCategorys.getValue() == null) {
            return;
        }
        // Takes the goods id of the first resource that has one; the field keeps the last value
        // scanned, so if none is found it holds an empty or null id and the method returns.
        for (int i = 0; i < downloadResourcesInCategorys.getValue().size(); i++) {
            goodsId = downloadResourcesInCategorys.getValue().get(i).getGoodsId();
            if (!TextUtils.isEmpty(goodsId)) {
                break;
            }
        }
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        HashMap<String, String> daramap = new HashMap<>();
        daramap.put("goodsId", goodsId);

        BaseRxObserver<EntityShopDetailBean> goodsDetailBeanBaseRxObserver = new BaseRxObserver<EntityShopDetailBean>() {
            @Override
            protected void onLoadFailed(String failedMessage) {
            }

            @Override
            protected void onLoadSuccess(EntityShopDetailBean documentsBeanList) {

                // skuId comes from the course whose id equals categoryId, and it is then looked up
                // only among the skus of the first SKU group.
                List<EntityShopDetailBean.CoursesBean> courses = documentsBeanList.getCourses();
                if (courses != null && courses.size() > 0) {
                    for (int i = 0; i < courses.size(); i++) {
                        if (courses.get(i).getCourseId().equals(categoryId)) {
                            skuId = courses.get(i).getSkuId();
                            break;
                        }
                    }
                }
                List<EntityShopDetailBean.GoodsSkuBean> goodsSkuGroups = documentsBeanList.getGoodsSkuGroups();
                // With no SKU groups, skuBean keeps its earlier value, which may be null.
                if (goodsSkuGroups == null || goodsSkuGroups.size() <= 0) {
                    return;
                }
                EntityShopDetailBean.GoodsSkuBean goodsSkuBean = goodsSkuGroups.get(0);

                List<EntityShopDetailBean.SkusBean> skus = goodsSkuBean.getSkus();

                if (skus != null && skus.size() > 0) {
                    for (int i = 0; i < skus.size(); i++) {
                        // If skuId is null or matches no SKU, skuBean is left as it was.
                        if (skus.get(i).getSkuId().equals(skuId)) {
                            skuBean = skus.get(i);
                            break;
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            protected void againLoginSuccess() {
                getGoodsDetail();
            }
        };
        homeModel.getGoodsDetail(daramap, goodsDetailBeanBaseRxObserver);
        addDisposable(goodsDetailBeanBaseRxObserver);

    }

    /**
     * Builds a single-unit, preselected cart entry from skuBean. The SKU's back image serves as
     * both the goods and SKU image, and the SKU name as both names.
     */
    public BuyCarBean getBuyCarBean() {
        if (skuBean == null) {
            return null;
        }
        BuyCarBean buyCarBean = new BuyCarBean();

        buyCarBean.setSkuNum(1);
        buyCarBean.setGoodsId(skuBean.getGoodsId());
        buyCarBean.setCreateTime(skuBean.getCreateTime());
        buyCarBean.setGoodsImg(skuBean.getSkuBackImg());
        buyCarBean.setSkuId(skuBean.getSkuId());
        buyCarBean.setSkuImg(skuBean.getSkuBackImg());
        buyCarBean.setSkuPrice(skuBean.getSkuNowPrice());
        buyCarBean.setSkuName(skuBean.getSkuName());
        buyCarBean.setState(skuBean.getState());
        buyCarBean.setId(skuBean.getId());
        buyCarBean.setSkuStockCount(skuBean.getSkuStockCount());
        buyCarBean.setGoodsName(skuBean.getSkuName());
        buyCarBean.setSel(1);
        return buyCarBean;

    }


    public void setSeeProgress(CourseInfoBean courseInfoBean) {
        // Copies watch progress from the course tree onto downloaded resources. For each resource
        // in the current category, the first leaf whose play id equals the resource's vod id
        // supplies the progress, which is saved through the repository. Matching leaves are cast
        // to WatListInfo, so each such leaf must be one.
        List<Node> root = NodeHelper.getCourseInfo(courseInfoBean);
        // Nothing is updated without tree nodes or without a loaded category list.
        if (root == null || root.size() == 0) {
            return;
        }
        if (downloadResourcesInCategorys.getValue() == null) {
            return;
        }
        List<NewAliVodDownloadResource> aliVodDownloadResourceList = downloadResourcesInCategorys.getValue();
        for (int i = 0; i < aliVodDownloadResourceList.size(); i++) {
            for (Node node : root) {
                if (node.isLeaf() && !TextUtils.isEmpty(node.getPlayId()) && node.getPlayId().equals(aliVodDownloadResourceList.get(i).getVodId())) {
                    aliVodDownloadResourceList.get(i).setProgressPercent(((WatListInfo) node).getProgressPercent());
                    repositry.updateDownloadState(aliVodDownloadResourceList.get(i));
                    break;
                }
            }
        }
    }

    /**
     * The getters expose the mutable holders as plain LiveData, so only this class sets their
     * values.
     */
    public LiveData<List<NewAliVodDownloadCategory>> getDownloadCategorys() {
        return downloadCategorys;
    }

    public LiveData<List<NewAliVodDownloadResource>> getDownloadResourcesInCategorys() {
        return downloadResourcesInCategorys;
    }

    public LiveData<List<NewAliVodDownloadResource>> getAlldownloadResources() {
        return alldownloadResources;
    }

    public CourseInfoBean getCourseInfoBean() {
        return courseInfoBean;
    }

    public LiveData<CourseInfoBean> getCourseInfoBeanMutableLiveData() {
        return courseInfoBeanMutableLiveData;
    }

    /**
     * Gives callers direct access to the repository instance obtained from getInstance in the
     * constructor.
     */
    public AliDownLoadRepository getRepositry() {
        return repositry;
    }
}
