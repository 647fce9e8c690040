/*
 * Names the three screen modes as the integer constants 0, 1 and 2.
 */
package cn.jzvd.enums

interface JZScreenType {
    companion object {
        const val SCREEN_NORMAL = 0
        const val SCREEN_FULLSCREEN = 1
        const val SCREEN_TINY = 2
    }
}
