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
import androidx.viewbinding.ViewBinding as ViewBindingBase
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
	 * Read only through getViewModel, which casts the value to EditViewModel.
	 */
	@JvmField
	val viewModel: Lazy<EditViewModel> = ViewModelLazy(
		EditViewModel::class,
		ViewModelFactoryProvider(this, 5),
		ViewModelFactoryProvider(this, 4)
	)
	/**
	 * Resolved on first read. saveClock casts it to Number, so the value must be numeric.
	 * It comes from the "clock_id" extra that a clock row's edit puts in the intent.
	 */
	val clockId: Lazy<Any?> = lazy { intent.getLongExtra("clock_id", DEFAULT_ID.toLong()) }

	companion object {
		// Falls in saveClock's new-clock branch, which treats any id <= 0 as new.
		const val DEFAULT_ID: Int = 0
	}

	override fun inflateBinding(): ViewBindingBase {
		// Inflated without a parent. On success the root is cast to LinearLayout, so the layout's
		// root must be one.
		val view: View = layoutInflater.inflate(R.layout.activity_clock_edit, null, false)
		// id always holds the view being looked up, so the exception below names the first missing
		// view.
		var id: Int = R.id.iv_back
		val imageView = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView?
		if (imageView != null) {
			id = R.id.iv_save
			val imageView2 = ViewBindings.findChildViewById(view, R.id.iv_save) as ImageView?
			if (imageView2 != null) {
				id = R.id.layout_bg_color
				val tzNormalItem = ViewBindings.findChildViewById<View>(view, R.id.layout_bg_color)
				if (tzNormalItem != null) {
					val firstColorRow = WidgetBinding.bindColorSeekBars(tzNormalItem)
					id = R.id.layout_show_date
					val tzPositionItem = ViewBindings.findChildViewById<View>(view, R.id.layout_show_date)
					if (tzPositionItem != null) {
						val firstSwitchRow = WidgetBinding.bindSwitchWithTexts(tzPositionItem)
						id = R.id.layout_font_color
						val whNormalItem = ViewBindings.findChildViewById<View>(view, R.id.layout_font_color)
						if (whNormalItem != null) {
							val secondColorRow = WidgetBinding.bindColorSeekBars(whNormalItem)
							id = R.id.layout_font
							val whEditFake = ViewBindings.findChildViewById<View>(view, R.id.layout_font)
							if (whEditFake != null) {
								val firstOptionRow = WidgetBinding.bindTwoTexts(whEditFake)
								id = R.id.layout_hour12
								val whEditItem = ViewBindings.findChildViewById<View>(view, R.id.layout_hour12)
								if (whEditItem != null) {
									val secondSwitchRow = WidgetBinding.bindSwitchWithTexts(whEditItem)
									id = R.id.layout_basic_info
									val whStateItem = ViewBindings.findChildViewById<View>(view, R.id.layout_basic_info)
									if (whStateItem != null) {
										val editorRow = WidgetBinding.bindEditors(whStateItem)
										id = R.id.layout_show_battery
										val whTzItem = ViewBindings.findChildViewById<View>(view, R.id.layout_show_battery)
										if (whTzItem != null) {
											val thirdSwitchRow = WidgetBinding.bindSwitchWithTexts(whTzItem)
											id = R.id.layout_show_seconds
											val whWhItem = ViewBindings.findChildViewById<View>(view, R.id.layout_show_seconds)
											if (whWhItem != null) {
												val fourthSwitchRow = WidgetBinding.bindSwitchWithTexts(whWhItem)
												id = R.id.layout_size
												val widgetPreview = ViewBindings.findChildViewById<View>(view, R.id.layout_size)
												if (widgetPreview != null) {
													val sizeRow = WidgetBinding.bindSeekBars(widgetPreview)
													id = R.id.layout_time_zone
													val widgetPreviewPlaceholder =
														ViewBindings.findChildViewById<View>(view, R.id.layout_time_zone)
													if (widgetPreviewPlaceholder != null) {
														val secondOptionRow =
															WidgetBinding.bindTwoTexts(widgetPreviewPlaceholder)
														id = R.id.preview
														val widgetTitle =
															ViewBindings.findChildViewById(view, R.id.preview) as ClockView?
														if (widgetTitle != null) {
															id = R.id.ll_top
															if ((ViewBindings.findChildViewById(view, R.id.ll_top) as LinearLayout?) != null) {
																id = R.id.tv_title
																if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?) != null) {
																	// All required views were found. The last two are
																	// checked for presence but not kept in the binding.
																	return EditActivityBinding(
																		view as LinearLayout,
																		imageView, imageView2,
																		firstColorRow,
																		firstSwitchRow,
																		secondColorRow,
																		firstOptionRow,
																		secondSwitchRow,
																		editorRow,
																		thirdSwitchRow,
																		fourthSwitchRow,
																		sizeRow,
																		secondOptionRow,
																		widgetTitle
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
		// Reached only when a lookup returned null. The message uses the resource name rather than
		// the raw id.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun saveClock() {
		val vm: EditViewModel = getViewModel()
		val newClockId: Long = (clockId.value as Number).toLong()
		// A zero or negative id means a new clock. The editor starts from defaults instead of
		// loading from the database.
		if (newClockId <= 0L) {
			// Uses 0L as the id, consistent with the <= 0 test above.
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
			// An existing clock is loaded on the IO dispatcher, keeping the database read off the
			// main thread.
			vm.viewModelScope.launch(Dispatchers.IO) {
				ClockLoader(
					vm, newClockId
				).invokeSuspend()
			}
		}
	}

	/**
	 * Listeners of one class are told apart only by the integer passed in. Swapping two numbers
	 * rewires rows with no compile error.
	 */
	override fun bindListeners() {
        // The cast holds because inflateBinding only ever returns an EditActivityBinding.
        val binding = getBinding() as EditActivityBinding
        binding.startButton.setOnClickListener(ClockEditClickListener(this, 0))
        val endClickListener = ClockEditClickListener(this, 2)
        binding.endButton.setOnClickListener(endClickListener)

        val whEditItem = binding.editorRow
        (whEditItem.primaryView as EditText).addTextChangedListener(ClockEditTextWatcher(this, 0))
        (whEditItem.secondaryView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                2
            )
        )
        (whEditItem.controlView as EditText).addTextChangedListener(ClockEditTextWatcher(this, 1))

        // Callbacks 1, 2 and 3 go to the secondary, control and primary seek bars, in that order,
        // not in layout order.
        val widgetPreview = binding.sizeRow

        (widgetPreview.secondaryView as SeekBar).setOnSeekBarChangeListener(
            SeekBarChangeListener(
                ClockEditCallback(this, 1)
            )
        )
        (widgetPreview.controlView as SeekBar).setOnSeekBarChangeListener(
            SeekBarChangeListener(
                ClockEditCallback(this, 2)
            )
        )
        (widgetPreview.primaryView as SeekBar).setOnSeekBarChangeListener(
            SeekBarChangeListener(
                ClockEditCallback(this, 3)
            )
        )

        (binding.secondOptionRow.primaryView as TextView).text = getString(R.string.time_zone)
        (binding.secondOptionRow.frameView as FrameLayout).setOnClickListener(ClockEditClickListener(this, 3))

        (binding.secondSwitchRow.primaryView as TextView).text = getString(R.string.hour12)
        (binding.secondSwitchRow.secondaryView as TextView).text = getString(R.string.hour12_desc)
        (binding.secondSwitchRow.controlView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                3
            )
        )

        (binding.fourthSwitchRow.primaryView as TextView).text = getString(R.string.show_seconds)
        (binding.fourthSwitchRow.secondaryView as TextView).text = getString(R.string.show_seconds_desc)
        (binding.fourthSwitchRow.controlView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                4
            )
        )

        (binding.firstSwitchRow.primaryView as TextView).text = getString(R.string.show_date)
        (binding.firstSwitchRow.secondaryView as TextView).text = getString(R.string.show_date_desc)
        (binding.firstSwitchRow.controlView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                0
            )
        )

        (binding.thirdSwitchRow.primaryView as TextView).text = getString(R.string.show_battery)
        (binding.thirdSwitchRow.secondaryView as TextView).text = getString(R.string.show_battery_desc)
        (binding.thirdSwitchRow.controlView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                1
            )
        )

        (binding.secondColorRow.secondaryView as TextView).text = getString(R.string.font_color)
        (binding.secondColorRow.controlView as ColorSeekBar).setOnColorChangeListener(
            ClockEditSeekListener(
                this, 0
            )
        )
        (binding.secondColorRow.primaryView as AlphaSeekBar).setOnAlphaChangeListener(
            ClockEditSeekListener(
                this, 1
            )
        )

        (binding.firstColorRow.secondaryView as TextView).text = getString(R.string.bg_color)
        (binding.firstColorRow.controlView as ColorSeekBar).setOnColorChangeListener(
            ClockEditSeekListener(
                this, 2
            )
        )
        (binding.firstColorRow.primaryView as AlphaSeekBar).setOnAlphaChangeListener(
            ClockEditSeekListener(
                this, 3
            )
        )

        (binding.firstOptionRow.primaryView as TextView).text = getString(R.string.font)
        (binding.firstOptionRow.secondaryView as TextView).text = getString(R.string.font_default)
        (binding.firstOptionRow.controlView as FrameLayout).setOnClickListener(ClockEditClickListener(this, 1))

        // Collection is tied to ON_DESTROY, so it runs until the activity is destroyed. The filter
        // array is empty.
        val collector: suspend (CoroutineScope, Any) -> Unit = { _, font -> ClockEditCallback(this, 0)(font) }
        val filters = emptyArray<String>()
        LifecycleScopeHolder(this, Lifecycle.Event.ON_DESTROY).launch {
            collectFiltered(this, filters, collector)
        }

        // readOnlyClock is observed twice, once until the first clock fills the form and once
        // directly, and each route has its own handler.
        getViewModel().readOnlyClock.observeWith(this, ClockEditStateObserver(this, 0))

        getViewModel().editState.observe(
            this,
            ObserverWrapper(
                0,
                ClockEditCallback(this, 5)
            )
        )
    }

	override fun applyInsets() {
		getBinding()
		val root: LinearLayout = (getBinding() as EditActivityBinding).root
		// Insets go to the binding root, the LinearLayout built in inflateBinding.
		ScreenUtils.applyInsets(root)
	}

	/**
	 * The cast holds because viewModel is declared for EditViewModel::class.
	 */
	fun getViewModel(): EditViewModel = viewModel.value as EditViewModel
}
