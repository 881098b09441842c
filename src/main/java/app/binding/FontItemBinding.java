/*
 * Binds an already inflated font list item whose root is a FrameLayout, exposing its footer text
 * as fontName. bind throws NullPointerException naming R.id.footer when that child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

public final class FontItemBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final FrameLayout contentFrame;
    public final TextView fontName;

    public FontItemBinding(FrameLayout rootView, FrameLayout contentFrame, TextView fontName) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.fontName = fontName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FontItemBinding bind(View root) {
        // The cast comes before the lookup, so a root of another type fails with
        // ClassCastException first.
        FrameLayout frame = (FrameLayout) root;
        TextView fontName = (TextView) ViewBindings.findChildViewById(frame, R.id.footer);
        if (fontName == null) {
            String resourceName = root.getResources().getResourceName(R.id.footer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // rootView and contentFrame are the same object, the root frame.
        return new FontItemBinding(frame, frame, fontName);
    }
}
