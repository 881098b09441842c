package com.velreza.floatingclock.pages.edit

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import databinding.StopwatchBinding
import app.ui.listeners.FontPickerHost
import editor.SeekBarChangeListener
import app.ui.listeners.StopwatchViewModel
import event.receiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeWith
import app.widget.Stopwatch
import screen.bindRoot
import strings.localizedString

/**
 * Shares its font picking with the timer editor. Once a font is picked it arrives as a String
 * event and is passed to setPickedFont.
 */
class StopwatchEditActivity : FontPickerHost() {
    /**
     * Lazy because the activity's intent is not attached yet when property initializers run. It is
     * first read in loadData.
     */
    private val recordIdLazy = lazyRecordId()

    val viewModel: StopwatchViewModel by viewModels()

    override fun createViewBinding(): ViewBinding = StopwatchBinding.inflate(layoutInflater)

    override fun loadData() {
        val model = viewModel
        val recordId = recordIdLazy.value
        // Any id of zero or below counts as "not stored", so an unset extra falls back to the
        // blank defaults.
        if (recordId <= 0L) {
            // No stored record yet: start from a blank stopwatch
            model.mutableStopwatch.value = Stopwatch(
                0L, "", "", false, 5, 10, 5, true, true, true,
                "", 255, "", 255, "", 255, "", 255, ""
            )
        } else {
            // The lookup runs off the main thread. The form is filled later by the stopwatch
            // observers, not here.
            model.viewModelScope.launch(Dispatchers.IO) { model.loadStopwatch(recordId) }
        }
    }

    override fun setupViews() {
        val stopwatchBinding = binding as StopwatchBinding
        stopwatchBinding.backButton.setOnClickListener { finish() }
        // Saves whatever the view model holds at the moment of the tap. Edits are applied to it
        // live by the listeners below.
        stopwatchBinding.saveButton.setOnClickListener { viewModel.persistSettings() }

        val infoSection = stopwatchBinding.infoSection
        infoSection.etName.doAfterTextChanged { setName(it.toString()) }
        infoSection.switchView.setOnCheckedChangeListener { _, isChecked -> setStowAway(isChecked) }
        infoSection.etDesc.doAfterTextChanged { setDescription(it.toString()) }

        val sizeSection = stopwatchBinding.sizeSection
        sizeSection.sbSize.setOnSeekBarChangeListener(SeekBarChangeListener { progress -> setFontSize(progress) })
        sizeSection.sbPadding.setOnSeekBarChangeListener(SeekBarChangeListener { progress -> setPadding(progress) })
        sizeSection.sbRadius.setOnSeekBarChangeListener(SeekBarChangeListener { progress -> setRadius(progress) })

        val milliSecondSection = stopwatchBinding.milliSecondSection
        // The milli-second, hour and battery rows reuse one switch layout, so their titles are set
        // in code.
        milliSecondSection.tvTitle.text = localizedString(this, 2131755274)
        milliSecondSection.tvDesc.text = localizedString(this, 2131755064)
        milliSecondSection.switchView.setOnCheckedChangeListener { _, isChecked -> setShowMilliSeconds(isChecked) }

        val hourSection = stopwatchBinding.hourSection
        hourSection.tvTitle.text = localizedString(this, 2131755275)
        hourSection.tvDesc.text = localizedString(this, 2131755065)
        hourSection.switchView.setOnCheckedChangeListener { _, isChecked -> setShowHours(isChecked) }

        val batterySection = stopwatchBinding.batterySection
        batterySection.tvTitle.text = localizedString(this, 2131755273)
        batterySection.tvDesc.text = localizedString(this, 2131755067)
        batterySection.switchView.setOnCheckedChangeListener { _, isChecked -> setShowBattery(isChecked) }

        val fontColorPlaySection = stopwatchBinding.fontColorPlaySection
        fontColorPlaySection.tvTitle.text = localizedString(this, 2131755108)
        // Colour and alpha are separate setters. The four colour sections each line up with one
        // colour/alpha pair in the defaults.
        fontColorPlaySection.colorSeekBar.setOnColorChangeListener { color -> setPlayFontColor(color) }
        fontColorPlaySection.alphaSeekBar.setOnAlphaChangeListener { alpha -> setPlayFontAlpha(alpha) }

        val fontColorPauseSection = stopwatchBinding.fontColorPauseSection
        fontColorPauseSection.tvTitle.text = localizedString(this, 2131755107)
        fontColorPauseSection.colorSeekBar.setOnColorChangeListener { color -> setPauseFontColor(color) }
        fontColorPauseSection.alphaSeekBar.setOnAlphaChangeListener { alpha -> setPauseFontAlpha(alpha) }

        val bgColorPlaySection = stopwatchBinding.bgColorPlaySection
        bgColorPlaySection.tvTitle.text = localizedString(this, 2131755040)
        bgColorPlaySection.colorSeekBar.setOnColorChangeListener { color -> setPlayBgColor(color) }
        bgColorPlaySection.alphaSeekBar.setOnAlphaChangeListener { alpha -> setPlayBgAlpha(alpha) }

        val bgColorPauseSection = stopwatchBinding.bgColorPauseSection
        bgColorPauseSection.tvTitle.text = localizedString(this, 2131755039)
        bgColorPauseSection.colorSeekBar.setOnColorChangeListener { color -> setPauseBgColor(color) }
        bgColorPauseSection.alphaSeekBar.setOnAlphaChangeListener { alpha -> setPauseBgAlpha(alpha) }

        val fontSection = stopwatchBinding.fontSection
        fontSection.tvTitle.text = localizedString(this, 2131755109)
        fontSection.tvValue.text = localizedString(this, 2131755268)
        fontSection.flFont.setOnClickListener { pickFont() }

        // Receives events for as long as the activity is alive
        receiveEvent<String> { setPickedFont(it) }

        // The same LiveData feeds two observers: one refills the form controls, the other redraws
        // the preview.
        viewModel.stopwatch.observeWith(this) { showSettings(it) }
        viewModel.stopwatch.observe(this) { updatePreview(it) }
    }

    override fun showContent() {
        binding
        val stopwatchBinding = binding as StopwatchBinding
        bindRoot(stopwatchBinding.root)
        // The two previews run in opposite states, so the play and pause colours can be compared
        // side by side.
        stopwatchBinding.playView.requestPlay(true)
        stopwatchBinding.pauseView.requestPlay(false)
    }

    private fun lazyRecordId(): Lazy<Long> = lazy {
        intent.getLongExtra(
            EditActivityConstant.RECORDID,
            EditActivityConstant.DEFAULT_ID
        )
    }
}
