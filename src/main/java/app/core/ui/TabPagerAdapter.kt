/*
 * Feeds a ViewPager from two parallel lists. addFragment appends to both, so index i pairs a
 * fragment with its tab title, and getCount follows the fragment list.
 */
package app.core.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment

class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
    constructor(activity: androidx.fragment.app.FragmentActivity) : this(activity.supportFragmentManager)

    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()

    override fun getItem(i: Int): Fragment = fragments[i]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    fun addFragment(fragment: BaseFragment<*>, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
