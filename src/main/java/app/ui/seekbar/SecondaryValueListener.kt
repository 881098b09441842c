package app.ui.seekbar

/** Told the alpha (0-255) that the user picked on an AlphaSeekBar. */
fun interface SecondaryValueListener {
    fun onSecondaryValueChanged(progress: Int)
}
