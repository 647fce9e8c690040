package com.welvoria.ll.git.base_logic.feature.app

import com.welvoria.ll.git.base_logic.ext.router

/**
 * Resolved once, on first access, through the router path; the cast fails if the path yields
 * another type.
 */
object AppApi {
    @JvmStatic
    val api: AppService = router().build("/ft_app/appService").navigation() as AppService

    // getApi() form of api, as many callers write it.
    @JvmName("getApiOf")
    fun getApi(): AppService = api
}
