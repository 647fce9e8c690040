/*
 * Describes an order's shipment: recipient address, courier and tracking numbers, and the nested
 * ExpressListVO result; showReceive reads state to decide on the receive action.
 */
package com.welvoria.ll.git.base_logic.bean.mine

/**
 * Every property is nullable, including state, so callers must handle missing values.
 */
data class LogisticsDetails(
    val address: String?,
    val areaName: String?,
    val cityName: String?,
    val courseware: Any?,
    val createTime: Int?,
    val expressCode: Any?,
    val expressListVO: ExpressListVO?,
    val expressName: String?,
    val expressNo: String?,
    val goodsId: Any?,
    val id: Int?,
    val locationId: String?,
    val mobile: Any?,
    val name: String?,
    val orderLocationHistory: Any?,
    val orderNo: String?,
    val phone: String?,
    val provinceName: String?,
    val remarks: Any?,
    val state: Int?,
    val userId: Int?
) {
    // 1 是已经收货，其余状态（包括空）显示收货
    fun showReceive() = state != 1
}
