/*
 * Removes an expired course's downloaded file through AliDownLoadRepository, then triggers a
 * download-state refresh through EvenBusUtils. checkCourseOverDue runs these two steps in that
 * order, deleting first and notifying after.
 */
package com.quamemex.fq.learn.utils

import com.quamemex.fq.main.database.repository.AliDownLoadRepository
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource
import com.quamemex.fq.main.utils.EvenBusUtils

class AliDownLoadUtils {

    companion object {
        /**
         * 删除已过期课程的下载文件并通知
         */
        fun checkCourseOverDue(aliVodDownloadResource: NewAliVodDownloadResource) {
            AliDownLoadRepository.getInstance().deleteFile(aliVodDownloadResource)
            notifyOverDue()
        }

        /**
         * 通知过期
         */
        private fun notifyOverDue() {
            EvenBusUtils.reFreshDownState()
        }
    }

}
