/*
 * Async, non-blocking test task TASK_ASYNC_1, with TASK_BLOCK_1 as its dependency.
 */
package com.welvoria.ll.git.common.flow.test

class TestTaskAsync1 : TestTask(TASK_ASYNC_1, true, false, listOf(TASK_BLOCK_1))
