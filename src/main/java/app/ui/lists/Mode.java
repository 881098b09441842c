/*
 * Base class for the tab modes; it keeps the numeric type that identifies each tab.
 */
package app.ui.lists;

public abstract class Mode {
  public final int type;

  public Mode(int type, int labelRes) {
    this.type = type;
  }
}
