/*
 * Supplies the customer service phone from app config, and uses the built-in default when the
 * config entry or its value is null.
 */
package com.welvoria.git.flutter_merge_tg.utils

import com.quamemex.fq.main.app.AppUtils

object ServiceTelUtils {

    const val DEFAULT_CUSTOMER_SERVICE_PHONE = "400-000-0000"

    val servicePhone: String get() =
        AppUtils.getAppConfig("servicePhoneNumber")?.configValue ?: DEFAULT_CUSTOMER_SERVICE_PHONE
}
