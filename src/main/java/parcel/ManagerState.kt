/*
 * Writes the saved state of a fragment manager in a fixed order without field headers, for
 * ParcelCreator(0) to read back. The nested RecordState, StackState and LaunchInfo types write no
 * fields of their own, so their lists mostly carry counts and presence markers. EntryState is
 * built from a parcel but reads and writes nothing.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

// A fragment manager's saved state, written in the order ParcelCreator(0) reads it
class ManagerState : Parcelable {
    var keys: ArrayList<String>? = null
    var addedKeys: ArrayList<String>? = null
    var records: Array<RecordState>? = null
    var recordIndex = 0
    var primaryKey: String? = null
    var stateKeys: ArrayList<String>? = null
    var states: ArrayList<StackState>? = null
    var launchInfos: ArrayList<LaunchInfo>? = null

    override fun describeContents() = 0

    /**
     * The order here is the format: moving any line shifts every later value for the reader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(keys)
        dest.writeStringList(addedKeys)
        // writeTypedArray writes the length, then for each element a presence int and, when
        // non-null, its own writeToParcel. RecordState adds nothing, so three entries take 4 + 3 ×
        // 4 = 16 bytes.
        dest.writeTypedArray(records, flags)
        dest.writeInt(recordIndex)
        dest.writeString(primaryKey)
        dest.writeStringList(stateKeys)
        // writeTypedList uses the same presence scheme; a null list is written as a length marker
        // with no elements.
        dest.writeTypedList(states)
        dest.writeTypedList(launchInfos)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(0)
    }
}

// The entries of a ManagerState; they carry no fields of their own here
class RecordState : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes nothing, and createFromParcel reads nothing, so the reader stays aligned with the
     * writer.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordState> = object : Parcelable.Creator<RecordState> {
            override fun createFromParcel(source: Parcel) = RecordState()
            override fun newArray(size: Int) = arrayOfNulls<RecordState>(size)
        }
    }
}

/**
 * A stack entry with no fields: writing and reading both move the position by zero bytes.
 */
class StackState : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StackState> = object : Parcelable.Creator<StackState> {
            override fun createFromParcel(source: Parcel) = StackState()
            override fun newArray(size: Int) = arrayOfNulls<StackState>(size)
        }
    }
}

/**
 * A launch entry in the same form. Only its count and presence markers in ManagerState reach the
 * parcel.
 */
class LaunchInfo : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LaunchInfo> = object : Parcelable.Creator<LaunchInfo> {
            override fun createFromParcel(source: Parcel) = LaunchInfo()
            override fun newArray(size: Int) = arrayOfNulls<LaunchInfo>(size)
        }
    }
}

// A fragment's saved entry; the constructor reads nothing beyond what writeToParcel writes
class EntryState(@Suppress("UNUSED_PARAMETER") parcel: Parcel) : Parcelable {
    /**
     * Returns 0, so no entry claims file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(1)
    }
}
