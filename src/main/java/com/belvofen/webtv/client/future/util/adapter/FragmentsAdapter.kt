/*
 * Pages a replaceable list of fragments; assigning the list notifies the pager, and only the shown
 * fragment is resumed.
 */
package com.belvofen.webtv.client.future.util.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentsAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var fragments: List<Fragment> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Reporting every page as gone makes the pager rebuild all pages after each list change.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
