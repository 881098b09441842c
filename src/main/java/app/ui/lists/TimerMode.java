/*
 * Timer tab mode with type 1; any two TimerMode objects are equal, and a constant hash code keeps
 * hashing consistent with that.
 */
package app.ui.lists;

import com.velreza.floatingclock.R;

public final class TimerMode extends Mode {
  /**
   * Type 1 and this label match the title TabSelectionCallback shows for tab 1.
   */
  public static final TimerMode TIMER = new TimerMode(1, R.string.tab_timer);

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof TimerMode))
      return false;
    // Only the class is checked, so type and label play no part in equality.
    return true;
  }

  @Override
  public final int hashCode() {
    return 1359154122;
  }

  @Override
  public final String toString() {
    return "Timer";
  }

  public TimerMode(int type, int labelRes) {
    super(type, labelRes);
  }
}
