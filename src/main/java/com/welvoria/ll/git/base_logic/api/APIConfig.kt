/*
 * Keeps the app's endpoint strings as reassignable companion fields, so any of them can be changed
 * at runtime. The socket URL is a format template whose single %1$s slot takes one string
 * argument. The version map keys a version string to the list of path prefixes it covers.
 */
package com.welvoria.ll.git.base_logic.api

class APIConfig {
    companion object {

        var OSS_BASE_URL = "https://cdn.edu-app.example/"

        var BASE_URL = "https://www.edu-app.example/api/"

        var BASE_URL_1 = "http://192.168.7.238:8001/api/"
        /**
         * 直播socket链接
         */
        var WEB_SOCKET_URL = "wss://www.edu-app.example/api/front/mall/chat/socket/%1\$s/2/ANDROID"


        /**
         * 里程碑版本Path
         */
        val API_VERSION_MAP: HashMap<String, List<String>> =
            hashMapOf(
                "2.0.0" to listOf(
                    "/api/front/mall",
                    "/api/front/resource",
                    "/api/front/message",
                    "/api/front/edu/study",
                    "/api/front/edu/test",
                    "/api/front/crm",
                    "/api/front/wechat",
                    "/api/front/dingtalk",
                    "/api/front/mall/chat",
                    "/api/front/cms",
                    "/api/liveroom",
                    "/api/front/ucenter",
                )
            )

    }
}
