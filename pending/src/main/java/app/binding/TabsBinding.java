package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbinding.BindingCache;

/**
 * getRoot returns leftPanel for every variant; rightPanel and the labels are reachable only as
 * fields.
 */
public final class TabsBinding implements BindingCache {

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
}
