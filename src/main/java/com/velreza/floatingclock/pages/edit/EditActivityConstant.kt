package com.velreza.floatingclock.pages.edit

/** The intent extra that names the stopwatch or timer to edit; without it the editor starts a new one. */
object EditActivityConstant {
    const val RECORDID = "record_id"
    const val DEFAULT_ID = 0L
}
