package app.popup;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The presenter for wide screens: it takes its menu from setMenu, so one presenter can be handed
 * the next menu of a cascade.
 */
public final class WidePopupPresenter extends PopupPresenter {
    public WidePopupPresenter(Context context, View anchorView, int popupStyleAttr, int popupStyleRes, boolean hasSubMenu) {
        super(context, popupStyleAttr, popupStyleRes);
        setAnchorView(anchorView);
        this.hasSubMenu = hasSubMenu;
    }

    @Override
    public void setMenu(MenuBuilder menu) {
        this.menu = menu;
    }
}
