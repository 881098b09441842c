/*
 * Screen for editing one clock. It inflates and checks the edit layout, then seeds the view model
 * with either a blank clock or one loaded by id. It wires every control to listener objects that
 * take this activity and a number. Font picks arrive through a filtered collector tied to the
 * activity's lifecycle. readOnlyClock is observed by two separate handlers.
 */
package com.velreza.floatingclock.pages.edit

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import screen.ScreenUtils
import app.binding.EditActivityBinding
import app.binding.WidgetBinding
import app.compat.ViewModelFactoryProvider
import app.ui.listeners.ClockEditCallback
import app.ui.listeners.ClockEditCheckListener
import app.ui.listeners.ClockEditClickListener
import app.ui.listeners.ClockEditSeekListener
import app.ui.listeners.ClockEditStateObserver
import app.ui.listeners.ClockEditTextWatcher
import app.ui.listeners.ClockLoader
import app.ui.listeners.EditViewModel
import app.ui.listeners.collectFiltered
import app.ui.listeners.FontPickerHost
import app.ui.listeners.ObserverWrapper
import app.widget.Clock
import com.velreza.floatingclock.view.ClockView
import com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
import com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
import editor.SeekBarChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeWith
import scope.LifecycleScopeHolder
import com.velreza.floatingclock.R

class ClockEditActivity : FontPickerHost() {

	/**
	 * ViewModelLazy takes the view model class, then the store producer, then the factory
	 * producer; both producers are ViewModelFactoryProvider objects built with 5 and 4.
	 */
	@JvmField
	val viewModel: Lazy<EditViewModel> = ViewModelLazy(
		EditViewModel::class,
		ViewModelFactoryProvider(this, 5),
		ViewModelFactoryProvider(this, 4)
	)
	/**
	 * Resolved on first read. setupContent casts it to Number, so the value must be numeric.
	 * It comes from the "clock_id" extra that a clock row's edit puts in the intent.
	 */
	val clockId: Lazy<Any?> = lazy { intent.getLongExtra("clock_id", DEFAULT_ID.toLong()) }

	companion object {
		// Falls in setupContent's new-clock branch, which treats any id <= 0 as new.
		const val DEFAULT_ID: Int = 0
	}

