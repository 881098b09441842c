package common

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelFields

// Nested in a DetailResponse: an object with no fields of its own here, so reading skips it whole
class StatusInfo : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelFields.writeField(dest, 0) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusInfo> = object : Parcelable.Creator<StatusInfo> {
            override fun createFromParcel(source: Parcel) = StatusInfo().also { ParcelFields.skipField(source, source.readInt()) }
            override fun newArray(size: Int) = arrayOfNulls<StatusInfo>(size)
        }
    }
}
