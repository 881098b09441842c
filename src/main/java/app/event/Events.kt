package app.event

/** Sent when a stopwatch starts floating; the stopwatch page refreshes its rows. */
class StopwatchShownEvent

/** Sent when a floating stopwatch is dismissed; the stopwatch page refreshes its rows. */
class StopwatchDismissedEvent

/** Sent when a clock starts floating; the clock page refreshes its rows. */
class ClockShownEvent

/** Sent when a floating clock is dismissed; the clock page refreshes its rows. */
class ClockDismissedEvent

/** Sent when a timer starts floating; the timer page refreshes its rows. */
class TimerShownEvent

/** Sent when a floating timer is dismissed; the timer page refreshes its rows. */
class TimerDismissedEvent

/** Sent when a timer is saved; the main screen reloads its timer list. */
class TimerSavedEvent
