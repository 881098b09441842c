/*
 * Holds the display settings of a timer widget. It stores a time value together with toggles for
 * milliseconds and battery. Font and background colours are split into play and pause variants,
 * each with its own alpha. Every field except id is mutable.
 */
package app.widget

/**
 * Unlike Stopwatch, it has no showHours flag and no no-argument constructor, so every field must
 * be given.
 */
data class Timer(
    val id: Long,
    var name: String,
    var desc: String,
    var showName: Boolean,
    var size: Int,
    var padding: Int,
    var radius: Int,
    var time: Long,
    var showMilliseconds: Boolean,
    var showBattery: Boolean,
    var fontColorPlay: String,
    var fontColorAlphaPlay: Int,
    var fontColorPause: String,
    var fontColorAlphaPause: Int,
    var bgColorPlay: String,
    var bgColorAlphaPlay: Int,
    var bgColorPause: String,
    var bgColorAlphaPause: Int,
    var fontStyle: String,
) {

    /**
     * Mirrors the generated format field by field, including time, and must be kept in step when
     * fields change.
     */
    override fun toString(): String {
        return "Timer(id=$id" +
            ", name=$name" +
            ", desc=$desc" +
            ", showName=$showName" +
            ", size=$size" +
            ", padding=$padding" +
            ", radius=$radius" +
            ", time=$time" +
            ", showMilliseconds=$showMilliseconds" +
            ", showBattery=$showBattery" +
            ", fontColorPlay=$fontColorPlay" +
            ", fontColorAlphaPlay=$fontColorAlphaPlay" +
            ", fontColorPause=$fontColorPause" +
            ", fontColorAlphaPause=$fontColorAlphaPause" +
            ", bgColorPlay=$bgColorPlay" +
            ", bgColorAlphaPlay=$bgColorAlphaPlay" +
            ", bgColorPause=$bgColorPause" +
            ", bgColorAlphaPause=$bgColorAlphaPause" +
            ", fontStyle=$fontStyle" +
            ")"
    }
}
