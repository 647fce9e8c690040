/*
 * String names for startup tasks. The tasks shown here pass InitCommonBlock, InitLog and
 * InitHiDebugTool to MTask, and each value equals its own constant name.
 */
package com.welvoria.ll.git.base_logic.app_task

//全局Task常量
object TaskConstants {
    const val InitCommonBlock = "InitCommonBlock"
    const val InitTgThirdSdk = "InitTgThirdSdk"
    const val InitTencentSdk = "InitTencentSdk"
    const val InitGtSdk = "InitGtSdk"
    const val InitAliService = "InitAliService"
    const val AliDownLoadReset = "AliDownLoadReset"
    const val InitEmotion = "InitEmotion"
    const val CloseAndroidPDialog = "CloseAndroidPDialog"
    const val InitLog = "InitLog"
    const val InitBugLySdk = "InitBugLySdk"
    const val InitHiDebugTool = "InitHiDebugTool"
    const val InitDefaultNightMode = "InitDefaultNightMode"
}
