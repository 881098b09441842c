package pager

import androidx.viewpager2.widget.ViewPager2

/** A ViewPager2 page callback that hands each newly selected page to [updateSelection]. */
abstract class PageCallback : ViewPager2.OnPageChangeCallback() {
    abstract fun updateSelection(selected: Int)

    override fun onPageSelected(position: Int) = updateSelection(position)
}
