/*
 * Lets the player jump the world map to a spot: typed x and y, the account's own city, or a target
 * sent back by the server. createButtonBar wires three buttons to listeners that each keep this
 * dialog. createView builds the two inputs those listeners read, and onMessage takes the server's
 * reply to the request button. The map info is read once in the constructor and later used for the
 * request button's state and for the target id sent with it.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.world.GoToMessage;
import com.belleria.war2victory.data.net.world.MapInfo;
import com.belleria.war2victory.game.ui.popup.BaseDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class CoordinateInputDialog extends BaseDialog implements MessageListener {

	/**
	 * Set in createView and read by GoToCoordinatesListener, so they stay null until the view is
	 * built.
	 */
	EditText xInput;
	EditText yInput;
	
	MapInfo mapInfo;
	
	public CoordinateInputDialog(Context context) {
		super(context, false);
		
		// Packet 14008 is taken once at construction; the request button and its listener both
		// read this same object.
		mapInfo = (MapInfo)DataCenter.getInstance().getPacket(14008);
		
		setTitleRes(StringIds.locate);
	}

	@Override
	public View createButtonBar() {
		View view = LayoutInflater.from(
			GameActivity.instance
		).inflate(
			LayoutIds.locate_buttons, null
		);
		
		Button button = (Button)view.findViewById(ViewIds.locate_home);
		button.setOnClickListener(new LocateCapitalListener(this));
		
		button = (Button)view.findViewById(ViewIds.locate_go);
		button.setOnClickListener(new GoToCoordinatesListener(this));
		
		button = (Button)view.findViewById(ViewIds.locate_request);
		button.setOnClickListener(new SendGoToRequestListener(this));
		
		// The request button is enabled only when the map info has a target, and is then made
		// invisible, so it keeps its space in the layout but cannot be seen or tapped.
		button.setEnabled(mapInfo.hasTarget());
		button.setVisibility(View.INVISIBLE);
		
		return view;
	}

	@Override
	public View createView() {
		View view = View.inflate(context, LayoutIds.locate_input, null);
		
		xInput = (EditText)view.findViewById(ViewIds.locate_x);
		xInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		xInput.clearFocus();
		
		yInput = (EditText)view.findViewById(ViewIds.locate_y);
		yInput.clearFocus();
		
		return view;
	}
	
	public void clearInputFocus() {
		if (xInput != null) {
			xInput.clearFocus();
		}
	}

	@Override
	public void refresh() {
	}

	/**
	 * Every reply is treated as a GoToMessage: the world map shows its x and y, loading hides, and
	 * the popup closes.
	 */
	@Override
	public void onMessage(NetMessage message) {
		GoToMessage data = (GoToMessage)message;
		
		int row = data.x;
		int column = data.y;
		GameActivity activity = GameActivity.instance;
		activity.getMainScene().switchToWorld();
		activity.getMainScene().getWorldMap().focusTile(row, column);
		activity.hideLoading();
		
		BasePopup.closeCurrent();
	}

}
