/*
 * Click handler for the capture button. It switches the main scene to the interior view, then
 * closes the owning popup.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

/**
 * Capture button: switches to the city view, then closes this popup.
 */
final class CaptureClickListener implements View.OnClickListener {

    CaptureClickListener(ActionConfirmView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.getMainScene().showInterior();
        // close runs after the view switch and removes the tick registration and the map listener
        // entry.
        owner.close();
    }

    final ActionConfirmView owner;
}
