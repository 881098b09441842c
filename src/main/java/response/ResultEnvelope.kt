/*
 * Four response types, each written as one ParcelFields object with id 0 holding numbered fields,
 * for ParcelCreator(5) to (8). writeField patches each size after its block is written, so nested
 * objects such as an Intent or an ErrorInfo get correct sizes without knowing them in advance.
 */
package response

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelFields
import common.StatusInfo
import model.ErrorInfo
import model.SizeInfo
import parcel.ParcelCreator
import java.util.ArrayList

// Responses written field by field (ids from 1) for ParcelCreator(5) to (8); a null object field
// is left out, so the reader keeps its default.
class ResultEnvelope(val requestCode: Int, val resultCode: Int, val data: Intent?) : Parcelable {
    override fun describeContents() = 0

    /**
     * With data present the object holds three fields. Without it, the object holds only the two
     * int fields of 12 bytes each, for an object size of 24.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelFields.writeField(dest, 0) {
        ParcelFields.writeField(dest, 1) { dest.writeInt(requestCode) }
        ParcelFields.writeField(dest, 2) { dest.writeInt(resultCode) }
        // The Intent writes itself inside field 3, so the field's size is whatever the Intent
        // wrote.
        if (data != null) ParcelFields.writeField(dest, 3) { data.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(5)
    }
}

class ListResponse(val contacts: ArrayList<*>?, val name: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelFields.writeField(dest, 0) {
        // Both fields are written even when null, unlike the optional fields of the other
        // responses; a null list or string leaves a marker rather than an empty field.
        ParcelFields.writeField(dest, 1) { dest.writeList(contacts) }
        ParcelFields.writeField(dest, 2) { dest.writeString(name) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(6)
    }
}

class StatusResponse(val id: Int, val error: ErrorInfo?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelFields.writeField(dest, 0) {
        ParcelFields.writeField(dest, 1) { dest.writeInt(id) }
        // ErrorInfo writes its own empty object header, 8 bytes. With an error, the object size is
        // 12 for field 1 plus 16 for field 2, 28 in all; without one it is 12.
        if (error != null) ParcelFields.writeField(dest, 2) { error.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(7)
    }
}

class DetailResponse(val id: Int, val cameraId: StatusInfo?, val overlaySize: SizeInfo?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelFields.writeField(dest, 0) {
        ParcelFields.writeField(dest, 1) { dest.writeInt(id) }
        // Fields 2 and 3 are each left out when null, so the reader may see field 1 alone, or
        // field 1 with either or both of them.
        if (cameraId != null) ParcelFields.writeField(dest, 2) { cameraId.writeToParcel(dest, flags) }
        if (overlaySize != null) ParcelFields.writeField(dest, 3) { overlaySize.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(8)
    }
}
