/*
 * Edits one countdown timer record with the same flow as the stopwatch editor. setupContent seeds
 * a blank Timer or loads a stored one by the intent id on Dispatchers.IO. setupListeners binds row
 * widgets to listener objects keyed by integer kinds and observes timerData twice. initViews
 * applies insets and starts the two previews. Differences from the stopwatch editor: a clickable
 * duration row, no hours switch, and the listener classes CheckedChangeListener,
 * ValueChangeListener, EditClickListener and TimerEditUpdater.
 */
package com.velreza.floatingclock.pages.edit

import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.velreza.floatingclock.databinding.ActivityTimerEditBinding
import app.ui.listeners.CheckedChangeListener
import app.ui.listeners.ClockEditStateObserver
import app.ui.listeners.EditClickListener
import app.ui.listeners.FontPickerHost
import app.ui.listeners.TextFieldUpdater
import app.ui.listeners.TimerEditUpdater
import app.ui.listeners.ValueChangeListener
import editor.SeekBarChangeListener
import app.ui.listeners.TimerEditViewModel
import app.event.receiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeWith
import app.widget.Timer
import com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
import com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
import screen.ScreenUtils
import com.velreza.floatingclock.R

/**
 * Font picking comes from FontPickerHost. A picked font arrives as a String event and is handed to
 * TimerEditUpdater kind 0.
 */
class TimerEditActivity : FontPickerHost() {
    /**
     * Lazy because the intent is not attached when property initializers run. It is first read in
     * setupContent.
     */
    private val recordIdLazy = lazyRecordId()

    val viewModel: TimerEditViewModel by viewModels()

    companion object {
        const val DEFAULT_ID = EditActivityConstant.DEFAULT_ID
    }

    /**
     * The casts in setupListeners and initViews assume ActivityTimerEditBinding, so this inflated
     * type must stay the same.
     */
    override fun createBinding(): ViewBinding = ActivityTimerEditBinding.inflate(layoutInflater)

    override fun setupContent() {
        val model = viewModel
        val id = recordIdLazy.value
        // Zero or negative ids create a new timer in memory with id 0L. Positive ids are loaded as
        // stored records.
        if (id <= 0L) {
            // No stored record yet: start from a blank one-minute timer
            model.mutableTimerData.value = Timer(
                0L, "", "", false, 5, 10, 5, 60000L, true, true,
                "", 255, "", 255, "", 255, "", 255, ""
            )
        } else {
            // The load is cancelled only when the view model is cleared, and nothing here waits
            // for it to finish.
            model.viewModelScope.launch(Dispatchers.IO) { model.loadTimer(id) }
        }
    }

