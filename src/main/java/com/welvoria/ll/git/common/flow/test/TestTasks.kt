/*
 * Ids of the test tasks; each async task lists the same-numbered block task as its dependency.
 */
package com.welvoria.ll.git.common.flow.test

const val TASK_ASYNC_1 = "TASK_ASYNC_1"
const val TASK_ASYNC_2 = "TASK_ASYNC_2"
const val TASK_ASYNC_3 = "TASK_ASYNC_3"

const val TASK_BLOCK_1 = "TASK_BLOCK_1"
const val TASK_BLOCK_2 = "TASK_BLOCK_2"
const val TASK_BLOCK_3 = "TASK_BLOCK_3"
