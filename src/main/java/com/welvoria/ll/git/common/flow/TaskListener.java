/*
 * A callback for the lifecycle of a Task, with one method for each stage: start, running and
 * finish.
 */
package com.welvoria.ll.git.common.flow;

public interface TaskListener {


    void onRunning(Task task);

    void onFinish(Task task);

    void onStart(Task task);

}
