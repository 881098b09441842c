package com.velreza.floatingclock.databinding

// The names the editor listeners give the stopwatch and timer screens' bindings.
typealias StopwatchEditActivityBinding = databinding.StopwatchBinding
typealias TimerEditActivityBinding = databinding.TimerBinding
typealias ActivityTimerEditBinding = databinding.TimerBinding

// The font and time-zone pickers' names for their row bindings.
typealias LayoutItemFontStyleBinding = app.binding.FooterBinding
typealias LayoutItemTimeZoneBinding = app.binding.HeaderBinding
