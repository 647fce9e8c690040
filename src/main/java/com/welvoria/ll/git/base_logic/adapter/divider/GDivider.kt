/*
 * Chooses the lines around each grid cell: a right line unless the cell is in the last column, and
 * a bottom line unless it is in the last row. Rows are counted from the constructor's listSize and
 * spanCount, not from the itemCount passed in.
 */
package com.welvoria.ll.git.base_logic.adapter.divider

import android.graphics.Color
import com.welvoria.ll.git.base_logic.adapter.divider.lib.RDivider
import com.welvoria.ll.git.base_logic.adapter.divider.lib.RDividerItemDecoration
import com.welvoria.ll.git.base_logic.adapter.divider.lib.RSideLine

/**
 * spanCount 网格列数
 * listSize 数据条数
 */
class GDivider(
    val spanCount: Int = 3,
    val listSize: Int = 6,
    val color: Int = Color.parseColor("#e5e5e5")
    ) : RDividerItemDecoration() {

    private val lineWidth = 2f

    override fun getDivider(itemPosition: Int, itemCount: Int): RDivider {
        // rows is listSize over spanCount rounded up, and row is the cell's 1-based row; with
        // spanCount 3 and listSize 7, rows is 3 and position 6 gives 7/3 = 2 plus 1, row 3, so no
        // bottom line.
        var rows = listSize / spanCount
        if (listSize % spanCount > 0)    rows++
        var row = (itemPosition + 1) / spanCount
        if ((itemPosition + 1)  % spanCount > 0)    row++

        return when {
            // The column is itemPosition modulo spanCount; only columns before the last get a
            // right line.
            itemPosition %  spanCount  < spanCount - 1 -> RDivider(
                right = RSideLine(true, color, lineWidth, 0f, 0f),
                bottom = RSideLine(row < rows , color, lineWidth, 0f, 0f)
            )
            else -> RDivider(
                bottom = RSideLine(row < rows, color, lineWidth, 0f, 0f)
            )
        }
    }
}
