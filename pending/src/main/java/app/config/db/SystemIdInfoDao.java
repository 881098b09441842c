package app.config.db;

import android.database.Cursor;
import android.os.Handler;

import androidx.lifecycle.V_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.u_2;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import async.CoroutineUtils;
import measure.MeasureState;
import net.ConnectionInfo;
import persistence.QueryStatement;
import persistence.TimerResetCoroutine;
import scheduler.RunnableExecutor;
import sql.SqlStatement;
import storage.DeleteAdapter;
import storage.InsertAdapter;
import util.TimeFormatter;

/**
 * Which type first, second and third hold depends on the constructor used, and each method casts
 * them to its own types. A method only works on an instance built for it: the DAO methods need the
 * database constructor, and insertSorted needs the list constructor with a value other than 2.
 */
public final class SystemIdInfoDao implements RunnableExecutor {
    public Object first;
    public Object second;
    public Object third;

    /**
     * first must hold a T0.i here; the no-argument constructor leaves every field null for the
     * caller to assign.
     */
    public void execute(final Runnable runnable) {
        ((T0.i) this.first).execute(runnable);
    }

    /**
     * Returns only the first matching row, or null when no row matches. A null id is bound as SQL
     * NULL, and work_spec_id=NULL matches no row, so a null id always returns null.
     */
    public S0.d_2 getSystemIdInfo(String workSpecId) {
        final QueryStatement acquire = QueryStatement.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (workSpecId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, workSpecId);
        }
        final TimerResetCoroutine database = (TimerResetCoroutine) first;
        database.assertNotMainThread();
        final Cursor query = CoroutineUtils.query(database, acquire);
        try {
            final int columnIndex = TimeFormatter.columnIndex(query, "work_spec_id");
            final int columnIndex2 = TimeFormatter.columnIndex(query, "system_id");
            S0.d_2 systemIdInfo = null;
            if (query.moveToFirst()) {
                systemIdInfo = new S0.d_2(query.getString(columnIndex), query.getInt(columnIndex2));
            }
            return systemIdInfo;
        } finally {
            // The cursor is closed and the statement released even when reading a column throws.
            query.close();
            acquire.release();
        }
    }

    public void insertSystemIdInfo(final S0.d_2 info) {
        final TimerResetCoroutine database = (TimerResetCoroutine) first;
        database.assertNotMainThread();
        // If insert throws, setTransactionSuccessful is skipped and the transaction ends unmarked,
        // so no partial write is kept.
        database.beginTransaction();
        try {
            ((InsertAdapter) second).insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteSystemIdInfo(final String s) {
        final TimerResetCoroutine database = (TimerResetCoroutine) first;
        database.assertNotMainThread();
        // third is cast to DeleteAdapter, which only the database constructor with variant 3
        // stores.
        final DeleteAdapter deleteAdapter = (DeleteAdapter) third;
        final SqlStatement acquire = deleteAdapter.acquire();
        if (s == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, s);
        }
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to the adapter even when the delete throws, and only after
            // the transaction has ended.
            deleteAdapter.release(acquire);
        }
    }

    /**
     * Collects the children of the container that match constraints in either direction.
     */
    public void collectMatchConstraintWidgets(final w.e_2 constraintWidgetContainer) {
        // The list is reused across calls and cleared first, so afterwards it holds only widgets
        // from this container.
        final ArrayList widgets = (ArrayList) this.first;
        widgets.clear();
        final int size = constraintWidgetContainer.q0.size();
        for (int i = 0; i < size; ++i) {
            w.d_2 constraintWidget = (w.d_2) constraintWidgetContainer.q0.get(i);
            int[] behaviors = constraintWidget.p0;
            // A widget is kept when either of its two p0 entries is 3. If both are 3, it is still
            // added once.
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                widgets.add(constraintWidget);
            }
        }
        // This flag is set even when no widget was added.
        constraintWidgetContainer.s0.b = true;
    }

    /**
     * Sets the container size with its minimum sizes cleared, then lays out the stored container.
     */
    public void applySize(final w.e_2 constraintWidget, final int offset, final int width, final int height) {
        // The minimums are zeroed while O and L run and restored afterwards, with a negative
        // minimum stored back as 0. For example, b0 = -4 ends as 0 and b0 = 30 stays 30.
        final int minWidth = constraintWidget.b0;
        final int minHeight = constraintWidget.c0;
        constraintWidget.b0 = 0;
        constraintWidget.c0 = 0;
        constraintWidget.O(width);
        constraintWidget.L(height);
        if (minWidth < 0) {
            constraintWidget.b0 = 0;
        } else {
            constraintWidget.b0 = minWidth;
        }
        if (minHeight < 0) {
            constraintWidget.c0 = 0;
        } else {
            constraintWidget.c0 = minHeight;
        }
        // Layout runs on the container held in third, not necessarily on the widget just resized.
        final w.e_2 container = (w.e_2) third;
        container.t0 = offset;
        container.U();
    }

    /**
     * Measures a widget with the given measurer and copies the result back onto the widget.
     */
    public boolean measure(int depth, final w.d_2 constraintWidget, final z.f measurer) {
        // The widget's behaviours, dimensions and the depth are copied into the shared state
        // before the measurer runs. measureChanged starts false, so the return value reflects only
        // this call.
        int[] behaviors = constraintWidget.p0;
        final MeasureState state = (MeasureState) second;
        state.horizontalBehavior = behaviors[0];
        state.verticalBehavior = behaviors[1];
        state.horizontalDimension = constraintWidget.q();
        state.verticalDimension = constraintWidget.k();
        state.measureChanged = false;
        state.measureDepth = depth;
        final boolean horizontalMatch = state.horizontalBehavior == 3;
        final boolean verticalMatch = state.verticalBehavior == 3;
        final boolean horizontalUsesRatio = horizontalMatch && constraintWidget.W > 0.0f;
        final boolean verticalUsesRatio = verticalMatch && constraintWidget.W > 0.0f;
        int[] originalBehaviors = constraintWidget.t;
        // With behaviour 3, a positive W and an original behaviour of 4, the state carries
        // behaviour 1 instead. p0 itself is left unchanged.
        if (horizontalUsesRatio && originalBehaviors[0] == 4) {
            state.horizontalBehavior = 1;
        }
        if (verticalUsesRatio && originalBehaviors[1] == 4) {
            state.verticalBehavior = 1;
        }
        measurer.b(constraintWidget, state);
        constraintWidget.O(state.measuredWidth);
        constraintWidget.L(state.measuredHeight);
        constraintWidget.E = state.measuredHasBaseline;
        constraintWidget.I(state.baseline);
        // Depth is reset to 0 after every measurement. measureChanged keeps whatever value the
        // measurer set.
        state.measureDepth = 0;
        return state.measureChanged;
    }

    /**
     * Runs any pending dispatch right away and queues a new one at the front of the handler.
     */
    public void postAtFront(m_2 event) {
        // A dispatch still held in third runs synchronously here before third is overwritten, so
        // its event is delivered before the new one is queued.
        final V_2 observerRunnable = (V_2) third;
        if (observerRunnable != null) {
            observerRunnable.run();
        }
        final V_2 dispatch = new V_2((u_2) first, event);
        third = dispatch;
        Handler handler = (Handler) second;
        handler.postAtFrontOfQueue(dispatch);
    }

    /**
     * Variant 3 stores an insert adapter and a delete adapter. Any other value stores an insert
     * adapter with a different argument and puts a TimerStyleAdapter in third.
     */
    public SystemIdInfoDao(TimerResetCoroutine roomDb, int variant) {
        first = roomDb;
        switch (variant) {
            case 3:
                second = new InsertAdapter(roomDb, 2);
                third = new DeleteAdapter(roomDb, 0);
                return;
            default:
                second = new InsertAdapter(roomDb, 7);
                third = new TimerStyleAdapter(roomDb, 0);
                new TimerStyleAdapter(roomDb, 1);
                return;
        }
    }

    /**
     * With 2, the lists are immutable empty lists and third stays null, so insertSorted would
     * throw. Any other value gives three empty mutable lists.
     */
    public SystemIdInfoDao(int noun) {
        switch (noun) {
            case 2:
                first = Collections.emptyList();
                second = Collections.emptyList();
                return;
            default:
                first = new ArrayList();
                second = new ArrayList();
                third = new ArrayList();
                return;
        }
    }

    public SystemIdInfoDao(final URL url, final ConnectionInfo connectionInfo, final String value) {
        this.first = url;
        this.second = connectionInfo;
        this.third = value;
    }

    /**
     * Inserts a value so the lists stay ordered by the primary key, then by the secondary key.
     */
    public void insertSorted(final String value, double primaryKey, double secondaryKey) {
        // The three lists are parallel: index i in each belongs to the same entry, so they must
        // stay the same size.
        final ArrayList values = (ArrayList) this.first;
        final ArrayList secondaryKeys = (ArrayList) this.second;
        final ArrayList primaryKeys = (ArrayList) this.third;
        int i = 0;
        for (; i < values.size(); ++i) {
            final double doubleValue = (Double) primaryKeys.get(i);
            final double doubleValue2 = (Double) secondaryKeys.get(i);
            // The loop stops at the first entry with a larger primary key, or with an equal
            // primary key and a larger secondary key. Entries equal on both keys stay ahead of the
            // new one. For example, with primaries [1,2,2,3] and secondaries [0,5,9,0], inserting
            // (2,7) gives i = 2. A NaN key fails every comparison and goes to the end.
            if (primaryKey < doubleValue || (doubleValue == primaryKey && secondaryKey < doubleValue2)) {
                break;
            }
        }
        values.add(i, value);
        primaryKeys.add(i, Double.valueOf(primaryKey));
        secondaryKeys.add(i, Double.valueOf(secondaryKey));
    }

    public SystemIdInfoDao() {
    }
}
