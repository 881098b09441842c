package parcel

/** Reads and writes a parcel field by field: each field has a header with its id and size. */
object ParcelFields {

    // A field header holds the field id in its low 16 bits and the field size in its high 16
    // bits; 0xFFFF there means the size follows as an int. An object starts with such a header
    // whose size covers all its fields.
    private fun fieldSize(parcel: android.os.Parcel, header: Int): Int =
        if (header and -0x10000 != -0x10000) header ushr 16 else parcel.readInt()

    private fun expectSize(parcel: android.os.Parcel, header: Int, size: Int) {
        val actual = fieldSize(parcel, header)
        if (actual != size) throw android.os.BadParcelableException("Expected size $size got $actual")
    }

    /** Reads an object header and returns the position where the object ends. */
    @JvmStatic
    fun readHeader(parcel: android.os.Parcel): Int {
        val size = fieldSize(parcel, parcel.readInt())
        val start = parcel.dataPosition()
        val end = start + size
        if (size < 0 || end > parcel.dataSize()) throw android.os.BadParcelableException("Size read is invalid start=$start end=$end")
        return end
    }

    @JvmStatic
    fun readInt(parcel: android.os.Parcel, header: Int): Int {
        expectSize(parcel, header, 4)
        return parcel.readInt()
    }

    @JvmStatic
    fun readLong(parcel: android.os.Parcel, header: Int): Long {
        expectSize(parcel, header, 8)
        return parcel.readLong()
    }

    @JvmStatic
    fun readBoolean(parcel: android.os.Parcel, header: Int): Boolean = readInt(parcel, header) != 0

    // A variable-size field of size 0 is null; after reading, the position moves to the field's end.
    private inline fun <T> readSized(parcel: android.os.Parcel, header: Int, read: () -> T): T? {
        val size = fieldSize(parcel, header)
        if (size == 0) return null
        val start = parcel.dataPosition()
        val value = read()
        parcel.setDataPosition(start + size)
        return value
    }

    @JvmStatic
    fun readString(parcel: android.os.Parcel, header: Int): String? = readSized(parcel, header) { parcel.readString() }

    @JvmStatic
    fun readBundle(parcel: android.os.Parcel, header: Int): android.os.Bundle? = readSized(parcel, header) { parcel.readBundle(ParcelFields::class.java.classLoader) }

    @JvmStatic
    fun readList(parcel: android.os.Parcel, header: Int): ArrayList<*>? =
        readSized(parcel, header) { parcel.readArrayList(ParcelFields::class.java.classLoader) }

    @JvmStatic
    fun <T> readParcelable(parcel: android.os.Parcel, header: Int, creator: android.os.Parcelable.Creator<T>): T? =
        readSized(parcel, header) { creator.createFromParcel(parcel) }

    @JvmStatic
    fun readBinder(parcel: android.os.Parcel, header: Int): android.os.IBinder? = readSized(parcel, header) { parcel.readStrongBinder() }

    @JvmStatic
    fun skipField(parcel: android.os.Parcel, header: Int) {
        val size = fieldSize(parcel, header)
        parcel.setDataPosition(parcel.dataPosition() + size)
    }

    @JvmStatic
    fun checkEnd(parcel: android.os.Parcel, end: Int) {
        if (parcel.dataPosition() != end) throw android.os.BadParcelableException("Overread allowed size end=$end")
    }

    /** Writes a field (or, with any id, an object) in the format the readers above take. */
    @JvmStatic
    inline fun writeField(parcel: android.os.Parcel, id: Int, write: () -> Unit) {
        parcel.writeInt(-0x10000 or id)
        parcel.writeInt(0)
        val start = parcel.dataPosition()
        write()
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }
}
