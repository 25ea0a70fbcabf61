/*
 * Click handler for the go button: reads the two inputs the dialog built in createView and moves
 * the world map there.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.util.BitmapRecycler;

final class GoToCoordinatesListener implements View.OnClickListener {

	final CoordinateInputDialog owner;
	
	GoToCoordinatesListener(CoordinateInputDialog owner) {
		this.owner = owner;
	}
	
	/**
	 * Both fields go through parseInt, and the world map shows the result. The popup then closes.
	 */
	public void onClick(View v) {
		String xText = owner.xInput.getText().toString();
		String yText = owner.yInput.getText().toString();
		
		// The x text goes first to focusTile and y second, matching how bookmark and reply
		// positions are passed in the other handlers.
		int x = BitmapRecycler.parseInt(xText);
		int y = BitmapRecycler.parseInt(yText);
		
		GameActivity.instance.getMainScene().switchToWorld();
		GameActivity.instance.getMainScene(
		).getWorldMap(
		).focusTile(
			x, y
		);
		
		BasePopup.closeCurrent();
	}
	
}
