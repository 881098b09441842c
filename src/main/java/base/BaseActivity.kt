package base

/** The one base activity, under the package MainActivity names. */
typealias BaseActivity = app.ui.base.BaseActivity
