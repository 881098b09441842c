/*
 * Wraps a menu popup anchored to a view, building its presenter lazily and caching it in popup.
 * createPopup chooses a wide or compact presenter from the display's smallest real dimension, then
 * applies the menu, dismiss listener, anchor, callback, overlap and gravity held in the fields.
 * showAt reuses that cached presenter, optionally places it at a point with a touch rectangle
 * around it, and shows it. dismiss clears the cache, so the next show builds a new presenter from
 * the current field values.
 */
package app.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import com.velreza.floatingclock.R;

public class AnchoredPopup {
    private static final float TOUCH_AREA_ANCHOR_SIZE_DP = 48;

    public final Context context;
    public final MenuBuilder menu;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final boolean hasSubMenu;
    /**
     * Registered as the dismiss listener on every presenter that createPopup builds, so each one
     * reports back to this wrapper.
     */
    public final PresenterDismissListener presenterDismissListener = new PresenterDismissListener(this);

    public View anchorView;

    public PopupPresenter popup;
    public PopupWindow.OnDismissListener dismissListener;

    // Values applied to the popup when it gets created.
    public boolean overlapAnchor;
    public int gravity = Gravity.START;
    public MenuPresenter.Callback presenterCallback;

    public AnchoredPopup(
            int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean hasSubMenu) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.hasSubMenu = hasSubMenu;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    /**
     * overlapAnchor, gravity and presenterCallback are copied only here, when the presenter is
     * first built, so changes to them after that have no effect until dismiss clears popup.
     */
    public final PopupPresenter createPopup() {
        if (popup == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            // Using the smaller of the two real dimensions makes the choice independent of
            // orientation: a 1080x2340 screen gives 1080 in both portrait and landscape.
            int smallestWidth = Math.min(size.x, size.y);

            PopupPresenter created;
            // At or above the dimension threshold the wide presenter is used, and below it the
            // compact one, which also takes the menu in its constructor.
            if (smallestWidth >= context.getResources().getDimensionPixelSize(R.dimen.popup_wide_min_smallest_width)) {
                created = new WidePopupPresenter(context, anchorView, popupStyleAttr, popupStyleRes, hasSubMenu);
            } else {
                created = new CompactPopupPresenter(popupStyleAttr, popupStyleRes, context, anchorView, menu, hasSubMenu);
            }
            created.setMenu(menu);
            created.setOnDismissListener(presenterDismissListener);
            created.setAnchorView(anchorView);
            created.setPresenterCallback(presenterCallback);
            created.setOverlapAnchor(overlapAnchor);
            created.setGravity(gravity);
            popup = created;
        }

        return popup;
    }

    public final boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Drops only the cached presenter and notifies dismissListener, so the next createPopup or
     * showAt builds a fresh presenter.
     */
    public void dismiss() {
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Show the Popup.
     *
     * @param x X, if any.
     * @param y Y, if any.
     * @param hasPosition Has a X and Y to apply otherwise normal behaviour is executed.
     * @param hasSubMenu If contains a sub menu.
     */
    public final void showAt(int x, int y, boolean hasPosition, boolean hasSubMenu) {
        PopupPresenter presenter = createPopup();
        // This per-call flag replaces, on the presenter, the hasSubMenu value given to the
        // constructor.
        presenter.setHasSubMenu(hasSubMenu);
        if (hasPosition) {
            // Resolving against the anchor's layout direction turns relative gravity into left or
            // right; for example, the default START becomes RIGHT under a right-to-left anchor, so
            // x is then shifted.
            boolean isRTL = (Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
            if (isRTL) {
                // Right-aligned popups are positioned from the anchor's right edge.
                x -= anchorView.getWidth();
            }
            presenter.setHorizontalOffset(x);
            presenter.setVerticalOffset(y);
            // Square touch area centered on the given position.
            float pixelDensity = context.getResources().getDisplayMetrics().density;
            // Half the side of the touch square in pixels, for example 48dp at density 2.0 gives
            // 48, so the rectangle spans 96x96 pixels around the offset point, after any
            // right-to-left shift.
            int anchorSize = (int) (TOUCH_AREA_ANCHOR_SIZE_DP * pixelDensity / 2);
            presenter.anchorRect = new Rect(x - anchorSize, y - anchorSize, x + anchorSize, y + anchorSize);
        }
        presenter.show();
    }
}
