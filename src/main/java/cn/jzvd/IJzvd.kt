/*
 * Declares the contract for a player view. The default id lists give the same control in its
 * normal, mini and full layouts. The dialog and seek hooks default to doing nothing, so an
 * implementer only has to supply noUrlTip.
 */
package cn.jzvd

interface IJzvd {

    /**
     * Each id list is ordered normal, mini, full, and findViews drops any id that a given layout
     * does not contain.
     */
    fun playIds(): List<Int> = listOf(R.id.play, R.id.play_mini, R.id.play_full)

    fun totalTimeIds(): List<Int> = listOf(R.id.total_time, R.id.total_time_mini, R.id.total_time_full)

    fun curTimeIds(): List<Int> = listOf(R.id.current_time, R.id.current_time_mini, R.id.current_time_full)

    fun seekIds(): List<Int> = listOf(R.id.bottom_seek_progress, R.id.bottom_seek_progress_mini, R.id.bottom_seek_progress_full)

    fun fullscreenIds(): List<Int> = listOf(R.id.fullscreen, R.id.fullscreen_mini, R.id.fullscreen_full)

    /**
     * 是否显示Wifi提示。通常是 流量播放，增加流量播放的提示框
     */
    fun showWifiDialog() {
    }

    fun noUrlTip()

    fun showProgressDialog(deltaX: Float, seekTime: String, seekTimePosition: Long, totalTime: String, totalTimeDuration: Long, isTouchMove: Boolean) {
    }

    fun dismissProgressDialog() {
    }

    fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
    }

    fun dismissVolumeDialog() {
    }

    fun showBrightnessDialog(brightnessPercent: Int) {
    }

    fun dismissBrightnessDialog() {
    }

    fun onSeekComplete() {
    }

}
