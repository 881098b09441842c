package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

/**
 * Row views; the root and container are separate fields, and getRoot returns only the root.
 */
public final class ItemBinding implements ViewBinding {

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

    // Names the floating clock view reads
    public TextView getTime() {
        return timeText;
    }

    public TextView getTvDate() {
        return subtitleText;
    }

    public TextView getTvBattery() {
        return valueText;
    }

    public TextView getCity() {
        return titleText;
    }

    public LinearLayout getLlTop() {
        return container;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.floatingclock_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View view) {
        return new ItemBinding((LinearLayout) view, view.findViewById(R.id.ll_top),
                view.findViewById(R.id.city), view.findViewById(R.id.tv_date),
                view.findViewById(R.id.time), view.findViewById(R.id.tv_battery));
    }
}
