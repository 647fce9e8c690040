/*
 * A one-method callback that JZConfig can hold as its changeListener.
 */
package cn.jzvd.listeners

interface JZConfigListener {
    fun wifiTipChange()
}
