/*
 * Backs the goods panel of a live room. It loads paged goods lists and one featured good for a
 * course, courseware and live room, and it also loads the cart and the recent chat. It turns buy
 * and add-to-cart taps into LiveData events for the UI to observe. initCourseId must run before
 * any goods request, because the three ids go into every query map and the lateinit ids throw if
 * they are read unset. A tap first passes chenckSkuStockCount, then getBuyedGoodsIds, and then
 * checkBuyed either emits buyNowData or addCarNowData or falls back to showDetail. currentPage
 * comes from BaseViewModel, and fetchNewData and fetchNextPageData advance it only after a page
 * that returned goods.
 */
package com.quamemex.fq.main.video.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.main.base.BaseListResponse
import com.quamemex.fq.main.base.BaseRxObserver
import com.quamemex.fq.main.base.BaseViewModel
import com.quamemex.fq.main.bean.HomeCourseBean
import com.quamemex.fq.main.bean.LiveChatBean
import com.quamemex.fq.main.model.BuyModel
import com.quamemex.fq.main.model.LiveModel
import com.quamemex.fq.main.ui.user.beans.SkuParam
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.utils.ToastUtils

class LiveCarViewModel : BaseViewModel() {


    /**
     * Set only by initCourseId, so reading it in a goods request before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var courseId: String

    lateinit var coursewareId: String

    /**
     * Nullable. When it is null, getRecentChatMsg does nothing and the goods queries send the text
     * "null", because toString is called on the null value.
     */
    private var liveRoomId: String? = null

    var liveModel = LiveModel()

    val buyModel = BuyModel()

    /**
     * Written directly by getGoodsInfo with a non-empty result list, and liveGoodInfoBean keeps
     * the same list for synchronous reads.
     */
    val liveGoodInfoBeanLiveData = MediatorLiveData<List<HomeCourseBean>>()

    var liveGoodInfoBean = arrayListOf<HomeCourseBean>()

    /**
     * First page from fetchNewData; it becomes an empty list when the server returns no goods.
     */
    var goodsListLiveData = MutableLiveData<List<HomeCourseBean>>()

    /**
     * Later pages from fetchNextPageData: null marks a failed load, and an empty list marks a
     * response without results.
     */
    var nextPageGoodsListLiveData = MutableLiveData<List<HomeCourseBean>>()

    /**
     * 购物车数据
     */
    var myCarData = MutableLiveData<List<BuyCarBean>>()
    /**
     * 近10条记录数据
     */
    var liveRecentChat = MutableLiveData<List<LiveChatBean>>()


    /**
     * 根据直播课id获取已经购买过的所有qunaityId
     */
    val buyedGoodsId = MutableLiveData<List<String>>()

    /**
     * 显示详情
     */
    var showDetail = MutableLiveData<String>()

    /**
     * 显示skus
     */
    var showEntityDetail = MutableLiveData<String>()


    /**
     * 点击立即购买
     */
    val buyNowData = MutableLiveData<HomeCourseBean>()

    /**
     * 点击添加购物车
     */
    val addCarNowData = MutableLiveData<HomeCourseBean>()
    /**
     * Call this before fetchNewData, fetchNextPageData or getGoodsInfo, since they all read these
     * ids.
     */
    fun initCourseId(courseId: String, coursewareId: String, liveRoomId: String?) {
        this.courseId = courseId
        this.coursewareId = coursewareId
        this.liveRoomId = liveRoomId
    }


    /**
     * 显示详情
     * 详情
     */
    fun showDetail(goodsId: String, currentData: HomeCourseBean) {
        // Goods that pass checkIsType0OrType3OrType4 open the sku view through showEntityDetail,
        // and all others open the plain detail view. Both emit only the goodsId.
        if (currentData.checkIsType0OrType3OrType4())
            showEntityDetail.value = goodsId
        else
            showDetail.value = goodsId
    }


    /**
     * 隐藏详情
     * 详情
     */
    fun hideDetail(goodsId: String) {
        // Emits on the same LiveData, with the same goodsId, as showing does, so observers get the
        // same event for show and for hide.
        showDetail.value = goodsId
    }

    /**
     * 显示详情
     * skus
     */
    fun showEntityDetail(goodsId: String) {
        showEntityDetail.value = goodsId
    }

    /**
     * 隐藏详情
     * skus
     */
    fun hideEntityDetail(goodsId: String) {
        // Like hideDetail, this emits exactly what showEntityDetail emits.
        showEntityDetail.value = goodsId
    }

