/*
 * The body is empty; attaching any click listener makes a view clickable, so it consumes taps.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.View;

/**
 * 遮罩层的点击：只截获点击，不传给下面的界面
 */
final class OverlayClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
