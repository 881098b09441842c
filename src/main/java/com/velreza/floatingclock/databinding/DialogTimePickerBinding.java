/*
 * Gives the duration dialog typed handles on its three NumberPickers and its two text buttons.
 * inflate creates the tree unattached and the private constructor resolves each id once.
 */
package com.velreza.floatingclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

/** The timer's duration dialog: hours, minutes and seconds pickers with cancel and confirm. */
public final class DialogTimePickerBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final NumberPicker hour;
    public final NumberPicker minute;
    public final NumberPicker second;
    public final TextView cancel;
    public final TextView confirm;

    /**
     * Only lookups happen here: no picker range, value or click listener is set, so the caller
     * configures each NumberPicker and wires cancel and confirm before showing the dialog.
     */
    private DialogTimePickerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.hour = rootView.findViewById(R.id.hour);
        this.minute = rootView.findViewById(R.id.minute);
        this.second = rootView.findViewById(R.id.second);
        this.cancel = rootView.findViewById(R.id.cancel);
        this.confirm = rootView.findViewById(R.id.confirm);
    }

    public static DialogTimePickerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the dialog that shows it supplies the container; the top
        // element must be a LinearLayout.
        return new DialogTimePickerBinding((LinearLayout) inflater.inflate(R.layout.dialog_time_picker, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
