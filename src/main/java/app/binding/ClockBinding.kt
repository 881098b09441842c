package app.binding

/** The row binding under the name the stopwatch rows use. */
typealias ClockBinding = CardBinding
