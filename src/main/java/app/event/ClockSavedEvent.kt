package app.event

/** Sent when a clock is saved; the main screen reloads its clock list. */
class ClockSavedEvent
