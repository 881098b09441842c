package app.ui.seekbar

/** Told the colour that the user picked on a ColorSeekBar. */
fun interface PrimaryValueListener {
    fun onPrimaryValueChanged(progress: Int)
}
