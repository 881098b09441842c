/*
 * Inflates the dialog_info layout with no parent and wraps its root FrameLayout and two text
 * views. inflate looks up text1 and then text2, and throws NullPointerException naming the first
 * one absent. A returned binding therefore never holds a null text field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

public final class DialogBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final TextView primaryText;
    public final TextView secondaryText;

    public DialogBinding(FrameLayout rootView, TextView primaryText, TextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached anywhere, and no parent layout params are
        // applied; the caller places getRoot() itself.
        View root = inflater.inflate(R.layout.dialog_info, null, false);
        int id = R.id.text1;
        TextView first = (TextView) ViewBindings.findChildViewById(root, R.id.text1);
        if (first != null) {
            id = R.id.text2;
            TextView second = (TextView) ViewBindings.findChildViewById(root, R.id.text2);
            if (second != null) {
                // The FrameLayout cast happens only after both texts are found.
                return new DialogBinding((FrameLayout) root, first, second);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
