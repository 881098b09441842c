/*
 * Edits one stopwatch record on a screen built from reusable settings rows. setupContent either
 * seeds the view model with a blank Stopwatch or loads a stored one by the id taken from the
 * intent. setupListeners wires each row widget to a listener object built from this activity and
 * an integer kind, and subscribes to viewModel.stopwatch twice. initViews applies window insets
 * and sets up the two preview views. Widget edits reach the view model through those listeners,
 * and changes to the observed stopwatch come back out through ClockEditStateObserver kind 1 and
 * StopwatchEditCallback kind 4.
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
import com.velreza.floatingclock.databinding.ActivityStopwatchEditBinding
import app.ui.listeners.ClockEditStateObserver
import app.ui.listeners.FontPickerHost
import app.ui.listeners.StopwatchClickListener
import app.ui.listeners.StopwatchEditCallback
import app.ui.listeners.StopwatchToggleListener
import app.ui.listeners.StopwatchValueListener
import app.ui.listeners.TextFieldUpdater
import editor.SeekBarChangeListener
import app.ui.listeners.StopwatchViewModel
import app.event.receiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeWith
import app.widget.Stopwatch
import com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
import com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
import screen.ScreenUtils
import com.velreza.floatingclock.R

/**
 * Shares its font picking with the timer editor. Once a font is picked it arrives as a String
 * event and is passed to StopwatchEditCallback kind 0.
 */
class StopwatchEditActivity : FontPickerHost() {
    /**
     * Lazy because the activity's intent is not attached yet when property initializers run. It is
     * first read in setupContent.
     */
    private val recordIdLazy = lazyRecordId()

    /**
     * The viewModels delegate scopes this to the activity, so it outlives configuration changes
     * while each new activity instance wires fresh listeners to it.
     */
    val viewModel: StopwatchViewModel by viewModels()

    companion object {
        // Re-exposes the shared EditActivityConstant.DEFAULT_ID under this class; it is the same
        // value lazyRecordId falls back to when the intent carries no id.
        const val DEFAULT_ID = EditActivityConstant.DEFAULT_ID
    }

    /**
     * setupListeners and initViews cast binding back to ActivityStopwatchEditBinding. The type
     * inflated here must match those casts, or they throw ClassCastException.
     */
    override fun createBinding(): ViewBinding = ActivityStopwatchEditBinding.inflate(layoutInflater)

    override fun setupContent() {
        val model = viewModel
        val recordId = recordIdLazy.value
        // A positive id counts as a stored record and is loaded. Zero or any negative id builds a
        // new record in memory instead, with id 0L.
        if (recordId <= 0L) {
            // No stored record yet: start from a blank stopwatch
            model.mutableStopwatch.value = Stopwatch(
                0L, "", "", false, 5, 10, 5, true, true, true,
                "", 255, "", 255, "", 255, "", 255, ""
            )
        } else {
            // The load runs on Dispatchers.IO inside viewModelScope, so it is cancelled only when
            // the view model is cleared. setupContent returns without waiting for it.
            model.viewModelScope.launch(Dispatchers.IO) { model.loadStopwatch(recordId) }
        }
    }

