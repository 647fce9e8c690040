package com.quamemex.fq.mine.ui.logisticsdetails

import com.welvoria.ll.git.base_logic.api.ApiUserNew

//物流-订单详情
class LogisticsDetailsRepository(val api: ApiUserNew)
