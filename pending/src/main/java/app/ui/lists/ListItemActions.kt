package app.ui.lists

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.floating.ClockPrefs
import app.widget.Clock
import com.velreza.floatingclock.R
import com.velreza.floatingclock.pages.edit.ClockEditActivity
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch

/**
 * One class serves four actions chosen by viewModel. 0 toggles a clock's floating view, 1 opens
 * its editor, 2 deletes it, and any other value wires up the list rows.
 */
class ListItemActions(
    val getViewModel: GuideViewHolder,
    val viewModel: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(
        receiver: Any?,
        arg: Any?
    ) {
        val a = Unit
        val holder = getViewModel
        when (viewModel) {
            0 -> {
                // arg is never used, but the cast still throws if it is not a Number.
                val curClockHolder = receiver as Y0.c_2
                (arg as Number).toInt()
                v3.g_2.y(curClockHolder.itemView)
                val curClock = curClockHolder.v() as Clock
                val preferences = ClockPrefs
                val clockId = curClock.clockId
                // A clock that is showing is dismissed. Otherwise it is shown, and the guide is
                // offered only when show reports success.
                if (ClockPrefs.showingClocks.containsKey(clockId)) {
                    ClockPrefs.dismiss(clockId)
                } else {
                    val baseActivity = holder.activity
                    val onPermissionGranted = androidx.lifecycle.P_2(curClock, 3)
                    val shown = ClockPrefs.show(baseActivity, onPermissionGranted)
                    if (shown) {
                        holder.showGuideIfNeeded()
                    }
                }
            }

            1 -> {
                val curClockHolder = receiver as Y0.c_2
                (arg as Number).toInt()
                val curClock = curClockHolder.v() as Clock
                val preferences = ClockPrefs
                val clockId = curClock.clockId
                // A clock that is currently showing is not opened for editing; a message is shown
                // instead.
                if (ClockPrefs.showingClocks.containsKey(clockId)) {
                    val baseActivity = holder.activity
                    f2.f.c0(
                        null,
                        d2.a_2.T(
                            baseActivity,
                            R.string.setting_paused
                        )
                    )
                } else {
                    val baseActivity = holder.activity
                    val intent = Intent(baseActivity, ClockEditActivity::class.java)
                    intent.putExtra("clock_id", clockId)
                    baseActivity.startActivity(intent)
                }
            }

            2 -> {
                val curClockHolder = receiver as Y0.c_2
                (arg as Number).toInt()
                val curClock = curClockHolder.v() as Clock
                val preferences = ClockPrefs
                // The floating view is dismissed before deletion is launched. Deletion runs in
                // viewModelScope, so it is cancelled when the view model is cleared.
                ClockPrefs.dismiss(curClock.clockId)
                val clockViewModel = holder.viewModel
                clockViewModel.viewModelScope.launch(M3.C_2.b, block = ClockDeleteTask(curClock, clockViewModel))
            }

            else -> {
                val recyclerView = arg as RecyclerView
                (receiver as Y0.e_2).let {
                    val fn = ClockLayoutProvider
                    // Interface models go to the interface pool, others to the type pool
                    val entry = if (Modifier.isInterface(Clock::class.java.modifiers)) it.i else it.h
                    entry[typeOf<Clock>()] = fn
                    it.f = ClockItemBinder(holder, 0)
                    // Each button id gets its own instance of this class with the matching action
                    // index.
                    it.t(R.id.edit, ListItemActions(holder, 0))
                    it.t(
                        R.id.pause,
                        ListItemActions(holder, 1)
                    )
                    it.t(R.id.delete, ListItemActions(holder, 2))
                }
            }
        }
        return a
    }
}
