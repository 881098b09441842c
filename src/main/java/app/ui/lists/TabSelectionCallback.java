/*
 * Updates the tab strip when the page changes. Each tab view gets the selected background only at
 * the selected index and none elsewhere, and image tabs also get the selected or unselected tint.
 * The title text is chosen from the selected index: 1 shows the timer label, 2 the stopwatch
 * label, and any other value the clock label. For example, with three tabs and selected 1, tab 1
 * is highlighted and tinted, tabs 0 and 2 are cleared, and the title reads the timer label.
 */
package app.ui.lists;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.MainBinding;
import com.velreza.floatingclock.R;
import kotlin.collections.CollectionsKt;
import com.velreza.floatingclock.pages.main.MainActivity;
import pager.PageCallback;

import java.util.List;

public final class TabSelectionCallback extends PageCallback {
  public final List items;
  public final Drawable selectedBackground;
  public final ColorStateList selectedTint;
  public final ColorStateList unselectedTint;
  public final MainBinding binding;
  public final MainActivity activity;

  public TabSelectionCallback(
      List items,
      Drawable selectedBackground,
      ColorStateList selectedTint,
      ColorStateList unselectedTint,
      MainBinding binding,
      MainActivity activity) {
    this.items = items;
    this.selectedBackground = selectedBackground;
    this.selectedTint = selectedTint;
    this.unselectedTint = unselectedTint;
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public final void updateSelection(int selected) {
    // Index counter. A negative value means it overflowed past Integer.MAX_VALUE, which is
    // reported through CollectionsKt.
    int counter = 0;

    for (Object item : this.items) {
      int index = counter;
      counter++;
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }

      // Every item must be a View, or this cast throws; items that are not ImageViews change only
      // their background.
      View tab = (View) item;
      tab.setBackground(index == selected ? this.selectedBackground : (Drawable) null);
      ImageView icon = tab instanceof ImageView ? (ImageView) tab : null;
      if (icon != null) {
        ColorStateList tint = index != selected ? this.unselectedTint : this.selectedTint;
        icon.setImageTintList(tint);
      }

      // The title is set inside the loop, once per tab with the same result, so an empty items
      // list leaves the title unchanged.
      TextView titleView = this.binding.titleText;
      MainActivity owner = this.activity;
      if (selected == 1) {
        titleView.setText(owner.getString(R.string.tab_timer));
      } else if (selected == 2) {
        titleView.setText(owner.getString(R.string.tab_stopwatch));
      } else {
        titleView.setText(owner.getString(R.string.tab_clock));
      }
    }

  }
}
