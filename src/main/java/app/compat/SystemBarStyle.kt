package app.compat

/**
 * The style asked for one system bar, as setSystemBarStyle receives it.
 */
class SystemBarStyle
