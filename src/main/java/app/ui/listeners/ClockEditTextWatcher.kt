package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import com.velreza.floatingclock.pages.edit.ClockEditActivity

/** Action 0 writes the typed text into the clock's name, any other into its description. */
class ClockEditTextWatcher(private val activity: ClockEditActivity, private val action: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        activity.getViewModel().update(TextFieldUpdater(editable, if (action == 0) 0 else 1))
    }
}
