/*
 * Async, non-blocking test task TASK_ASYNC_2, with TASK_BLOCK_2 as its dependency.
 */
package com.welvoria.ll.git.common.flow.test

class TestTaskAsync2 : TestTask(TASK_ASYNC_2,true, false, listOf(TASK_BLOCK_2))
