/*
 * One binding type covers several row layouts, told apart by variant: colour and alpha bars with a
 * label (0), two edits and a switch (1), two texts (2), a switch with two texts (3) and three seek
 * bars (4); a separate constructor sets variant 5 for number pickers. Each bind method checks its
 * children in order, tracking the id being checked so the thrown NullPointerException names the
 * first absent one. The three view fields are generic slots whose contents depend on variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velreza.floatingclock.R;
import com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar;
import com.velreza.floatingclock.view.colorseekbar.ColorSeekBar;

public final class WidgetBinding implements ViewBinding {

    // Selects which layout this binding was created for
    public final int variant;
    public final ViewGroup rootView;
    /**
     * Slot contents by variant: for 1, firstView is edit1, thirdView edit2, secondView switch1;
     * for 4, firstView is seek1, thirdView seek2, secondView seek3.
     */
    public final View firstView;
    public final View thirdView;
    public final View secondView;

    /**
     * The FrameLayout form, used by variants 2 and 3; its arguments come in first, third, second
     * order, so the fourth argument lands in secondView.
     */
    public WidgetBinding(FrameLayout rootView, View widgetOne, TextView widgetThree, TextView widgetTwo, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = widgetOne;
        this.thirdView = widgetThree;
        this.secondView = widgetTwo;
    }

    /**
     * The LinearLayout form, used by variants 0, 1 and 4, with the same first, third, second
     * argument order.
     */
    public WidgetBinding(LinearLayout rootView, View widgetOne, View widgetThree, View widgetTwo, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = widgetOne;
        this.secondView = widgetTwo;
        this.thirdView = widgetThree;
    }

    /**
     * Variant is fixed at 5: the pickers fill the slots in order, and text and number are not
     * kept.
     */
    public WidgetBinding(LinearLayout rootView, TextView text, TextView number, NumberPicker picker,
                         NumberPicker minPicker, NumberPicker maxPicker) {
        this.variant = 5;
        this.rootView = rootView;
        this.firstView = picker;
        this.secondView = minPicker;
        this.thirdView = maxPicker;
    }

    // A row's title: a colour row keeps it in secondView, the others in thirdView.
    public TextView getTvTitle() { return (TextView) (variant == 0 ? secondView : thirdView); }

    @Override
    public final View getRoot() {
        // Each case returns the same rootView; the casts match the root each factory supplies:
        // frames for 2 and 3, linear layouts otherwise.
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (FrameLayout) rootView;
            case 3:
                return (FrameLayout) rootView;
            case 4:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    public static WidgetBinding bindEditors(View root) {
        // id follows each lookup, so edit1 present and edit2 absent leaves id at R.id.edit2 for
        // the message.
        int id = R.id.edit1;
        EditText editFirst = (EditText) ViewBindings.findChildViewById(root, R.id.edit1);
        if (editFirst != null) {
            id = R.id.edit2;
            EditText editSecond = (EditText) ViewBindings.findChildViewById(root, R.id.edit2);
            if (editSecond != null) {
                id = R.id.switch1;
                SwitchCompat switchView = (SwitchCompat) ViewBindings.findChildViewById(root, R.id.switch1);
                if (switchView != null) {
                    // Passing editSecond before switchView puts edit2 in thirdView and the switch
                    // in secondView.
                    return new WidgetBinding((LinearLayout) root, editFirst, editSecond, switchView, 1);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WidgetBinding bindTwoTexts(View root) {
        // The root is cast before any lookup, and the frame itself goes in as firstView, so for
        // variant 2 firstView and rootView are the same object.
        FrameLayout frame = (FrameLayout) root;
        int id = R.id.t1;
        TextView firstText = (TextView) ViewBindings.findChildViewById(root, R.id.t1);
        if (firstText != null) {
            id = R.id.t2;
            TextView secondText = (TextView) ViewBindings.findChildViewById(root, R.id.t2);
            if (secondText != null) {
                return new WidgetBinding(frame, frame, firstText, secondText, 2);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WidgetBinding bindSwitchWithTexts(View root) {
        int id = R.id.switch_view;
        SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(root, R.id.switch_view);
        if (toggle != null) {
            id = R.id.t1;
            TextView label = (TextView) ViewBindings.findChildViewById(root, R.id.t1);
            if (label != null) {
                id = R.id.t2;
                TextView hint = (TextView) ViewBindings.findChildViewById(root, R.id.t2);
                if (hint != null) {
                    // toggle becomes firstView, label (t1) thirdView and hint (t2) secondView.
                    return new WidgetBinding((FrameLayout) root, toggle, label, hint, 3);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WidgetBinding bindSeekBars(View root) {
        int id = R.id.seek1;
        SeekBar seekOne = (SeekBar) ViewBindings.findChildViewById(root, R.id.seek1);
        if (seekOne != null) {
            id = R.id.seek2;
            SeekBar seekTwo = (SeekBar) ViewBindings.findChildViewById(root, R.id.seek2);
            if (seekTwo != null) {
                id = R.id.seek3;
                SeekBar seekThree = (SeekBar) ViewBindings.findChildViewById(root, R.id.seek3);
                if (seekThree != null) {
                    // Given the constructor's argument order, seek3 ends up in secondView and
                    // seek2 in thirdView.
                    return new WidgetBinding((LinearLayout) root, seekOne, seekTwo, seekThree, 4);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WidgetBinding bindColorSeekBars(View root) {
        int id = R.id.color_seek_bar;
        ColorSeekBar colorSeekBar = (ColorSeekBar) ViewBindings.findChildViewById(root, R.id.color_seek_bar);
        if (colorSeekBar != null) {
            id = R.id.alpha_seek_bar;
            AlphaSeekBar alphaSeekBar = (AlphaSeekBar) ViewBindings.findChildViewById(root, R.id.alpha_seek_bar);
            if (alphaSeekBar != null) {
                id = R.id.color_seek_tv;
                TextView colorLabel = (TextView) ViewBindings.findChildViewById(root, R.id.color_seek_tv);
                if (colorLabel != null) {
                    // Variant 0: the color bar fills first, the alpha bar third and the label
                    // second.
                    return new WidgetBinding((LinearLayout) root, colorSeekBar, alphaSeekBar, colorLabel, 0);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
