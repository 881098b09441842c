/*
 * Holds direct references to the editor screen's views, so callers use fields instead of looking
 * views up by id. Each settings section is a nested WidgetBinding, and the preview is a ClockView.
 * The constructor only stores what it is given, and nothing checks for null here.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.view.ClockView;

/** The clock editor screen (layout activity_clock_edit), as ClockEditActivity.createBinding finds its views. */
public final class EditActivityBinding implements ViewBinding {

    /**
     * Private, unlike the other fields; callers reach the root only through getRoot.
     */
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final ImageView saveButton;
    /**
     * The eleven sections share one binding type, so each is reached as a WidgetBinding field, not
     * as a plain view.
     */
    public final WidgetBinding bgColorSection;
    public final WidgetBinding dateSection;
    public final WidgetBinding fontColorSection;
    public final WidgetBinding fontSection;
    public final WidgetBinding hour12Section;
    public final WidgetBinding infoSection;
    public final WidgetBinding batterySection;
    public final WidgetBinding secondsSection;
    public final WidgetBinding sizeSection;
    public final WidgetBinding timeZoneSection;
    /**
     * The ClockView inside the editor screen; its type is the app's own clock view, not a generic
     * view.
     */
    public final ClockView preview;

    public EditActivityBinding(LinearLayout rootView, ImageView backButton, ImageView saveButton,
                               WidgetBinding bgColorSection, WidgetBinding dateSection, WidgetBinding fontColorSection,
                               WidgetBinding fontSection, WidgetBinding hour12Section, WidgetBinding infoSection,
                               WidgetBinding batterySection, WidgetBinding secondsSection, WidgetBinding sizeSection,
                               WidgetBinding timeZoneSection, ClockView preview) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.bgColorSection = bgColorSection;
        this.dateSection = dateSection;
        this.fontColorSection = fontColorSection;
        this.fontSection = fontSection;
        this.hour12Section = hour12Section;
        this.infoSection = infoSection;
        this.batterySection = batterySection;
        this.secondsSection = secondsSection;
        this.sizeSection = sizeSection;
        this.timeZoneSection = timeZoneSection;
        this.preview = preview;
    }

    /**
     * Returns LinearLayout instead of View, so callers get the root's real type without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
