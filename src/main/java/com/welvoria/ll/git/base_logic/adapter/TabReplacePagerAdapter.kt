package com.welvoria.ll.git.base_logic.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of fragments kept in memory, one of which can be swapped for a new fragment
 * ([replaceFragment]); the pager then drops the old page and shows the new one in its place.
 */
class TabReplacePagerAdapter(
    private val fm: FragmentManager,
    fragmentList: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This is a copy, so replaceFragment never changes the caller's list.
     */
    private val fragments = ArrayList(fragmentList)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /** Each fragment is its own page, so a replaced one is not taken for the old. */
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    /**
     * A fragment no longer in the list gets POSITION_NONE, so the pager destroys its page on
     * notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int {
        val index = fragments.indexOf(obj)
        return if (index >= 0) index else POSITION_NONE
    }

    fun replaceFragment(index: Int, fragment: Fragment) {
        // An index out of range is ignored.
        if (index !in fragments.indices) return
        val old = fragments[index]
        fragments[index] = fragment
        // The old fragment is removed now rather than left attached in the manager. This step is
        // skipped if the manager is destroyed or the fragment was never added.
        if (!fm.isDestroyed && old.isAdded) {
            fm.beginTransaction().remove(old).commitNowAllowingStateLoss()
        }
        notifyDataSetChanged()
    }
}
