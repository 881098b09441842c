/*
 * Three parcelable layout states written as flat values in a fixed order, without field headers.
 * Each one's order must match what its ParcelCreator index reads.
 */
package layout

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

// A list layout's anchor, written in the order ParcelCreator(9) reads it
class AnchorState : Parcelable {
    var position = 0
    var offset = 0
    var reversed = false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeInt(offset)
        // Booleans go out as ints 1 or 0.
        dest.writeInt(if (reversed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(9)
    }
}

// A full-span item of a staggered grid, for ParcelCreator(10)
class SpanItem : Parcelable {
    var position = 0
    var direction = 0
    var enabled = false
    var offsets: IntArray? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeInt(direction)
        dest.writeInt(if (enabled) 1 else 0)
        // A null array and an empty one both write just the count 0, so a reader cannot tell them
        // apart.
        val size = offsets?.size ?: 0
        dest.writeInt(size)
        // writeIntArray writes its own length before the values, so a non-empty array has its
        // length twice: once as the count and once as that prefix.
        if (size > 0) dest.writeIntArray(offsets)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(10)
    }
}

// A staggered grid's saved state, for ParcelCreator(11)
class GridState : Parcelable {
    var position = 0
    var count = 0
    var offsetCount = 0
    var offsets: IntArray? = null
    var itemCount = 0
    var items: IntArray? = null
    var reverse = false
    var fromEnd = false
    var wasReverse = false
    var entries: List<*>? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeInt(count)
        // The counts are written apart from the arrays, and an array follows only when its count
        // is above 0. offsetCount and itemCount decide that, not the arrays themselves, so they
        // must be kept in step with offsets and items.
        dest.writeInt(offsetCount)
        if (offsetCount > 0) dest.writeIntArray(offsets)
        dest.writeInt(itemCount)
        if (itemCount > 0) dest.writeIntArray(items)
        dest.writeInt(if (reverse) 1 else 0)
        dest.writeInt(if (fromEnd) 1 else 0)
        dest.writeInt(if (wasReverse) 1 else 0)
        // writeList writes each element with writeValue and its type tag; a null list is written
        // as a length marker only.
        dest.writeList(entries)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(11)
    }
}
