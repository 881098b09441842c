package app.popup;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The presenter for small screens: it shows only the menu it was built with.
 */
public final class CompactPopupPresenter extends PopupPresenter {
    public CompactPopupPresenter(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean hasSubMenu) {
        super(context, popupStyleAttr, popupStyleRes);
        setAnchorView(anchorView);
        this.menu = menu;
        this.hasSubMenu = hasSubMenu;
    }

    @Override
    public void setMenu(MenuBuilder menu) {
        // Its one menu was set in the constructor.
    }
}
