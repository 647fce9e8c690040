/*
 * Immutable carrier for one nullable string result, with data-class equality.
 */
package com.welvoria.ll.git.base_logic.bean.event

data class ScanResultEvent(val result: String?)
