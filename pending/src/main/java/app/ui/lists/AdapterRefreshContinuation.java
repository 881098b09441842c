package app.ui.lists;

import common.ProductIdProvider;
import continuation.Continuation;
import core.Unit;
import functions.Function3;
import recycler.ListAdapter;
import suspending.SuspendBlock;

public final class AdapterRefreshContinuation extends SuspendBlock implements Function3 {
    public final int label;
    public final GuideViewHolder host;

    public AdapterRefreshContinuation(GuideViewHolder host, Continuation completion, int label) {
        super(3, completion);
        this.label = label;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Builds a fresh block for the same host, with label 0 or 1 for any other label, and runs
        // it at once. Only the third argument, the completion, is used. The call always returns
        // Unit.
        switch (this.label) {
            case 0:
                Continuation completion = (Continuation) obj3;
                AdapterRefreshContinuation continuation = new AdapterRefreshContinuation(this.host, completion, 0);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            default:
                Continuation completion2 = (Continuation) obj3;
                AdapterRefreshContinuation continuation2 = new AdapterRefreshContinuation(this.host, completion2, 1);
                Unit unit2 = Unit.INSTANCE;
                continuation2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Both labels do the same thing. If no adapter is attached, the refresh is skipped without
        // error.
        switch (this.label) {
            case 0:
                ProductIdProvider.checkResult(obj);
                ListAdapter adapter = this.host.binding.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyChanged();
                }
                return Unit.INSTANCE;
            default:
                ProductIdProvider.checkResult(obj);
                ListAdapter adapter2 = this.host.binding.recyclerView.getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyChanged();
                }
                return Unit.INSTANCE;
        }
    }
}
