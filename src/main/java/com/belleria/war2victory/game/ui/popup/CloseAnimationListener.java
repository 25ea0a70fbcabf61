/*
 * Listener for a popup's exit animation that pauses the popup when the animation ends;
 * hideWithAnimation re-attaches it, so the shared animation pauses the popup being hidden.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.animation.Animation;

final class CloseAnimationListener implements Animation.AnimationListener {
    final BasePopup panel;

    CloseAnimationListener(BasePopup popup) {
        super();
        panel = popup;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.onPause();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
