package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.bindingAdapter
import app.binding.PanelBinding

/** Filters the time zone list by the typed text, ignoring case; blank text shows all ids. */
class TimeZoneSearchWatcher(private val binding: PanelBinding, private val zoneIds: List<String>) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Null or blank text restores the full list. Otherwise the trimmed text is matched
        // anywhere in each id, ignoring case: "lon" keeps "Europe/London".
        val list = if (editable == null || editable.isBlank()) zoneIds else zoneIds.filter { it.contains(editable.trim(), true) }
        val view = binding.content as RecyclerView
        // Each edit replaces the adapter's items, and zoneIds itself is never modified, so every
        // later filter starts from the full list.
        view.bindingAdapter.models = list
    }
}
