/*
 * Async, non-blocking test task TASK_ASYNC_3, with TASK_BLOCK_3 as its dependency.
 */
package com.welvoria.ll.git.common.flow.test

class TestTaskAsync3 : TestTask(TASK_ASYNC_3, true, false, listOf(TASK_BLOCK_3))
