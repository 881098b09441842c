/*
 * Inflates activity_main with no parent and wraps its root ConstraintLayout, the add and settings
 * icons, the tab row, the title and the ViewPager2. Every child is found with plain findViewById,
 * so a missing id gives a null field rather than an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.velreza.floatingclock.R;

public final class MainBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivAdd;
    public final ImageView ivSettings;
    public final LinearLayout llTab;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    public MainBinding(ConstraintLayout rootView, ImageView ivAdd, ImageView ivSettings,
                       LinearLayout llTab, TextView titleText, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivSettings = ivSettings;
        this.llTab = llTab;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // findViewById is generic, so each result takes the matching constructor parameter's type,
        // and a view of another class under that id throws ClassCastException here.
        return new MainBinding((ConstraintLayout) root, root.findViewById(R.id.ivAdd), root.findViewById(R.id.ivSettings),
                root.findViewById(R.id.llTab), root.findViewById(R.id.title), root.findViewById(R.id.viewPager));
    }
}
