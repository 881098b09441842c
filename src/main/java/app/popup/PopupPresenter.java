package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Shows a menu's visible items in a list popup anchored at a view. AnchoredPopup builds one of its
 * two kinds and sets it up through these setters; choosing an item performs it and closes the popup.
 */
public abstract class PopupPresenter implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    public final Context context;
    public final ListPopupWindow window;
    public MenuBuilder menu;
    public View anchorView;
    public PopupWindow.OnDismissListener onDismissListener;
    public MenuPresenter.Callback presenterCallback;
    public boolean overlapAnchor;
    public boolean hasSubMenu;
    public int verticalOffset;
    // Bounds, relative to the anchor, that the popup's enter and exit transitions start from.
    public Rect anchorRect;

    public PopupPresenter(Context context, int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        window = new ListPopupWindow(context, null, popupStyleAttr, popupStyleRes);
        window.setModal(true);
        window.setOnItemClickListener(this);
        window.setOnDismissListener(this);
    }

    public abstract void setMenu(MenuBuilder menu);

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        window.setAnchorView(anchorView);
    }

    public void setPresenterCallback(MenuPresenter.Callback presenterCallback) {
        this.presenterCallback = presenterCallback;
    }

    public void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void setGravity(int gravity) {
        window.setDropDownGravity(gravity);
    }

    public void setHasSubMenu(boolean hasSubMenu) {
        this.hasSubMenu = hasSubMenu;
    }

    public void setHorizontalOffset(int x) {
        window.setHorizontalOffset(x);
    }

    public void setVerticalOffset(int y) {
        verticalOffset = y;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void show() {
        window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, menu.getVisibleItems()));
        // A sub menu shows its header title above its items.
        TextView title = null;
        if (hasSubMenu && menu.getHeaderTitle() != null) {
            title = new TextView(context);
            title.setText(menu.getHeaderTitle());
        }
        window.setPromptView(title);
        // An overlapping popup starts at the anchor's top instead of below it.
        window.setVerticalOffset(overlapAnchor ? verticalOffset - anchorView.getHeight() : verticalOffset);
        window.setEpicenterBounds(anchorRect);
        window.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menu.performItemAction(menu.getVisibleItems().get(position), 0);
        window.dismiss();
    }

    @Override
    public void onDismiss() {
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menu, true);
        }
        onDismissListener.onDismiss();
    }
}
