package model

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelFields

// Nested in a StatusResponse: an object with no fields of its own here, so reading skips it whole
class ErrorInfo : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelFields.writeField(dest, 0) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorInfo> = object : Parcelable.Creator<ErrorInfo> {
            override fun createFromParcel(source: Parcel) = ErrorInfo().also { ParcelFields.skipField(source, source.readInt()) }
            override fun newArray(size: Int) = arrayOfNulls<ErrorInfo>(size)
        }
    }
}

// Nested in a DetailResponse, in the same way
class SizeInfo : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelFields.writeField(dest, 0) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeInfo> = object : Parcelable.Creator<SizeInfo> {
            override fun createFromParcel(source: Parcel) = SizeInfo().also { ParcelFields.skipField(source, source.readInt()) }
            override fun newArray(size: Int) = arrayOfNulls<SizeInfo>(size)
        }
    }
}
