/*
 * Clock tab mode with type 0; any two ClockMode objects compare equal whatever their type, and the
 * fixed hash code keeps that consistent.
 */
package app.ui.lists;

import com.velreza.floatingclock.R;

public final class ClockMode extends Mode {
  /**
   * Type 0 and this label match the title TabSelectionCallback shows for tab 0.
   */
  public static final ClockMode CLOCK = new ClockMode(0, R.string.tab_clock);

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof ClockMode))
      return false;
    // Equality ignores type and label, because the class check alone decides it.
    return true;
  }

  @Override
  public final int hashCode() {
    return 1343545491;
  }

  @Override
  public final String toString() {
    return "Clock";
  }

  public ClockMode(int type, int labelRes) {
    super(type, labelRes);
  }
}
