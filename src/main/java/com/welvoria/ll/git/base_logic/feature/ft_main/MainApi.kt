package com.welvoria.ll.git.base_logic.feature.ft_main

import com.welvoria.ll.git.base_logic.ext.router

/**
 * Lazily resolved on first access; a wrong path makes the cast throw.
 */
object MainApi{
    val api: MainService = router().build("/ft_main/mainService").navigation() as MainService

    // getApi() form of api, as many callers write it.
    @JvmName("getApiOf")
    fun getApi(): MainService = api
}
