/*
 * Synchronous, blocking test task TASK_BLOCK_3 with no dependencies listed.
 */
package com.welvoria.ll.git.common.flow.test

class TestTaskBlock3 : TestTask(TASK_BLOCK_3,false, true)
