/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter, one page per list entry in list
 * order, with an optional title list read at the same position. removeFragments uses the
 * constructor's manager to take every listed fragment out in one transaction.
 */
package com.welvoria.ll.git.base_logic.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter : FragmentPagerAdapter {
    val fm: FragmentManager
    private var fragmentList: List<Fragment>
    private val titles: List<String>?

    constructor(
        fm: FragmentManager,
        fragmentList: List<Fragment> ,
        titles: List<String>? = null
    ) : super(fm) {
        this.fm = fm
        this.fragmentList = fragmentList
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        // With no titles every page title is empty; otherwise titles must be at least as long as
        // fragmentList, or a later position throws.
        return if (titles != null) titles!![position] else ""
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    /**
     * 从FragmentManager中移除所有页面fragment
     */
    fun removeFragments() {
        if (fm.isDestroyed) {
            return
        }
        val ft = fm.beginTransaction()
        for (fragment in this.fragmentList) {
            ft.remove(fragment)
        }
        ft.commitAllowingStateLoss()
        // Running pending transactions at once makes the removal complete before the method
        // returns.
        fm.executePendingTransactions()
    }
}
