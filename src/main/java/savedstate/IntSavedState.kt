package savedstate

import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import parcel.ParcelCreator

// A view's saved state: the inherited state, then a nullable int written with its type tag
class IntSavedState(parcel: Parcel) : AbsSavedState(parcel) {
    var value: Int? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeValue(value)
    }

    companion object {
        // Any type ParcelCreator has no branch for builds this class
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(14)
    }
}
