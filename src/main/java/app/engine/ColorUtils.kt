package app.engine

/**
 * Static helpers that the app's files call as ColorUtils.*: colour text and alpha, and the
 * field-by-field parcel reader.
 */
object ColorUtils {

    // ---- Colours ----

    // ---- end of colours ----

    // ---- Parcel fields ----

    // ---- end of parcel fields ----
}
