/*
 * Gives typed access to a card layout's root ConstraintLayout, its third logo image and its title
 * and description texts. bind, or its alias b, checks the required children by id in a fixed
 * order. It returns a binding only when every one is present, and otherwise throws naming the
 * first id found missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

public final class CardBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView leadingIcon;
    public final TextView titleText;
    public final TextView subtitleText;

    public CardBinding(ConstraintLayout rootView, ImageView leadingIcon, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CardBinding b(View root) {
        return bind(root);
    }

    public static CardBinding bind(View root) {
        // id always holds the child being checked, so the fall-through names the first absent one:
        // with logo and logo2 present but logo3 absent, id is R.id.logo3 at the throw.
        int id = R.id.logo;
        // logo and logo2 are checked for presence only; logo3 is the only image kept, as
        // leadingIcon.
        if ((ImageView) ViewBindings.findChildViewById(root, R.id.logo) != null) {
            id = R.id.logo2;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.logo2) != null) {
                id = R.id.logo3;
                ImageView leading = (ImageView) ViewBindings.findChildViewById(root, R.id.logo3);
                if (leading != null) {
                    // The root is cast only after all three images are found, so a root that is
                    // not a ConstraintLayout fails here with ClassCastException.
                    ConstraintLayout layout = (ConstraintLayout) root;
                    TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                    if (title != null) {
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(root, R.id.desc);
                        if (subtitle != null) {
                            return new CardBinding(layout, leading, title, subtitle);
                        }
                        id = R.id.desc;
                    } else {
                        id = R.id.title;
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