    override fun setupListeners() {
        // Each row is a shared layout whose firstView, secondView and thirdView hold different
        // widget types from row to row, so every cast below depends on that row's layout. The
        // integer passed to a listener is the only thing that tells apart listeners of the same
        // class, and the same number means different things in different listener classes.
        val stopwatchBinding = binding as ActivityStopwatchEditBinding
        stopwatchBinding.backButton.setOnClickListener { finish() }
        stopwatchBinding.saveButton.setOnClickListener(StopwatchClickListener(this, 2))

        // The info row's text fields go to updateStopwatch through TextFieldUpdater kinds 2 and 3.
        // The timer editor uses kinds 4 and 5 for the same fields.
        val infoSection = stopwatchBinding.infoSection
        (infoSection.thirdView as EditText).doAfterTextChanged { viewModel.updateStopwatch(TextFieldUpdater(it, 2)) }
        (infoSection.secondView as SwitchCompat).setOnCheckedChangeListener(StopwatchToggleListener(this, 2))
        (infoSection.firstView as EditText).doAfterTextChanged { viewModel.updateStopwatch(TextFieldUpdater(it, 3)) }

        // All three size seek bars share the StopwatchEditCallback class, told apart by kinds 1, 2
        // and 3, each wrapped in a SeekBarChangeListener.
        val sizeSection = stopwatchBinding.sizeSection
        (sizeSection.secondView as SeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(StopwatchEditCallback(this, 1)))
        (sizeSection.firstView as SeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(StopwatchEditCallback(this, 2)))
        (sizeSection.thirdView as SeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(StopwatchEditCallback(this, 3)))

        // The milliseconds, hours and battery rows reuse one layout, so their titles and
        // descriptions are set here in code. Their switches use StopwatchToggleListener kinds 0, 3
        // and 1.
        val milliSecondSection = stopwatchBinding.milliSecondSection
        milliSecondSection.tvTitle.text = getString(R.string.show_ms)
        (milliSecondSection.secondView as TextView).text = getString(R.string.show_ms_desc)
        (milliSecondSection.firstView as SwitchCompat).setOnCheckedChangeListener(StopwatchToggleListener(this, 0))

        val hourSection = stopwatchBinding.hourSection
        hourSection.tvTitle.text = getString(R.string.show_hours)
        (hourSection.secondView as TextView).text = getString(R.string.show_hours_desc)
        (hourSection.firstView as SwitchCompat).setOnCheckedChangeListener(StopwatchToggleListener(this, 3))

        val batterySection = stopwatchBinding.batterySection
        batterySection.tvTitle.text = getString(R.string.show_battery)
        (batterySection.secondView as TextView).text = getString(R.string.show_battery_desc)
        (batterySection.firstView as SwitchCompat).setOnCheckedChangeListener(StopwatchToggleListener(this, 1))

        // Colour rows come in play and pause pairs for font and background. Each row takes two
        // consecutive kinds, the even one for the ColorSeekBar and the odd one for the
        // AlphaSeekBar, running from 0 to 7 across the four rows.
        val fontColorPlaySection = stopwatchBinding.fontColorPlaySection
        fontColorPlaySection.tvTitle.text = getString(R.string.font_color_play)
        (fontColorPlaySection.firstView as ColorSeekBar).setOnColorChangeListener(StopwatchValueListener(this, 0))
        (fontColorPlaySection.thirdView as AlphaSeekBar).setOnAlphaChangeListener(StopwatchValueListener(this, 1))

        val fontColorPauseSection = stopwatchBinding.fontColorPauseSection
        fontColorPauseSection.tvTitle.text = getString(R.string.font_color_pause)
        (fontColorPauseSection.firstView as ColorSeekBar).setOnColorChangeListener(StopwatchValueListener(this, 2))
        (fontColorPauseSection.thirdView as AlphaSeekBar).setOnAlphaChangeListener(StopwatchValueListener(this, 3))

        val bgColorPlaySection = stopwatchBinding.bgColorPlaySection
        bgColorPlaySection.tvTitle.text = getString(R.string.bg_color_play)
        (bgColorPlaySection.firstView as ColorSeekBar).setOnColorChangeListener(StopwatchValueListener(this, 4))
        (bgColorPlaySection.thirdView as AlphaSeekBar).setOnAlphaChangeListener(StopwatchValueListener(this, 5))

        val bgColorPauseSection = stopwatchBinding.bgColorPauseSection
        bgColorPauseSection.tvTitle.text = getString(R.string.bg_color_pause)
        (bgColorPauseSection.firstView as ColorSeekBar).setOnColorChangeListener(StopwatchValueListener(this, 6))
        (bgColorPauseSection.thirdView as AlphaSeekBar).setOnAlphaChangeListener(StopwatchValueListener(this, 7))

        val fontSection = stopwatchBinding.fontSection
        fontSection.tvTitle.text = getString(R.string.font)
        (fontSection.secondView as TextView).text = getString(R.string.font_default)
        // The font row uses StopwatchClickListener kind 1, and the save button uses kind 2.
        fontSection.firstView.setOnClickListener(StopwatchClickListener(this, 1))

        // Receives events for as long as the activity is alive
        receiveEvent<String> { StopwatchEditCallback(this@StopwatchEditActivity, 0)(it) }

        // Both subscriptions are tied to this activity's lifecycle, so they end when it is
        // destroyed and are made again by each new instance.
        viewModel.stopwatch.observeWith(this, ClockEditStateObserver(this, 1))
        viewModel.stopwatch.observe(this) { StopwatchEditCallback(this, 4)(it) }
    }

    override fun initViews() {
        val stopwatchBinding = binding as ActivityStopwatchEditBinding
        ScreenUtils.applyInsets(stopwatchBinding.root)
        // requestPlay receives true for playView and false for pauseView, matching each preview to
        // the play or pause colour rows.
        stopwatchBinding.playView.requestPlay(true)
        stopwatchBinding.pauseView.requestPlay(false)
    }

    /**
     * getLongExtra returns DEFAULT_ID when the extra is missing, and setupContent then applies its
     * id check to that value.
     */
    private fun lazyRecordId(): Lazy<Long> = lazy {
        intent.getLongExtra(
            EditActivityConstant.RECORDID,
            EditActivityConstant.DEFAULT_ID
        )
    }
}
