package com.welvoria.ll.git.base_logic.bean.mine

/**
 * Every field is nullable, so callers must null-check each one; fields typed Any? carry no
 * declared shape here and need a cast or check before use.
 */
data class LogisticsItem(
    val address: String?,//详细地址
    val areaName: String?,//区
    val cityName: String?,//城市
    val courseware: String?,
    val createTime: Int?,//订单创建时间
    val expressCode: Any?,//物流公司代码
    val expressListVO: Any?,
    val expressName: String?,//物流公司名称
    val expressNo: String?,//物流单号
    val goodsId: Any?,//赠品ID
    val id: Int?,//物流信息ID
    val locationId: String?,//收货地址ID
    val mobile: Any?,
    val name: String?,//收货人姓名
    val orderLocationHistory: Any?,
    val orderNo: String?,//订单编号
    val phone: String?,//收货人电话
    val provinceName: String?,//省
    val remarks: Any?,
    val state: Int?,//物流信息状态
    val userId: Int?//订单用户ID
)
