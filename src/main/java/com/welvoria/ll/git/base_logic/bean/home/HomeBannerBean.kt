package com.welvoria.ll.git.base_logic.bean.home

/**
 * A banner of the find page: img is shown; type 2 opens url as a web page, types 3 and 4 as an
 * in-app (hj://) route.
 */
data class HomeBannerBean(
    var name: String? = null,
    var img: String? = null,
    var url: String = "",
    var type: Int = 0,
)
