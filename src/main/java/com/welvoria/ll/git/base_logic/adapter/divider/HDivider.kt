/*
 * Gives items a single bottom line built from a DividerConfig, optionally leaving the final item
 * without one.
 */
package com.welvoria.ll.git.base_logic.adapter.divider

import com.welvoria.ll.git.base_logic.adapter.divider.lib.RDivider
import com.welvoria.ll.git.base_logic.adapter.divider.lib.RDividerItemDecoration
import com.welvoria.ll.git.base_logic.adapter.divider.lib.RSideLine

open class HDivider @JvmOverloads constructor(val config: DividerConfig = DividerConfig()): RDividerItemDecoration() {

    /**
     * Built on the first call and reused afterwards, so config changes made later are not picked
     * up.
     */
    private var divider: RDivider? = null

    override fun getDivider(itemPosition: Int, itemCount: Int): RDivider? {
        // With lastLineShow false, the item at itemCount - 1 gets no divider.
        if (config.lastLineShow.not() && itemCount -1 == itemPosition) return null

        if (null == divider) {
            // A positive bothPadding overwrites startPadding and endPadding in the config object
            // itself.
            if (config.bothPadding > 0) {
                config.startPadding = config.bothPadding  ;
                config.endPadding = config.bothPadding  ;
            }
            divider = RDivider(
                bottom = RSideLine(true, config.color, config.lineWidth, config.startPadding, config.endPadding)
            )
        }
        return divider!!
    }
}
