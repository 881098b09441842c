package app.config.db;

import android.database.Cursor;
import android.os.Handler;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidget.DimensionBehaviour;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.SystemIdInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;

import net.ConnectionInfo;
import storage.SystemIdInfoDeleteStatement;
import storage.InsertAdapter;

/**
 * Which type first, second and third hold depends on the constructor used, and each method casts
 * them to its own types. A method only works on an instance built for it: the DAO methods need the
 * database constructor, and insertSorted needs the list constructor with a value other than 2.
 */
public final class SystemIdInfoDao implements Executor {
    public Object first;
    public Object second;
    public Object third;

    /**
     * first must hold an Executor here; the no-argument constructor leaves every field null for the
     * caller to assign.
     */
    public void execute(final Runnable runnable) {
        ((Executor) this.first).execute(runnable);
    }

    /**
     * Returns only the first matching row, or null when no row matches. A null id is bound as SQL
     * NULL, and work_spec_id=NULL matches no row, so a null id always returns null.
     */
    public SystemIdInfo getSystemIdInfo(String workSpecId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        final RoomDatabase database = (RoomDatabase) first;
        database.assertNotMainThread();
        final Cursor query = DBUtil.query(database, statement, false, null);
        try {
            final int workSpecIdColumn = CursorUtil.getColumnIndexOrThrow(query, "work_spec_id");
            final int systemIdColumn = CursorUtil.getColumnIndexOrThrow(query, "system_id");
            SystemIdInfo systemIdInfo = null;
            if (query.moveToFirst()) {
                systemIdInfo = new SystemIdInfo(query.getString(workSpecIdColumn), query.getInt(systemIdColumn));
            }
            return systemIdInfo;
        } finally {
            // The cursor is closed and the statement released even when reading a column throws.
            query.close();
            statement.release();
        }
    }

    public void insertSystemIdInfo(final SystemIdInfo info) {
        final RoomDatabase database = (RoomDatabase) first;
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

    public void deleteSystemIdInfo(final String workSpecId) {
        final RoomDatabase database = (RoomDatabase) first;
        database.assertNotMainThread();
        // third is cast to SystemIdInfoDeleteStatement, which only the database constructor with variant 3
        // stores.
        final SystemIdInfoDeleteStatement deleteStatement = (SystemIdInfoDeleteStatement) third;
        final SupportSQLiteStatement statement = deleteStatement.acquire();
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to the adapter even when the delete throws, and only after
            // the transaction has ended.
            deleteStatement.release(statement);
        }
    }

