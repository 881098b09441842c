/*
 * One binding type serves three layouts, chosen by constructor: a frame with a text, a frame with
 * a switch and two texts, or a linear layout with an edit text and a list. Each constructor
 * records variant 0, 1 or 2, keeps the root, and stores just one child in content: the text, the
 * switch or the RecyclerView.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {

    // Selects which layout this binding was created for
    public final int variant;
    public final ViewGroup rootView;
    public final View content;

    public PanelBinding(FrameLayout frameLayout, TextView textView) {
        this.variant = 0;
        this.rootView = frameLayout;
        this.content = textView;
    }

    public PanelBinding(FrameLayout frameLayout, TextView title, SwitchCompat switchView, TextView caption) {
        this.variant = 1;
        this.rootView = frameLayout;
        // title and caption are accepted but not kept.
        this.content = switchView;
    }

    public PanelBinding(LinearLayout linearLayout, EditText editText, RecyclerView recyclerView) {
        this.variant = 2;
        this.rootView = linearLayout;
        this.content = recyclerView;
    }

    @Override
    public final View getRoot() {
        // Every branch returns the same rootView; any variant other than 0 or 1 takes the
        // LinearLayout cast.
        switch (variant) {
            case 0:
                return (FrameLayout) rootView;
            case 1:
                return (FrameLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
}
