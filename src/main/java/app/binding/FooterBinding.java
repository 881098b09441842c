package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

public final class FooterBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final FrameLayout contentFrame;
    public final TextView footerText;

    public FooterBinding(FrameLayout rootView, FrameLayout contentFrame, TextView footerText) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.footerText = footerText;
    }

    // The font picker's name for the row's text.
    public TextView getFontName() { return footerText; }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root must be a FrameLayout; it serves as both root and contentFrame.
     */
    public static FooterBinding bind(View root) {
        FrameLayout frame = (FrameLayout) root;
        TextView footer = (TextView) ViewBindings.findChildViewById(frame, R.id.footer);
        // A missing footer throws NullPointerException with the resource name instead of returning
        // a partial binding.
        if (footer == null) {
            String resourceName = root.getResources().getResourceName(R.id.footer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FooterBinding(frame, frame, footer);
    }
}
