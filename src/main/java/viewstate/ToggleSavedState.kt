package viewstate

import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import parcel.ParcelCreator

// A checkable view's saved state: the inherited state, then the checked flag as one byte
class ToggleSavedState(parcel: Parcel) : AbsSavedState(parcel) {
    var checked = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (checked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(4)
    }
}
