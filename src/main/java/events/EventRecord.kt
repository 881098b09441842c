package events

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.engine.ColorUtils
import parcel.ParcelCreator

// Written field by field (ids 1 to 8) for ParcelCreator(3)
class EventRecord(
    val groupId: Long, val messageId: Long, val isContact: Boolean, val matchType: String?,
    val contactId: String?, val displayNumber: String?, val labelNumbers: Bundle?, val matchedNumber: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = ColorUtils.writeField(dest, 0) {
        ColorUtils.writeField(dest, 1) { dest.writeLong(groupId) }
        ColorUtils.writeField(dest, 2) { dest.writeLong(messageId) }
        ColorUtils.writeField(dest, 3) { dest.writeInt(if (isContact) 1 else 0) }
        ColorUtils.writeField(dest, 4) { dest.writeString(matchType) }
        ColorUtils.writeField(dest, 5) { dest.writeString(contactId) }
        ColorUtils.writeField(dest, 6) { dest.writeString(displayNumber) }
        ColorUtils.writeField(dest, 7) { dest.writeBundle(labelNumbers) }
        ColorUtils.writeField(dest, 8) { dest.writeString(matchedNumber) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(3)
    }
}
