package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

/**
 * getRoot returns leftPanel for every variant; rightPanel and the labels are reachable only as
 * fields.
 */
public final class TabsBinding implements ViewBinding {

    // Selects which layout this binding was created for
    public final int variant;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    /**
     * Arguments are stored as given; none is checked for null.
     */
    public TabsBinding(LinearLayout leftPanel, LinearLayout rightPanel, TextView labelOne,
                       TextView labelTwo, TextView labelThree, int variant) {
        this.variant = variant;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return leftPanel;
            default:
                return leftPanel;
        }
    }

    // Names the floating stopwatch and timer read
    public TextView getTime() {
        return labelThree;
    }

    public TextView getTimeText() {
        return labelThree;
    }

    public TextView getCity() {
        return labelTwo;
    }

    public TextView getTvBattery() {
        return labelOne;
    }

    public TextView getPercentText() {
        return labelOne;
    }

    public LinearLayout getLlTop() {
        return rightPanel;
    }

    public static TabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.floatingtimer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds floatingtimer_layout: labelOne shows the battery, labelTwo the name, labelThree the time.
     */
    public static TabsBinding bind(View view) {
        return new TabsBinding((LinearLayout) view, view.findViewById(R.id.ll_top),
                view.findViewById(R.id.tv_battery), view.findViewById(R.id.city),
                view.findViewById(R.id.time), 0);
    }
}
