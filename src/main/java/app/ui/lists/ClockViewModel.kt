package app.ui.lists

/** The list view model under the name the delete tasks and list pages use. */
typealias ClockViewModel = MainViewModel
