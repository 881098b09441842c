package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.view.ClockView;

/** The clock editor screen (layout 2131427356), as ClockEditActivity.createBinding finds its views. */
public final class EditActivityBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView startButton;
    public final ImageView endButton;
    public final WidgetBinding firstColorRow;
    public final WidgetBinding firstSwitchRow;
    public final WidgetBinding secondColorRow;
    public final WidgetBinding firstOptionRow;
    public final WidgetBinding secondSwitchRow;
    public final WidgetBinding editorRow;
    public final WidgetBinding thirdSwitchRow;
    public final WidgetBinding fourthSwitchRow;
    public final WidgetBinding sizeRow;
    public final WidgetBinding secondOptionRow;
    public final ClockView preview;

    public EditActivityBinding(LinearLayout rootView, ImageView startButton, ImageView endButton,
                               WidgetBinding firstColorRow, WidgetBinding firstSwitchRow, WidgetBinding secondColorRow,
                               WidgetBinding firstOptionRow, WidgetBinding secondSwitchRow, WidgetBinding editorRow,
                               WidgetBinding thirdSwitchRow, WidgetBinding fourthSwitchRow, WidgetBinding sizeRow,
                               WidgetBinding secondOptionRow, ClockView preview) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.endButton = endButton;
        this.firstColorRow = firstColorRow;
        this.firstSwitchRow = firstSwitchRow;
        this.secondColorRow = secondColorRow;
        this.firstOptionRow = firstOptionRow;
        this.secondSwitchRow = secondSwitchRow;
        this.editorRow = editorRow;
        this.thirdSwitchRow = thirdSwitchRow;
        this.fourthSwitchRow = fourthSwitchRow;
        this.sizeRow = sizeRow;
        this.secondOptionRow = secondOptionRow;
        this.preview = preview;
    }

    // The names ClockEditStateObserver reads the rows by.
    public WidgetBinding getLayoutBasicInfo() { return editorRow; }
    public WidgetBinding getLayoutSize() { return sizeRow; }
    public WidgetBinding getLayoutHour12() { return secondSwitchRow; }
    public WidgetBinding getLayoutShowSeconds() { return fourthSwitchRow; }
    public WidgetBinding getLayoutShowDate() { return firstSwitchRow; }
    public WidgetBinding getLayoutShowBattery() { return thirdSwitchRow; }
    public WidgetBinding getLayoutFontColor() { return secondColorRow; }
    public WidgetBinding getLayoutBgColor() { return firstColorRow; }
    public WidgetBinding getLayoutTimeZone() { return secondOptionRow; }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
