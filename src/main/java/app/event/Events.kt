package app.event

/** Sent when a stopwatch starts floating; the stopwatch page refreshes its rows. */
class StopwatchShownEvent

/** Sent when a floating stopwatch is dismissed; the stopwatch page refreshes its rows. */
class StopwatchDismissedEvent
