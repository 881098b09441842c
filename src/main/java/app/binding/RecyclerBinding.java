/*
 * Wraps a layout whose root is itself a RecyclerView; getRoot returns that list, the only view
 * held.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {

    public final RecyclerView rootView;

    public RecyclerBinding(RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
