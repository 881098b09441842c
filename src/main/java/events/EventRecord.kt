/*
 * Writes one event record as an object in the ParcelFields format: an outer header with id 0
 * wrapping eight fields, each with its own id and size. ParcelCreator(3) builds it when reading.
 */
package events

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelFields
import parcel.ParcelCreator

// Written field by field (ids 1 to 8) for ParcelCreator(3)
class EventRecord(
    val groupId: Long, val messageId: Long, val isContact: Boolean, val matchType: String?,
    val contactId: String?, val displayNumber: String?, val labelNumbers: Bundle?, val matchedNumber: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * writeField writes a size placeholder and patches it once the block is done, so the outer
     * object's size covers all eight nested fields with their headers.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelFields.writeField(dest, 0) {
        ParcelFields.writeField(dest, 1) { dest.writeLong(groupId) }
        ParcelFields.writeField(dest, 2) { dest.writeLong(messageId) }
        // Written as an int, so the field has size 4, which readBoolean expects and reads as true
        // for any value other than 0.
        ParcelFields.writeField(dest, 3) { dest.writeInt(if (isContact) 1 else 0) }
        // Every string field is written even when null; Parcel.writeString marks null inside the
        // data, so the field is not empty, and the read side gets null back from readString.
        ParcelFields.writeField(dest, 4) { dest.writeString(matchType) }
        ParcelFields.writeField(dest, 5) { dest.writeString(contactId) }
        ParcelFields.writeField(dest, 6) { dest.writeString(displayNumber) }
        ParcelFields.writeField(dest, 7) { dest.writeBundle(labelNumbers) }
        ParcelFields.writeField(dest, 8) { dest.writeString(matchedNumber) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(3)
    }
}
