/*
 * Holds the display settings of a clock widget. These are its name and description, its size,
 * padding and corner radius, and its time zone. It also keeps toggles for 12-hour format, seconds,
 * date and battery, a font and a background colour each with its own alpha, and a font style.
 * Every field but id can change after creation.
 */
package app.widget

import java.util.TimeZone

data class Clock(
    val id: Long,
    var name: String,
    var desc: String,
    var showName: Boolean,
    var size: Int,
    var padding: Int,
    var radius: Int,
    var timeZone: String,
    var hourClock12: Boolean,
    var showSeconds: Boolean,
    var displayDate: Boolean,
    var showBattery: Boolean,
    var fontColor: String,
    var fontColorAlpha: Int,
    var bgColor: String,
    var bgColorAlpha: Int,
    var fontStyle: String,
) {

    // Falls back to the device's zone when none is set
    fun effectiveTimeZone() = timeZone.ifEmpty {
        // An empty timeZone yields the default zone's id, while any other string is returned
        // unchecked.
        TimeZone.getDefault().id
    }

    /**
     * Lists the fields in declaration order, while equals, hashCode and copy stay data-class
     * generated over the same fields.
     */
    override fun toString(): String {
        return "Clock(id=$id" +
            ", name=$name" +
            ", desc=$desc" +
            ", showName=$showName" +
            ", size=$size" +
            ", padding=$padding" +
            ", radius=$radius" +
            ", timeZone=$timeZone" +
            ", hourClock12=$hourClock12" +
            ", showSeconds=$showSeconds" +
            ", displayDate=$displayDate" +
            ", showBattery=$showBattery" +
            ", fontColor=$fontColor" +
            ", fontColorAlpha=$fontColorAlpha" +
            ", bgColor=$bgColor" +
            ", bgColorAlpha=$bgColorAlpha" +
            ", fontStyle=$fontStyle" +
            ")"
    }
}
