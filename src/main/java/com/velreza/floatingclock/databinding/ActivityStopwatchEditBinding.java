/*
 * Gives the stopwatch editor direct, typed handles on its views so no other code has to look them
 * up. inflate builds the view tree, the private constructor looks up every id once, and getRoot
 * hands that tree to whoever displays it. Every field is final and is set only in that
 * constructor, so the references stay fixed for the binding's life.
 */
package com.velreza.floatingclock.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.WidgetBinding;

import com.velreza.floatingclock.R;
import com.velreza.floatingclock.view.StopwatchView;

/** The stopwatch editor screen; each section is a WidgetBinding row, filled as its binder fills it. */
public final class ActivityStopwatchEditBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView backButton;
    public final ImageView saveButton;
    public final WidgetBinding infoSection;
    public final WidgetBinding sizeSection;
    public final WidgetBinding milliSecondSection;
    public final WidgetBinding hourSection;
    public final WidgetBinding batterySection;
    public final WidgetBinding fontColorPlaySection;
    public final WidgetBinding fontColorPauseSection;
    public final WidgetBinding bgColorPlaySection;
    public final WidgetBinding bgColorPauseSection;
    public final WidgetBinding fontSection;
    public final StopwatchView playView;
    public final StopwatchView pauseView;

    /**
     * Each findViewById searches the whole tree under root. An id the layout lacks yields null,
     * and for a section that null goes straight into its WidgetBinding binder.
     */
    private ActivityStopwatchEditBinding(LinearLayout root) {
        rootView = root;
        backButton = root.findViewById(R.id.iv_back);
        saveButton = root.findViewById(R.id.iv_save);
        infoSection = WidgetBinding.bindEditors(root.findViewById(R.id.layout_basic_info));
        sizeSection = WidgetBinding.bindSeekBars(root.findViewById(R.id.layout_size));
        // Milliseconds, hours and battery rows all go through the same switch-with-texts binder;
        // only the layout id differs.
        milliSecondSection = WidgetBinding.bindSwitchWithTexts(root.findViewById(R.id.layout_show_ms));
        hourSection = WidgetBinding.bindSwitchWithTexts(root.findViewById(R.id.layout_show_hours));
        batterySection = WidgetBinding.bindSwitchWithTexts(root.findViewById(R.id.layout_show_battery));
        fontColorPlaySection = WidgetBinding.bindColorSeekBars(root.findViewById(R.id.layout_font_color_play));
        fontColorPauseSection = WidgetBinding.bindColorSeekBars(root.findViewById(R.id.layout_font_color_pause));
        bgColorPlaySection = WidgetBinding.bindColorSeekBars(root.findViewById(R.id.layout_bg_color_play));
        bgColorPauseSection = WidgetBinding.bindColorSeekBars(root.findViewById(R.id.layout_bg_color_pause));
        fontSection = WidgetBinding.bindTwoTexts(root.findViewById(R.id.layout_font));
        // The generic findViewById result is cast to StopwatchView on assignment, so a different
        // view class under play_view or pause_view fails with a ClassCastException here rather
        // than later.
        playView = root.findViewById(R.id.play_view);
        pauseView = root.findViewById(R.id.pause_view);
    }

    public static ActivityStopwatchEditBinding inflate(LayoutInflater inflater) {
        // The tree is inflated with no parent and not attached, so the caller must place getRoot()
        // itself, for example with setContentView. The cast requires the layout's top element to
        // be a LinearLayout.
        return new ActivityStopwatchEditBinding((LinearLayout) inflater.inflate(R.layout.activity_stopwatch_edit, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same tree every call; nothing is inflated again.
        return rootView;
    }
}
