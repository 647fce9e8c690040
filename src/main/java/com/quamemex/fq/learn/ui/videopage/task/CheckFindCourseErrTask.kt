/*
 * Implements ITask with only a mutable waitTask callback, initially null.
 */
package com.quamemex.fq.learn.ui.videopage.task

import com.welvoria.ll.git.base_logic.utils.task.ITask

class CheckFindCourseErrTask: ITask {
    override var waitTask: (() -> Unit)? = null

}
