/*
 * An empty class with an empty companion object and no behaviour.
 */
package com.welvoria.ll.git.base_logic.utils

class KvUtils {

    companion object

}
