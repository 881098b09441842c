package util

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/**
 * The column lookup that the query callables call by this name: Room's
 * CursorUtil.getColumnIndexOrThrow.
 */
object TimeFormatter {
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
