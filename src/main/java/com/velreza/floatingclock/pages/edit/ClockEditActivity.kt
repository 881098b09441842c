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
import app.engine.ColorUtils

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
	 * Resolved on first read. setupContent casts it to Number, so the value must be numeric.
	 * It comes from the "clock_id" extra that a clock row's edit puts in the intent.
	 */
	val clockId: Lazy<Any?> = lazy { intent.getLongExtra("clock_id", DEFAULT_ID.toLong()) }

	companion object {
		// Falls in setupContent's new-clock branch, which treats any id <= 0 as new.
		const val DEFAULT_ID: Int = 0
	}

	override fun createBinding(): ViewBindingBase {
		// Inflated without a parent. On success the root is cast to LinearLayout, so the layout's
		// root must be one.
		val view: View = layoutInflater.inflate(2131427356, null, false)
		// id always holds the view being looked up, so the exception below names the first missing
		// view.
		var id: Int = 2131230835
		val imageView = ViewBindings.findChildViewById(view, 2131230835) as ImageView?
		if (imageView != null) {
			id = 2131230843
			val imageView2 = ViewBindings.findChildViewById(view, 2131230843) as ImageView?
			if (imageView2 != null) {
				id = 2131230989
				val tzNormalItem = ViewBindings.findChildViewById<View>(view, 2131230989)
				if (tzNormalItem != null) {
					val firstColorRow = WidgetBinding.bindColorSeekBars(tzNormalItem)
					id = 2131230992
					val tzPositionItem = ViewBindings.findChildViewById<View>(view, 2131230992)
					if (tzPositionItem != null) {
						val firstSwitchRow = WidgetBinding.bindSwitchWithTexts(tzPositionItem)
						id = 2131230993
						val whNormalItem = ViewBindings.findChildViewById<View>(view, 2131230993)
						if (whNormalItem != null) {
							val secondColorRow = WidgetBinding.bindColorSeekBars(whNormalItem)
							id = 2131230996
							val whEditFake = ViewBindings.findChildViewById<View>(view, 2131230996)
							if (whEditFake != null) {
								val firstOptionRow = WidgetBinding.bindTwoTexts(whEditFake)
								id = 2131230997
								val whEditItem = ViewBindings.findChildViewById<View>(view, 2131230997)
								if (whEditItem != null) {
									val secondSwitchRow = WidgetBinding.bindSwitchWithTexts(whEditItem)
									id = 2131230998
									val whStateItem = ViewBindings.findChildViewById<View>(view, 2131230998)
									if (whStateItem != null) {
										val editorRow = WidgetBinding.bindEditors(whStateItem)
										id = 2131230999
										val whTzItem = ViewBindings.findChildViewById<View>(view, 2131230999)
										if (whTzItem != null) {
											val thirdSwitchRow = WidgetBinding.bindSwitchWithTexts(whTzItem)
											id = 2131231002
											val whWhItem = ViewBindings.findChildViewById<View>(view, 2131231002)
											if (whWhItem != null) {
												val fourthSwitchRow = WidgetBinding.bindSwitchWithTexts(whWhItem)
												id = 2131231003
												val widgetPreview = ViewBindings.findChildViewById<View>(view, 2131231003)
												if (widgetPreview != null) {
													val sizeRow = WidgetBinding.bindSeekBars(widgetPreview)
													id = 2131231005
													val widgetPreviewPlaceholder =
														ViewBindings.findChildViewById<View>(view, 2131231005)
													if (widgetPreviewPlaceholder != null) {
														val secondOptionRow =
															WidgetBinding.bindTwoTexts(widgetPreviewPlaceholder)
														id = 2131231264
														val widgetTitle =
															ViewBindings.findChildViewById(view, 2131231264) as ClockView?
														if (widgetTitle != null) {
															id = 2131231270
															if ((ViewBindings.findChildViewById(view, 2131231270) as LinearLayout?) != null) {
																id = 2131231296
																if ((ViewBindings.findChildViewById(view, 2131231296) as TextView?) != null) {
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

	override fun setupContent() {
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
	override fun setupListeners() {
        // The cast holds because createBinding only ever returns an EditActivityBinding.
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

        (binding.secondOptionRow.primaryView as TextView).text = ColorUtils.getString(this, 2131755293)
        (binding.secondOptionRow.frameView as FrameLayout).setOnClickListener(ClockEditClickListener(this, 3))

        (binding.secondSwitchRow.primaryView as TextView).text = ColorUtils.getString(this, 2131755112)
        (binding.secondSwitchRow.secondaryView as TextView).text = ColorUtils.getString(this, 2131755272)
        (binding.secondSwitchRow.controlView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                3
            )
        )

        (binding.fourthSwitchRow.primaryView as TextView).text = ColorUtils.getString(this, 2131755276)
        (binding.fourthSwitchRow.secondaryView as TextView).text = ColorUtils.getString(this, 2131755066)
        (binding.fourthSwitchRow.controlView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                4
            )
        )

        (binding.firstSwitchRow.primaryView as TextView).text = ColorUtils.getString(this, 2131755094)
        (binding.firstSwitchRow.secondaryView as TextView).text = ColorUtils.getString(this, 2131755063)
        (binding.firstSwitchRow.controlView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                0
            )
        )

        (binding.thirdSwitchRow.primaryView as TextView).text = ColorUtils.getString(this, 2131755273)
        (binding.thirdSwitchRow.secondaryView as TextView).text = ColorUtils.getString(this, 2131755067)
        (binding.thirdSwitchRow.controlView as SwitchCompat).setOnCheckedChangeListener(
            ClockEditCheckListener(
                this,
                1
            )
        )

        (binding.secondColorRow.secondaryView as TextView).text = ColorUtils.getString(this, 2131755106)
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

        (binding.firstColorRow.secondaryView as TextView).text = ColorUtils.getString(this, 2131755038)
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

        (binding.firstOptionRow.primaryView as TextView).text = ColorUtils.getString(this, 2131755109)
        (binding.firstOptionRow.secondaryView as TextView).text = ColorUtils.getString(this, 2131755268)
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

	override fun initViews() {
		getBinding()
		val root: LinearLayout = (getBinding() as EditActivityBinding).root
		// Insets go to the binding root, the LinearLayout built in createBinding.
		ScreenUtils.applyInsets(root)
	}

	/**
	 * The cast holds because viewModel is declared for EditViewModel::class.
	 */
	fun getViewModel(): EditViewModel = viewModel.value as EditViewModel
}