    fun getRecentChatMsg(host: String) {
        if (liveRoomId != null) {
            // The request runs only while liveRecentChat has no value. A null or empty result
            // posts nothing, so the value stays null and a later call tries again.
            if (liveRecentChat.value == null)
                liveModel.getRecentlyTenMsg(host, liveRoomId, object : BaseRxObserver<List<LiveChatBean>>() {
                    override fun onLoadSuccess(data: List<LiveChatBean>?) {
                        if (!isEmpty(data)) {
                            data?.forEach {
                                // Each message is stamped with the host it was fetched from before
                                // it is published.
                                it.host = host
                            }
                            liveRecentChat.postValue(data!!)
                        }
                    }

                    override fun onLoadFailed(message: String?) {
                    }

                })
        }
    }


    /**
     * 通过接口获取购物车信息
     */
    fun myShopCar() {
        buyModel.myShopCar(object : BaseRxObserver<List<BuyCarBean>>() {
            override fun onLoadSuccess(data: List<BuyCarBean>?) {
                // Any non-null list, an empty one included, replaces myCarData. A null result or a
                // failure leaves the previous cart in place.
                data?.let {
                    if (it.isEmpty()) {
                        myCarData.value = data
                    } else
                        myCarData.value = data
                }
            }

            override fun onLoadFailed(message: String?) {

            }
        })
    }


    /**
     * 添加到购物车
     */
    fun addShopCar(skuParams: List<SkuParam>?) {
        // On success the cart is reloaded through myShopCar, so myCarData shows the new item.
        // Failures only show a toast.
        val observerView = object : BaseRxObserver<Any>() {
            override fun onLoadFailed(message: String) {
                ToastUtils.show(message)
            }

            override fun onLoadSuccess(data: Any?) {
                ToastUtils.show("添加购物车成功!")
                myShopCar()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.show(e.message)
            }
        }
        buyModel.addShopCar(skuParams, observerView)
        addDisposable(observerView)
    }

    /**
     * 立即购买
     */
    fun buyNow(currentData: HomeCourseBean) {

        // 先判断直播商品sku的剩余库存，然后再判断用户所购买的商品在该直播间是否已购买
        if (!chenckSkuStockCount(currentData)) {

            // Goods of these types skip the already-bought check and go straight to buyNowData.
            // All other goods go through getBuyedGoodsIds with iscar false.
            if (currentData.checkIsType0OrType3OrType4())
                buyNowData.value = currentData
            else {

                getBuyedGoodsIds(currentData.goodsId, currentData, false)
            }
        }

    }

    /**
     * 加入购物车
     */
    fun addCar(currentData: HomeCourseBean) {
        // 先判断直播商品sku的剩余库存，然后再判断用户所购买的商品在该直播间是否已购买
        if (!chenckSkuStockCount(currentData))
            // Unlike buyNow, adding to the cart always runs the already-bought check, whatever the
            // goods type.
            getBuyedGoodsIds(currentData.goodsId, currentData, true)
    }

    /**
     * false 标识库存数量不为0
     */
    fun chenckSkuStockCount(currentData: HomeCourseBean): Boolean {

        // Returns true at the first sku with stock of 0 or less and opens the detail view for it.
        // For example, stocks 5, 0, 3 stop at the second sku. An empty sku list returns false, so
        // callers go on only when the result is false.
        currentData.skus.forEach {
            if (it.skuStockCount <= 0) {
                showDetail(currentData.goodsId, currentData)
                return true
            }
        }
        return false
    }


    /**
     * 根据 goodsId 获取已购买的 sku，判断是否购买过
     */
    fun getBuyedGoodsIds(goodsId: String, currentData: HomeCourseBean, iscar: Boolean) {
        // A failed load or an error opens the detail view instead of going on, so a purchase event
        // is emitted only after a successful answer.
        val observerView = object : BaseRxObserver<List<String>>() {
            override fun onLoadSuccess(data: List<String>?) {
                checkBuyed(data, currentData, iscar)
            }

            override fun onLoadFailed(failedMessage: String) {
                showDetail(goodsId, currentData)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showDetail(goodsId, currentData)
            }
        }
        liveModel.getBuyGoodsSkus(goodsId, observerView)
        addDisposable(observerView)
    }


