package tabs

import android.content.Intent
import android.view.View
import app.binding.MainBinding
import com.velreza.floatingclock.pages.edit.ClockEditActivity
import com.velreza.floatingclock.pages.edit.StopwatchEditActivity
import com.velreza.floatingclock.pages.edit.TimerEditActivity
import com.velreza.floatingclock.pages.main.MainActivity

/**
 * Kind 3, the add button: opens the editor of the page that shows, with no record id, so the
 * editor starts a new item. The editors follow the page order Clock, Timer, Stopwatch.
 */
class AddClickListener(
    private val binding: MainBinding,
    private val activity: MainActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val editor = EDITORS[binding.viewPager.currentItem]
        activity.startActivity(Intent(activity, editor))
    }

    companion object {
        val EDITORS = arrayOf(ClockEditActivity::class.java, TimerEditActivity::class.java, StopwatchEditActivity::class.java)
    }
}
