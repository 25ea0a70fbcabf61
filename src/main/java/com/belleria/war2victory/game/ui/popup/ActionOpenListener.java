/*
 * Click handler that builds a MenuDialog from the popup's menuId, its context and the popup
 * itself, then shows it; setMenuId attaches it only for unlocked menus.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.View;

import com.belleria.war2victory.game.ui.menu.MenuDialog;

final class ActionOpenListener implements View.OnClickListener {
    final BasePopup panel;

    ActionOpenListener(BasePopup popup) {
        panel = popup;
    }

    @Override
    public final void onClick(View view) {
        MenuDialog menuDialog = new MenuDialog(panel.menuId, panel.getContext(), panel);
        menuDialog.showPanel();
    }
}
