/*
 * Three-argument coroutine lambda that refreshes the host's list: invoke builds a fresh instance
 * bound to the given completion and runs its body at once, which tells the host RecyclerView's
 * adapter to rebind every row. Label 0 and label 1 follow the same path.
 */
package app.ui.lists;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ClockRowsRefreshContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int label;
    public final ListPageHolder host;

    public ClockRowsRefreshContinuation(ListPageHolder host, Continuation completion, int label) {
        super(3, completion);
        this.label = label;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.label) {
            case 0:
                Continuation completion = (Continuation) obj3;
                ClockRowsRefreshContinuation continuation = new ClockRowsRefreshContinuation(this.host, completion, 0);
                Unit unit = Unit.INSTANCE;
                // The body runs synchronously here and never suspends, so invoke returns Unit
                // without going through a dispatcher.
                continuation.invokeSuspend(unit);
                return unit;
            default:
                Continuation completion2 = (Continuation) obj3;
                ClockRowsRefreshContinuation continuation2 = new ClockRowsRefreshContinuation(this.host, completion2, 1);
                Unit unit2 = Unit.INSTANCE;
                continuation2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                // This rethrows if obj holds a failed result; from invoke it is always Unit, so it
                // passes.
                ResultKt.throwOnFailure(obj);
                RecyclerView.Adapter adapter = this.host.binding.rootView.getAdapter();
                // If no adapter is attached yet, the refresh does nothing.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                RecyclerView.Adapter adapter2 = this.host.binding.rootView.getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
        }
    }
}
