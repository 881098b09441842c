/*
 * Reloads one of the main activity's lists through its MainViewModel, then has the activity's
 * lazily created InterstitialAdLoader show an ad on that activity. As a three-argument suspend
 * block, each invoke clones this instance with the caller's completion and runs invokeSuspend at
 * once. The body never suspends, so the work is finished before invoke returns. The label fixed at
 * construction picks the list, and the activity is the only state the template and its clones
 * share.
 */
package app.ui.lists;

import app.ads.InterstitialAdLoader;
import com.velreza.floatingclock.pages.main.MainActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ReloadListContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  /**
   * Selects the list: 0 is clocks, 1 is timers and anything else is stopwatches, the same order as
   * ListPagesAdapter.modes.
   */
  public final int label;
  public final MainActivity activity;

  /**
   * The 3 passed to SuspendLambda is the block's arity and must match Function3.
   */
  public ReloadListContinuation(MainActivity activity, Continuation completion, int label) {
    super(3, completion);
    this.label = label;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    // Labels 0 and 1 are kept, and any other label becomes 2. A fresh block runs immediately with
    // Unit. Only the completion argument is read.
    switch (this.label) {
        case 0:
            Continuation completion = (Continuation) obj3;
            // A new instance per call keeps this one reusable as a template, since its label and
            // activity are only ever read.
            ReloadListContinuation continuation = new ReloadListContinuation(activity, completion, 0);
            Unit unit = Unit.INSTANCE;
            continuation.invokeSuspend(unit);
            return unit;
        case 1:
            Continuation completion2 = (Continuation) obj3;
            ReloadListContinuation continuation2 = new ReloadListContinuation(activity, completion2, 1);
            Unit unit2 = Unit.INSTANCE;
            continuation2.invokeSuspend(unit2);
            return unit2;
        default:
            Continuation completion3 = (Continuation) obj3;
            ReloadListContinuation continuation3 = new ReloadListContinuation(activity, completion3, 2);
            Unit unit3 = Unit.INSTANCE;
            continuation3.invokeSuspend(unit3);
            return unit3;
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Label 1 loads timers and label 2 loads stopwatches, matching the Mode types. The load is
    // launched on a background dispatcher before the interstitial is requested, so the ad does not
    // wait on it.
    switch (this.label) {
      case 0:
          // Rethrows if the value it is resumed with is a failure, so nothing loads after an
          // error.
          ResultKt.throwOnFailure(obj);
          MainActivity activity = this.activity;
          ((MainViewModel) activity.getViewModel()).loadClocks();
          ((InterstitialAdLoader) activity.lazyInitializer.getValue()).showAd(activity);
          return Unit.INSTANCE;
      case 1:
          ResultKt.throwOnFailure(obj);
          MainActivity activity2 = this.activity;
          ((MainViewModel) activity2.getViewModel()).loadTimers();
          ((InterstitialAdLoader) activity2.lazyInitializer.getValue()).showAd(activity2);
          return Unit.INSTANCE;
      default:
          ResultKt.throwOnFailure(obj);
          MainActivity activity3 = this.activity;
          ((MainViewModel) activity3.getViewModel()).loadStopwatches();
          ((InterstitialAdLoader) activity3.lazyInitializer.getValue()).showAd(activity3);
          return Unit.INSTANCE;
    }
  }
}
