package app.popup;

import android.widget.PopupWindow;

/**
 * Tells the AnchoredPopup when its presenter's window has gone, so that it drops the presenter.
 */
public final class PresenterDismissListener implements PopupWindow.OnDismissListener {
    public final AnchoredPopup popup;

    public PresenterDismissListener(AnchoredPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.dismiss();
    }
}
