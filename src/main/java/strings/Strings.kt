package strings

import android.content.Context

/** The text of a string resource in the context's current locale. */
fun localizedString(ctx: Context, id: Int): String = ctx.getString(id)
