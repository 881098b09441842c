package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

public final class HeaderBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final FrameLayout contentFrame;
    public final TextView headerText;

    public HeaderBinding(FrameLayout rootView, FrameLayout contentFrame, TextView headerText) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.headerText = headerText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root must be a FrameLayout; it serves as both root and contentFrame.
     */
    public static HeaderBinding bind(View root) {
        FrameLayout frame = (FrameLayout) root;
        TextView header = (TextView) ViewBindings.findChildViewById(frame, R.id.header);
        // A missing header throws NullPointerException with the resource name instead of returning
        // a partial binding.
        if (header == null) {
            String resourceName = root.getResources().getResourceName(R.id.header);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new HeaderBinding(frame, frame, header);
    }
}
