/*
 * Popup under the given parent whose onResume and onPause hooks are empty.
 */
package com.belleria.war2victory.game.ui.menu;

import android.content.Context;

import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 面板标题栏菜单按钮打开的菜单面板
 */
public final class MenuDialog extends BasePopup {

    public MenuDialog(int menuId, Context context, BasePopup parent) {
        super(context, parent);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
