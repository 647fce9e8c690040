/*
 * Holds one configuration entry by key and content string; every field may be null.
 */
package com.welvoria.ll.git.base_logic.bean.app

data class MySettingConfig(
    val appId: String?,

    val configContent: String?,

    val configKey: String?,

    val deviceType: String?,

    val id: Int?,

    val userId: Int?
)
