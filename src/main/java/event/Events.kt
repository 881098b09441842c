package event

/** Sent when a clock starts floating; the clock page refreshes its rows. */
class AlarmEvent

/** Sent when a floating clock is dismissed; the clock page refreshes its rows. */
class ReminderEvent

/** Sent when a timer starts floating; the timer page refreshes its rows. */
class TimerEvent

/** Sent when a floating timer is dismissed; the timer page refreshes its rows. */
class StopwatchEvent

/** Sent when a timer is saved or deleted; the main screen reloads its timer list. */
class ReloadList
