/*
 * Stopwatch tab mode with type 2; equality depends only on being a StopwatchMode, and the hash is
 * a constant that matches this.
 */
package app.ui.lists;

import com.velreza.floatingclock.R;

public final class StopwatchMode extends Mode {
  /**
   * Type 2 and this label match the title TabSelectionCallback shows for tab 2.
   */
  public static final StopwatchMode STOPWATCH = new StopwatchMode(2, R.string.tab_stopwatch);

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof StopwatchMode))
      return false;
    // Type and label are not compared, so every StopwatchMode equals every other.
    return true;
  }

  @Override
  public final int hashCode() {
    return 487761938;
  }

  @Override
  public final String toString() {
    return "Stopwatch";
  }

  public StopwatchMode(int type, int labelRes) {
    super(type, labelRes);
  }
}
