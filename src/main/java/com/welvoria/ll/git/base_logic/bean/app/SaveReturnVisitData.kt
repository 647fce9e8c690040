package com.welvoria.ll.git.base_logic.bean.app

import com.welvoria.ll.git.base_logic.config.AppConfig

/**
 *
 *   des:  保存回访数据
 */


data class SaveReturnVisitData(
    val formData: ISaveRVFormData,
    val appNo: Int= AppConfig.appId,
    val collection: String = "tiku_try_answer",
    val fid: Int = 0,
)
