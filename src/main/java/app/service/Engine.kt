package app.service

import android.content.Context

/**
 * The process's shared engine, which EngineHolder builds once on the application context.
 */
class Engine(val context: Context, val debug: Boolean)
