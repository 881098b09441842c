/*
 * Parcelable carriers for an update flag and one or two binders, each written as numbered fields
 * nested inside field 0 through ParcelFields; reading is left to ParcelCreator.
 */
package binder

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelFields
import parcel.ParcelCreator

// A flag and binders, written field by field (ids from 1) for ParcelCreator(12) and (13)
class UpdateOptions(val configUpdate: Boolean, val stateUpdate: IBinder?) : Parcelable {
    /**
     * 0 means neither class writes file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelFields.writeField(dest, 0) {
        // The flag goes out as an int, 1 for true and 0 for false.
        ParcelFields.writeField(dest, 1) { dest.writeInt(if (configUpdate) 1 else 0) }
        ParcelFields.writeField(dest, 2) { dest.writeStrongBinder(stateUpdate) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(12)
    }
}

class UpdateRequest(val configUpdate: Boolean, val resultIds: IBinder?, val stateUpdate: IBinder?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Same layout as UpdateOptions, with resultIds inserted as field 2 so stateUpdate moves to
     * field 3.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelFields.writeField(dest, 0) {
        ParcelFields.writeField(dest, 1) { dest.writeInt(if (configUpdate) 1 else 0) }
        ParcelFields.writeField(dest, 2) { dest.writeStrongBinder(resultIds) }
        ParcelFields.writeField(dest, 3) { dest.writeStrongBinder(stateUpdate) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(13)
    }
}
