package app.event

/** Sent when a stopwatch is saved; the main screen reloads its stopwatch list. */
class StopwatchSavedEvent
