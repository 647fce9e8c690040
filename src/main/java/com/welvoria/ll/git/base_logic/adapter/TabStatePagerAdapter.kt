/*
 * Works like TabPagerAdapter but on FragmentStatePagerAdapter, so page fragments come from
 * fragmentList by position while their state is handled by the state-saving base class. Titles
 * repeat cyclically instead of needing one per page, and removeFragments clears every listed
 * fragment from the manager in a single committed transaction.
 */
package com.welvoria.ll.git.base_logic.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabStatePagerAdapter : FragmentStatePagerAdapter {
    val fm: FragmentManager
    private val fragmentList: List<Fragment>
    private val titles: List<CharSequence>?

    constructor(fm: FragmentManager, fragmentList: List<Fragment>, titles: List<CharSequence>? = null) : super(
        fm
    ) {
        this.fm = fm
        this.fragmentList = fragmentList
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Titles wrap by modulo: with three titles, position 4 gets titles[1]; a null or empty
        // list gives an empty title.
        return if (titles == null || titles!!.size <= 0) "" else titles!![position % titles!!.size]
    }

    /**
     * 从FragmentManager中移除所有页面fragment
     */
    fun removeFragments() {
        if (fm.isDestroyed) {
            return
        }
        val ft = fm.beginTransaction()
        for (fragment in fragmentList) {
            ft.remove(fragment)
        }
        ft.commitAllowingStateLoss()
        // Forces the queued removal to finish before returning.
        fm.executePendingTransactions()
    }
}