    /**
     * 尝试获取已购买的数据
     */
    fun checkBuyed(skuids: List<String>?, currentData: HomeCourseBean, iscar: Boolean) {
        // A null or empty list of bought skus means nothing was bought, so the event is emitted at
        // once.
        if (skuids != null && skuids.isNotEmpty()) {
            var matchedSkuId: String? = null
            // The labelled break leaves both loops at the first match; only whether matchedSkuId is null is
            // used afterwards.
            label@ for (skuId in skuids) {
                for (sku in currentData.skus) {
                    if (skuId == sku.skuId) {
                        matchedSkuId = skuId
                        break@label
                    }
                }
            }
            // For example, bought ids ["a","b"] against sku ids "c","b" match on "b" and open the
            // detail view. Sku ids "c","d" find no match and emit addCarNowData or buyNowData,
            // depending on iscar.
            if (matchedSkuId == null) {
                if (iscar)
                    addCarNowData.value = currentData
                else
                    buyNowData.value = currentData
            } else {
                showDetail(currentData.goodsId, currentData)
            }
        } else {
            if (iscar)
                addCarNowData.value = currentData
            else
                buyNowData.value = currentData
        }
    }


    /**
     * 首次获取商品列表
     */
    override fun fetchNewData() {
        super.fetchNewData()
        // Asks for page currentPage with size 10, filtered by the three ids from initCourseId.
        val map = HashMap<String, String>()
        map["page"] = "$currentPage"
        map["size"] = "10"
        map["courseId"] = this@LiveCarViewModel.courseId
        map["coursewareId"] = this@LiveCarViewModel.coursewareId
        map["liveRoomId"] = this@LiveCarViewModel.liveRoomId.toString()
        liveModel.getGoodsByLive(map, object : BaseRxObserver<BaseListResponse<HomeCourseBean>?>() {
            override fun onLoadSuccess(data: BaseListResponse<HomeCourseBean>?) {
                data?.let {
                    // An empty page publishes an empty list and keeps currentPage. A non-empty
                    // page publishes the goods and advances currentPage so that fetchNextPageData
                    // asks for the next page. Null data publishes nothing.
                    if (data.results.isNullOrEmpty()) {
                        goodsListLiveData.value = arrayListOf()
                    } else {
                        goodsListLiveData.value = data.results
                        currentPage++
                    }
                }
            }

            override fun onLoadFailed(message: String?) {
                ToastUtils.show(message)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.show(e.message)

            }


        })


    }

    /**
     * 获取详情
     */
    fun getGoodsInfo() {
        val map = HashMap<String, String>()
        // Asks for page 1 with size 1 and the same filters, so only the first good in the live
        // room is requested. currentPage is neither read nor changed.
        map["page"] = "1"
        map["size"] = "1"
        map["courseId"] = this@LiveCarViewModel.courseId
        map["coursewareId"] = this@LiveCarViewModel.coursewareId
        map["liveRoomId"] = this@LiveCarViewModel.liveRoomId.toString()
        liveModel.getGoodsByLive(map, object : BaseRxObserver<BaseListResponse<HomeCourseBean>?>() {

            override fun onLoadSuccess(data: BaseListResponse<HomeCourseBean>?) {
                data?.results?.let {
                    // An empty result returns early, which keeps the previously published good.
                    if (data.results.isNullOrEmpty())
                        return@onLoadSuccess
                    liveGoodInfoBeanLiveData.value = data.results
                    liveGoodInfoBean = data.results as ArrayList<HomeCourseBean>
                }
            }

            override fun onLoadFailed(message: String?) {
                ToastUtils.show(message)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.show(e.message)

            }


        })
    }


    /**
     * 获取下一页商品列表
     */
    override fun fetchNextPageData() {
        super.fetchNextPageData()
        val map = HashMap<String, String>()
        // Uses the currentPage left by fetchNewData or the previous call.
        map["page"] = "$currentPage"
        map["size"] = "10"
        map["courseId"] = this@LiveCarViewModel.courseId
        map["coursewareId"] = this@LiveCarViewModel.coursewareId
        map["liveRoomId"] = this@LiveCarViewModel.liveRoomId.toString()

        liveModel.getGoodsByLive(map, object : BaseRxObserver<BaseListResponse<HomeCourseBean>>() {
            override fun onLoadSuccess(data: BaseListResponse<HomeCourseBean>) {
                if (data.results != null) {
                    nextPageGoodsListLiveData.value = data.results
                    // currentPage advances only when the response's size field is above 0, not
                    // according to the length of results.
                    if (data.size > 0) {
                        currentPage++
                    }
                } else nextPageGoodsListLiveData.value = arrayListOf()
            }

            override fun onLoadFailed(message: String?) {
                // null marks a failure, which observers can tell apart from the empty list used
                // when results is null.
                nextPageGoodsListLiveData.value = null
                ToastUtils.show(message)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.show(e.message)
                nextPageGoodsListLiveData.value = null
            }


        })

    }


}
