/*
 * Binds floatingtimer_layout to its root LinearLayout, top row and the battery, city and time
 * texts. inflate creates the view detached, adds it to parent only when asked, and passes it to
 * bind. bind sets variant 0 and fills each field by findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

/**
 * floatingtimer_layout, which the floating stopwatch and timer show; getRoot returns rootView for
 * every variant.
 */
public final class TabsBinding implements ViewBinding {

    // Selects which layout this binding was created for
    public final int variant;
    public final LinearLayout rootView;
    public final LinearLayout llTop;
    public final TextView tvBattery;
    public final TextView city;
    public final TextView time;

    public TabsBinding(LinearLayout rootView, LinearLayout llTop, TextView tvBattery,
                       TextView city, TextView time, int variant) {
        // variant is stored as given, and the only factory shown passes 0.
        this.variant = variant;
        this.rootView = rootView;
        this.llTop = llTop;
        this.tvBattery = tvBattery;
        this.city = city;
        this.time = time;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public static TabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.floatingtimer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds floatingtimer_layout by its views' ids.
     */
    public static TabsBinding bind(View view) {
        // No presence checks are made, so a missing child leaves its field null rather than
        // throwing.
        return new TabsBinding((LinearLayout) view, view.findViewById(R.id.ll_top),
                view.findViewById(R.id.tv_battery), view.findViewById(R.id.city),
                view.findViewById(R.id.time), 0);
    }
}
