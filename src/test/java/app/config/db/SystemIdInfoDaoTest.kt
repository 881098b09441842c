package app.config.db

import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.solver.widgets.ConstraintWidget
import androidx.constraintlayout.solver.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SystemIdInfoDaoTest {

    @Test
    fun getsInsertsAndDeletesRowsOffTheMainThread() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WorkDatabase::class.java).build()
        val dao = SystemIdInfoDao(db, 3)
        Executors.newSingleThreadExecutor().submit {
            db.workSpecDao().insertWorkSpec(WorkSpec("w", "Worker"))
            dao.insertSystemIdInfo(SystemIdInfo("w", 7))
            assertEquals(7, dao.getSystemIdInfo("w")!!.systemId)
            // A null id matches no row: nothing is found and nothing is deleted
            assertNull(dao.getSystemIdInfo(null))
            dao.deleteSystemIdInfo(null)
            assertEquals("w", dao.getSystemIdInfo("w")!!.workSpecId)
            dao.deleteSystemIdInfo("w")
            assertNull(dao.getSystemIdInfo("w"))
        }.get()
        db.close()
    }

    @Test
    fun insertSortedKeepsKeyOrderAndEqualKeysInInsertionOrder() {
        val dao = SystemIdInfoDao(0)
        dao.insertSorted("c", 2.0, 9.0)
        dao.insertSorted("a", 1.0, 0.0)
        dao.insertSorted("b", 2.0, 5.0)
        dao.insertSorted("b2", 2.0, 5.0)
        assertEquals(listOf("a", "b", "b2", "c"), dao.first)
        assertEquals(listOf(1.0, 2.0, 2.0, 2.0), dao.third)
        // A NaN key compares as neither smaller nor equal, so it goes last
        dao.insertSorted("nan", Double.NaN, 0.0)
        assertEquals("nan", (dao.first as List<*>).last())
    }

    @Test
    fun collectsSizesAndMeasuresSolverWidgets() {
        val container = ConstraintWidgetContainer(0, 0, 100, 100)
        val fixed = ConstraintWidget(10, 10)
        val match = ConstraintWidget(0, 0).apply {
            verticalDimensionBehaviour = DimensionBehaviour.MATCH_CONSTRAINT
            mDimensionRatio = 2f
            mResolvedMatchConstraintDefault[1] = ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED
        }
        container.add(fixed)
        container.add(match)
        val dao = SystemIdInfoDao(0)
        dao.collectMatchConstraintWidgets(container)
        assertEquals(listOf(match), dao.first)

        val empty = ConstraintWidgetContainer(0, 0, 10, 10).apply { minWidth = 30 }
        dao.third = empty
        dao.applySize(empty, 0, 200, 150)
        assertEquals(listOf(200, 150, 30), listOf(empty.width, empty.height, empty.minWidth))

        dao.second = BasicMeasure.Measure()
        var seen: DimensionBehaviour? = null
        val changed = dao.measure(2, match, object : BasicMeasure.Measurer {
            override fun measure(widget: ConstraintWidget, measure: BasicMeasure.Measure) {
                seen = measure.verticalBehavior
                measure.measuredWidth = 40
                measure.measuredHeight = 20
                measure.measuredBaseline = 15
                measure.measuredNeedsSolverPass = true
            }

            override fun didMeasures() {}
        })
        assertTrue(changed)
        assertEquals(DimensionBehaviour.FIXED, seen)
        assertEquals(listOf(40, 20, 15), listOf(match.width, match.height, match.baselineDistance))
        assertEquals(0, (dao.second as BasicMeasure.Measure).measureStrategy)
    }

    @Test
    fun postAtFrontRunsThePendingDispatchFirst() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        val dao = SystemIdInfoDao().apply { first = owner.registry; second = Handler(Looper.getMainLooper()) }
        dao.postAtFront(Lifecycle.Event.ON_CREATE)
        assertEquals(Lifecycle.State.INITIALIZED, owner.registry.currentState)
        dao.postAtFront(Lifecycle.Event.ON_START)
        assertEquals(Lifecycle.State.CREATED, owner.registry.currentState)
        // The queued ON_CREATE has already run, so it does not pull the state back
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Lifecycle.State.STARTED, owner.registry.currentState)
    }

    @Test
    fun executeHandsTheRunnableToItsExecutor() {
        val handed = mutableListOf<Runnable>()
        val dao = SystemIdInfoDao().apply { first = Executor { handed.add(it) } }
        val runnable = Runnable {}
        dao.execute(runnable)
        assertSame(runnable, handed.single())
    }
}
