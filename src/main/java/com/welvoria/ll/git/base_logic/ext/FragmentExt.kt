/*
 * Climbs the parentFragment chain one step at a time and returns the nearest ancestor assignable
 * to clazz, or null when the top is reached.
 */
package com.welvoria.ll.git.base_logic.ext

import androidx.fragment.app.Fragment

/**
 * 向父布局查找
 */
fun <D> Fragment.findParentUntil(clazz: Class<out D>): D? {
    val parent: Fragment? = parentFragment
    parent ?: return null
    return if (clazz.isAssignableFrom(parent.javaClass)) parent as D else parent.findParentUntil(clazz)
}

inline fun <reified D> Fragment.findParentUntil(): D? = findParentUntil(D::class.java)
