package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbinding.BindingCache;

/**
 * Row views; the root and container are separate fields, and getRoot returns only the root.
 */
public final class ItemBinding implements BindingCache {

    public final LinearLayout rootView;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView valueText;

    /**
     * Arguments are stored as given; none is checked for null.
     */
    public ItemBinding(LinearLayout rootView, LinearLayout container,
                       TextView titleText, TextView subtitleText,
                       TextView timeText, TextView valueText) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
