/*
 * Defines the five load-state codes as consecutive values from 0x100, reachable from Java through
 * the LoadStateKt class.
 */
@file:JvmName("LoadStateKt")

package com.welvoria.ll.git.mvvm.state

/**
 * 状态常量
 */
const val STATE_LOADING = 0x100
const val STATE_ERROR = 0x101
const val STATE_NO_NETWORK = 0x102
const val STATE_EMPTY = 0x103
const val STATE_CONTENT=0x104