    /**
     * Collects the children of the container that match constraints in either direction.
     */
    public void collectMatchConstraintWidgets(final ConstraintWidgetContainer constraintWidgetContainer) {
        // The list is reused across calls and cleared first, so afterwards it holds only widgets
        // from this container.
        final ArrayList widgets = (ArrayList) this.first;
        widgets.clear();
        final int size = constraintWidgetContainer.mChildren.size();
        for (int i = 0; i < size; ++i) {
            ConstraintWidget constraintWidget = constraintWidgetContainer.mChildren.get(i);
            DimensionBehaviour[] behaviors = constraintWidget.mListDimensionBehaviors;
            // A widget is kept when either of its two behaviours is MATCH_CONSTRAINT. If both are, it is still
            // added once.
            if (behaviors[0] == DimensionBehaviour.MATCH_CONSTRAINT || behaviors[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                widgets.add(constraintWidget);
            }
        }
        // This flag is set even when no widget was added.
        constraintWidgetContainer.invalidateGraph();
    }

    /**
     * Sets the container size with its minimum sizes cleared, then lays out the stored container.
     */
    public void applySize(final ConstraintWidgetContainer widget, final int offset, final int width, final int height) {
        // The minimums are zeroed while the size is set and restored afterwards, with a negative
        // minimum stored back as 0. For example, -4 ends as 0 and 30 stays 30.
        final int minWidth = widget.getMinWidth();
        final int minHeight = widget.getMinHeight();
        widget.setMinWidth(0);
        widget.setMinHeight(0);
        widget.setWidth(width);
        widget.setHeight(height);
        if (minWidth < 0) {
            widget.setMinWidth(0);
        } else {
            widget.setMinWidth(minWidth);
        }
        if (minHeight < 0) {
            widget.setMinHeight(0);
        } else {
            widget.setMinHeight(minHeight);
        }
        // Layout runs on the container held in third, not necessarily on the widget just resized.
        final ConstraintWidgetContainer container = (ConstraintWidgetContainer) third;
        // The solver has no pass to set, so offset goes unused.
        container.layout();
    }

    /**
     * Measures a widget with the given measurer and copies the result back onto the widget.
     */
    public boolean measure(int depth, final ConstraintWidget constraintWidget, final BasicMeasure.Measurer measurer) {
        // The widget's behaviours, dimensions and the depth are copied into the shared state
        // before the measurer runs. measuredNeedsSolverPass starts false, so the return value reflects only
        // this call.
        DimensionBehaviour[] behaviors = constraintWidget.mListDimensionBehaviors;
        final BasicMeasure.Measure state = (BasicMeasure.Measure) second;
        state.horizontalBehavior = behaviors[0];
        state.verticalBehavior = behaviors[1];
        state.horizontalDimension = constraintWidget.getWidth();
        state.verticalDimension = constraintWidget.getHeight();
        state.measuredNeedsSolverPass = false;
        state.measureStrategy = depth;
        final boolean horizontalMatch = state.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        final boolean verticalMatch = state.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        final boolean horizontalUsesRatio = horizontalMatch && constraintWidget.mDimensionRatio > 0.0f;
        final boolean verticalUsesRatio = verticalMatch && constraintWidget.mDimensionRatio > 0.0f;
        int[] originalBehaviors = constraintWidget.mResolvedMatchConstraintDefault;
        // With MATCH_CONSTRAINT, a positive ratio and a resolved ratio default (4), the state carries
        // FIXED instead. The widget's own behaviours are left unchanged.
        if (horizontalUsesRatio && originalBehaviors[0] == 4) {
            state.horizontalBehavior = DimensionBehaviour.FIXED;
        }
        if (verticalUsesRatio && originalBehaviors[1] == 4) {
            state.verticalBehavior = DimensionBehaviour.FIXED;
        }
        measurer.measure(constraintWidget, state);
        constraintWidget.setWidth(state.measuredWidth);
        constraintWidget.setHeight(state.measuredHeight);
        constraintWidget.setHasBaseline(state.measuredHasBaseline);
        constraintWidget.setBaselineDistance(state.measuredBaseline);
        // The strategy is reset to 0 after every measurement. measuredNeedsSolverPass keeps whatever value the
        // measurer set.
        state.measureStrategy = 0;
        return state.measuredNeedsSolverPass;
    }

    /**
     * Runs any pending dispatch right away and queues a new one at the front of the handler.
     */
    public void postAtFront(Lifecycle.Event event) {
        // A dispatch still held in third runs synchronously here before third is overwritten, so
        // its event is delivered before the new one is queued.
        final DispatchRunnable pending = (DispatchRunnable) third;
        if (pending != null) {
            pending.run();
        }
        final DispatchRunnable dispatch = new DispatchRunnable((LifecycleRegistry) first, event);
        third = dispatch;
        Handler handler = (Handler) second;
        handler.postAtFrontOfQueue(dispatch);
    }

    /**
     * Variant 3 stores an insert adapter and a delete statement. Any other value stores an insert
     * adapter with a different argument and puts an EntityDeleteAdapter in third.
     */
    public SystemIdInfoDao(RoomDatabase roomDb, int variant) {
        first = roomDb;
        switch (variant) {
            case 3:
                second = new InsertAdapter(roomDb, 2);
                third = new SystemIdInfoDeleteStatement(roomDb);
                return;
            default:
                second = new InsertAdapter(roomDb, 7);
                third = new EntityDeleteAdapter(roomDb, 0);
                new EntityDeleteAdapter(roomDb, 1);
                return;
        }
    }

    /**
     * With 2, the lists are immutable empty lists and third stays null, so insertSorted would
     * throw. Any other value gives three empty mutable lists.
     */
    public SystemIdInfoDao(int variant) {
        switch (variant) {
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
            final double entryPrimaryKey = (Double) primaryKeys.get(i);
            final double entrySecondaryKey = (Double) secondaryKeys.get(i);
            // The loop stops at the first entry with a larger primary key, or with an equal
            // primary key and a larger secondary key. Entries equal on both keys stay ahead of the
            // new one. For example, with primaries [1,2,2,3] and secondaries [0,5,9,0], inserting
            // (2,7) gives i = 2. A NaN key fails every comparison and goes to the end.
            if (primaryKey < entryPrimaryKey || (entryPrimaryKey == primaryKey && secondaryKey < entrySecondaryKey)) {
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