	/**
	 * Looks up each required child in a fixed order and sets id before each lookup, so a missing
	 * view is named in the exception. For example, if layout_font is absent, id holds
	 * R.id.layout_font when the chain falls through.
	 */
	override fun createBinding(): ViewBinding {
		val view: View = layoutInflater.inflate(R.layout.activity_clock_edit, null, false)
		var id: Int = R.id.iv_back
		val backButton = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView?
		if (backButton != null) {
			id = R.id.iv_save
			val saveButton = ViewBindings.findChildViewById(view, R.id.iv_save) as ImageView?
			if (saveButton != null) {
				id = R.id.layout_bg_color
				val bgColorView = ViewBindings.findChildViewById<View>(view, R.id.layout_bg_color)
				if (bgColorView != null) {
					// Each section view is wrapped by the WidgetBinding helper that matches its
					// controls: color seek bars, a switch with texts, two texts, editors or seek
					// bars.
					val bgColorSection = WidgetBinding.bindColorSeekBars(bgColorView)
					id = R.id.layout_show_date
					val dateView = ViewBindings.findChildViewById<View>(view, R.id.layout_show_date)
					if (dateView != null) {
						val dateSection = WidgetBinding.bindSwitchWithTexts(dateView)
						id = R.id.layout_font_color
						val fontColorView = ViewBindings.findChildViewById<View>(view, R.id.layout_font_color)
						if (fontColorView != null) {
							val fontColorSection = WidgetBinding.bindColorSeekBars(fontColorView)
							id = R.id.layout_font
							val fontView = ViewBindings.findChildViewById<View>(view, R.id.layout_font)
							if (fontView != null) {
								val fontSection = WidgetBinding.bindTwoTexts(fontView)
								id = R.id.layout_hour12
								val hour12View = ViewBindings.findChildViewById<View>(view, R.id.layout_hour12)
								if (hour12View != null) {
									val hour12Section = WidgetBinding.bindSwitchWithTexts(hour12View)
									id = R.id.layout_basic_info
									val infoView = ViewBindings.findChildViewById<View>(view, R.id.layout_basic_info)
									if (infoView != null) {
										val infoSection = WidgetBinding.bindEditors(infoView)
										id = R.id.layout_show_battery
										val batteryView = ViewBindings.findChildViewById<View>(view, R.id.layout_show_battery)
										if (batteryView != null) {
											val batterySection = WidgetBinding.bindSwitchWithTexts(batteryView)
											id = R.id.layout_show_seconds
											val secondsView = ViewBindings.findChildViewById<View>(view, R.id.layout_show_seconds)
											if (secondsView != null) {
												val secondsSection = WidgetBinding.bindSwitchWithTexts(secondsView)
												id = R.id.layout_size
												val sizeView = ViewBindings.findChildViewById<View>(view, R.id.layout_size)
												if (sizeView != null) {
													val sizeSection = WidgetBinding.bindSeekBars(sizeView)
													id = R.id.layout_time_zone
													val timeZoneView =
														ViewBindings.findChildViewById<View>(view, R.id.layout_time_zone)
													if (timeZoneView != null) {
														val timeZoneSection =
															WidgetBinding.bindTwoTexts(timeZoneView)
														id = R.id.preview
														val preview =
															ViewBindings.findChildViewById(view, R.id.preview) as ClockView?
														if (preview != null) {
															id = R.id.ll_top
															// ll_top and tv_title are only checked for presence;
															// neither is passed to the binding.
															if ((ViewBindings.findChildViewById(view, R.id.ll_top) as LinearLayout?) != null) {
																id = R.id.tv_title
																if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?) != null) {
																	// The root is cast to LinearLayout, which initViews
																	// relies on when it reads root.
																	return EditActivityBinding(
																		view as LinearLayout,
																		backButton, saveButton,
																		bgColorSection,
																		dateSection,
																		fontColorSection,
																		fontSection,
																		hour12Section,
																		infoSection,
																		batterySection,
																		secondsSection,
																		sizeSection,
																		timeZoneSection,
																		preview
																	)
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; id still holds that lookup's resource, which
		// goes into the message.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun setupContent() {
		val vm: EditViewModel = getViewModel()
		// Reading clockId.value fetches the intent extra only on the first read.
		val newClockId: Long = (clockId.value as Number).toLong()
		// For example, with no extra clockId is 0, so a blank clock is set at once; an id of 7 is
		// instead loaded off the main thread.
		if (newClockId <= 0L) {
			// The blank clock's id of 0L matches the new-clock test above; its other values are
			// the form's starting defaults, given in Clock constructor order.
			vm.clock.setValue(
				Clock(
					0L,
					"",
					"",
					false,
					5,
					10,
					5,
					"",
					true,
					true,
					true,
					true,
					"",
					255,
					"",
					255,
					""
				)
			)
		} else {
			// ClockLoader runs on Dispatchers.IO inside viewModelScope, so it is cancelled when
			// the view model is cleared, not when the activity is recreated.
			vm.viewModelScope.launch(Dispatchers.IO) {
				ClockLoader(
					vm, newClockId
				).load()
			}
		}
	}

	/**
	 * Each handler class takes this activity and a number, and the same class with different
	 * numbers serves different controls.
	 */
	override fun setupListeners() {
        // The cast holds because createBinding only ever returns an EditActivityBinding.
        val binding = getBinding() as EditActivityBinding
        // The click numbers used here are 0 for back, 2 for save, 3 for the time zone row and 1
        // for the font row.
        binding.backButton.setOnClickListener(ClockEditClickListener(this, 0))
        val saveClickListener = ClockEditClickListener(this, 2)
        binding.saveButton.setOnClickListener(saveClickListener)

        // Sections are read by position. The info section gets text watchers 0 and 1 on its third
        // and first views and check listener 2 on its second. In the switch sections, the first
        // view is the SwitchCompat and the other two take the title and description. Check
        // listener numbers are 0 for date, 1 for battery, 3 for hour12 and 4 for seconds. Seek
        // listeners 0 and 1 go to font color and alpha, and 2 and 3 to background color and alpha.
        val infoSection = binding.infoSection
        (infoSection.thirdView as EditText).addTextChangedListener(ClockEditTextWatcher(this, 0))
        (infoSection.secondView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                2
            )
        )
        (infoSection.firstView as EditText).addTextChangedListener(ClockEditTextWatcher(this, 1))

        // Callbacks 1, 2 and 3 go to the second, first and third seek bars, in that order,
        // not in layout order.
        val sizeSection = binding.sizeSection

        (sizeSection.secondView as SeekBar).setOnSeekBarChangeListener(
            SeekBarChangeListener(
                ClockEditCallback(this, 1)
            )
        )
        (sizeSection.firstView as SeekBar).setOnSeekBarChangeListener(
            SeekBarChangeListener(
                ClockEditCallback(this, 2)
            )
        )
        (sizeSection.thirdView as SeekBar).setOnSeekBarChangeListener(
            SeekBarChangeListener(
                ClockEditCallback(this, 3)
            )
        )

        (binding.timeZoneSection.thirdView as TextView).text = getString(R.string.time_zone)
        (binding.timeZoneSection.firstView as FrameLayout).setOnClickListener(ClockEditClickListener(this, 3))

        (binding.hour12Section.thirdView as TextView).text = getString(R.string.hour12)
        (binding.hour12Section.secondView as TextView).text = getString(R.string.hour12_desc)
        (binding.hour12Section.firstView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                3
            )
        )

        (binding.secondsSection.thirdView as TextView).text = getString(R.string.show_seconds)
        (binding.secondsSection.secondView as TextView).text = getString(R.string.show_seconds_desc)
        (binding.secondsSection.firstView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                4
            )
        )

        (binding.dateSection.thirdView as TextView).text = getString(R.string.show_date)
        (binding.dateSection.secondView as TextView).text = getString(R.string.show_date_desc)
        (binding.dateSection.firstView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                0
            )
        )

        (binding.batterySection.thirdView as TextView).text = getString(R.string.show_battery)
        (binding.batterySection.secondView as TextView).text = getString(R.string.show_battery_desc)
        (binding.batterySection.firstView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                1
            )
        )

        (binding.fontColorSection.secondView as TextView).text = getString(R.string.font_color)
        (binding.fontColorSection.firstView as ColorSeekBar).setOnColorChangeListener(
            ClockEditSeekListener(
                this, 0
            )
        )
        (binding.fontColorSection.thirdView as AlphaSeekBar).setOnAlphaChangeListener(
            ClockEditSeekListener(
                this, 1
            )
        )

        (binding.bgColorSection.secondView as TextView).text = getString(R.string.bg_color)
        (binding.bgColorSection.firstView as ColorSeekBar).setOnColorChangeListener(
            ClockEditSeekListener(
                this, 2
            )
        )
        (binding.bgColorSection.thirdView as AlphaSeekBar).setOnAlphaChangeListener(
            ClockEditSeekListener(
                this, 3
            )
        )

        (binding.fontSection.thirdView as TextView).text = getString(R.string.font)
        (binding.fontSection.secondView as TextView).text = getString(R.string.font_default)
        (binding.fontSection.firstView as FrameLayout).setOnClickListener(ClockEditClickListener(this, 1))

        // The collector drops its scope argument and passes each collected font value to
        // ClockEditCallback variant 0.
        val collector: suspend (CoroutineScope, Any) -> Unit = { _, font -> ClockEditCallback(this, 0)(font) }
        val filters = emptyArray<String>()
        // The launch is tied to a holder built with ON_DESTROY, and collectFiltered gets that
        // coroutine's scope as its first argument.
        LifecycleScopeHolder(this, Lifecycle.Event.ON_DESTROY).launch {
            collectFiltered(this, filters, collector)
        }

        // readOnlyClock is observed twice, once until the first clock fills the form and once
        // directly, and each route has its own handler.
        getViewModel().readOnlyClock.observeWith(this, ClockEditStateObserver(this, 0))

        // This route wraps ClockEditCallback variant 5 in ObserverWrapper variant 0 and registers
        // it with plain observe.
        getViewModel().readOnlyClock.observe(
            this,
            ObserverWrapper(
                0,
                ClockEditCallback(this, 5)
            )
        )
    }

	override fun initViews() {
		val root: LinearLayout = (getBinding() as EditActivityBinding).root
		// Insets go to the binding root, the LinearLayout built in createBinding.
		ScreenUtils.applyInsets(root)
	}

	/**
	 * The first call creates the view model through ViewModelLazy; later calls return the same
	 * instance.
	 */
	fun getViewModel(): EditViewModel = viewModel.value as EditViewModel
}
