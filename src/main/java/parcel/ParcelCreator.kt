/*
 * A single Parcelable.Creator serves many parcelable classes, and the type given to the
 * constructor picks both the class createFromParcel builds and the element class of the array that
 * newArray returns. Types 0, 2, 4, 9, 10, 11 and the fallback read values in fixed order, so that
 * order must match the order in which they were written. Types 3, 5, 6, 7, 8, 12 and 13 read a
 * framed layout instead: ParcelFields.readHeader gives an end position, and a loop reads one
 * header int per field, dispatches on its field id and skips unknown ids. After the loop,
 * ParcelFields.checkEnd is called with that end position. Any type number outside 0 through 13
 * falls to IntSavedState.
 */
package parcel

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import layout.AnchorState
import layout.GridState
import layout.SpanItem
import java.util.ArrayList

// One creator for several parcelable types, chosen by type
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            // The defaults set first are all overwritten by the reads below; createStringArrayList
            // returns null for a list written as null, so these fields can still end up null.
            0 -> ManagerState().apply {
                primaryKey = null
                stateKeys = ArrayList()
                states = ArrayList()
                keys = parcel.createStringArrayList()
                addedKeys = parcel.createStringArrayList()
                records = parcel.createTypedArray(RecordState.CREATOR)
                recordIndex = parcel.readInt()
                primaryKey = parcel.readString()
                stateKeys = parcel.createStringArrayList()
                states = parcel.createTypedArrayList(StackState.CREATOR)
                launchInfos = parcel.createTypedArrayList(LaunchInfo.CREATOR)
            }

            // The EntryState constructor reads its own fields from the parcel.
            1 -> EntryState(parcel)

            // A result code is read, then an int flag, and an Intent follows only when the flag is
            // non-zero; with flag 0 nothing more is read and the data is null.
            2 -> androidx.activity.result.ActivityResult(
                parcel.readInt(),
                if (parcel.readInt() != 0) Intent.CREATOR.createFromParcel(parcel) else null
            )

            3 -> {
                // end is an absolute data position, and fields are read until the cursor reaches
                // it.
                val end = ParcelFields.readHeader(parcel)
                var groupId: Long = 0
                var messageId: Long = 0
                var isContact = false
                var matchType: String? = null
                var contactId: String? = null
                var displayNumber: String? = null
                var labelNumbers: Bundle? = null
                var matchedNumber: String? = null
                while (parcel.dataPosition() < end) {
                    // '\b' in the branches below is char 8, so this record uses ids 1 through 8; a
                    // header whose low 16 bits equal 8 fills matchedNumber.
                    val header = parcel.readInt()
                    // The low 16 bits of each field header hold the field id
                    when (header.toChar()) {
                        '\u0001' -> groupId = ParcelFields.readLong(parcel, header)
                        '\u0002' -> messageId = ParcelFields.readLong(parcel, header)
                        '\u0003' -> isContact = ParcelFields.readBoolean(parcel, header)
                        '\u0004' -> matchType = ParcelFields.readString(parcel, header)
                        '\u0005' -> contactId = ParcelFields.readString(parcel, header)
                        '\u0006' -> displayNumber = ParcelFields.readString(parcel, header)
                        '\u0007' -> labelNumbers = ParcelFields.readBundle(parcel, header)
                        '\b' -> matchedNumber = ParcelFields.readString(parcel, header)
                        else -> ParcelFields.skipField(parcel, header)
                    }
                }
                // Any id missing from the parcel keeps its default, so a parcel holding only ids 1
                // and 4 gives messageId 0, isContact false and null for every string.
                ParcelFields.checkEnd(parcel, end)
                events.EventRecord(
                    groupId, messageId, isContact, matchType, contactId,
                    displayNumber, labelNumbers, matchedNumber
                )
            }

            // The constructor does its reads first, and the checked flag is the single byte that
            // follows them; any non-zero byte counts as checked.
            4 -> viewstate.ToggleSavedState(parcel).apply {
                checked = parcel.readByte().toInt() != 0
            }

            5 -> {
                val end = ParcelFields.readHeader(parcel)
                var requestCode = 0
                var resultCode = 0
                var data: Intent? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Id 1 is requestCode, id 2 is resultCode and id 3 is the Intent; if id 3 is
                    // absent, data stays null.
                    when (header.toChar()) {
                        '\u0001' -> requestCode = ParcelFields.readInt(parcel, header)
                        '\u0002' -> resultCode = ParcelFields.readInt(parcel, header)
                        '\u0003' -> data = ParcelFields.readParcelable(parcel, header, Intent.CREATOR) as Intent?
                        else -> ParcelFields.skipField(parcel, header)
                    }
                }
                ParcelFields.checkEnd(parcel, end)
                response.ResultEnvelope(requestCode, resultCode, data)
            }

            6 -> {
                val end = ParcelFields.readHeader(parcel)
                var contacts: ArrayList<*>? = null
                var name: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Contacts come from id 1 and the name from id 2, and either one stays null if
                    // absent.
                    when (header.toChar()) {
                        '\u0001' -> contacts = ParcelFields.readList(parcel, header)
                        '\u0002' -> name = ParcelFields.readString(parcel, header)
                        else -> ParcelFields.skipField(parcel, header)
                    }
                }
                ParcelFields.checkEnd(parcel, end)
                response.ListResponse(contacts, name)
            }

            7 -> {
                val end = ParcelFields.readHeader(parcel)
                var id = 0
                var error: model.ErrorInfo? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // If the ErrorInfo field with id 2 is not present, error stays null while id
                    // keeps its default of 0.
                    when (header.toChar()) {
                        '\u0001' -> id = ParcelFields.readInt(parcel, header)
                        '\u0002' -> error = ParcelFields.readParcelable(parcel, header, model.ErrorInfo.CREATOR) as model.ErrorInfo?
                        else -> ParcelFields.skipField(parcel, header)
                    }
                }
                ParcelFields.checkEnd(parcel, end)
                response.StatusResponse(id, error)
            }

            8 -> {
                val end = ParcelFields.readHeader(parcel)
                var id = 0
                var cameraId: common.StatusInfo? = null
                var overlaySize: model.SizeInfo? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // The two parcelable fields are read with their own creators and each stays
                    // null if its id does not appear.
                    when (header.toChar()) {
                        '\u0001' -> id = ParcelFields.readInt(parcel, header)
                        '\u0002' -> cameraId = ParcelFields.readParcelable(parcel, header, common.StatusInfo.CREATOR) as common.StatusInfo?
                        '\u0003' -> overlaySize = ParcelFields.readParcelable(parcel, header, model.SizeInfo.CREATOR) as model.SizeInfo?
                        else -> ParcelFields.skipField(parcel, header)
                    }
                }
                ParcelFields.checkEnd(parcel, end)
                response.DetailResponse(id, cameraId, overlaySize)
            }

            9 -> AnchorState().apply {
                position = parcel.readInt()
                offset = parcel.readInt()
                // Only an exact 1 counts as true, so a stored 2 reads as false; the same rule
                // holds for the other int flags in this class.
                reversed = parcel.readInt() == 1
            }

            10 -> SpanItem().apply {
                position = parcel.readInt()
                direction = parcel.readInt()
                enabled = parcel.readInt() == 1
                // size is written ahead of the array, and readIntArray then reads the array's own
                // length prefix and throws if it differs from offsets.size; when size is 0 or
                // less, nothing of the array is read and offsets keeps its default.
                val size = parcel.readInt()
                if (size > 0) {
                    offsets = IntArray(size)
                    parcel.readIntArray(offsets)
                }
            }

            11 -> GridState().apply {
                position = parcel.readInt()
                count = parcel.readInt()
                offsetCount = parcel.readInt()
                // Each optional array is preceded by its count, so with offsetCount 0 the next int
                // read is itemCount; the writer has to omit the array in the same cases.
                if (offsetCount > 0) {
                    offsets = IntArray(offsetCount)
                    parcel.readIntArray(offsets)
                }
                itemCount = parcel.readInt()
                if (itemCount > 0) {
                    items = IntArray(itemCount)
                    parcel.readIntArray(items)
                }
                reverse = parcel.readInt() == 1
                fromEnd = parcel.readInt() == 1
                wasReverse = parcel.readInt() == 1
                // The SpanItem class loader is passed so the list's elements can be unmarshalled.
                entries = parcel.readArrayList(SpanItem::class.java.classLoader)
            }

            12 -> {
                val end = ParcelFields.readHeader(parcel)
                var configUpdate = false
                var stateUpdate: IBinder? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> configUpdate = ParcelFields.readBoolean(parcel, header)
                        '\u0002' -> stateUpdate = ParcelFields.readBinder(parcel, header)
                        else -> ParcelFields.skipField(parcel, header)
                    }
                }
                ParcelFields.checkEnd(parcel, end)
                binder.UpdateOptions(configUpdate, stateUpdate)
            }

            13 -> {
                val end = ParcelFields.readHeader(parcel)
                var configUpdate = false
                var resultIds: IBinder? = null
                var stateUpdate: IBinder? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> configUpdate = ParcelFields.readBoolean(parcel, header)
                        '\u0002' -> resultIds = ParcelFields.readBinder(parcel, header)
                        '\u0003' -> stateUpdate = ParcelFields.readBinder(parcel, header)
                        else -> ParcelFields.skipField(parcel, header)
                    }
                }
                ParcelFields.checkEnd(parcel, end)
                binder.UpdateRequest(configUpdate, resultIds, stateUpdate)
            }

            else -> savedstate.IntSavedState(parcel).apply {
                // readValue returns null for a null written value, so value may be null.
                value = parcel.readValue(savedstate.IntSavedState::class.java.classLoader) as Int?
            }
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        // Each branch creates an array whose runtime element class is the specific type, so type
        // 10 with size 3 gives a SpanItem array of three nulls; the cast only changes the static
        // type.
        return when (type) {
            0 -> arrayOfNulls<ManagerState>(size) as Array<Any?>
            1 -> arrayOfNulls<EntryState>(size) as Array<Any?>
            2 -> arrayOfNulls<androidx.activity.result.ActivityResult?>(size) as Array<Any?>
            3 -> arrayOfNulls<events.EventRecord?>(size) as Array<Any?>
            4 -> arrayOfNulls<viewstate.ToggleSavedState?>(size) as Array<Any?>
            5 -> arrayOfNulls<response.ResultEnvelope?>(size) as Array<Any?>
            6 -> arrayOfNulls<response.ListResponse?>(size) as Array<Any?>
            7 -> arrayOfNulls<response.StatusResponse?>(size) as Array<Any?>
            8 -> arrayOfNulls<response.DetailResponse?>(size) as Array<Any?>
            9 -> arrayOfNulls<AnchorState?>(size) as Array<Any?>
            10 -> arrayOfNulls<SpanItem?>(size) as Array<Any?>
            11 -> arrayOfNulls<GridState?>(size) as Array<Any?>
            12 -> arrayOfNulls<binder.UpdateOptions?>(size) as Array<Any?>
            13 -> arrayOfNulls<binder.UpdateRequest?>(size) as Array<Any?>
            else -> arrayOfNulls<savedstate.IntSavedState?>(size) as Array<Any?>
        }
    }
}
