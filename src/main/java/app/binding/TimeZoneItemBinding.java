/*
 * Binds a time zone list item whose root FrameLayout holds a header text, exposed as zoneText.
 * bind throws NullPointerException naming R.id.header when that child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

public final class TimeZoneItemBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final FrameLayout contentFrame;
    public final TextView zoneText;

    public TimeZoneItemBinding(FrameLayout rootView, FrameLayout contentFrame, TextView zoneText) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.zoneText = zoneText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static TimeZoneItemBinding bind(View root) {
        FrameLayout frame = (FrameLayout) root;
        TextView zoneText = (TextView) ViewBindings.findChildViewById(frame, R.id.header);
        if (zoneText == null) {
            String resourceName = root.getResources().getResourceName(R.id.header);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root frame fills both rootView and contentFrame; they are the same object.
        return new TimeZoneItemBinding(frame, frame, zoneText);
    }
}
