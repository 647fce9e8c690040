package com.welvoria.ll.git.base_logic.app_task

/**
 * A start-up step that is held back until the user has agreed to the privacy terms
 * (see DelayInitTask.initSdk).
 */
interface ISimpleDelayTask {
    /**
     * Must only run after the user has agreed to the privacy terms.
     */
    fun doTask()
}
