package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;

import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.model.command.CommandTarget;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

/**
 * The Class BaseInfoPanel.
 */
public abstract class BaseInfoPanel extends BaseDialog
{

	/** The state. */
	protected CommandData state = new CommandData();

	/**
	 * Instantiates a new base info panel.
	 * 
	 * @param context the context
	 */
	public BaseInfoPanel(final Context context, final int titleId)
	{
		super(context, titleId);
	}

	/**
	 * Apply to.
	 * 
	 * @param target the target
	 */
	public final void applyTo(final CommandTarget target)
	{
		// Hands this panel's own CommandData to the target. The same object, created once per
		// panel, is passed on every call.
		target.apply(state);
	}
}
