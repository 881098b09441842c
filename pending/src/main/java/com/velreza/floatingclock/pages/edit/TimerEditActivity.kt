package com.velreza.floatingclock.pages.edit

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import databinding.TimerBinding
import app.ui.listeners.FontPickerHost
import editor.SeekBarChangeListener
import app.ui.listeners.TimerEditViewModel
import event.receiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeWith
import app.widget.Timer
import screen.bindRoot
import strings.localizedString

class TimerEditActivity : FontPickerHost() {
    /**
     * Lazy because the intent is not attached when property initializers run. It is first read in
     * loadData.
     */
    private val recordIdLazy = lazyRecordId()

    val viewModel: TimerEditViewModel by viewModels()

    override fun createViewBinding(): ViewBinding = TimerBinding.inflate(layoutInflater)

    override fun loadData() {
        val model = viewModel
        val id = recordIdLazy.value
        // Ids of zero or below mean nothing is stored yet, so the defaults are used and nothing is
        // loaded.
        if (id <= 0L) {
            // No stored record yet: start from a blank one-minute timer
            model.mutableTimerData.value = Timer(
                0L, "", "", false, 5, 10, 5, 60000L, true, true,
                "", 255, "", 255, "", 255, "", 255, ""
            )
        } else {
            // Loads off the main thread. The form and preview update through the timerData
            // observers.
            model.viewModelScope.launch(Dispatchers.IO) { model.loadTimer(id) }
        }
    }

    override fun setupViews() {
        val timerBinding = binding as TimerBinding
        timerBinding.backButton.setOnClickListener { finish() }
        timerBinding.saveButton.setOnClickListener { viewModel.persistSettings() }

        val infoSection = timerBinding.infoSection
        infoSection.etName.doAfterTextChanged { setName(it.toString()) }
        infoSection.switchView.setOnCheckedChangeListener { _, isChecked -> setStowAway(isChecked) }
        infoSection.etDesc.doAfterTextChanged { setDescription(it.toString()) }

        val sizeSection = timerBinding.sizeSection
        sizeSection.sbSize.setOnSeekBarChangeListener(SeekBarChangeListener { progress -> setFontSize(progress) })
        sizeSection.sbPadding.setOnSeekBarChangeListener(SeekBarChangeListener { progress -> setPadding(progress) })
        sizeSection.sbRadius.setOnSeekBarChangeListener(SeekBarChangeListener { progress -> setRadius(progress) })

        // The duration is picked in a dialog rather than with a seek bar. The timer has no
        // milli-second row.
        timerBinding.durationSection.root.setOnClickListener { showDurationPicker() }

        val hourSection = timerBinding.hourSection
        hourSection.tvTitle.text = localizedString(this, 2131755275)
        hourSection.tvDesc.text = localizedString(this, 2131755065)
        hourSection.switchView.setOnCheckedChangeListener { _, isChecked -> setShowHours(isChecked) }

        val batterySection = timerBinding.batterySection
        batterySection.tvTitle.text = localizedString(this, 2131755273)
        batterySection.tvDesc.text = localizedString(this, 2131755067)
        batterySection.switchView.setOnCheckedChangeListener { _, isChecked -> setShowBattery(isChecked) }

        val fontColorPlaySection = timerBinding.fontColorPlaySection
        fontColorPlaySection.tvTitle.text = localizedString(this, 2131755108)
        fontColorPlaySection.colorSeekBar.setOnColorChangeListener { color -> setPlayFontColor(color) }
        fontColorPlaySection.alphaSeekBar.setOnAlphaChangeListener { alpha -> setPlayFontAlpha(alpha) }

        val fontColorPauseSection = timerBinding.fontColorPauseSection
        fontColorPauseSection.tvTitle.text = localizedString(this, 2131755107)
        fontColorPauseSection.colorSeekBar.setOnColorChangeListener { color -> setPauseFontColor(color) }
        fontColorPauseSection.alphaSeekBar.setOnAlphaChangeListener { alpha -> setPauseFontAlpha(alpha) }

        val bgColorPlaySection = timerBinding.bgColorPlaySection
        bgColorPlaySection.tvTitle.text = localizedString(this, 2131755040)
        bgColorPlaySection.colorSeekBar.setOnColorChangeListener { color -> setPlayBgColor(color) }
        bgColorPlaySection.alphaSeekBar.setOnAlphaChangeListener { alpha -> setPlayBgAlpha(alpha) }

        val bgColorPauseSection = timerBinding.bgColorPauseSection
        bgColorPauseSection.tvTitle.text = localizedString(this, 2131755039)
        bgColorPauseSection.colorSeekBar.setOnColorChangeListener { color -> setPauseBgColor(color) }
        bgColorPauseSection.alphaSeekBar.setOnAlphaChangeListener { alpha -> setPauseBgAlpha(alpha) }

        val fontSection = timerBinding.fontSection
        fontSection.tvTitle.text = localizedString(this, 2131755109)
        fontSection.tvValue.text = localizedString(this, 2131755268)
        fontSection.flFont.setOnClickListener { pickFont() }

        // Receives events for as long as the activity is alive
        receiveEvent<String> { setPickedFont(it) }

        // Both observers follow timerData: one refills the settings form and one redraws the
        // preview.
        viewModel.timerData.observeWith(this) { showSettings(it) }
        viewModel.timerData.observe(this) { updatePreview(it) }
    }

    override fun showContent() {
        binding
        val timerBinding = binding as TimerBinding
        bindRoot(timerBinding.root)
        // One preview runs and one stays paused, so the play and pause colour sets show at the
        // same time.
        timerBinding.playView.startManually(true)
        timerBinding.pauseView.startManually(false)
    }

    private fun lazyRecordId(): Lazy<Long> = lazy {
        intent.getLongExtra(
            EditActivityConstant.RECORDID,
            EditActivityConstant.DEFAULT_ID
        )
    }
}
