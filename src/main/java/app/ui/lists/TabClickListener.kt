package app.ui.lists

import android.view.View
import app.binding.MainBinding

/** A tab icon's click: shows page [index] of the main pager. */
class TabClickListener(private val binding: MainBinding, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.viewPager.currentItem = index
    }
}
