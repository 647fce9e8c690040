package com.welvoria.ll.git.base_logic.adapter.divider.lib

/**
 * The lines drawn around one item; a missing side draws nothing and takes no room.
 */
class RDivider(
    val left: RSideLine? = null,
    val top: RSideLine? = null,
    val right: RSideLine? = null,
    val bottom: RSideLine? = null
)
