/*
 * Finishes a root popup's enter animation: when the main UI is in collapse state 0 it collapses
 * it, closes an open sidebar and flags close to expand it again, then makes the popup current.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.animation.Animation;

import com.belleria.war2victory.game.ui.CollapsiblePanel;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

final class OpenAnimationListener implements Animation.AnimationListener {
    final BasePopup panel;

    OpenAnimationListener(BasePopup popup) {
        super();

        panel = popup;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (MainInterface.getInstance().getCollapseState() == 0) {
            MainInterface.getInstance().collapse();
            CollapsiblePanel panel = MainInterface.getInstance().sidebar;
            if (panel != null && panel.isOpen()) {
                panel.setOpen(false);
            }

            BasePopup.mainUiClosePending = true;
        }
        // Until here current stays null, so closeCurrent and dismissCurrent do nothing while the
        // enter animation runs.
        BasePopup.current = this.panel;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
