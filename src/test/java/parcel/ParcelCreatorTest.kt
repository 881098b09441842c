/*
 * Tests ParcelCreator, which picks a Parcelable type by its number and either reads one from a
 * parcel or makes a typed array. read writes raw values into a new parcel, rewinds it and creates
 * the object. rebuilt instead writes an existing value through its own writeToParcel, checking
 * that writer and reader agree. Type numbers 0 to 14 follow the order of the newArray test's list,
 * and type 99 is expected to give an IntSavedState.
 */
package parcel

import android.content.Intent
import android.os.BadParcelableException
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import parcel.ParcelFields
import binder.UpdateOptions
import binder.UpdateRequest
import common.StatusInfo
import events.EventRecord
import layout.AnchorState
import layout.GridState
import layout.SpanItem
import model.ErrorInfo
import model.SizeInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import response.DetailResponse
import response.ListResponse
import response.ResultEnvelope
import response.StatusResponse
import savedstate.IntSavedState
import viewstate.ToggleSavedState

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {

    @Suppress("UNCHECKED_CAST")
    private fun <T> read(type: Int, write: (Parcel) -> Unit): T {
        // Without the rewind to 0, reading would start at the end of the written data. The parcel
        // is recycled right after creation, so the result must not keep reading from it.
        val parcel = Parcel.obtain()
        write(parcel)
        parcel.setDataPosition(0)
        return ParcelCreator(type).createFromParcel(parcel).also { parcel.recycle() } as T
    }

    private fun <T> rebuilt(type: Int, value: Parcelable): T = read(type) { value.writeToParcel(it, 0) }

    @Test
    fun fragmentStatesAreRebuiltInTheirReadOrder() {
        // Values go in exactly the order the creator reads them: keys, added keys, a typed record
        // array, the record index, the primary key, state keys, typed states, then typed launch
        // infos.
        val state = read<ManagerState>(0) {
            it.writeStringList(listOf("a", "b"))
            it.writeStringList(listOf("b"))
            it.writeTypedArray(arrayOf(RecordState(), RecordState()), 0)
            it.writeInt(1)
            it.writeString("a")
            it.writeStringList(listOf("k"))
            it.writeTypedList(listOf(StackState()))
            it.writeTypedList(listOf(LaunchInfo(), LaunchInfo()))
        }
        assertEquals(listOf("a", "b"), state.keys)
        assertEquals(listOf("b"), state.addedKeys)
        assertEquals(2, state.records!!.size)
        assertEquals(1, state.recordIndex)
        assertEquals("a", state.primaryKey)
        assertEquals(listOf("k"), state.stateKeys)
        assertEquals(1, state.states!!.size)
        assertEquals(2, state.launchInfos!!.size)
        assertTrue(read<Any>(1) {} is EntryState)
    }

    @Test
    fun viewStatesAndResultAreRebuilt() {
        // Result code 7, then 1 to mark that an Intent follows, then the Intent.
        val result = read<ActivityResult>(2) { it.writeInt(7); it.writeInt(1); Intent("go").writeToParcel(it, 0) }
        assertEquals(7, result.resultCode)
        assertEquals("go", result.data!!.action)
        // In both saved states a null parcelable is read ahead of the state's own field. Byte 1
        // reads as checked, and writeValue(5) reads as value 5.
        assertTrue(read<ToggleSavedState>(4) { it.writeParcelable(null, 0); it.writeByte(1) }.checked)
        assertEquals(5, read<IntSavedState>(99) { it.writeParcelable(null, 0); it.writeValue(5) }.value)
    }

    @Test
    fun layoutStatesAreRebuilt() {
        // Ints stand for booleans here, and 1 reads as true.
        val anchor = read<AnchorState>(9) { it.writeInt(3); it.writeInt(12); it.writeInt(1) }
        assertEquals(listOf(3, 12, true), listOf(anchor.position, anchor.offset, anchor.reversed))
        val item = read<SpanItem>(10) { it.writeInt(4); it.writeInt(-1); it.writeInt(1); it.writeInt(2); it.writeIntArray(intArrayOf(5, 6)) }
        assertEquals(listOf(4, -1, true), listOf(item.position, item.direction, item.enabled))
        assertArrayEquals(intArrayOf(5, 6), item.offsets)
        // Position 2 and count 3 come first, then 1 offset with its array. An item count of 0
        // means no items array follows and items stays null. Three ints follow as reverse, fromEnd
        // and wasReverse, and a list of span items comes last.
        val grid = read<GridState>(11) {
            it.writeInt(2); it.writeInt(3)
            it.writeInt(1); it.writeIntArray(intArrayOf(9))
            it.writeInt(0)
            it.writeInt(1); it.writeInt(0); it.writeInt(1)
            it.writeList(listOf(item))
        }
        assertEquals(listOf(2, 3, 1, 0), listOf(grid.position, grid.count, grid.offsetCount, grid.itemCount))
        assertArrayEquals(intArrayOf(9), grid.offsets)
        assertNull(grid.items)
        assertEquals(listOf(true, false, true), listOf(grid.reverse, grid.fromEnd, grid.wasReverse))
        assertArrayEquals(intArrayOf(5, 6), (grid.entries!!.single() as SpanItem).offsets)
    }

    @Test
    fun fieldByFieldTypesAreRebuilt() {
        // Each value is written by its own writeToParcel and read back by type number, so every
        // field, nulls included, must come back in order.
        val event = rebuilt<EventRecord>(3, EventRecord(1, 2, true, "m", null, "d", Bundle().apply { putInt("n", 3) }, "x"))
        assertEquals(listOf(1L, 2L, true, "m", null, "d", "x"),
            listOf(event.groupId, event.messageId, event.isContact, event.matchType, event.contactId, event.displayNumber, event.matchedNumber))
        assertEquals(3, event.labelNumbers!!.getInt("n"))
        val envelope = rebuilt<ResultEnvelope>(5, ResultEnvelope(4, 5, Intent("go")))
        assertEquals(listOf(4, 5, "go"), listOf(envelope.requestCode, envelope.resultCode, envelope.data!!.action))
        val list = rebuilt<ListResponse>(6, ListResponse(arrayListOf("p", "q"), "n"))
        assertEquals(listOf(listOf("p", "q"), "n"), listOf(list.contacts, list.name))
        val status = rebuilt<StatusResponse>(7, StatusResponse(8, ErrorInfo()))
        assertEquals(8, status.id)
        assertNotNull(status.error)
        val detail = rebuilt<DetailResponse>(8, DetailResponse(9, null, SizeInfo()))
        assertEquals(listOf(9, null), listOf(detail.id, detail.cameraId))
        assertNotNull(detail.overlaySize)
        assertTrue(rebuilt<DetailResponse>(8, DetailResponse(1, StatusInfo(), null)).cameraId is StatusInfo)
        // Read back within the process, the binder compares equal to the one written.
        val binder = Binder()
        val options = rebuilt<UpdateOptions>(12, UpdateOptions(true, binder))
        assertEquals(listOf(true, binder), listOf(options.configUpdate, options.stateUpdate))
        val request = rebuilt<UpdateRequest>(13, UpdateRequest(false, null, binder))
        assertEquals(listOf(false, null, binder), listOf(request.configUpdate, request.resultIds, request.stateUpdate))
    }

    @Test
    fun newArrayGivesAnArrayOfEachType() {
        // A class's index in this list is its type number, and newArray(2) must make an array of
        // exactly that class.
        listOf(
            ManagerState::class, EntryState::class, ActivityResult::class, EventRecord::class, ToggleSavedState::class,
            ResultEnvelope::class, ListResponse::class, StatusResponse::class, DetailResponse::class, AnchorState::class,
            SpanItem::class, GridState::class, UpdateOptions::class, UpdateRequest::class, IntSavedState::class
        ).forEachIndexed { type, kind ->
            assertEquals(kind.java, ParcelCreator(type).newArray(2).javaClass.componentType)
        }
    }

    @Test
    fun unknownFieldIsSkipped() {
        // Field 0 wraps the whole object. Inside it, unknown field 9 is skipped by its size, field
        // 1 gives id 6 and the absent error stays null.
        val status = read<StatusResponse>(7) {
            ParcelFields.writeField(it, 0) {
                ParcelFields.writeField(it, 9) { it.writeString("new field"); it.writeLong(1) }
                ParcelFields.writeField(it, 1) { it.writeInt(6) }
            }
        }
        assertEquals(6, status.id)
        assertNull(status.error)
    }

    /**
     * Headers are (size shl 16) or field id. The first claims 40 bytes where only 8 follow. The
     * second claims 4 bytes, while its inner field header and int take 8.
     */
    @Test
    fun objectNotEndingWhereItsHeaderSaysIsRejected() {
        // The header promises more bytes than the parcel holds
        assertRejected { it.writeInt((40 shl 16) or 0); it.writeInt((4 shl 16) or 1); it.writeInt(6) }
        // A field runs past the object's end
        assertRejected { it.writeInt((4 shl 16) or 0); it.writeInt((4 shl 16) or 1); it.writeInt(6) }
    }

    /**
     * Passes only on BadParcelableException. An accepted parcel throws AssertionError, which the
     * catch does not take, and any other exception also fails the test.
     */
    private fun assertRejected(write: (Parcel) -> Unit) {
        try {
            read<Any>(7, write)
            throw AssertionError("accepted")
        } catch (expected: BadParcelableException) {
        }
    }
}