    override fun setupListeners() {
        // As in the stopwatch editor, every cast below relies on each row's layout. Kinds are only
        // meaningful within their own listener class.
        val timerBinding = binding as ActivityTimerEditBinding
        timerBinding.backButton.setOnClickListener { finish() }
        timerBinding.saveButton.setOnClickListener(EditClickListener(this, 2))

        // TextFieldUpdater kinds 4 and 5 serve the info row's text fields here, where the
        // stopwatch editor uses 2 and 3.
        val infoSection = timerBinding.infoSection
        (infoSection.thirdView as EditText).doAfterTextChanged { viewModel.updateTimer(TextFieldUpdater(it, 4)) }
        (infoSection.secondView as SwitchCompat).setOnCheckedChangeListener(CheckedChangeListener(this, 2))
        (infoSection.firstView as EditText).doAfterTextChanged { viewModel.updateTimer(TextFieldUpdater(it, 5)) }

        // The three size seek bars use TimerEditUpdater kinds 1, 2 and 3, each wrapped in a
        // SeekBarChangeListener.
        val sizeSection = timerBinding.sizeSection
        (sizeSection.secondView as SeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(TimerEditUpdater(this, 1)))
        (sizeSection.firstView as SeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(TimerEditUpdater(this, 2)))
        (sizeSection.thirdView as SeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(TimerEditUpdater(this, 3)))

        // The duration is picked in a dialog rather than with a seek bar. Timer has no hours flag,
        // so the row called hourSection shows and sets the milliseconds.
        timerBinding.durationSection.root.setOnClickListener(EditClickListener(this, 3))

        val hourSection = timerBinding.hourSection
        hourSection.tvTitle.text = getString(R.string.show_ms)
        (hourSection.secondView as TextView).text = getString(R.string.show_ms_desc)
        (hourSection.firstView as SwitchCompat).setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        // The battery switch uses CheckedChangeListener kind 1, and the milliseconds switch above
        // uses kind 0.
        val batterySection = timerBinding.batterySection
        batterySection.tvTitle.text = getString(R.string.show_battery)
        (batterySection.secondView as TextView).text = getString(R.string.show_battery_desc)
        (batterySection.firstView as SwitchCompat).setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        // Each colour row pairs an even ValueChangeListener kind for the hue bar with the next odd
        // kind for alpha, covering 0 to 7 over the four rows.
        val fontColorPlaySection = timerBinding.fontColorPlaySection
        fontColorPlaySection.tvTitle.text = getString(R.string.font_color_play)
        (fontColorPlaySection.firstView as ColorSeekBar).setOnColorChangeListener(ValueChangeListener(this, 0))
        (fontColorPlaySection.thirdView as AlphaSeekBar).setOnAlphaChangeListener(ValueChangeListener(this, 1))

        val fontColorPauseSection = timerBinding.fontColorPauseSection
        fontColorPauseSection.tvTitle.text = getString(R.string.font_color_pause)
        (fontColorPauseSection.firstView as ColorSeekBar).setOnColorChangeListener(ValueChangeListener(this, 2))
        (fontColorPauseSection.thirdView as AlphaSeekBar).setOnAlphaChangeListener(ValueChangeListener(this, 3))

        val bgColorPlaySection = timerBinding.bgColorPlaySection
        bgColorPlaySection.tvTitle.text = getString(R.string.bg_color_play)
        (bgColorPlaySection.firstView as ColorSeekBar).setOnColorChangeListener(ValueChangeListener(this, 4))
        (bgColorPlaySection.thirdView as AlphaSeekBar).setOnAlphaChangeListener(ValueChangeListener(this, 5))

        val bgColorPauseSection = timerBinding.bgColorPauseSection
        bgColorPauseSection.tvTitle.text = getString(R.string.bg_color_pause)
        (bgColorPauseSection.firstView as ColorSeekBar).setOnColorChangeListener(ValueChangeListener(this, 6))
        (bgColorPauseSection.thirdView as AlphaSeekBar).setOnAlphaChangeListener(ValueChangeListener(this, 7))

        val fontSection = timerBinding.fontSection
        fontSection.tvTitle.text = getString(R.string.font)
        (fontSection.secondView as TextView).text = getString(R.string.font_default)
        // EditClickListener kind 1 opens font picking, kind 2 is the save button and kind 3 is the
        // duration row.
        fontSection.firstView.setOnClickListener(EditClickListener(this, 1))

        // Receives events for as long as the activity is alive
        receiveEvent<String> { TimerEditUpdater(this@TimerEditActivity, 0)(it) }

        // ClockEditStateObserver takes kind 2 here and 1 in the stopwatch editor. Both observers
        // follow this activity's lifecycle.
        viewModel.timerData.observeWith(this, ClockEditStateObserver(this, 2))
        viewModel.timerData.observe(this) { TimerEditUpdater(this, 5)(it) }
    }

    override fun initViews() {
        val timerBinding = binding as ActivityTimerEditBinding
        ScreenUtils.applyInsets(timerBinding.root)
        // startManually receives true for playView and false for pauseView.
        timerBinding.playView.startManually(true)
        timerBinding.pauseView.startManually(false)
    }

    /**
     * A missing extra yields DEFAULT_ID, which then goes through the id check in setupContent.
     */
    private fun lazyRecordId(): Lazy<Long> = lazy {
        intent.getLongExtra(
            EditActivityConstant.RECORDID,
            EditActivityConstant.DEFAULT_ID
        )
    }
}
