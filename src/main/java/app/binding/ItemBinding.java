/*
 * Gives typed access to the floating clock layout: the root, the top row and the city, date, time
 * and battery texts. inflate creates the view, adds it to parent only on request, and hands it to
 * bind, which fills each field with findViewById.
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
 * floatingclock_layout, which the floating clock shows; the root and llTop are separate fields.
 */
public final class ItemBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout llTop;
    public final TextView city;
    public final TextView tvDate;
    public final TextView time;
    public final TextView tvBattery;

    public ItemBinding(LinearLayout rootView, LinearLayout llTop,
                       TextView city, TextView tvDate,
                       TextView time, TextView tvBattery) {
        this.rootView = rootView;
        this.llTop = llTop;
        this.city = city;
        this.tvDate = tvDate;
        this.time = time;
        this.tvBattery = tvBattery;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root parent's layout params while
        // returning the root itself; parent must be non-null whenever attachToParent is true,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.floatingclock_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind checks nothing: a missing id leaves that field null instead of throwing, and only the
     * root cast can fail.
     */
    public static ItemBinding bind(View view) {
        return new ItemBinding((LinearLayout) view, view.findViewById(R.id.ll_top),
                view.findViewById(R.id.city), view.findViewById(R.id.tv_date),
                view.findViewById(R.id.time), view.findViewById(R.id.tv_battery));
    }
}
